/*
 * Adds a product-detail lookup to GatewayPayment. loadProductDetails builds request parameters
 * from the session, the POS settings and its arguments. It then shows a loading indicator, runs
 * the query on the IO scheduler and delivers the result on the main thread. ProductDetailConsumer
 * passes a non-empty detail list to the callback. ErrorToastConsumer hides the indicator and shows
 * the error message as a toast.
 */
package app.cashier.pay

import android.annotation.SuppressLint
import api.ApiUrls
import app.settings.PrintUtils
import account.SessionManager
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PosProductDetailModel
import com.quarinex.pos.model.PosProductDetailResultModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class YsPayHandler(
    payTypeInfo: PayTypeInfo,
    erpOrderId: String,
    orderId: String,
    paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) : GatewayPayment(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {


    /**
     * The Disposable returned by subscribe is not kept, so the lint check for an ignored result is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    fun <View : BSBaseView> loadProductDetails(
        billNumber: String,
        isVoms: String = "0",
        orderSource: String = "",
        orderType: String = "",
        view: View,
        successCallback: (List<PosProductDetailModel>) -> Unit
    ) {
        // A missing login model or platform number is sent as an empty string rather than null.
        val platformNum = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        val nodeCode = PrintUtils.getPosSettingModel().deptCode

        val params = mutableMapOf(
            "_platform_num" to platformNum,
            "billnumber" to billNumber,
            "isVoms" to isVoms,
            "nodeCode" to nodeCode,
            "orderSource" to orderSource,
            "orderType" to orderType
        )

        view.showLoadingProgress()
        api.queryGoodsDetail(ApiUrls.GOODS_DETAIL_URL, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProductDetailConsumer(successCallback),
                ErrorToastConsumer(view)
            )
    }

    private class ProductDetailConsumer(private val successCallback: (List<PosProductDetailModel>) -> Unit) :
        Consumer<BaseAppEntity<PosProductDetailResultModel>> {
        override fun accept(entity: BaseAppEntity<PosProductDetailResultModel>) {
            val detailList = entity.content?.result?.detailList
            // An empty or null list throws here. RxJava's subscribe routes an exception thrown in
            // the success consumer to the error consumer, so the user gets a toast.
            if (!detailList.isNullOrEmpty()) {
                successCallback(entity.content?.result?.detailList!!)
            } else {
                throw KidException("商品列表为空")
            }
        }
    }

    private class ErrorToastConsumer(private val view: BSBaseView) : Consumer<Throwable> {
        /**
         * The cast means views that are not ExBaseView only lose the loading indicator and get no
         * message.
         */
        override fun accept(throwable: Throwable) {
            view.hideLoadingProgress()
            (view as? ExBaseView)?.showToast(throwable.message)
        }
    }
}
