/*
 * Fetches one page of write-off orders for the logged-in store and passes either the page or the
 * error message to the attached WriteOffOderView. The request parameters come from SessionManager,
 * and the handleEverythingResult transformer shapes the response before either consumer runs.
 */
package com.quarinex.workbench.mvp

import android.annotation.SuppressLint
import constants.UrlConstants
import account.SessionManager
import app.network2.RetrofitClient
import app.workbench.api.WorkBenchApi
import com.quarinex.common.base.BSBasePresenterImpl
import io.reactivex.functions.Consumer

class WriteOffOderPresenter : BSBasePresenterImpl<WriteOffOderView>() {

    @SuppressLint("CheckResult")
    fun loadWriteOffOrderList(pageIndex: Int, pageSize: Int) {
        // Every parameter is sent as a string, so the page numbers are converted; storeId is the
        // session's deptCode.
        val urlMap = mutableMapOf(
            "storeId" to SessionManager.getInstance().lsLoginInfoModel.deptCode,
            "pageIndex" to pageIndex.toString(),
            "pageSize" to pageSize.toString(),
            "platformtag" to SessionManager.getInstance().platformTag
        )
        RetrofitClient.create2(WorkBenchApi::class.java)
            .postWriteOff(
                UrlConstants.QUERY_WRITE_OFF_ORDER_LIST,
                urlMap
            )
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                view.showWriteOffOrders(it.data)
            }, Consumer {
                view.showError(it.message)
            })
    }


}
