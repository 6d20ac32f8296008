/*
 * Runs payment and refund requests for one payment type through a single posted endpoint, and
 * keeps rechecking a transaction until it settles. obtainChannel hands out one cached instance per
 * orderId. buildRequestParams starts a fresh parameter map, and requestPay or requestRefund add
 * the amount and signature, post the map and poll through the shared PayHandlerFactory.retryDelay
 * while a recheck request returns code 101. A "00" result turns the map and the returned center
 * water number into a PaidListBean that is passed to submitPayrecall. Code 101 on a first request
 * changes the type "01" to "03" (or "02" to "04") and re-sends it; on a recheck it asks the user
 * through a recheck dialog.
 */
package app.cashier.pay

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import account.SessionManager
import api.ApiUrls
import app.common2.AmountFormatter
import app.settings.PrintUtils
import app.util.ToastUtil
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.dialog.BaseLoadingDialog
import com.quarinex.common.model.BaseContentEntity
import com.quarinex.common.model.PosAgriculturalBankResultModel
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayTypeInfo
import crypto.Md5Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Declares no fields of its own outside the companion; each request carries its data in the
 * caller's map and the method parameters.
 */
class AgriPayChannel(
    payTypeInfo: PayTypeInfo,
    erpOrderId: String,
    orderId: String,
    paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) : PaymentRecallBase(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {
    companion object {
        const val PAY_TAG = ""
        const val RETRY_TAG = ""
        const val SIGN_TAG = ""
        const val REFUND_TAG = ""
        /**
         * Process-wide cache of the last channel built; it is replaced whenever a different
         * orderId is requested.
         */
        var channel: AgriPayChannel? = null

        /**
         * Returns the cached channel when its orderId matches, even if payTypeInfo, erpOrderId or
         * the callback differ, so those arguments only take effect when a new orderId forces a new
         * instance. For example, asking twice for order "A" with different callbacks keeps the
         * first callback; asking for "B" then builds a fresh channel.
         */
        fun obtainChannel(
            payTypeInfo: PayTypeInfo,
            erpOrderId: String,
            orderId: String,
            paidBackWriteCallBack: (CashierPaidInfo) -> Unit
        ): AgriPayChannel {
            // orderId如果不一致则创建新的
            if (channel == null || !TextUtils.equals(channel?.orderId, orderId)) {
                channel = AgriPayChannel(
                    payTypeInfo,
                    erpOrderId,
                    orderId,
                    paidBackWriteCallBack
                )
            }
            return channel!!
        }
    }

    /**
     * 返回码101时转为异常，以便retryWhen重查
     */
    private fun checkAgriResult(
        payType: String,
        entity: BaseContentEntity<PosAgriculturalBankResultModel>
    ): Observable<BaseContentEntity<PosAgriculturalBankResultModel>> {
        // Only the recheck types "03" and "04" are turned into errors here; for "01" or "02" a 101
        // result passes through to the subscriber, which escalates it via handleRetryPay or
        // handleRetryRefund.
        if (TextUtils.equals(payType, "03") || TextUtils.equals(payType, "04")) {
            val cFhm = entity.content?.result?.c_Fhm
            if (TextUtils.equals(cFhm, "101")) {
                val cFhxx = entity.content?.result?.c_Fhxx ?: ""
                val code =
                    entity.content?.result?.c_Fhm?.toInt() ?: 101
                // Emitting an error instead of the entity is what makes the downstream retryWhen
                // resubscribe and post the same map again; the code is parsed from c_Fhm, which
                // equals "101" at this point, so it is always 101.
                return Observable.error(KidException(cFhxx, code))
            }
        }
        return Observable.just(entity)
    }

    /**
     * 支付失败时，需要重试支付
     */
    private fun <V> handleRetryPay(
        map: MutableMap<String, String>,
        qrCode: String,
        money: Int,
        extraInfo: String?,
        view: V
    ) where V : BSBaseView {
        // The counter is read once here, so the message passed on shows the retry count at the
        // moment the escalation starts.
        val message = String.format(
            "支付超时，正在重查（%1\$d/%2\$d）",
            PayHandlerFactory.retryDelay.retryCount,
            PayHandlerFactory.POLLING_COUNT_MAX
        )
        // For "01" the type is switched to "03" and the request is re-sent at once; for "03" the
        // user must confirm in a recheck dialog before another round. Any other type does nothing,
        // and the loading UI the caller already closed stays closed.
        when (map[""]) {
            "01" -> {
                map[""] = "03"
                requestPay(
                    map,
                    qrCode,
                    money,
                    extraInfo,
                    message,
                    view
                )
            }
            "03" -> {
                view.showErrorDialog(buildRecheckDialog(
                    ""
                ) {
                    map[""] = "03"
                    requestPay(
                        map,
                        qrCode,
                        money,
                        extraInfo,
                        message,
                        view
                    )
                })
            }
        }
    }

    /**
     * Records a settled transaction: payment identity comes from payTypeInfo, the trading and old
     * center water numbers and the money come from the request map, and the center water number
     * comes from the bank's response.
     */
    private fun <V> submitPaidRecord(
        centerWaterNo: String,
        map: MutableMap<String, String>,
        extraInfo: String?,
        view: V
    ) where V : BSBaseView {
        val bean = PaidListBean()
        bean.interfaceCode = payTypeInfo.interface_code
        bean.paymentCode = payTypeInfo.payment_code
        bean.paymentName = payTypeInfo.payment_name
        bean.tradingWaterNo = map[""]
        bean.centerWaterNo = centerWaterNo
        // The money entry defaults to "0" when absent; toInt throws NumberFormatException on any
        // string that is not a plain integer.
        val money = map[""] ?: "0"
        bean.payMoney = money.toInt()
        bean.cardCode = ""
        bean.oldcenterWaterNo = map[""]
        submitPayrecall(bean, extraInfo, view)
    }

    /**
     * Mirrors handleRetryPay for refunds: "02" becomes "04" and is re-sent at once, while "04"
     * waits for the user's confirmation in a recheck dialog.
     */
    private fun <V> handleRetryRefund(
        map: MutableMap<String, String>,
        money: Int,
        extraInfo: String?,
        oldCenterWaterNo: String,
        loadingMessage: String,
        view: V
    ) where V : BSBaseView {
        val message = String.format(
            "支付超时，正在重查（%1\$d/%2\$d）",
            PayHandlerFactory.retryDelay.retryCount,
            PayHandlerFactory.POLLING_COUNT_MAX
        )
        when (map[""]) {
            "02" -> {
                map[""] = "04"
                requestRefund(
                    map,
                    money,
                    extraInfo,
                    oldCenterWaterNo,
                    message,
                    view
                )
            }
            "04" -> {
                view.showErrorDialog(buildRecheckDialog(
                    ""
                ) {
                    map[""] = "04"
                    requestRefund(
                        map,
                        money,
                        extraInfo,
                        oldCenterWaterNo,
                        message,
                        view
                    )
                })
            }
        }
    }

    /**
     * Each call creates a new map, so a retry that reuses an old map keeps its original
     * transaction water number, while a new call gets a new one.
     */
    fun buildRequestParams(payType: String): MutableMap<String, String> {
        val map = HashMap<String, String>()
        // 支付分类代码
        val interfaceCode = payTypeInfo.interface_code
        map["InterFaceCategoryCode"] = interfaceCode
        // 门店信息
        val deptCode = PrintUtils.getPosSettingModel().deptCode
        map[""] = deptCode
        val deptName = PrintUtils.getPosSettingModel().deptName
        map[""] = deptName
        map["platformId"] = SessionManager.getInstance().lsLoginInfoModel.platformNum
        map[""] = SessionManager.getInstance().lsLoginInfoModel.userId
        map[""] = orderId
        // The transaction water number is the current time in milliseconds as text, e.g.
        // 1234567890123 becomes "1234567890123"; two calls in the same millisecond get the same
        // value.
        val transactionWaterNo = System.currentTimeMillis().toString()
        map[""] = transactionWaterNo
        map[""] = payType
        return map
    }

    /**
     * 支付请求
     */
    @SuppressLint("CheckResult")
    fun <V> requestPay(
        map: MutableMap<String, String>,
        qrCode: String,
        money: Int,
        extraInfo: String?,
        loadingMessage: String,
        view: V
    ) where V : BSBaseView {
        // A dialog fragment is shown when the view is a FragmentActivity; otherwise the view's own
        // progress indicator is used instead.
        val dialog = BaseLoadingDialog.newInstanceWithMessage(loadingMessage)
        if (view is FragmentActivity) {
            dialog.show(view.supportFragmentManager, PAY_LOADING_DIALOG_TAG)
        } else {
            view.showLoadingProgress(loadingMessage)
        }
        map[""] = qrCode
        // The amount is written in two forms: once formatted by AmountFormatter.getUnitYuan and
        // once as the raw integer, e.g. money 1250 gives the string "1250".
        map[""] = AmountFormatter.getUnitYuan(money)
        map[""] = money.toString()
        // The signature is recomputed on every call as the upper-case MD5 hex of orderId followed
        // by qrCode, so a re-sent map always carries a signature for its current qrCode.
        map["sign"] =
            Md5Utils.getMD5Str(
                orderId + qrCode + ""
            ).toUpperCase()
        val type = map[""]
        val transactionWaterNo = map[""]
        // Both the type and the transaction water number must be present, as buildRequestParams
        // supplies them; otherwise nothing is posted.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(transactionWaterNo)) {
            return
        }
        // retryDelay is shared through PayHandlerFactory, so its counter is reset before each new
        // request, and pay and refund requests running at the same time would share it.
        PayHandlerFactory.retryDelay.retryCount = 1
        api
            .postAgriculturalBankPay(ApiUrls.UNION_PAY_URL, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { entity ->
                if (TextUtils.equals(type, "03")) {
                    // Only recheck requests update the dialog text, showing the current attempt
                    // out of POLLING_COUNT_MAX on each resubscription.
                    dialog?.setMessage(
                        String.format(
                            "支付超时，正在重查（%1\$d/%2\$d）",
                            PayHandlerFactory.retryDelay.retryCount,
                            PayHandlerFactory.POLLING_COUNT_MAX
                        )
                    )
                }
                // type is non-null here because the empty check above returns early otherwise.
                checkAgriResult(type!!, entity)
            }
            .retryWhen(PayHandlerFactory.retryDelay)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { model ->
                val result = model.content?.result
                    ?: throw KidException(model.message)
                // An exception thrown inside this consumer is routed to the error consumer below.
                // An unknown code therefore ends as a toast with c_Fhxx, and a missing result ends
                // as a toast with the entity's message.
                when (result.c_Fhm) {
                    "00" -> {
                        submitPaidRecord(
                            result.c_Zxls ?: "",
                            map,
                            extraInfo,
                            view
                        )
                    }
                    "101" -> {
                        // The loading UI is closed before escalating, because handleRetryPay
                        // either starts a new request with its own dialog or shows a recheck
                        // dialog.
                        view.hideLoadingProgress()
                        dismissPayingDialog(view)
                        handleRetryPay(
                            map,
                            qrCode,
                            money,
                            extraInfo,
                            view
                        )
                    }
                    else -> throw KidException(result.c_Fhxx)
                }
            }, object : Consumer<Throwable> {
                // Any failure closes both kinds of loading UI first.
                override fun accept(error: Throwable) {
                    view.hideLoadingProgress()
                    dismissPayingDialog(view)
                    if (error is KidException
                        && error.errorType == 101
                    ) {
                        // A 101 error offers a manual recheck that forces type "03" and repeats
                        // the request with the original loading message.
                        view.showErrorDialog(buildRecheckDialog("") {
                            map[""] = "03"
                            requestPay(map, qrCode, money, extraInfo, loadingMessage, view)
                        })
                    } else {
                        view.showToast(error.message)
                    }
                }
            })
    }

    /**
     * Refund counterpart of requestPay: the same post, polling and result handling, but signed
     * over oldCenterWaterNo instead of orderId and qrCode.
     */
    @SuppressLint("CheckResult")
    fun <V> requestRefund(
        map: MutableMap<String, String>,
        money: Int,
        extraInfo: String?,
        oldCenterWaterNo: String,
        loadingMessage: String,
        view: V
    ) where V : BSBaseView {
        val dialog = BaseLoadingDialog.newInstanceWithMessage(loadingMessage)
        if (view is FragmentActivity) {
            dialog.show(view.supportFragmentManager, PAY_LOADING_DIALOG_TAG)
        } else {
            view.showLoadingProgress(loadingMessage)
        }
        map[""] = AmountFormatter.getUnitYuan(money)
        map[""] = money.toString()
        map[""] = oldCenterWaterNo
        // The refund signature is the upper-case MD5 hex of the original center water number, and
        // that number is also added to the map.
        map["sign"] =
            Md5Utils.getMD5Str(
                oldCenterWaterNo + ""
            ).toUpperCase()
        val type = map[""]
        // Unlike requestPay, a missing type is reported with a toast, and the transaction water
        // number is not checked.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast(view.provideContext(), "交易类型不能为空")
            return
        }

        PayHandlerFactory.retryDelay.retryCount = 1
        api
            .postAgriculturalBankPay(ApiUrls.UNION_PAY_URL, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { entity ->
                if (TextUtils.equals(type, "04")) {
                    dialog?.setMessage(
                        String.format(
                            "支付超时，正在重查（%1\$d/%2\$d）",
                            PayHandlerFactory.retryDelay.retryCount,
                            PayHandlerFactory.POLLING_COUNT_MAX
                        )
                    )
                }
                checkAgriResult(type!!, entity)
            }
            .retryWhen(PayHandlerFactory.retryDelay)
            .subscribe(Consumer { model ->
                val result = model.content?.result
                    ?: throw KidException(model.message)
                // The outcomes match requestPay: "00" records the refund through submitPaidRecord,
                // "101" escalates, and any other code is thrown to the error consumer.
                if (TextUtils.equals(result.c_Fhm, "00")) {
                    submitPaidRecord(
                        result.c_Zxls ?: "",
                        map,
                        extraInfo,
                        view
                    )
                } else if (TextUtils.equals(result.c_Fhm, "101")) {
                    // The dialog is dismissed directly here rather than through
                    // dismissPayingDialog.
                    view.hideLoadingProgress()
                    dialog?.dismissAllowingStateLoss()
                    handleRetryRefund(
                        map,
                        money,
                        extraInfo,
                        oldCenterWaterNo,
                        loadingMessage,
                        view
                    )
                } else {
                    throw KidException(result.c_Fhxx)
                }
            }, object : Consumer<Throwable> {
                override fun accept(error: Throwable) {
                    // Failures close both the dialog and the view's own progress, then show either
                    // a recheck prompt that forces type "04" for errorType 101 or a toast for
                    // anything else.
                    dialog?.dismissAllowingStateLoss()
                    view.hideLoadingProgress()
                    if (error is KidException
                        && error.errorType == 101
                    ) {
                        view.showErrorDialog(buildRecheckDialog("") {
                            map[""] = "04"
                            requestRefund(map, money, extraInfo, oldCenterWaterNo, loadingMessage, view)
                        })
                    } else {
                        view.showToast(error.message)
                    }
                }
            })
    }
}
