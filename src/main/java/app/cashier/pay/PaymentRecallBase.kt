/*
 * Sends a payment's paid detail for an order back to the server and handles the outcome.
 * submitPayrecall builds a signed request with the overridable buildPayrecallRequest and posts it
 * on the IO scheduler, then handles the result on the main thread. On success it hides loading,
 * dismisses the tagged paying dialog and passes the returned content to paidBackWriteCallBack. A
 * non-successful response, or any other error, goes to PayrecallErrorHandler. That handler shows a
 * retry dialog whose confirm button resubmits the same detail and remark.
 */
package app.cashier.pay

import account.SessionManager
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import app.dialog.listener.DialogActionListener
import app.net.PosApiService
import app.network2.RetrofitClient
import app.settings.SignUtils
import com.alibaba.fastjson.JSON
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class PaymentRecallBase(
        var payTypeInfo: PayTypeInfo,
        var erpOrderId: String,
        var orderId: String,
        var paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) {

    /**
     * Built once for each instance and shared by every submit and retry made through it.
     */
    val api = RetrofitClient.create2(PosApiService::class.java)
    /**
     * dismissPayingDialog finds the loading dialog only if it was shown under this same tag.
     */
    val PAY_LOADING_DIALOG_TAG: String = "pay_loading_dialog"

    /**
     * Builds a recheck dialog.
     */
    fun buildRecheckDialog(payTypeName: String, callback: () -> Unit): BaseConfirmDialog
    {
        // payTypeName is inserted three times into the prompt. Confirm runs callback through
        // RecheckListener, and cancel does nothing.
        return BaseConfirmDialog.ofFullOptions(
                "请与顾客确认手机是否${payTypeName}成功？如果${payTypeName}成功请点击“重查”，如果${payTypeName}失败请点击“取消”".trimIndent(),
                false,
                true,
                "取消",
                "重查",
                RecheckListener(callback)
        )
    }

    /**
     * Constructs a [PayrecallRequest] object used with [PosApiService.payRecall].
     */
    open fun buildPayrecallRequest(
            detail: PaidListBean,
            remark: String?
    ): PayrecallRequest {
        // Each call gets a fresh millisecond timestamp, so a retry produces a new timestamp and
        // signature.
        val timestamp = "" + System.currentTimeMillis()
        val map = HashMap<String, String>()
        val model = SessionManager.getInstance().lsLoginInfoModel
        // Falls back to an empty string when there is no login info.
        val _platform_num = model?.platformNum ?: ""

        map["_platform_num"] = _platform_num
        map["paynumber"] = erpOrderId
        map["payDetail"] = JSON.toJSONString(detail)
        map["timestamp"] = timestamp

        val payrecallRequest = PayrecallRequest().apply {
            set_platform_num(SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: "")
            setPaynumber(erpOrderId)
            payDetail = JSON.toJSONString(detail)
            this.timestamp = timestamp
            setSign(SignUtils.sign(map))
            setRemark(remark)
        }

        // Added only when the detail carries wallet bonus data. Each bonus entry becomes one SKU
        // line, copying its ids and its recharge and bonus share prices.
        val walletBonus = detail.wallet_bonus_detail
        if(walletBonus != null) {
            val walletDiscountBean = PayrecallRequest.WalletDiscountBean()

            val skuList = ArrayList<PayrecallRequest.WalletDiscountBean.SkuListBean>()
            walletBonus.forEach {
                val skuListBean = PayrecallRequest.WalletDiscountBean.SkuListBean().apply {
                    skuId = it.skuId
                    skuErpCode = it.goodsId
                    skuTradeId = it.goodsExtraId
                    renewAmount = it.rechargeSharePrice
                    luckyAmount = it.bonusSharePrice
                }

                skuList.add(skuListBean)
            }

            // Adds up the amounts of fund channels named "bonus", skipping entries with an empty
            // name or amount. For example, bonus "100", cash "500" and bonus "25" give 125.
            var randomTotal = 0L
            detail.fund_channel_list?.run {
                forEach {
                    if(!TextUtils.isEmpty(it.fund_channel) && !TextUtils.isEmpty(it.amount)) {
                        if(it.fund_channel == "bonus") {
                            randomTotal += it.amount.toLong()
                        }
                    }
                }
            }

            walletDiscountBean.apply {
                setSkuList(skuList)
                setTotalAmount(detail.total_fee)
                luckyMoney = randomTotal.toString()
                redPackType = detail.wallet_bonus_type.toString()
            }

            payrecallRequest.walletDiscount = walletDiscountBean
        }

        return payrecallRequest
    }

    /**
     * The Disposable returned by subscribe is dropped, so the request cannot be cancelled from
     * here.
     */
    @SuppressLint("CheckResult")
    fun <View : BSBaseView>submitPayrecall(
            detail: PaidListBean,
            remark: String?,
            view: View
    ) {
        buildPayrecallRequest(detail, remark).run {
            api.payRecall(ApiUrls.PAID_BACK_WRITE_URL, this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<BaseAppEntity<CashierPaidInfo>> {
                        override fun accept(entity: BaseAppEntity<CashierPaidInfo>) {
                            // Throwing inside the success consumer makes RxJava send the
                            // KidException to PayrecallErrorHandler, so a failed response gets the
                            // same retry dialog as a network error.
                            if(entity.isSuccessful) {
                                view.hideLoadingProgress()
                                dismissPayingDialog(view)
                                paidBackWriteCallBack.invoke(entity.content)
                            } else {
                                throw KidException(entity.message)
                            }
                        }
                    }, PayrecallErrorHandler(this@PaymentRecallBase, view, detail, remark))
        }

    }

    /**
     * Does nothing when the view is not a FragmentActivity. Dismissing with state loss allowed
     * avoids a crash if the activity state has already been saved.
     */
    fun <View : BSBaseView>dismissPayingDialog(view: View) {
        if(view is FragmentActivity) {
            (view.supportFragmentManager.findFragmentByTag(PAY_LOADING_DIALOG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Give up" does nothing, and confirm
     * runs function.
     */
    private fun createRetryDialog(message: String, function: () -> Unit): BaseConfirmDialog {
        return BaseConfirmDialog.Builder()
                .title("上报失败")
                .message(message)
                .cancelable(false)
                .cancelText("放弃")
                .confirmText("重新上报")
                .showCancel(true)
                .listener(RetryListener(function))
                .build2()
    }

    /**
     * Keeps the view, detail and remark so that a retry can replay exactly the same submission.
     */
    class PayrecallErrorHandler<View : BSBaseView>(
            private var paymentRecall: PaymentRecallBase,
            private var view: View,
            private var detail: PaidListBean,
            private var remark: String?
    ) : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            view.hideLoadingProgress()
            paymentRecall.dismissPayingDialog(view)

            // Uses a default retry prompt when the error message is null or empty. Each failed
            // retry creates a new handler, so there is no limit on the number of retries.
            view.showErrorDialog(paymentRecall.createRetryDialog(if (TextUtils.isEmpty(e.message)) "是否重试" else e.message ?: "", RetryAction(this)))
        }

        class RetryAction(private val mHandler: PayrecallErrorHandler<*>) : () -> Unit {

            override fun invoke() {
                // Rebuilds the request through buildPayrecallRequest, so a subclass's override and
                // its current fields apply again.
                mHandler.paymentRecall.submitPayrecall(mHandler.detail, mHandler.remark, mHandler.view)
            }
        }
    }

    class RetryListener(private val action: () -> Unit) : DialogActionListener {
        override fun onCancel() {
        }

        override fun onConfirm() {
            action.invoke()
        }
    }

    class RecheckListener(private val action: () -> Unit) : DialogActionListener {
        override fun onCancel() {
        }

        override fun onConfirm() {
            action.invoke()
        }
    }
}
