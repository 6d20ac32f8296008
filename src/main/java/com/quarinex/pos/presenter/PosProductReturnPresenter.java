/*
 * Presenter for a POS product-return screen that calls the POS API through Retrofit and RxJava, or
 * through a shared CommonPresenter, and pushes each result or error message to the view.
 * loadOperation starts a fixed chain: device registration, then getOperation, which stores
 * permission flags in preferences, then getSystemParams, which stores parameter values and sets
 * the view's submit state. isOpen and isUse read back values that getSystemParams stored, so they
 * reflect whatever the last successful run of that step wrote. The other methods fetch receipt
 * text, switch the cart's member, list suspended orders or suspend the current cart, and each is
 * independent of the chain.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import account.SessionManager;

import api.ApiUrls;

import app.common3.PreferenceHelper;

import app.net.PosApiService;

import app.network2.RetrofitClient;

import app.settings.MacUtils;
import app.settings.PrintUtils;
import app.settings.SignUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.UpdateUidModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PosProductReturnPresenter extends BSBasePresenterImpl<PosProductReturnContract.View> implements PosProductReturnContract.ReturnPresenter {

    /**
     * Built in the constructor by RetrofitClient; every direct API call in this class goes through
     * it.
     */
    public PosApiService apiService;
    /**
     * Handles device registration, employee operations and system parameter lookup for the
     * loadOperation chain.
     */
    public CommonPresenter commonPresenter;

    public PosProductReturnPresenter() {
        apiService = RetrofitClient.create(PosApiService.class);
        commonPresenter = new CommonPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadReceiptText(String billNumber) {
        // One timestamp string goes into both the signed map and the request, so the signature and
        // the request body carry the same value.
        String timestamp = System.currentTimeMillis()+"";
        // Parameters used to compute the request signature
        Map<String, String> map = new HashMap<>();
        map.put("billNumber", billNumber);
        // When no login info is held, the signature map uses an empty platform number.
        map.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("saleTag", "1");
        map.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("overType", "1");
        map.put("owner", "ztxx");
        map.put("billMode", "3");
        map.put("timestamp", timestamp);
        // The request repeats the map's fields. saleTag and overType are ints here but the strings
        // "1" in the map, because the signing step works on string values.
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setSaleTag(1);
        request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setOverType(1);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(timestamp);
        // The signature is computed last, from the map and not from the request object.
        request.setSign(SignUtils.sign(map));
        apiService.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, request).compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> getPrintTextResponseBaseAppEntity) throws Exception {
                        // A response that is not successful becomes a KResultException carrying
                        // the server code and message, so it reaches the error consumer below and
                        // its message appears as a tip.
                        if (!getPrintTextResponseBaseAppEntity.isSuccessful()) {
                            throw new KResultException(getPrintTextResponseBaseAppEntity.getCode(), getPrintTextResponseBaseAppEntity.getMessage());
                        }
                        return getPrintTextResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<GetPrintTextResponse>() {
                    @Override
                    public void accept(GetPrintTextResponse content) throws Exception {
                        // Non-empty print text is shown as a message. An empty or null result
                        // gives the tip "failed to get print content".
                        if (!TextUtils.isEmpty(content.getResult())) {
                            getView().showMessage(content.getResult());
                        } else {
                            getView().showTip("获取打印内容失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showTip(throwable.getMessage());
                    }
                });

    }

    /**
     * Moves the cart on posId from olduid to the member's uid. On success the view shows the
     * passed memberLoginInfo, and the returned UpdateUidModel is not read.
     */
    @Override
    public void switchCartMember(String posId, String olduid, final MemberLoginInfo memberLoginInfo) {
        // memberLoginInfo must be non-null because its uid is read here. The parameter keys are
        // lowercase, unlike the signed request above.
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("olduid", olduid);
        params.put("newuid", memberLoginInfo.getUid());
        params.put("source", "1");
        params.put("cashier", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        params.put("version", "20200527");
        apiService.updateUid(ApiUrls.CART_UPDATE_UID_URL,params).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4<UpdateUidModel>>() {
            @Override
            public void accept(BApiDataEntity4<UpdateUidModel> updateUidModelBApiDataEntity4) throws Exception {
                getView().showMemberLogin(memberLoginInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSuspendedOrders(String posId) {
        apiService.queryDiaoDan(ApiUrls.CART_SUSPEND_LIST_URL,SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum(),
                PrintUtils.getPosSettingModel().getDeptCode(),posId).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4<DiaoDanResponse>>() {
            @Override
            public void accept(BApiDataEntity4<DiaoDanResponse> diaoDanResponseBApiDataEntity4) throws Exception {
                // The list is shown only when data is present and suspendList has at least one
                // entry. A null or empty list gives the toast "no suspended order list obtained".
                if (diaoDanResponseBApiDataEntity4.getData() != null && diaoDanResponseBApiDataEntity4.getData().getSuspendList() != null
                        && diaoDanResponseBApiDataEntity4.getData().getSuspendList().size() > 0) {
                    getView().showDiaoDan(diaoDanResponseBApiDataEntity4.getData());
                }else {
                    getView().showToast("未获取到调单列表");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors here are printed and their message is shown as a toast.
                throwable.printStackTrace();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadOperation() {
        // The device is registered under this device's MAC address. Only on success does the chain
        // continue to getOperation; on failure it stops after a toast.
        commonPresenter.registerDevice(MacUtils.getMacAddress(getView().provideContext()), new CommonContract.EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                getView().showRegisterDevice((RegisterDeviceModel) data);
                getOperation();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void getOperation() {
        commonPresenter.queryEmployeeOperations(new CommonContract.DefaultCallback() {
            @Override
            public void onSuccess(Object data) {
                EmployeePosOperationResponse operation = (EmployeePosOperationResponse) data;
                // All three flags are reset to false first, so a permission missing from this
                // response does not keep a true value from an earlier run.
                PreferenceHelper.putBoolean("yjfzp", false);
                PreferenceHelper.putBoolean("dpzk", false);
                PreferenceHelper.putBoolean("zdzk", false);
                // A null or empty operation list leaves all three flags false. getSystemParams
                // runs either way.
                if (operation.getResult().getOpertion() != null && operation.getResult().getOpertion().size() > 0) {
                    for (EmployeePosOperationResponse.ResultBean.OpertionBean bean :
                            operation.getResult().getOpertion()) {
                        // Matching is case-sensitive and exact. "YJFZP" and "ZDZK" are uppercase
                        // while "dpzk" is lowercase, so an operKey of "DPZK" would set nothing.
                        if (TextUtils.equals("YJFZP", bean.getOperKey())) {
                            PreferenceHelper.putBoolean("yjfzp", true);
                        } else if (TextUtils.equals("dpzk", bean.getOperKey())) {
                            PreferenceHelper.putBoolean("dpzk", true);
                        } else if (TextUtils.equals("ZDZK", bean.getOperKey())) {
                            PreferenceHelper.putBoolean("zdzk", true);
                        }
                    }
                }
                getSystemParams();

            }
        });
    }

    @Override
    public void getSystemParams() {
        // The parameter codes are requested as one comma-separated string. Each returned code is
        // saved under its own preference key, and codes not listed in the branches below are
        // ignored.
        commonPresenter.loadSystemParams("LASTSALEMAN,ISNOORDERRETURN,BILLMUSTINPUTSALEMAN,MANUALDISQUOTACHECK,POSSALEMANSTORECONTROL,MEMBERSMUSTSCANCODE,HANDREBATECAUSEINPUTMODE,POSBACKCASHISFORCEUNREFUND", new CommonContract.EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<SystemParamsInfo> list = (ArrayList<SystemParamsInfo>) data;
                for (SystemParamsInfo info : list) {
                    if (TextUtils.equals(info.getParamCode(), "LASTSALEMAN")) {
                        PreferenceHelper.putString("lastsaleman", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "ISNOORDERRETURN")) {
                        PreferenceHelper.putString("isOpen", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "BILLMUSTINPUTSALEMAN")) {
                        PreferenceHelper.putString("mustInput", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "MANUALDISQUOTACHECK")) {
                        PreferenceHelper.putString("handcheck", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "POSSALEMANSTORECONTROL")) {
                        PreferenceHelper.putString("possalemanstorecontrol", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "MEMBERSMUSTSCANCODE")) {
                        PreferenceHelper.putString("membersmustscancode", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "HANDREBATECAUSEINPUTMODE")) {
                        PreferenceHelper.putString("handrebatecauseinputmode", info.getParamValue());
                    } else if (TextUtils.equals(info.getParamCode(), "POSBACKCASHISFORCEUNREFUND")) {
                        // This parameter is not stored. The view is only told to set its submit
                        // state, and the isViewAttached check keeps a late response from reaching
                        // a detached view. For example, a value of "0" passes true and "1" passes
                        // false.
                        if (isViewAttached()) {
                            getView().showSubmitState(TextUtils.equals(info.getParamValue(), "0"));
                        }
                    }

                }
            }
        });
    }

    public boolean isOpen() {
        // True only when the stored ISNOORDERRETURN value is exactly "1". A missing value gives
        // false.
        return TextUtils.equals(PreferenceHelper.getString("isOpen"), "1");
    }

    public boolean isUse() {
        // True only when the stored LASTSALEMAN value is exactly "1".
        return TextUtils.equals(PreferenceHelper.getString("lastsaleman"), "1");
    }

    @SuppressLint("CheckResult")
    @Override
    public void holdOrder(String posId, MemberLoginInfo memberLoginInfo, String memNo) {
        String uid;
        String userName;
        // With member info, the display name falls back from real name to mobile number to uid to
        // "". For example, an empty real name and a mobile of "m" give "m".
        if (memberLoginInfo != null) {
            uid = memberLoginInfo.getUid();

            userName = !TextUtils.isEmpty(memberLoginInfo.getReal_name()) ? memberLoginInfo.getReal_name() :
                    !TextUtils.isEmpty(memberLoginInfo.getMobile_num()) ? memberLoginInfo.getMobile_num() :
                            !TextUtils.isEmpty(memberLoginInfo.getUid()) ? memberLoginInfo.getUid() : "";
        } else {
            // Without member info, memNo is used as both the uid and the display name.
            uid = memNo;
            userName = memNo;
        }

        apiService.queryRenterPos(ApiUrls.CART_SUSPEND_URL,
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum(),
                PrintUtils.getPosSettingModel().getDeptCode(),
                posId, uid, userName).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                // On success the view clears its member. The response body is not read.
                getView().resetMember();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
}
