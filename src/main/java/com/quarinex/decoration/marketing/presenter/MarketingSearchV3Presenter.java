/*
 * Builds the tab list for the search screen. A goods tab is always added, then a services tab
 * unless the bundle sets showService to false or the session's business type is "1". Each tab
 * fragment gets its own copy of the bundle from setBundle, and the finished list goes to the view
 * in a single call.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import account.SessionManager;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.marketing.activity.MarketingSearchV2Fragment;
import com.quarinex.decoration.marketing.activity.QuerySalableMarketingListFragment;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the search screen its tabs, each a fragment with the screen's extras.
 */
public class MarketingSearchV3Presenter extends BSBasePresenterImpl<MarketingSearchV3Contract.View>
        implements MarketingSearchV3Contract.Presenter {

    /**
     * This empty default lets getPosterTemplateList run, with showService read as true, when
     * setBundle got null or was never called.
     */
    public Bundle bundle = new Bundle();

    @Override
    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            this.bundle = bundle;
        }
    }

    @Override
    public void getPosterTemplateList() {
        List<ServiceTypeItem> types = new ArrayList<>();
        ServiceTypeItem goods = new ServiceTypeItem("商品");
        MarketingSearchV2Fragment goodsFragment = new MarketingSearchV2Fragment();
        // A separate copy per fragment keeps changes to one tab's arguments away from the other
        // tab and from this presenter.
        goodsFragment.setArguments(new Bundle(bundle));
        goods.setFragment(goodsFragment);
        types.add(goods);
        boolean showService = bundle.getBoolean("showService", true) && !"1".equals(SessionManager.getInstance().getBusinessType());
        if (showService) {
            ServiceTypeItem service = new ServiceTypeItem("服务");
            QuerySalableMarketingListFragment serviceFragment = new QuerySalableMarketingListFragment();
            serviceFragment.setArguments(new Bundle(bundle));
            service.setFragment(serviceFragment);
            types.add(service);
        }
        getView().onServiceTypesLoaded(types);
    }
}
