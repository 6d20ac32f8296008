/*
 * Loads one page of the user's comments using the base presenter's shared parameters and api, then
 * gives the list to the view. Null data, an empty list and request errors all reach
 * setCommentList(null).
 */
package com.telvivio.businessbase

import android.annotation.SuppressLint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import business.BusinessUrls

class MyCommentListPresenter : BaseCommentListPresenter<ExtendMyComment>() {

    @SuppressLint("CheckResult")
    override fun loadComments(page: Int, isOnlyShop: Boolean, isOnlyTodoId: Boolean, isOnlyAll: Boolean) {

        val map = buildListParams(page, isOnlyShop, isOnlyTodoId, isOnlyAll)
        // This is written after buildListParams, so it replaces any group_name the base may have
        // set.
        map["group_name"] = "all"
        api.fetchMyComments(BusinessUrls.PERSONAL_COMMENT, map).compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { dataBaseDataEntity3 ->
                if (dataBaseDataEntity3.data == null || dataBaseDataEntity3.data.list
                        .isNullOrEmpty()
                ) {
                    throw RuntimeException("数据为空")
                }
                view.setCommentList(dataBaseDataEntity3.data.list!!)
            },
            Consumer<Throwable> { throwable -> (view).setCommentList(null) })
    }
}
