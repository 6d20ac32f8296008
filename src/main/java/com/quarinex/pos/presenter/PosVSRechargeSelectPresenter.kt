/*
 * Loads a member's rechargeable rules from the server page by page, filters them through
 * RechargeableFilter and feeds them to the list callback. The refresh gesture is disabled.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import app.callback3.ModelCallback
import app.network2.RetrofitClient
import app.net.PosApiService
import api.ApiUrls
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.pos.model.PosVSRechargeRuleListModel

class PosVSRechargeSelectPresenter(var uid: String) : BaseRecyclerRefreshPresenter<PosVSRechargeSelectView, PosVSRechargeRuleListModel>() {


    override fun onRefresh(callback: ModelCallback<PosVSRechargeRuleListModel>?) {

        // Refresh and load-more both request the page held in the inherited currentPage.
        loadRechargeableRules(uid, currentPage, callback)
    }

    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun onLoadMore(callback: ModelCallback<PosVSRechargeRuleListModel>?) {

        loadRechargeableRules(uid, currentPage, callback)
    }

    @SuppressLint("CheckResult")
    fun loadRechargeableRules(uid: String, page: Int, callback: ModelCallback<PosVSRechargeRuleListModel>?) {

        // Asks for ten rules per page in "desc" order, sending the page argument as given.
        RetrofitClient.create2(PosApiService::class.java).queryVsRechargeRules(ApiUrls.POS_RECHARGEABLE_LIST_URL, uid, page, "10", "desc")
                .map(RechargeableFilter)
                .compose(handleEverythingResult())
                .subscribe({

                    val rechargeableList = it.data.rechargeableList
                    // Only an empty first page shows the no-service toast and the empty state, and
                    // that case skips the callback. A null list, or an empty later page, goes to
                    // onSuccess as it is.
                    if (rechargeableList != null && rechargeableList.isEmpty() && currentPage == 1) {
                        view.showToast("该会员无可充值服务")
                        view.showEmptyRechargeList()
                        return@subscribe
                    }

                    callback?.onSuccess(it.data.rechargeableList)
                }, ErrorCallback(callback))
    }
}
