/*
 * Shows the suspended orders from a response supplied by the caller and checks a member's cart
 * against an expected source. setArgs stores the terminal id, the expected source and that
 * response; onRefresh turns off refresh and load-more and passes the response's suspend list to
 * the callback. queryShopCar fetches the member's cart and compares its source with the expected
 * one to pick showMatched or showMismatched. setArgs must run before onRefresh or queryShopCar,
 * since both read its fields.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import account.SessionManager;
import api.ApiUrls;
import app.callback3.ModelCallback;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.settings.PrintUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.QueryShopCarResponse;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PosScheduleOrderPresenter extends BaseRecyclerRefreshPresenter<PosScheduleOrderContract.View,
        DiaoDanResponse.SuspendListBean> implements PosScheduleOrderContract.Presenter {

    public PosApiService apiService = RetrofitClient.create2(PosApiService.class);
    /**
     * Supplied by setArgs; its suspend list is the only data this list shows.
     */
    public DiaoDanResponse response;
    /**
     * Compared as text with the cart's source in queryShopCar.
     */
    public String expectedSource;
    public String posId;

    @Override
    public void queryShopCar(final String uid) {
        // A missing POS setting or an empty dept code stops the query with a toast before any
        // request is made.
        if (PrintUtils.getPosSettingModel() == null || TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        apiService.queryShopCartByCode(ApiUrls.CART_INFO_URL, params)
                .compose(this.<BApiDataEntity4<QueryShopCarResponse>>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4<QueryShopCarResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<QueryShopCarResponse> response) throws Exception {
                        // A response without data changes nothing on screen.
                        if (response.getData() != null) {
                            // The source is turned into text by concatenation, so a source of 2
                            // matches an expected "2", and a null source becomes "null", which
                            // matches only the text "null".
                            if (TextUtils.equals("" + response.getData().getSource(), expectedSource)) {
                                getView().showMatched(uid, response.getData().getSource() + "");
                            } else {
                                getView().showMismatched(uid, response.getData().getSource() + "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


    @Override
    public void setArgs(String posId, String source, DiaoDanResponse bundle) {
        this.response = bundle;
        this.expectedSource = source;
        this.posId = posId;
    }

    @Override
    public void onRefresh(ModelCallback<DiaoDanResponse.SuspendListBean> callback) {
        // The list is fixed by setArgs, so pull-to-refresh and load-more are both disabled.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(response.getSuspendList());
    }

    @Override
    public void onLoadMore(ModelCallback<DiaoDanResponse.SuspendListBean> callback) {
    }
}
