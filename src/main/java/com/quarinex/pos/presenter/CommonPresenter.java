/*
 * Sends the POS back-end requests behind order confirmation, signing keys, after-sales status,
 * system settings, product detail, device registration, payment types and employee permissions,
 * and reports each outcome through a callback. Most request methods read the platform number from
 * the SessionManager login model and, where needed, the department code from the POS settings.
 * Each then builds a parameter map or request object and passes it, with an ApiUrls endpoint
 * constant, to the shared api service. Each reply runs through handleEverythingResult, is usually
 * unwrapped by map steps, and ends in a subscribe whose success consumer rejects empty data and
 * whose error consumer reports the failure. The calls do not depend on each other; the only state
 * kept is the api service, plus the device model that registerDevice stores in AccountManager.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.net.PosApiService;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.account.AccountManager;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetSystemParamsRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.QueryAfterSalesResultModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.SystemParamsResponse;

import account.SessionManager;

import app.settings.PrintUtils;

import app.settings.SignUtils;

import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import crypto.Md5Utils;

/**
 * Each public action returns immediately, and its outcome arrives later through the callback
 * passed in, never through a return value.
 */
public class CommonPresenter extends BSBasePresenterImpl<CommonContract.View> implements CommonContract.CommonApi {

    /**
     * Built once in the constructor and used by every request method; the endpoint comes from the
     * ApiUrls constant passed on each call, not from the service itself.
     */
    public PosApiService api;

    public CommonPresenter() {
        api = RetrofitClient.create2(PosApiService.class);
    }

    /**
     * Returns a new empty HashMap on each call, so no two requests share a parameter map.
     */
    private Map<String, String> createParamMap() {
        Map<String, String> map = new HashMap<>();
        return map;
    }

