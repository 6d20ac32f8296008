/*
 * A selectable timer option for group buying. execute copies its duration into the actions
 * object's request and, when one exists, its response, then calls refreshPage on the view.
 */
package app.marketing;

import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;

/**
 * 组合购买的定时选项
 */
public class GroupBuyingItem extends SelectableItem {


    public GroupBuyingContract.GroupBuyingActions contract;
    public long duration;
    public String title;

    public GroupBuyingItem(GroupBuyingContract.GroupBuyingActions contract, long duration, String title) {
        this.contract = contract;
        this.duration = duration;
        this.title = title;
    }

    @Override
    public void execute() {
        contract.getRequest().setDuration(duration);
        // Only the response is null-checked; the request and the view are used directly.
        if (contract.getResponse() != null) {
            contract.getResponse().setDuration(duration);
        }
        if (contract.getResponse() != null) {
            contract.getResponse().setDuration(duration);
        }
        contract.getView().refreshPage();
    }

    @Override
    public String getTitle() {
        return title;
    }
}
