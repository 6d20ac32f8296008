/*
 * Mutable pair of live-page state, a page item model and the market-item choice event, both null
 * until set through the public fields or setters.
 */
package app.live;

import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.decoration.live.model.PageItemModel;

public class LiveMarketState {

    public PageItemModel pageItemModel;

    public LSChooseMarketItemEvent chooseMarketItemEvent;

    public LSChooseMarketItemEvent getChooseMarketItemEvent() {
        return chooseMarketItemEvent;
    }

    public PageItemModel getPageItemModel() {
        return pageItemModel;
    }

    public void setChooseMarketItemEvent(LSChooseMarketItemEvent chooseMarketItemEvent) {
        this.chooseMarketItemEvent = chooseMarketItemEvent;
    }

    public void setPageItemModel(PageItemModel pageItemModel) {
        this.pageItemModel = pageItemModel;
    }
}