    /**
     * subscribe returns a Disposable that is not kept, and this annotation silences the lint check
     * that flags the ignored return value; the same applies to each annotated method below.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadOrderConfirmation(String uid, String posId, final CommonContract.EmptyCallback callback) {
        Map<String, String> map = createParamMap();
        // There is no null guard here, unlike fetchPaySignKey, so a missing login model throws
        // NullPointerException synchronously to the caller before any request is sent.
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        // The POS settings model must also be present, or this line throws before the request is
        // built.
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", uid);
        this.api.confirmOrder(ApiUrls.CART_CONFIRM_PAGE_URL, map)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> response) throws Exception {
                        // A reply whose isSuccessful is false becomes a KResultException carrying
                        // the server's code and message; thrown inside map, RxJava routes it to
                        // the error consumer, so the callback's onFailure receives that message.
                        if (response.isSuccessful()) {
                            // RxJava 2 does not allow a mapper to return null, so a successful
                            // envelope with null data arrives at the error consumer as a
                            // NullPointerException rather than at the null branch below.
                            return response.getData();
                        }

                        throw new KResultException(response.getCode(), response.getMessage());
                    }
                })
                .subscribe(new Consumer<ConfirmOrderResponse>() {
                    @Override
                    public void accept(ConfirmOrderResponse response) throws Exception {
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchPaySignKey(final CommonContract.EmptyCallback callback) {
        // The nonce is generated once, stored on the request, and read back into the map below, so
        // the value that is signed is the same one that is sent.
        GetKeyRequest mGetKeyRequest = new GetKeyRequest();
        mGetKeyRequest.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        mGetKeyRequest.setNonce_str(SignUtils.createNonceStr());
        Map<String, String> map = new HashMap<>();
        // The map repeats the platform number with the same empty-string fallback as the request,
        // so the signature covers exactly the values sent; only these two fields are signed.
        map.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ? SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("nonce_str", mGetKeyRequest.getNonce_str());
        // The sign is set last, after both signed fields are fixed on the request.
        mGetKeyRequest.setSign(SignUtils.createSign(map));
        this.api.getKey(ApiUrls.PAY_SIGN_KEY_URL, mGetKeyRequest)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> response) throws Exception {

                        // This envelope gets no success check, unlike the BApiDataEntity4 calls;
                        // its content is passed on as is, and null content reaches the error
                        // consumer as a NullPointerException under RxJava 2.
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse response) throws Exception {
                        // TextUtils.isEmpty treats both null and "" as empty, so a blank key
                        // counts as a failure; on success only the key string is handed to the
                        // callback, not the response object.
                        if (response != null && !TextUtils.isEmpty(response.getResult())) {
                            callback.onSuccess(response.getResult());
                        } else {
                            callback.onFailure("未获取到支付秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryAfterSalesResult(String refundId, final CommonContract.DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        // Only the refund id is sent; no platform number or signature is added to this request.
        map.put("brefundId", refundId);
        this.api.queryAfterSalesResult(ApiUrls.AFTER_SALES_QUERY_URL, map)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<QueryAfterSalesResultModel>, QueryAfterSalesResultModel>() {
                    @Override
                    public QueryAfterSalesResultModel apply(BApiDataEntity4<QueryAfterSalesResultModel> response) throws Exception {
                        // The envelope is handled as in loadOrderConfirmation: a failure becomes a
                        // KResultException with the server's code and message.
                        if (response.isSuccessful()) {
                            return response.getData();
                        }

                        throw new KResultException(response.getCode(), response.getMessage());
                    }
                })
                .subscribe(new Consumer<QueryAfterSalesResultModel>() {
                    @Override
                    public void accept(QueryAfterSalesResultModel result) throws Exception {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    /**
     * Appends 12 digits. Each digit is (int)(Math.random() * 10.0), which lies in 0..9 because
     * Math.random is below 1.0; for example, a draw of 0.37 gives 3. Leading zeros are kept
     * because the result is a string, so its length is always 12.
     */
    public String getRandomString() {
        //随机生成12位随机串
        String result = "";
        for (int i = 0; i < 12; i++) {
            result = result + String.valueOf((int) (Math.random() * 10.0));
        }
        return result;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSystemParams(String paramCodes, final CommonContract.EmptyCallback callback) {
        GetSystemParamsRequest mGetSystemParamsRequest = new GetSystemParamsRequest();
        // The login model is read without a null guard, so this call needs an active login.
        mGetSystemParamsRequest.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        // paramCodes is passed through as a single string; this method neither splits nor checks
        // it.
        mGetSystemParamsRequest.setParamCode(paramCodes);
        this.api.getSystemParams(ApiUrls.SYS_PARAM_LIST_URL, mGetSystemParamsRequest)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<SystemParamsResponse>, SystemParamsResponse>() {
                    @Override
                    public SystemParamsResponse apply(BaseAppEntity<SystemParamsResponse> response) throws Exception {
                        // The first map unwraps the envelope and the second takes its result list;
                        // a null at either step reaches the error consumer as a
                        // NullPointerException.
                        return response.getContent();
                    }
                })
                .map(new Function<SystemParamsResponse, ArrayList<SystemParamsInfo>>() {
                    @Override
                    public ArrayList<SystemParamsInfo> apply(SystemParamsResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<SystemParamsInfo>>() {
                    @Override
                    public void accept(ArrayList<SystemParamsInfo> result) throws Exception {
                        // Only a non-null, non-empty list counts as success; an empty list goes to
                        // onFailure with the fixed message.
                        if (result != null && !result.isEmpty()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure("系統参数获取失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors in this method go to onResult(false) with no message, unlike the
                        // onFailure(message) used elsewhere, so callers of this action must handle
                        // onResult.
                        callback.onResult(false);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryProductDetail(String billNumber, String isVoms, String orderSource, String orderType, String dealState, final CommonContract.DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("billnumber", billNumber);
        map.put("isVoms", isVoms);
        map.put("dealState", dealState);
        // isVoms must be non-null. Only "1" adds the node, source and type fields.
        if (isVoms.equals("1")) {
            // The POS settings model is read only when isVoms is "1", so it needs to be present
            // only for that case.
            map.put("nodeCode", PrintUtils.getPosSettingModel().getDeptCode());
            map.put("orderSource", orderSource);
            map.put("orderType", orderType);
        }

        // There is no map step here, so the whole BaseAppEntity reaches the consumer, which checks
        // its content itself.
        this.api.getProductDetail(ApiUrls.GOODS_DETAIL_URL, map)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<PosProductDetailResultModel>>() {
                    @Override
                    public void accept(BaseAppEntity<PosProductDetailResultModel> response) throws Exception {
                        if (response.getContent() != null) {
                            callback.onSuccess(response.getContent());
                        } else {
                            callback.onFailure("查询订单商品信息为空!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestMemberKey(final CommonContract.EmptyCallback callback) {
        // Builds the same signed nonce request as fetchPaySignKey but sends it through requestKey
        // to the member key endpoint.
        GetKeyRequest mGetKeyRequest = new GetKeyRequest();
        mGetKeyRequest.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        mGetKeyRequest.setNonce_str(SignUtils.createNonceStr());
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ? SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        map.put("nonce_str", mGetKeyRequest.getNonce_str());
        mGetKeyRequest.setSign(SignUtils.createSign(map));
        this.api.requestKey(ApiUrls.MEMBER_KEY_URL, mGetKeyRequest)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse response) throws Exception {
                        if (response != null && !TextUtils.isEmpty(response.getResult())) {
                            callback.onSuccess(response.getResult());
                        } else {
                            callback.onFailure("未获取到会员秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void registerDevice(String macAddress, final CommonContract.EmptyCallback callback) {
        // Neither the platform number nor the department code is null-guarded, so both the login
        // and the POS settings must be present.
        String platformNum = SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum();
        String deptCode = PrintUtils.getPosSettingModel().getDeptCode();
        // The three fields are joined in a fixed order with &, and the key segment comes last; for
        // example, platform P1, dept D2 and mac AA give
        // "_platform_num=P1&deptCode=D2&macAddress=AA&key=" followed by the key.
        String sourceStr = "_platform_num=" + platformNum + "&deptCode=" + deptCode + "&macAddress=" + macAddress + "&key=" + "YOUR_SIGN_KEY";
        // The MD5 of that string is sent alongside the same three raw values, which are passed as
        // separate arguments.
        String sign = Md5Utils.md5(sourceStr);
        this.api.registerDevice(ApiUrls.AUTO_REGISTER_URL, platformNum, deptCode, macAddress, sign)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<RegisterDeviceResponse>, RegisterDeviceResponse>() {
                    @Override
                    public RegisterDeviceResponse apply(BaseAppEntity<RegisterDeviceResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<RegisterDeviceResponse, RegisterDeviceModel>() {
                    @Override
                    public RegisterDeviceModel apply(RegisterDeviceResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<RegisterDeviceModel>() {
                    @Override
                    public void accept(RegisterDeviceModel result) throws Exception {
                        //保存设备注册信息
                        AccountManager.getInstance().setRegisterDeviceModel(result);
                        // The result is stored in AccountManager before this check, so a null or
                        // company-less result still replaces the stored model; success requires a
                        // non-empty company code.
                        if (result != null && !TextUtils.isEmpty(result.getCompanyCode())) {//注册成功，回调给页面
                            callback.onSuccess(result);
                        } else {//未获取到注册信息，回调失败
                            callback.onFailure("设备注册失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryPayTypes(final CommonContract.EmptyCallback callback) {
        // The timestamp is taken once and the same string goes into both the signed map and the
        // request, so the signature matches what is sent.
        long currentTime = System.currentTimeMillis();
        String timeStamp = "" + currentTime;
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        // replacement_flag is the constant "0" in both the signed map and the request.
        map.put("replacement_flag", "0");
        map.put("timestamp", timeStamp);

        PayListRequest mPayListRequest = new PayListRequest();
        mPayListRequest.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() != null ? SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        mPayListRequest.setReplacement_flag("0");
        // deptcode travels on the request but is not in the signed map; the signature covers only
        // the platform number, replacement_flag and timestamp.
        mPayListRequest.setDeptcode(PrintUtils.getPosSettingModel().getDeptCode());
        mPayListRequest.setTimestamp(timeStamp);

        // This request is signed with createPayListSign rather than the createSign used for the
        // key requests.
        mPayListRequest.setSign(SignUtils.createPayListSign(map));
        this.api.queryPayTypes(ApiUrls.PAYMENT_LIST_URL, mPayListRequest)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<PayTypeListResponse>, PayTypeListResponse>() {
                    @Override
                    public PayTypeListResponse apply(BaseAppEntity<PayTypeListResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<PayTypeListResponse, List<PayTypeInfo>>() {
                    @Override
                    public List<PayTypeInfo> apply(PayTypeListResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<List<PayTypeInfo>>() {
                    @Override
                    public void accept(List<PayTypeInfo> payTypeInfos) throws Exception {
                        // A null or empty list of payment types is reported as a failure with a
                        // fixed message.
                        if (payTypeInfos != null && !payTypeInfos.isEmpty()) {
                            callback.onSuccess(payTypeInfos);
                        } else {
                            callback.onFailure("未获取到支付方式");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });

    }

    @Override
    public void queryEmployeeOperations(final CommonContract.DefaultCallback callback) {

        Map<String, String> requestMap = new HashMap<>();
        // Sends only the login code, read without a null guard.
        requestMap.put("code", SessionManager.getInstance().getLsLoginInfoModel().getCode());

        this.api.employeePosOperation(ApiUrls.EMPLOYEE_POS_OPERATION_URL, requestMap)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<EmployeePosOperationResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<EmployeePosOperationResponse> response) {
                        // Only the envelope is checked here; its content is passed to onSuccess
                        // even when it is null.
                        if (response != null) {
                            callback.onSuccess(response.getContent());
                        } else {
                            callback.onFailure("获取权限失败失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

}
