/*
 * Loads the filter labels and the paged product list for the material product screen, and passes
 * results or failures to its view. Call resolveStoreCode first, because it sets the storeCode that
 * loadProductList sends as shopCode. Each request goes through handleEverythingResult. Successes
 * go to showProducts or showLabels. Failures go to showError for products and to showToast for
 * labels.
 */
package com.quarinex.material.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import app.common3.PreferenceHelper
import app.config7.AppConfig
import app.network2.RetrofitClient
import app.urls2.ApiUrls
import account.SessionManager
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.material.model.MaterialLabelModel
import material.api.MaterialApi2

class MaterialProductListNewPresenter : BSBasePresenterImpl<MaterialProductListView>() {

    /**
     * Sent as shopCode. It stays null if resolveStoreCode never finds a store.
     */
    var storeCode: String? = null

    val api = RetrofitClient.create(MaterialApi2::class.java)

    @SuppressLint("CheckResult")
    fun loadProductList(sortField: String? = "SHARE_COUNT", sortMode: String? = "DESC", elementId: String, contentSubType: String? = "", pageIndex: Int) {
        val map = mutableMapOf<String, String?>()
        map["shopCode"] = storeCode
        map["sortField"] = sortField
        map["sortMode"] = sortMode
        map["elementId"] = elementId
        map["contentSubType"] = contentSubType
        // The page size is fixed at 10, and pageIndex is sent as given, so page 2 becomes "2".
        map["pageSize"] = "10"
        map["pageIndex"] = pageIndex.toString()
        api.getMaterialGoods(ApiUrls.appSaleProdList, map).compose(handleEverythingResult()).subscribe(
                { result ->
                    view?.showProducts(result.data)
                }, { throwable ->
            view?.showError(throwable.message)
        })
    }


    /**
     * Picks the store in priority order: the online tab config, then the saved storeCode
     * preference, then the login department unless its code is "000". The callback gets the store
     * name plus a flag that is false only in the online case. If nothing matches, storeCode keeps
     * its previous value and the callback receives null.
     */
    fun resolveStoreCode(callback: ((String?, Boolean) -> Unit)) {
        val userManager = SessionManager.getInstance()
        val lsLoginInfoModel = userManager.getLsLoginInfoModel()
        if (lsLoginInfoModel != null && lsLoginInfoModel.isOnlineTabType) {
            storeCode = AppConfig.resolveStoreCode("")
            callback.invoke(AppConfig.getOnlineStoreName(), false)
            return
        }
        val shopCode = PreferenceHelper.getString("storeCode")
        if (!TextUtils.isEmpty(shopCode)) {
            storeCode = shopCode
            callback.invoke(PreferenceHelper.getStringOr("storeName", ""), true)
            return
        }
        if (lsLoginInfoModel != null && !TextUtils.isEmpty(lsLoginInfoModel.deptCode) && !TextUtils.equals(lsLoginInfoModel.deptCode, "000")) {
            storeCode = lsLoginInfoModel.deptCode
            callback.invoke(lsLoginInfoModel.deptName, true)
            return
        }
        callback.invoke(null, true)
    }


    @SuppressLint("CheckResult")
    fun getGoodsLabel() {
        api.getMaterialLabels(ApiUrls.appSaleProdTagList).compose(handleEverythingResult()).subscribe(
                { result ->
                    val allModel = MaterialLabelModel()
                    allModel.elementId = ""
                    allModel.elementName = "全部"
                    val labels = arrayListOf<MaterialLabelModel>()
                    // The "全部" entry, with an empty elementId, is added first only when the server
                    // returns at least one label; otherwise the view gets an empty list.
                    if (!result.data.isNullOrEmpty()) {
                        labels.add(allModel)
                        labels.addAll(result.data)
                    }
                    view?.showLabels(labels)
                }, { throwable ->
            view?.showToast(throwable.message)
        }
        )
    }


}
