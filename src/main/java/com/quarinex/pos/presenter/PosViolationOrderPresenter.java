/*
 * Queries orders for a member and routes the selected order to a cashier or return screen.
 * setOrderParams stores the screen's parameters, and onRefresh clears the list and keeps the list
 * callback. submitOrderRequest then signs and sends a request whose results go to that stored
 * callback. navigateToCashier reads the selection from the adapter and picks a route from dealType
 * and saleTag. A non-empty dealType changes the URL, the request fields and the navigation target.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import account.SessionManager;

import api.ApiUrls;

import app.callback3.ModelCallback;

import app.net.PosApiService;

import app.network2.RetrofitClient;

import app.settings.PrintUtils;
import app.settings.SignUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosViolationOrderAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosVSCashierCardPay;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.model.ViolationOrderRequest;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosViolationOrderPresenter extends BaseRecyclerRefreshPresenter<PosViolationOrderContract.View, ViolationOrderListResponse.ResultBean> implements
        PosViolationOrderContract.ViolationOrderActions {

    public PosApiService apiService;
    /**
     * Stored by onRefresh and read through getDataCallback; query results reach the list only
     * after a refresh has stored it.
     */
    public ModelCallback<ViolationOrderListResponse.ResultBean> callback;
    public String posId;
    public String companyId;
    /**
     * The value "0" routes checkout to the product cashier and lets submitDefault send a query;
     * any other value, null included, routes to goods return.
     */
    public String saleTag;
    public MemberLoginInfo memberInfo;
    /**
     * When non-empty, it selects the second list URL, sends dealType instead of dealSource and
     * posId, and sends navigation to the virtual-service screens.
     */
    public String dealType;

    public PosViolationOrderPresenter() {
        apiService = RetrofitClient.create2(PosApiService.class);
    }

    private String getRequestUrl() {
        String url = ApiUrls.VIOLATION_ORDER_LIST_URL;
        if (!TextUtils.isEmpty(dealType)) {
            url = ApiUrls.VOMS_VIOLATION_LIST_URL;
        }
        return url;
    }

    @Override
    public void setOrderParams(String posId, String companyId, String saleTag, String dealType) {
        this.posId = posId;
        this.companyId = companyId;
        this.saleTag = saleTag;
        this.dealType = dealType;
    }

    @Override
    public void submitOrderRequest(MemberLoginInfo memberInfo, String dealSnap) {
        this.memberInfo = memberInfo;
        // Taken once, so the signed map and the request body carry the same timestamp value.
        String timestamp = System.currentTimeMillis() + "";
        // This map is used only to compute the signature and mirrors the request fields set below.
        // A missing member or a null deal code leaves uid or dealCode out of both.
        Map<String, String> par = new HashMap<>();
        par.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        par.put("nodeCode", PrintUtils.getPosSettingModel().getDeptCode());
        par.put("saleTag", saleTag);
        par.put("cashierId", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        if (memberInfo != null) {
            par.put("uid", memberInfo.getUid());
        }
        if (dealSnap != null) {
            par.put("dealCode", dealSnap);
        }
        par.put("timestamp", timestamp);
        if (!TextUtils.isEmpty(dealType)) {
            par.put("dealType", dealType);
        } else {
            par.put("dealSource", "16");
            par.put("posId", posId);
        }


        ViolationOrderRequest request = new ViolationOrderRequest();
        request.set_platform_num(SessionManager.getInstance().getPlatformNum());
        request.setNodeCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setSaleTag(saleTag);
        request.setCashierId(SessionManager.getInstance().getLsLoginInfoModel().getCode());
        if (memberInfo != null) {
            request.setUid(memberInfo.getUid());
        }
        if (dealSnap != null) {
            request.setDealCode(dealSnap);
        }
        // posId and the fixed deal source are set only when dealType is empty, matching the else
        // branch of the signed map.
        if (TextUtils.isEmpty(dealType)) {
            request.setPosId(posId);
            request.setDealSource("16");
        }
        request.setTimestamp(timestamp);
        request.setDealType(dealType);
        request.setSign(SignUtils.sign(par));


        apiService.queryViolationOrders(getRequestUrl(), request)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<ViolationOrderListResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<ViolationOrderListResponse> violationOrderListResponseBaseAppEntity) throws Exception {
                        // A missing content or result is ignored without telling the view, so the
                        // list stays as onRefresh left it.
                        if (violationOrderListResponseBaseAppEntity.getContent() != null && violationOrderListResponseBaseAppEntity.getContent().getResult() != null) {
                            getDataCallback().onSuccess(violationOrderListResponseBaseAppEntity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures surface only as a toast with the throwable's message.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(ModelCallback<ViolationOrderListResponse.ResultBean> callback) {
        // Refresh and load-more are turned off and an empty list is delivered, because rows arrive
        // only from submitOrderRequest through the stored callback.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(new ArrayList<ViolationOrderListResponse.ResultBean>());
        this.callback = callback;
    }

    @Override
    public void onLoadMore(ModelCallback<ViolationOrderListResponse.ResultBean> callback) {


    }

    @Override
    public void navigateToCashier(String generateOrder) {
        List<ViolationOrderListResponse.ResultBean> dataBeans = ((PosViolationOrderAdapter) getView().getRecyclerAdapter()).getDataList();
        String billNumber = null;
        ViolationOrderListResponse.ResultBean checkBean = null;
        // The loop does not stop at the first match, so when several rows are selected the last
        // one sets the bill number and the goods list.
        for (ViolationOrderListResponse.ResultBean dataBean : dataBeans) {
            if (dataBean.isSelect()) {
                billNumber = dataBean.getBillNumber();
                checkBean = dataBean;
            }
        }
        // An empty list closes the screen instead of asking for a selection; the loop above does
        // nothing on an empty list.
        if (dataBeans.size() == 0) {
            getView().finishActivity();
            return;
        }
        if (TextUtils.isEmpty(billNumber)) {
            getView().showToast("请选择销售单号");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("posid", posId);
        bundle.putString("companyid", companyId);
        // The member goes into the bundle even when null; uid is added only when a member exists.
        bundle.putSerializable("memberinfo", memberInfo);
        if (memberInfo != null) {
            bundle.putString("uid", memberInfo.getUid());
        }
        bundle.putString("orderid", billNumber);
        bundle.putString("order_type", generateOrder);

        List<PosVSCashierCardPay> skuListBeans = new ArrayList<>();

        // With a non-empty dealType, the selected order's goods are turned into a JSON list,
        // skipping null entries. The order then goes to the virtual-service return screen when
        // generateOrder equals its return value, otherwise to the virtual-service cashier. The
        // early return skips the physical-goods routing.
        if (!TextUtils.isEmpty(dealType)) {
            // 进入虚拟商品收银页面
            if (checkBean != null) {
                List<ViolationOrderListResponse.ResultBean.GoodsListBean> goodsList = checkBean.getGoodsList();
                for (ViolationOrderListResponse.ResultBean.GoodsListBean goodsListBean : goodsList) {
                    if (goodsListBean == null) {
                        continue;
                    }
                    skuListBeans.add(new PosVSCashierCardPay(goodsListBean.getSkuId(), goodsListBean.getGoodsCode(), goodsListBean.getSkuType(), String.valueOf(goodsListBean.getSalePrice()), goodsListBean.getSaleAmount()));
                }
                bundle.putString("sub_amount", checkBean.getSubAmount());
            }
            bundle.putString("virtual_sku_list", JSON.toJSONString(skuListBeans));

            if (TextUtils.equals(generateOrder, "posvirtualservicereturn")) {
                Router.getInstance().build("posvirtualservicecashierreturn").with(bundle)
                        .navigation(getView().provideContext());
            } else {
                Router.getInstance().build("posvirtualservicecashier").with(bundle)
                        .navigation(getView().provideContext());
            }
            return;
        }

        // For physical goods, saleTag "0" opens the product cashier; any other value, null
        // included, opens goods return.
        if (TextUtils.equals("0", saleTag)) {
            // 路由实物商品收银页面
            Router.getInstance().build("productcashier")
                    .with(bundle)
                    .navigation(getView().provideContext());
        } else {
            // 路由 实物商品退货页面
            Router.getInstance().build("goodsreturn")
                    .with(bundle)
                    .navigation(getView().provideContext());
        }
    }

    @Override
    public void submitDefault() {
        // Does nothing unless saleTag is "0". It then queries with no member and no deal code, so
        // neither uid nor dealCode is sent.
        if (TextUtils.equals(saleTag, "0")) {
            submitOrderRequest(null, null);
        }
    }

    /**
     * 数据回调
     */
    private ModelCallback<ViolationOrderListResponse.ResultBean> getDataCallback() {
        // Returns the callback last stored by onRefresh, or null before any refresh.
        return callback;
    }

}
