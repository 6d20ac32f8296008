/*
 * Loads one page of truck comments from the personal-comment endpoint and pushes the list to the
 * view. The request runs on the io scheduler and the result is delivered on the main thread.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.telvivio.businessbase.BaseCommentListPresenter
import com.telvivio.businessbase.ExtendTruckComment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import business.BusinessUrls

class TruckCommentListPresenter: BaseCommentListPresenter<ExtendTruckComment>() {

    @SuppressLint("CheckResult")
    override fun loadComments(page: Int, isBest: Boolean, isPlan: Boolean, showLoadingDialog: Boolean) {
        val p = buildListParams(page, isBest, isPlan, showLoadingDialog)
        // Adds a fixed group filter on top of the shared paging, best and plan parameters from the
        // base presenter.
        p["group_name"] = "tra-all"
        api.fetchTruckComments(BusinessUrls.PERSONAL_COMMENT, p)
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (!it.data?.list.isNullOrEmpty()) {
                    // The check above ensures that both data and list are non-null here.
                    view.setCommentList(it.data!!.list)
                } else {
                    // an empty result is routed to the error consumer
                    throw RuntimeException("数据为空")
                }
            }, Consumer {
                // The view receives null both for a failed request and for an empty page, so it
                // cannot tell the two apart.
                view.setCommentList(null)
            })
    }
}
