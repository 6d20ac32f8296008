/*
 * Wraps one salable marketing list entry in a public field with a plain getter and setter; the
 * field is null until it is set.
 */
package decoration.model;

import com.quarinex.decoration.marketing.model.SalableMarketingListItem;

/**
 * 营销活动列表item 数据
 */

public class MarketingItemHolder {

    public SalableMarketingListItem info;

    public SalableMarketingListItem getInfo() {
        return info;
    }

    public void setInfo(SalableMarketingListItem info) {
        this.info = info;
    }
}
