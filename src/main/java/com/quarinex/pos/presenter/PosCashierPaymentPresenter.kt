/*
 * Drives the cashier payment screen through the network API, reading each request body from the
 * view at call time. A refresh fetches payment rows in one go, since paging is off. It frames the
 * rows with header and total rows for the list and passes the first fetched row to the view as a
 * summary. save and getPrint report failures as toasts, using the server or exception message with
 * a fixed fallback text. getSysParams turns on payment mode in the view when the first value of a
 * named system parameter is "1".
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import app.callback3.ModelCallback
import app.net.PosApiService
import app.network2.RetrofitClient
import app.settings.PrintUtils
import api.ApiUrls
import account.SessionManager
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.common.function.model.LSLoginInfoModel
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.GetSystemParamsRequest
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.model.PosCashierPaymentPrintResponse
import com.quarinex.router.util.TextUtils
import io.reactivex.functions.Consumer

class PosCashierPaymentPresenter : BaseRecyclerRefreshPresenter<PosCashierPaymentContract.View, PosCashierPaymentModel>(), PosCashierPaymentContract.Presenter {

    @JvmField
    val api: PosApiService = RetrofitClient.create2(PosApiService::class.java)

    override fun onRefresh(callback: ModelCallback<PosCashierPaymentModel>?) {
        api.payCashier(ApiUrls.PAYMENT_DETAIL_URL, view?.getParam())
                .compose(handleEverythingResult(true))
                .subscribe(Consumer { entity ->
                    val list = arrayListOf<PosCashierPaymentModel>()
                    // A failed or empty reply leaves the list empty, so the view still gets a
                    // header and a zero total row.
                    if (entity.isSuccess && entity.content != null && entity.content.result != null && entity.content.result!!.isNotEmpty()) {
                        list.addAll(entity.content.result!!)
                    }
                    callback?.onSuccess(addSummaryRows(list))
                    // The summary is the same object as the first list row. If it is a pay-in row,
                    // addSummaryRows has already moved its amount into tempMoney and zeroed its
                    // systemmoney.
                    view?.showSummary(entity.content?.result?.getOrNull(0))
                }, Consumer {
                    // On a request error the list shows only the header and a zero total, and the
                    // summary is cleared.
                    callback?.onSuccess(addSummaryRows(arrayListOf()))
                    view?.showSummary(null)
                })
    }

    // Adds a header row (view type 1) and a total row (view type -1); pay-in rows keep their amount in tempMoney and are left out of the total.
    private fun addSummaryRows(list: ArrayList<PosCashierPaymentModel>): List<PosCashierPaymentModel> {
        val head = PosCashierPaymentModel()
        head.viewType = 1
        var totalMoney = 0L
        for (item in list) {
            // Example: a row of 500 and a pay-in row of 200 give the pay-in row tempMoney 200 and
            // systemmoney 0, so the total row shows 500.
            if (item.isPayin == 1) {
                item.tempMoney = item.systemmoney
                item.systemmoney = 0
            }
            totalMoney += item.systemmoney
        }
        val foot = PosCashierPaymentModel()
        foot.viewType = -1
        foot.systemmoney = totalMoney
        // The header is inserted after the loop, so it never enters the sum.
        list.add(0, head)
        list.add(foot)
        return list
    }

    /**
     * Paging is off, which is why onLoadMore has no body.
     */
    override fun isEnableLoadMore(): Boolean {
        return false
    }

    override fun onLoadMore(callback: ModelCallback<PosCashierPaymentModel>?) {
    }

    override fun save() {
        api.saveCashierPayment(ApiUrls.SAVE_SELL_CASHIER_URL, view?.getSaveParam())
                .compose(handleEverythingResult(true))
                .subscribe(Consumer { entity ->
                    if (entity.isSuccess) {
                        view?.onSaveSuccess()
                    } else {
                        view?.showToast(entity.message ?: "保存失败")
                    }
                }, Consumer { e ->
                    view?.showToast(e.message ?: "保存失败")
                })
    }

    override fun getPrint() {
        api.printCashierPayment(ApiUrls.UP_PAYS_PRINT_URL, view?.getPrintParam())
                .compose<BaseAppEntity<PosCashierPaymentPrintResponse>>(handleEverythingResult(true))
                .subscribe(Consumer { entity ->
                    if (entity.isSuccess && entity.content != null && entity.content.result != null && !TextUtils.isEmpty(entity.content.result!!.printtext)) {
                        // Printing starts asynchronously, and the same text is shown in the view
                        // right away.
                        PrintUtils.printAsync(view.provideContext(), entity.content.result!!.printtext)
                        view?.showPrintText(entity.content.result!!.printtext ?: "")
                    } else {
                        view?.showToast(entity.message ?: "获取打印内容失败")
                    }
                }, Consumer { e -> view?.showToast(e.message ?: "获取打印内容失败") })
    }

    /**
     * The disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun getSysParams() {
        val request = GetSystemParamsRequest()
        val user: LSLoginInfoModel = SessionManager.getInstance().lsLoginInfoModel
        request.set_platform_num(user.platformNum)
        request.paramCode = "CASHIERPAYMENTMODE"
        api.getSystemParams(ApiUrls.SYS_PARAM_LIST_URL, request)
                .compose(handleEverythingResult())
                .subscribe(Consumer { entity ->
                    val paramValue = entity.content?.result?.getOrNull(0)?.paramValue
                    // A missing parameter or any value other than "1" leaves payment mode
                    // untouched.
                    if (android.text.TextUtils.equals(paramValue, "1")) {
                        view?.onPaymentModeEnabled()
                    }
                }, NoOpErrorConsumer)
    }

    /**
     * Errors from the system parameter lookup are swallowed, so a failed lookup has no visible
     * effect.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }
}
