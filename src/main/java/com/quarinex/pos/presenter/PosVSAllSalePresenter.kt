/*
 * Loads the salable virtual service list for the configured sale code, groups it by package type
 * and hands the grouped map to the view. Refresh and load-more are switched off. onRefresh stores
 * the callback and starts the request, and deliverResult passes a list to that stored callback.
 * The response is rebuilt into a new entity that keeps its code and message. It then goes through
 * handleEverythingResult before the view sees it.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import api.ApiUrls
import app.callback3.ModelCallback
import app.net.PosApiService
import app.network2.RetrofitClient
import app.settings.PrintUtils
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.common.model.CMSBaseDataEntity
import com.quarinex.pos.model.VirtualServiceSalableListModel

class PosVSAllSalePresenter(var isMember:Boolean) : BaseRecyclerRefreshPresenter<PosVSAllSaleView, VirtualServiceSalableListModel>() {
    /**
     * Set only by onRefresh; while it is null, deliverResult does nothing.
     */
    private var loadCallback: ModelCallback<VirtualServiceSalableListModel>? = null

    override fun isEnableLoadMore(): Boolean {
        return false
    }
    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun onRefresh(callback: ModelCallback<VirtualServiceSalableListModel>?) {
        this.loadCallback = callback
        getSaleableList()
    }

    override fun onLoadMore(callback: ModelCallback<VirtualServiceSalableListModel>?) {
    }

    fun deliverResult(list: List<VirtualServiceSalableListModel>?) {
        // A null list is delivered as an empty list.
        loadCallback?.onSuccess(list ?: emptyList())
    }

    @SuppressLint("CheckResult")
    fun getSaleableList() {
        var posSettingModel = PrintUtils.getPosSettingModel()
        val params = mutableMapOf(
            "saleCode" to posSettingModel.deptCode,
            "nameOrCode" to "",
            "limit" to "0",
            "groupType" to "1")
        RetrofitClient.create(PosApiService::class.java)
            .queryVirtualServiceSalable(ApiUrls.POS_SALABLE_LIST_URL,params)
            .map {
                // Each of the five known pkgType keys starts with an empty list, so the view
                // always gets all five keys, even one with no items. Items with any other pkgType
                // are dropped.
                var results = mutableMapOf<String,ArrayList<VirtualServiceSalableListModel>>("0" to ArrayList(),"1" to ArrayList(),"2" to ArrayList(),"4" to ArrayList(),"9" to ArrayList())
                it.data?.forEach { returnPart ->
                    if(!isMember && returnPart.salable == "2")
                        return@forEach
                    when(returnPart.pkgType){
                        "0","1","2","4","9"->results[returnPart.pkgType]?.add(returnPart)
                    }
                }
                // The grouped map replaces the raw list as data, while code and msg are copied so
                // the result handling downstream still sees the server's status.
                var i = CMSBaseDataEntity<Map<String,ArrayList<VirtualServiceSalableListModel>>>()
                i.code = it.code
                i.msg = it.msg
                i.data = results
                i
            }
            .compose(handleEverythingResult())
            .subscribe(
                {
                    getView().showSaleableList(it.data)
                }, {
                    // A failed request is shown as a toast with the error message.
                    getView().showToast(it.message)
                }
            )
    }

}
