/*
 * Drives the goods-sale screen. It loads setup data, keeps the device and current-member state,
 * and calls the server for the suspend list, the cart, the member switch, receipt reprint and the
 * gift lookup. Startup runs as a chain: getSystemParams stores server parameters in preferences,
 * then getOperation stores three operation flags, then refreshOperation registers the device, sets
 * posid and companyid, and calls the view's init. posid stays null until that last step, and
 * initSale, loadSaleData, switchCartMember and getGiftInfo all send it, so a call made earlier
 * sends a null posid. setResultResponse fills uid, cellPhone and the member info that the cart
 * calls and the cashier and gift screens read.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import account.SessionManager;

import app.common3.PreferenceHelper;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.settings.MacUtils;
import app.settings.PrintUtils;
import app.settings.SignUtils;

import api.ApiUrls;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.UpdateUidModel;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosGoodsSalePresenter extends
        BSBasePresenterImpl<PosGoodsSaleContract.View>  implements PosGoodsSaleContract.SalePresenter {
    /**
     * Built when the presenter is constructed, so each presenter has its own service instance for
     * every request below.
     */
    private  PosApiService apiService= RetrofitClient.create(PosApiService.class);
    /**
     * Runs the device registration, employee-operation and system-parameter loads. Its callbacks
     * come back into refreshOperation, getOperation and getSystemParams.
     */
    private CommonPresenter commonPresenter=new CommonPresenter();
    /**
     * Set only in refreshOperation's onSuccess, from the registration's mac code. Until then it is
     * null, and it is sent as posid by the cart, uid-switch and gift calls and put in the cashier
     * and gift screen bundles.
     */
    private String posid;
    /**
     * Set with posid from the registration's company code. It is only passed on in bundles, never
     * sent in a request here.
     */
    private String companyid;
    /**
     * The current cart member's uid, set through setUid or setResultResponse. switchCartMember
     * sends it as olduid, and loadSaleData and getGiftInfo send it as uid.
     */
    private  String uid;
    /**
     * Member info set by setResultResponse and handed to the cashier and gift screens under the
     * "memberinfo" extra. It is null until a member is set.
     */
    private MemberLoginInfo resultResponse;
    /**
     * Only stored and read back through its getter and setter. No request in this class uses it.
     */
    private String suspendListBean;
    @Override
    public void initSale() {
        // Asks for the suspend list of this platform, dept and posid. The view gets the list only
        // when data and list are both present and the list has at least one entry; null data, a
        // null list and an empty list all show the same fixed toast.
        apiService.queryDiaoDan(ApiUrls.CART_SUSPEND_LIST_URL, SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum(),
                PrintUtils.getPosSettingModel().getDeptCode(),posid).compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<DiaoDanResponse>>() {
            @Override
            public void accept(BApiDataEntity4<DiaoDanResponse> response)
                    throws Exception {
                if (response.getData()!=null&&response.getData().getSuspendList()!=null&&response.getData().getSuspendList().size()>0) {
                    getView().showTransferResult(response.getData());
                }else
                    getView().showToast("暂无调单数据");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    @Override
    public void loadSaleData() {
        // Sends the cart to the suspend URL with uid and cellPhone. The response body is ignored:
        // any success just resets the sale view, and an error shows its message as a toast.
        apiService.queryRenterPos(ApiUrls.CART_SUSPEND_URL,
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum(),
                PrintUtils.getPosSettingModel().getDeptCode(),posid,uid,cellPhone)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response)
                    throws Exception {
                getView().resetSale();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    @Override
    public void switchCartMember(MemberLoginInfo response) {
        // Moves the cart from the current member to the one in response: olduid comes from the uid
        // field and newuid from response. This method does not change the uid field, so after a
        // switch the field still holds the old member until setUid or setResultResponse runs.
        Map<String,String> map=new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posid);
        map.put("olduid", uid);
        map.put("newuid", response.getUid());
        // The cashier is the logged-in user's id, read from the same login info as renterid.
        map.put("cashier", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        map.put("version", "20200527");
        apiService.updateUid(ApiUrls.CART_UPDATE_UID_URL,map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<UpdateUidModel>>() {
                    @Override
                    public void accept(BApiDataEntity4<UpdateUidModel> result)
                            throws Exception {
                        getView().showMemberDialog(response,true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A KResultException with code 13587 opens the member dialog the same
                        // way a success does. Any other error is shown as a toast.
                        if (throwable instanceof KResultException) {
                            if (TextUtils.equals("13587", ((KResultException) throwable).getCode())) {
                                getView().showMemberDialog(response,true);
                                return;
                            }

                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
    /**
     * Filled by setResultResponse with the first non-empty value of real name, mobile number and
     * uid, and sent by loadSaleData.
     */
    private String cellPhone;
    public void setCellPhone(String cellPhone) {
    this.cellPhone=cellPhone;
    }
    public void setUid(String uid) {
    this.uid=uid;
    }
    public String getUid() {
        return uid;
    }
    @Override
    @SuppressLint("CheckResult")
    public void reprintReceipt(String billNumber,String vomsDealType) {
        // One timestamp is shared by the sign map and the request, so the signed value and the
        // sent value are the same string.
        String timestamp=System.currentTimeMillis()+"";
        // The map is only the sign input. Its values mirror the request fields as strings, for
        // example saleTag "0" and overType "1", while the request sets them as ints.
        Map<String,String> map=new HashMap<>();
        map.put("billNumber", billNumber);
        // Falls back to "" when there is no login info. The request at setPlatformNum reads the
        // same login info again.
        map.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel()!=null?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum():"");
        map.put("saleTag", "0");
        map.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("overType", "1");
        map.put("owner", "ztxx");
        map.put("billMode", "3");
        map.put("timestamp", timestamp);
        // vomsDealType enters the signed map only when non-empty, but the request always gets
        // vomsDealType, even when it is null or empty.
        if (!TextUtils.isEmpty(vomsDealType))
        map.put("vomsDealType", vomsDealType);
        GetPrintTextRequest request=new GetPrintTextRequest();
        request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setSaleTag(0);
        request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setOverType(1);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(timestamp);
        request.setVomsDealType(vomsDealType);
        // The sign is computed from the map alone. A request field changed or added without the
        // same change in the map is not covered by the sign.
        request.setSign(SignUtils.sign(map));
        // The map step turns a response that is not successful into a KResultException with the
        // server's code and message, so it ends in the error consumer and is shown as a toast, not
        // printed.
        apiService.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, request)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(
                            BaseAppEntity<GetPrintTextResponse> respose) throws Exception {
                       if (!respose.isSuccessful())
                           throw new KResultException(respose.getCode(),respose.getMessage());
                        return respose.getContent();
                    }
                }).subscribe(new Consumer<GetPrintTextResponse>() {
            @Override
            public void accept(GetPrintTextResponse response)
                    throws Exception {
                // A non-empty result is printed asynchronously with the view's context. An empty
                // or null result shows a fixed toast instead.
                if (!TextUtils.isEmpty(response.getResult()))
                PrintUtils.printAsync(getView().provideContext(), response.getResult());
               else
                    getView().showToast("获取打印内容失败");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    @Override
    @SuppressLint("CheckResult")
    public void refreshOperation() {
        // Registers the device by the MAC read from the view's context. On success posid and
        // companyid are stored before the view's init runs, so init already sees them.
        commonPresenter.registerDevice(MacUtils.getMac(getView()
                        .provideContext()),
                new CommonContract.EmptyCallback() {
                    @Override
                    public void onResult(boolean mSuccess) {
                        // This callback hides the progress and closes the screen.
                        getView().hideLoadingProgress();
                        getView().finishActivity();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        RegisterDeviceModel registerDeviceModel = (RegisterDeviceModel) data;
                        posid = registerDeviceModel.getMacCode();
                        companyid = registerDeviceModel.getCompanyCode();
                        getView().init();
                        getView().hideLoadingProgress();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the screen stays open, posid and companyid keep their
                        // previous values, and only the message is shown.
                        getView().showToast(msg);
                        getView().hideLoadingProgress();
                    }
                });
    }
    @Override
    public void getGiftInfo() {
        // The map takes Object values because it is wrapped in a fastjson JSONObject for the body.
        // goodsinfo is always sent as an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("goodsinfo", "");
        map.put("posid", posid);
        map.put("uid", uid);
        apiService.queryGiftSale(ApiUrls.GIFT_INFO_URL, new JSONObject(map))
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<PosGiftSaleResponse>>() {
            @Override
            public void accept(BaseAppEntity<PosGiftSaleResponse> response)
                    throws Exception {
                // Takes the gift screen route only when the content is present and its rule list
                // has at least one rule. Otherwise it falls through to openCashier with no order
                // id, the same as a plain checkout.
                if (response.getContent()!=null&&
                        response.getContent().getResult().getRuleList()!=null&&response.getContent().getResult().getRuleList().size()>0) {
                    for (PosGiftSaleResponse.ResultBean.RuleListBean bean:response.getContent().getResult().getRuleList()) {
                        if (bean.getSkuList()!=null) {
                            for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean bean1:bean.getSkuList()){
                                // goodsName is copied into goodsName2 for each sku of each rule
                                // that has a sku list, before the response goes into the bundle.
                                // Rules with a null sku list are skipped.
                                bean1.setGoodsName2(bean1.getGoodsName());
                            }
                        }
                    }
                    // Same extras as openCashier, plus the gift response under "giftSale".
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putString("posid", posid);
                    bundle.putString("companyid", companyid);
                    bundle.putSerializable("memberinfo", resultResponse);
                    bundle.putSerializable("giftSale", response.getContent());
                    Router.getInstance().build("goodgiftdistributionsselect").with(bundle).navigation(getView().provideContext());
                }else
                    openCashier(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Returns the INTEGRALPROCESSMETHOD value that getSystemParams stored under "ispoints".
     */
    public String getIsJiFen() {
        return PreferenceHelper.getString("ispoints");
    }

    public String getSuspendListBean() {
        return suspendListBean;
    }

    public void setSuspendListBean(String suspendListBean) {
        this.suspendListBean = suspendListBean;
    }

    @Override
    public void openCashier(String orderId) {
        // These extras are the ones getGiftInfo also puts in its bundle. uid, posid and companyid
        // are whatever the fields hold at call time, null included.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("posid", posid);
        bundle.putString("companyid", companyid);
        bundle.putSerializable("memberinfo", resultResponse);
        // orderId is added only when non-null, so the cashier screen can run without it.
        if(orderId!=null){
            bundle.putString("orderid",orderId);
        }
        Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
    }

    public String getPosid() {
        return posid;
    }

    public String getCompanyid() {
        return companyid;
    }
    /**
     * True only when the stored LASTSALEMAN value is exactly "1". Any other value, such as "0" or
     * "true", returns false.
     */
    public boolean isUse() {
        if (TextUtils.equals(  PreferenceHelper.getString("lastsaleman"),"1")) {
            return true;
        }
        return false;
    }
    @Override
    public void getOperation() {
        // Second link of the startup chain. Both success and failure go on to refreshOperation, so
        // device registration runs either way.
        commonPresenter.queryEmployeeOperations(new CommonContract.DefaultCallback() {
            @Override
            public void onResult(boolean mSuccess) {
                // This callback closes the screen.
                getView().finishActivity();
            }
            @Override
            public void onSuccess(Object data) {
                EmployeePosOperationResponse response = (EmployeePosOperationResponse) data;
             // All three flags are reset to false before the loop, so a flag set by an earlier
             // load is cleared when this response lacks that operation. For a list holding only
             // "YJFZP", yjfzp becomes true and dpzk and zdzk stay false.
             PreferenceHelper.putBoolean("yjfzp", false);
                PreferenceHelper.putBoolean("dpzk", false);
                PreferenceHelper.putBoolean("zdzk", false);
                if (response.getResult().getOpertion() != null && response.getResult().getOpertion().size() > 0) {
                    List<EmployeePosOperationResponse.ResultBean.OpertionBean> operationBeans = response.getResult().getOpertion();
                    for (int i = 0; i < operationBeans.size(); i++) {
                        // Keys are matched case-sensitively: "YJFZP" and "ZDZK" in upper case,
                        // "dpzk" in lower case. Keys that match none of them are ignored.
                        if (TextUtils.equals("YJFZP", operationBeans.get(i).getOperKey())) {
                            PreferenceHelper.putBoolean("yjfzp", true);
                        } else if (TextUtils.equals("dpzk", operationBeans.get(i).getOperKey())) {
                            PreferenceHelper.putBoolean("dpzk", true);
                        } else if (TextUtils.equals("ZDZK", operationBeans.get(i).getOperKey())) {
                            PreferenceHelper.putBoolean("zdzk", true);
                        }
                    }
                }
                refreshOperation();
            }

            @Override
            public void onFailure(String msg) {
                refreshOperation();
            }
        });
    }
    @Override
    public void getSystemParams() {
        // The progress shown here is hidden by refreshOperation's callbacks at the end of the
        // chain.
        getView().showLoadingProgress();
        // The codes are passed as one comma-separated string. Each code that comes back is copied
        // into its own preference key below; codes the loop does not match are ignored.
        commonPresenter.loadSystemParams("LASTSALEMAN,INTEGRALPROCESSMETHOD,MAXBILLAMOUNT,MAXBILLMONEY,WALLETPAYENABLEPWD,GOODSCARDISENABLEPWDPAY,ISCLEARPROM,BILLMUSTINPUTSALEMAN,"
                + "JFDXDEFAULTENABLED,JFDXDEFAULTMAXLIMIT," + "OTHERPAYOUTTIME,OTHERPAYQUERYTIMES,MANUALDISQUOTACHECK,POSSALEMANSTORECONTROL,MEMBERSMUSTSCANCODE,HANDREBATECAUSEINPUTMODE", new CommonContract.EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<SystemParamsInfo> systemParamsInfos = (ArrayList<SystemParamsInfo>) data;
                // Each entry is matched by its param code. If a code appears twice, the later
                // value overwrites the earlier one.
                for (SystemParamsInfo info : systemParamsInfos) {
                    if (TextUtils.equals("LASTSALEMAN", info.getParamCode())) {
                        PreferenceHelper.putString("lastsaleman", info.getParamValue());
                    } else if (TextUtils.equals("INTEGRALPROCESSMETHOD", info.getParamCode())) {
                        PreferenceHelper.putString("ispoints", info.getParamValue());
                    } else if (TextUtils.equals("MAXBILLAMOUNT", info.getParamCode())) {
                        // Single quotes are stripped before storing, so a value of "'500'" is
                        // stored as "500". MAXBILLMONEY is handled the same way.
                        PreferenceHelper.putString("maxAmount", info.getParamValue().replace("'", ""));
                    } else if (TextUtils.equals("MAXBILLMONEY", info.getParamCode())) {
                        PreferenceHelper.putString("maxMoney", info.getParamValue().replace("'", ""));
                    } else if (TextUtils.equals("WALLETPAYENABLEPWD", info.getParamCode())) {
                        PreferenceHelper.putString("wallPayPass", info.getParamValue());
                    } else if (TextUtils.equals("GOODSCARDISENABLEPWDPAY", info.getParamCode())) {
                        PreferenceHelper.putString("goodsPayPass", info.getParamValue());
                    } else if (TextUtils.equals("ISCLEARPROM", info.getParamCode())) {
                        PreferenceHelper.putString("isClearProm", info.getParamValue());
                    } else if (TextUtils.equals("BILLMUSTINPUTSALEMAN", info.getParamCode())) {
                        PreferenceHelper.putString("mustInput", info.getParamValue());
                    }else if (TextUtils.equals("JFDXDEFAULTENABLED", info.getParamCode())) {
                        PreferenceHelper.putString("pointsOpen", info.getParamValue());
                    } else if (TextUtils.equals("JFDXDEFAULTMAXLIMIT", info.getParamCode())) {
                        PreferenceHelper.putString("pointsMax", info.getParamValue());
                    }else if (TextUtils.equals("OTHERPAYOUTTIME", info.getParamCode())) {
                        // Parsed with Integer.parseInt. A non-numeric value is skipped and the
                        // stored value is kept. The same holds for OTHERPAYQUERYTIMES.
                        try {
                            PreferenceHelper.putInt("times", Integer.parseInt(info.getParamValue()));
                        } catch (NumberFormatException e) {
                            // keep the stored value
                        }
                    }else if (TextUtils.equals("OTHERPAYQUERYTIMES", info.getParamCode())) {
                        try {
                            PreferenceHelper.putInt("numbers", Integer.parseInt(info.getParamValue()));
                        } catch (NumberFormatException e) {
                            // keep the stored value
                        }
                    }else if (TextUtils.equals("MANUALDISQUOTACHECK", info.getParamCode())) {
                        PreferenceHelper.putString("handcheck", info.getParamValue());
                    }else if (TextUtils.equals("POSSALEMANSTORECONTROL", info.getParamCode())) {
                        PreferenceHelper.putString("possalemanstorecontrol", info.getParamValue());
                    }else if (TextUtils.equals("MEMBERSMUSTSCANCODE", info.getParamCode())) {
                        PreferenceHelper.putString("membersmustscancode", info.getParamValue());
                    }else if (TextUtils.equals("HANDREBATECAUSEINPUTMODE", info.getParamCode())) {
                        PreferenceHelper.putString("handrebatecauseinputmode", info.getParamValue());
                    }
                }
              // After the parameters are stored, the chain goes on to getOperation. On failure it
              // also goes on, after the message is shown.
              getOperation();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getOperation();
            }

            @Override
            public void onResult(boolean mSuccess) {
                // This callback closes the screen.
                getView().finishActivity();
            }
        });
    }
    /**
     * Stores the member and copies its uid into the uid field. cellPhone takes the first non-empty
     * of real name, mobile number and uid: with an empty real name and a mobile of "13800000000",
     * cellPhone becomes that mobile number.
     */
    public void setResultResponse(MemberLoginInfo resultResponse) {
        this.resultResponse = resultResponse;
        // With null, only the member info is cleared. uid and cellPhone keep their previous
        // values, and if all three member fields are empty, cellPhone also keeps its old value.
        if (resultResponse!=null) {
            setUid(resultResponse.getUid());
            if (!TextUtils.isEmpty(resultResponse.getReal_name()))
                setCellPhone(resultResponse.getReal_name());
            else if (!TextUtils.isEmpty(resultResponse.getMobile_num()))
                setCellPhone(resultResponse.getMobile_num());
            else if (!TextUtils.isEmpty(resultResponse.getUid()))
                setCellPhone(resultResponse.getUid());
        }
    }
    public MemberLoginInfo getResultResponse() {
        return resultResponse;
    }
}
