/*
 * Checks a voucher batch against the bill's goods on the server and passes the result back through
 * a callback. An empty goods list stops the call early with a toast, and server errors are shown
 * as a toast too.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import account.SessionManager
import app.net.PosApiService
import app.network2.RetrofitClient
import api.ApiUrls
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosVerifyMarketVoucherResult
import io.reactivex.functions.Consumer

class PosMarketInputCouponPresenter : BSBasePresenterImpl<PosMarketInputCouponView>() {
    private val api = RetrofitClient.create2(PosApiService::class.java)

    @SuppressLint("CheckResult")
    fun verifyVoucher(batchNum: String, list: ArrayList<PosBillProductModel>?, callback: (r: PosVerifyMarketVoucherResult) -> Unit) {
        // A null or empty list sends no request, and the message appears only if a view is
        // attached.
        if (list.isNullOrEmpty()) {
            if (isViewAttached) {
                view?.showToast("商品信息不能为空")
            }
            return
        }
        val loginInfo = SessionManager.getInstance()
        val pm = mutableMapOf<String, Any>(Pair("_platform_num", loginInfo.platformNum), Pair("batchNum", batchNum), Pair("goodsList", list))
        // handleEverythingResult is applied before subscribe, and a null result in the content
        // gives neither a callback nor a toast.
        api.verifyMarketVoucher(ApiUrls.VERIFY_VOUCHER_URL, pm).compose(handleEverythingResult()).subscribe(Consumer {
            if (!isViewAttached) {
                return@Consumer
            }
            it.content.result?.let { r ->
                callback(r)
            }
        }, Consumer {
            if (!isViewAttached) {
                return@Consumer
            }
            view?.showToast(it.message)
        })
    }
}
