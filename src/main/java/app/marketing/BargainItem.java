/*
 * A selectable timer option for bargaining. When executed, it writes its duration into the
 * presenter's request and, if one exists, its response. It then asks the presenter's view to
 * showResult.
 */
package app.marketing;

import com.quarinex.decoration.marketing.presenter.BargainContract;

/**
 * 砍价的定时选项
 */
public class BargainItem extends SelectableItem {


    public BargainContract.Presenter contract;
    public long duration;
    public String title;

    public BargainItem(BargainContract.Presenter contract, long duration, String title) {
        this.contract = contract;
        this.duration = duration;
        this.title = title;
    }

    @Override
    public void execute() {
        contract.getRequest().setDuration(duration);
        // The response may be null, so only the request is updated unconditionally.
        if (contract.getResponse() != null) {
            contract.getResponse().setDuration(duration);
        }
        if (contract.getResponse() != null) {
            contract.getResponse().setDuration(duration);
        }
        contract.getView().showResult();
    }

    /**
     * @return 外显标题
     */
    @Override
    public String getTitle() {
        return title;
    }
}
