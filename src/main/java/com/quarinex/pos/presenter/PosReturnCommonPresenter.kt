/*
 * Drives the POS return screen's startup chain. It loads the employee's stores and checks that the
 * configured store is among them, then registers the device, loads the employee's operation rights
 * and loads system parameters, with each step starting the next on success. Rights and parameters
 * are written to PreferenceHelper, and the view hears `getSystemParamResult` when the chain ends.
 * The presenter also prints a settlement bill through a signed request and swaps a member uid on
 * the cart. State is shared through PrintUtils' POS setting model and SessionManager's login info.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import account.SessionManager
import api.ApiUrls
import app.common3.PreferenceHelper
import app.net.PosApiService
import app.network2.RetrofitClient
import app.settings.MacUtils
import app.settings.PrintUtils
import app.settings.SignUtils
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.pos.model.EmployeePosOperationResponse
import com.quarinex.pos.model.GetPrintTextRequest
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PosSettingModel
import com.quarinex.pos.model.RegisterDeviceModel
import com.quarinex.pos.model.SystemParamsInfo
import com.quarinex.router.Router
import java.util.ArrayList
import java.util.HashMap

open class PosReturnCommonPresenter<V : PosReturnCommonView> : BSBasePresenterImpl<V>() {
    /**
     * One API service per presenter instance, used by the printing, uid and store calls; device,
     * operation and parameter calls go through `commonPresenter` instead.
     */
    val posApi: PosApiService = RetrofitClient.create2(PosApiService::class.java)
    val commonPresenter: CommonPresenter = CommonPresenter()
    /**
     * Blanks the saved store code and name before opening the "possetting" route, so the user must
     * pick a store again rather than keep one this employee cannot use.
     */
    private fun openSettingWhenNoStore() {
        view.showToast("未获取到门店信息")
        val posSettingModel: PosSettingModel = PrintUtils.getPosSettingModel()
        posSettingModel?.deptCode = ""
        posSettingModel?.deptName = ""
        PrintUtils.setPosSettingModel(posSettingModel)
        Router.getInstance().build("possetting")
                .navigation(view.provideContext())
    }

    /**
     * 打印小票结算小票
     */
    @SuppressLint("CheckResult")
    fun printBill(billnumber: String) {
        // The same timestamp goes into both the signed map and the request, so the signature
        // covers the value actually sent.
        val timestamp: String = System.currentTimeMillis().toString() + ""
        // The map mirrors the request fields as strings and exists only to be signed; saleTag and
        // overType are "1" here but int 1 in the request. Any field changed on the request must be
        // changed here too, or the signature will not match.
        val map: HashMap<String, String> = HashMap()
        map["billNumber"] = billnumber
        map["platformNum"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        map["saleTag"] = "1"
        map["deptCode"] = PrintUtils.getPosSettingModel().deptCode
        map["overType"] = "1"
        map["owner"] = "ztxx"
        map["billMode"] = "3"
        map["timestamp"] = timestamp
        map["vomsDealType"] = "1"
        val request: GetPrintTextRequest = GetPrintTextRequest()
        request?.platformNum = SessionManager.getInstance().lsLoginInfoModel.platformNum
        request?.billNumber = billnumber
        request?.saleTag = 1
        request?.deptCode = PrintUtils.getPosSettingModel().deptCode
        request?.overType = 1
        request?.owner = "ztxx"
        request?.billMode = "3"
        request?.timestamp = timestamp
        request?.vomsDealType = "1"
        request?.sign = SignUtils.sign(map)

        // Printing starts only when the returned text is non-empty; an empty result shows a toast
        // instead.
        posApi.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe({
                    if (!TextUtils.isEmpty(it?.content?.result)) {
                        PrintUtils.printAsync(view.provideContext(), it?.content?.result)
                    } else {
                        view.showToast("获取打印内容失败")
                    }
                }, {
                    view.showToast(it.message)
                })

    }

    @SuppressLint("CheckResult")
    fun updateMemberUid(posid: String, oldid: String, info: MemberLoginInfo) {
        val map: HashMap<String, String> = HashMap()
        // The `!!` throws when no one is logged in, so this call assumes an active session.
        map["renterid"] = SessionManager.getInstance().lsLoginInfoModel!!.platformNum
        map["entityid"] = PrintUtils.getPosSettingModel().deptCode
        map["posid"] = posid
        map["olduid"] = oldid
        map["newuid"] = info.uid
        map["source"] = "1"
        map["cashier"] = SessionManager.getInstance().lsLoginInfoModel!!.userId
        map["version"] = "20200527"
        posApi.updateUid(ApiUrls.CART_UPDATE_UID_URL, map)
                .compose(handleEverythingResult())
                .subscribe({
                    view.onMemberUidUpdated(info)
                }, {
                    view.showToast(it.message)
                })
    }

    fun registerDevice() {
        // On success the result is cast to RegisterDeviceModel and the chain moves on to
        // `getOperation`. On failure only a toast is shown and the chain stops there, without
        // `getSystemParamResult`.
        commonPresenter.registerDevice(MacUtils.getDeviceId(view.provideContext()), object : CommonContract.EmptyCallback() {
            override fun onSuccess(t: Any) {
                view.onRegisterDevice(t as RegisterDeviceModel)
                getOperation()
            }

            override fun onFailure(msg: String) {
                view.showToast(msg)
            }

        })
    }

    fun getOperation() {
        commonPresenter.queryEmployeeOperations(object : CommonContract.DefaultCallback() {
            override fun onSuccess(obj: Any) {
                val employeePosOperationResponse = obj as EmployeePosOperationResponse
                // All three flags are cleared before the scan, so rights from an earlier login do
                // not linger. Keys are compared exactly: "YJFZP", "dpzk" and "ZDZK".
                PreferenceHelper.putBoolean4("yjfzp", false)
                PreferenceHelper.putBoolean4("dpzk", false)
                PreferenceHelper.putBoolean4("zdzk", false)
                if (employeePosOperationResponse.result.opertion != null && !employeePosOperationResponse.result.opertion.isNullOrEmpty()) {
                    for (bean in employeePosOperationResponse.result.opertion!!) {
                        if (TextUtils.equals("YJFZP", bean.operKey)) {
                            PreferenceHelper.putBoolean4("yjfzp", true)
                        } else if (TextUtils.equals("dpzk", bean.operKey)) {
                            PreferenceHelper.putBoolean4("dpzk", true)
                        } else if (TextUtils.equals("ZDZK", bean.operKey)) {
                            PreferenceHelper.putBoolean4("zdzk", true)
                        }
                    }
                }
                // Continues the chain on success. On failure, parameter loading is skipped, but
                // the view is still told via `getSystemParamResult`.
                getSystemParams()
            }

            override fun onFailure(s: String?) {
                view.showToast(s)
                view.getSystemParamResult()
            }
        })
    }

    @SuppressLint("CheckResult")
    fun getShopList() {
        // Each login field falls back to "" when there is no session. Only platformNum and the
        // mobile number are sent.
        val platformNum: String = if (SessionManager.getInstance().lsLoginInfoModel == null) ""
        else SessionManager.getInstance().lsLoginInfoModel!!.platformNum
        val userCode = if (SessionManager.getInstance().lsLoginInfoModel == null)
            "" else SessionManager.getInstance().lsLoginInfoModel!!.code
        val userId = if (SessionManager.getInstance().lsLoginInfoModel == null)
            "" else SessionManager.getInstance().lsLoginInfoModel!!.userId
        val empId = if (SessionManager.getInstance().lsLoginInfoModel == null)
            "" else SessionManager.getInstance().lsLoginInfoModel!!.empId
        val phone = if (SessionManager.getInstance().lsLoginInfoModel == null)
            "" else SessionManager.getInstance().lsLoginInfoModel!!.mobile
        val map: HashMap<String, String> = HashMap()
        map["_platform_num"] = platformNum
        map["mobile"] = phone
        posApi.queryEmployee(ApiUrls.MY_STORES_URL, map)
                .compose(handleEverythingResult(true))
                .subscribe({
                    // A missing or empty store list is treated like a store mismatch and sends the
                    // user to settings.
                    if (it.content == null || it.content.result == null
                            || it.content.result.deptList == null
                            || it.content.result.deptList.isNullOrEmpty()) {
                        openSettingWhenNoStore()
                        return@subscribe
                    }
                    val response = it.content
                    val stores = response.result?.deptList
                    // 当前设置的门店是否属于该员工的门店列表
                    val exitStores = if (response == null || response.result == null
                            || stores == null
                    ) null
                    else {
                        // A store matches only if its typeFlag is "门店" and its deptCode equals the
                        // configured one. For example, configured A with list [{A, 门店}, {B, 门店}]
                        // gives one match and registration follows; configured C gives none and
                        // opens settings.
                        val exitStore = stores.filter {
                            val isMatch = it.typeFlag == "门店"
                                    && PrintUtils.getPosSettingModel().deptCode == it.deptCode
                            return@filter isMatch
                        }
                        exitStore
                    }

                    if (exitStores == null || exitStores.isEmpty()) {
                        openSettingWhenNoStore()
                    } else {
                        registerDevice()
                    }
                }, {
                    // A failed store query still notifies the view, so the screen is not left
                    // waiting.
                    view.showToast(it.message)
                    view.getSystemParamResult()
                })
    }

    fun getSystemParams() {
        // Codes are sent as one comma-separated string. Each returned code is stored under its own
        // preference key, and codes not handled below are ignored.
        commonPresenter.loadSystemParams("LASTSALEMAN,ISNOORDERRETURN,BILLMUSTINPUTSALEMAN,MANUALDISQUOTACHECK,POSSALEMANSTORECONTROL,MEMBERSMUSTSCANCODE,HANDREBATECAUSEINPUTMODE", object : CommonContract.EmptyCallback() {
            override fun onSuccess(obj: Any) {
                val infoList = obj as ArrayList<SystemParamsInfo>
                for (info in infoList) {
                    when {
                        TextUtils.equals("LASTSALEMAN", info.paramCode) -> {
                            PreferenceHelper.putString5("lastsaleman", info.paramValue)
                        }
                        TextUtils.equals("ISNOORDERRETURN", info.paramCode) -> {
                            PreferenceHelper.putString5("isOpen", info.paramValue)
                        }
                        TextUtils.equals("BILLMUSTINPUTSALEMAN", info.paramCode) -> {
                            PreferenceHelper.putString5("mustInput", info.paramValue)
                        }
                        TextUtils.equals("MANUALDISQUOTACHECK", info.paramCode) -> {
                            PreferenceHelper.putString5("handcheck", info.paramValue)
                        }
                        TextUtils.equals("POSSALEMANSTORECONTROL", info.paramCode) -> {
                            PreferenceHelper.putString5("possalemanstorecontrol", info.paramValue)
                        }
                        TextUtils.equals("MEMBERSMUSTSCANCODE", info.paramCode) -> {
                            PreferenceHelper.putString5("membersmustscancode", info.paramValue)
                        }
                        TextUtils.equals("HANDREBATECAUSEINPUTMODE", info.paramCode) -> {
                            PreferenceHelper.putString5("handrebatecauseinputmode", info.paramValue)
                        }
                    }
                }
                // On both success and failure the view gets `getSystemParamResult`, so the screen
                // proceeds either way.
                view.getSystemParamResult()
            }

            override fun onFailure(s: String?) {
                view.getSystemParamResult()
                view.showToast(s)
            }

        })
    }
    /**
     * True only when the stored LASTSALEMAN value is exactly "1"; any other value gives false.
     */
    fun isUseLastSaleMan(): Boolean {
        return TextUtils.equals(PreferenceHelper.getString6("lastsaleman"), "1")
    }
}
