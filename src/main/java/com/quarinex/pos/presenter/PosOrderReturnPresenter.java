/*
 * Drives the return (after-sale) flow of a POS order screen. Each of the four methods sends one
 * request through the shared api service, unwraps the reply and reports the outcome to the
 * attached view. loadOrder fetches what can be returned for an order. submitReturn lists the
 * refund records for a member and deal. confirmReturn creates the return from a parameter map.
 * queryReturnStatus sends a refund number with the store and employee ids. The store code comes
 * from the POS settings and the employee code and name from the session; both are read at call
 * time, so they must be set before these methods run.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.net.PosApiService;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.model.AfterSaleListResponse;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleItemListRequest;
import com.quarinex.pos.model.CreatAfterSaleRequestList;
import com.quarinex.pos.model.CreatAfterSaleResponse;

import account.SessionManager;

import api.ApiUrls;

import app.network2.RetrofitClient;

import app.settings.PrintUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PosOrderReturnPresenter extends BSBasePresenterImpl<PosOrderReturnContract.View> implements PosOrderReturnContract.ReturnPresenter {

    /**
     * Retrofit service used by all four requests; it is built once per presenter instance when the
     * field is initialised.
     */
    public PosApiService api = RetrofitClient.create2(PosApiService.class);

    /**
     * Returns a new map on every call, so parameters from one confirmReturn never carry over into
     * the next.
     */
    private Map<String, String> newParams() {
        return new HashMap<>();
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult lint would
     * otherwise flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadOrder(String orderNum) {
        // The third argument is the fixed string "1", passed as-is; this is the only request in
        // this class that calls handleEverythingResult with true.
        api.queryCanAfterSaleList(ApiUrls.AFTER_SALES_LIST_URL, orderNum, "1")
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<CanAfterSaleListResponse>, CanAfterSaleListResponse>() {
                    @Override
                    public CanAfterSaleListResponse apply(BApiDataEntity4<CanAfterSaleListResponse> response) throws Exception {
                        // Throwing inside map turns a rejected reply into an RxJava error, so it
                        // skips the success consumer and reaches the Throwable consumer below,
                        // where its message is shown through showResultText.
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }

                        return response.getData();
                    }
                })
                .subscribe(new Consumer<CanAfterSaleListResponse>() {
                    @Override
                    public void accept(CanAfterSaleListResponse response) throws Exception {
                        if (response != null) {
                            // A non-empty uid logs the member in, and the returnable list is
                            // still shown afterwards.
                            if (!TextUtils.isEmpty(response.getUid())) {
                                getView().loginMemberByUid(response.getUid());
                            }
                            getView().showCanAfterSaleList(response);
                        } else {
                            getView().showResultText("获取售后单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Receives both transport failures and the KResultException thrown in map,
                        // so for a rejected reply the text shown is the server's message.
                        getView().showResultText(t.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void submitReturn(String uid, String dealcode) {

        // The department code from the POS settings identifies the refunding store and is read
        // fresh on each call.
        String refundEntityId = PrintUtils.getPosSettingModel().getDeptCode();
        // "dealsource" and "refundstaste" are sent as fixed literal strings, not looked up at
        // runtime.
        api.queryAfterSaleList(ApiUrls.CREATE_AFTER_SALES_TERTIARY_URL, uid, dealcode, "dealsource", "refundstaste", refundEntityId)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<AfterSaleListResponse>, AfterSaleListResponse>() {
                    @Override
                    public AfterSaleListResponse apply(BApiDataEntity4<AfterSaleListResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }

                        return response.getData();
                    }
                })
                .subscribe(new Consumer<AfterSaleListResponse>() {
                    @Override
                    public void accept(AfterSaleListResponse response) throws Exception {
                        // Only a non-empty refund list counts as success; a null or empty list
                        // shows the error message instead, so showDealInfoList never receives an
                        // empty list.
                        if (response.getRefundList() != null && !response.getRefundList().isEmpty()) {
                            getView().showDealInfoList(response.getRefundList());
                        } else {
                            getView().showErrorMessage("查询售后单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        getView().showErrorMessage(t.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryReturnStatus(String dealCode, String refundNum) {
        String refundEntityId = PrintUtils.getPosSettingModel().getDeptCode();
        // Employee code and name come from the current session's login info and are sent along
        // with the refund number and deal code.
        String employeeId = SessionManager.getInstance().getLsLoginInfoModel().getCode();
        String employeeName = SessionManager.getInstance().getLsLoginInfoModel().getName();
        api.queryRefundStatus(ApiUrls.CREATE_AFTER_SALES_SECONDARY_URL, refundNum, dealCode, refundEntityId,
                employeeId, employeeName)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        if (response.isSuccessful()) {
                            getView().showNoData();
                        } else {
                            getView().showTip("取消订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showTip("取消订单失败");
                    }
                });


    }

    @SuppressLint("CheckResult")
    @Override
    public void confirmReturn(String uid, String dealcode, ArrayList<CreatAfterSaleRequestList> itemList,
                              String deviceId) {

        // Every value is a string because the request takes a string map; the outside flag below
        // is converted with String.valueOf for the same reason.
        Map<String, String> map = newParams();
        map.put("DealCode", dealcode);
        map.put("uid", uid);
        map.put("refundEntityId", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("employeeId", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        map.put("employeeName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        map.put("deviceId", deviceId);

        // The item list is wrapped in a request object and serialised with fastjson into one JSON
        // string, so the server receives it as a single itemList form field holding a JSON object
        // rather than a bare array.
        CreatAfterSaleItemListRequest request = new CreatAfterSaleItemListRequest();
        request.setItemList(itemList);

        map.put("itemList", JSON.toJSONString(request));

        map.put("storeio", String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));

        api.createAfterSale(ApiUrls.CREATE_AFTER_SALES_URL, map)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatAfterSaleResponse>, CreatAfterSaleResponse>() {
                    @Override
                    public CreatAfterSaleResponse apply(BApiDataEntity4<CreatAfterSaleResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                })
                .subscribe(new Consumer<CreatAfterSaleResponse>() {
                    @Override
                    public void accept(CreatAfterSaleResponse response) throws Exception {
                        // Success requires a non-empty brefundId; that id is what showSuccess
                        // receives, and a reply without it shows the failure prompt.
                        if (response != null && !TextUtils.isEmpty(response.getBrefundId())) {
                            getView().showSuccess(response.getBrefundId());
                        } else {
                            getView().showPrompt("创建订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the message of whatever failed, including the server message
                        // carried by the KResultException from the map step.
                        getView().showPrompt(throwable.getMessage());
                    }
                });
    }


}
