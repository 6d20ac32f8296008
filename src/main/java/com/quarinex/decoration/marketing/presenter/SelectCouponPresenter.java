/*
 * Loads the chosen store's coupon batches twenty per page. Refresh and load-more both call
 * loadCoupons, which sends the login user id and token, the store id from setShopid, the page from
 * getCurrentPage and the page size as one form map. setShopid should come before the first
 * refresh; until then the store id goes out empty.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;

import account.SessionManager;

import app.callback3.ModelCallback;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponListInfo;

import decoration.marketing.api.MarketingApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the coupon batches of the chosen store.
 */
public class SelectCouponPresenter extends BaseRecyclerRefreshPresenter<SelectCouponContract.View, CouponDetailsInfo>
        implements SelectCouponContract.Presenter {

    public static final int PAGE_SIZE = 20;

    public MarketingApi api = RetrofitClient.create2(MarketingApi.class);
    public String shopId;

    @Override
    public void setShopid(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void onRefresh(ModelCallback<CouponDetailsInfo> callback) {
        loadCoupons(callback);
    }

    @Override
    public void onLoadMore(ModelCallback<CouponDetailsInfo> callback) {
        loadCoupons(callback);
    }

    @SuppressLint("CheckResult")
    public void loadCoupons(ModelCallback<CouponDetailsInfo> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        map.put("token", SessionManager.getInstance().getLsLoginInfoModel().getToken());
        // A null store id is sent as an empty string rather than being left out of the map.
        map.put("store_id", shopId == null ? "" : shopId);
        map.put("page", String.valueOf(getCurrentPage()));
        map.put("limit", String.valueOf(PAGE_SIZE));
        // All values are strings, matching the Map<String, String> the request takes.
        api.getCouponList(MarketingUrls.GET_COUPON_BATCH_LIST, map)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    CouponListInfo info = entity.getData();
                    // A missing body or coupon list gives an empty page, not an error. Only the
                    // list callback hears the outcome, since this view has no success or failure
                    // hooks.
                    callback.onSuccess(info == null || info.getCouponList() == null ? new ArrayList<>() : info.getCouponList());
                }, throwable -> callback.onError(throwable.getMessage()));
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }
}
