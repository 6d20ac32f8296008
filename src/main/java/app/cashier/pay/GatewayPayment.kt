/*
 * Sends pay, refund and status-query requests to a payment gateway and turns each reply into a
 * PaidListBean that is handed to submitPayrecall. sendRequest is the single entry point. It shows
 * a progress dialog and posts the map. It rejects replies whose return_code is not SUCCESS and
 * keeps polling query and refundquery calls while the trade is still USERPAYING or PROCESSING. It
 * then dispatches on map["service"] to one handle method, which either builds a bean through the
 * shared fillPaidBean or offers a re-check dialog that calls sendRequest again. Polling progress
 * is kept in PayHandlerFactory.retryDelay, a shared counter that every request resets before it
 * starts.
 */
package app.cashier.pay

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import app.settings.SignUtils
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.dialog.BaseLoadingDialog
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The constructor arguments pass straight to PaymentRecallBase; payTypeInfo supplies the interface
 * code, payment code and payment name copied into every bean.
 */
open class GatewayPayment(
    payTypeInfo: PayTypeInfo,
    erpOrderId: String,
    orderId: String,
    paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) : PaymentRecallBase(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {

    /**
     * Fills the given bean in place and returns that same instance, so callers set the water
     * numbers before calling it; payFee is stored exactly as passed, with no unit conversion.
     */
    private fun fillPaidBean(paidBean: PaidListBean, payFee: Int, model: PayResponseModel): PaidListBean {
        paidBean.payMoney = payFee
        paidBean.interfaceCode = payTypeInfo.interface_code
        paidBean.paymentCode = payTypeInfo.payment_code
        paidBean.paymentName = payTypeInfo.payment_name
        // Current epoch milliseconds followed by a random integer from 0 to 1000 with no padding,
        // so a suffix of 7 gives a string two characters shorter than a suffix of 700.
        paidBean.tradingWaterNo = System.currentTimeMillis().toString() +
                (Math.random() * 1001).toInt()

        // bonus 资金渠道的红包金额
        model.fund_channel_list
            ?.filter {
                // Only the first bonus entry sets redMoney; with no bonus entry or a null list,
                // redMoney is left untouched.
                TextUtils.equals(it.fund_channel, "bonus")
            }
            ?.getOrNull(0)?.let {
                paidBean.redMoney = it.amount
            }

        paidBean.cardCode = ""
        // sub_pay_type is used only when both sub_mch_id and sub_pay_type are non-empty; for
        // example, an empty sub_mch_id with sub_pay_type set still falls back to pay_type.
        paidBean.payFlag = if (TextUtils.isEmpty(model.sub_mch_id) || TextUtils.isEmpty(model.sub_pay_type)) {
            model.pay_type
        } else {
            model.sub_pay_type // 子商户支付时取sub_pay_type
        }

        // 按资金渠道填写各方承担金额
        model.fund_channel_list?.forEach {
            // Each channel writes its own fields, so a repeated channel overwrites the earlier one
            // and unknown channels are ignored. other and provider turn a null amount into "0",
            // while user and merchant copy it as is. merchant takes its type from discountmode
            // instead of "1" and also carries merdiscountlist.
            when (it?.fund_channel) {
                "other" -> {
                    paidBean.otherDType = "1"
                    paidBean.otherMoney = it.amount ?: "0"
                }
                "provider" -> {
                    paidBean.providerDType = "1"
                    paidBean.providerMoney = it.amount ?: "0"
                }
                "user" -> {
                    paidBean.userDType = "1"
                    paidBean.userMoney = it.amount
                }
                "merchant" -> {
                    paidBean.merchantMoney = it.amount
                    paidBean.merchantDType = model.discountmode
                    paidBean.merdiscountlist = model.merdiscountlist
                }
            }
        }

        // The after-sale fields are copied for both payments and refunds.
        paidBean.isallaftersale = model.isallaftersale
        paidBean.allaftersaleReason = model.allaftersale_reason
        return paidBean
    }

    /**
     * A payment is keyed by the gateway's out_trade_no and has no earlier water number.
     */
    private fun createPayBean(payFee: Int, model: PayResponseModel): PaidListBean {
        val paidBean = PaidListBean()
        paidBean.centerWaterNo = model.out_trade_no
        paidBean.oldcenterWaterNo = ""
        return fillPaidBean(paidBean, payFee, model)
    }

    /**
     * Reuses the identifying fields of the original pay map with service switched to query. Absent
     * keys become empty strings rather than being dropped. The result goes through
     * SignUtils.getSignMap with the same signKey the pay request used.
     */
    private fun buildQueryMap(map: Map<String, String>, signKey: String?): Map<String, String> {
        val retMap = mutableMapOf<String, String>()
        retMap["pos_ver"] = map["pos_ver"] ?: ""
        retMap["mch_id"] = map["mch_id"] ?: ""
        retMap["sub_mch_id"] = map["sub_mch_id"] ?: ""
        retMap["service"] = "query"
        retMap["store_id"] = map["store_id"] ?: ""
        retMap["terminal_id"] = map["terminal_id"] ?: ""
        retMap["operator_id"] = map["operator_id"] ?: ""
        retMap["operator_name"] = map["operator_name"] ?: ""
        retMap["deal_id"] = map["deal_id"] ?: ""
        retMap["out_trade_no"] = map["out_trade_no"] ?: ""
        retMap["total_fee"] = map["total_fee"] ?: ""
        val signMap = SignUtils.getSignMap(retMap, signKey)
        return signMap
    }

    /**
     * A refund is keyed by out_refund_no and keeps out_trade_no as oldcenterWaterNo, linking it to
     * the payment being reversed.
     */
    private fun createRefundBean(orderFee: Int, model: PayResponseModel): PaidListBean {
        val paidBean = PaidListBean()
        paidBean.centerWaterNo = model.out_refund_no
        paidBean.oldcenterWaterNo = model.out_trade_no
        return fillPaidBean(paidBean, orderFee, model)
    }

    /**
     * Same shape as buildQueryMap but for refundquery, so the refund number and refund_fee replace
     * out_trade_no and total_fee.
     */
    private fun buildRefundQueryMap(map: Map<String, String>, signKey: String?): Map<String, String> {
        val retMap = mutableMapOf<String, String>()
        retMap["pos_ver"] = map["pos_ver"] ?: ""
        retMap["mch_id"] = map["mch_id"] ?: ""
        retMap["sub_mch_id"] = map["sub_mch_id"] ?: ""
        retMap["service"] = "refundquery"
        retMap["store_id"] = map["store_id"] ?: ""
        retMap["terminal_id"] = map["terminal_id"] ?: ""
        retMap["operator_id"] = map["operator_id"] ?: ""
        retMap["operator_name"] = map["operator_name"] ?: ""
        retMap["deal_id"] = map["deal_id"] ?: ""
        retMap["out_refund_no"] = map["out_refund_no"] ?: ""
        retMap["refund_fee"] = map["refund_fee"] ?: ""
        val signMap = SignUtils.getSignMap(retMap, signKey)
        return signMap
    }

    /**
     * Handles the pay reply once return_code has passed. On success the amount comes from
     * total_fee in the request map: a missing key gives 0, and a non-numeric value throws.
     * USERPAYING closes both progress displays and offers a re-check that starts a query request,
     * since a pay request itself is never polled.
     */
    private fun <View : BSBaseView> handlePayResponse(
        map: Map<String, String>,
        model: PayResponseModel,
        signKey: String?,
        payOrderNo: String?,
        view: View,
        failCallback: () -> Unit
    ) {
        if (TextUtils.equals(model.result_code, "SUCCESS")) {
            submitPayrecall(
                createPayBean(map["total_fee"]?.toInt() ?: 0, model),
                payOrderNo, view
            )
        } else if (TextUtils.equals(model.err_code, "USERPAYING")) {
            view.hideLoadingProgress()
            dismissPayingDialog(view)
            view.showErrorDialog(buildRecheckDialog("扣款") {
                sendRequest(buildQueryMap(map, signKey), signKey, payOrderNo, view, failCallback)
            })
        } else {
            // Throwing inside the success lambda of sendRequest's subscribe lands in its error
            // consumer, which toasts err_code_des and, because this is not a KResultException,
            // runs failCallback.
            throw KidException(model.err_code_des)
        }
    }

    private fun <View : BSBaseView> handleQueryResponse(
        map: Map<String, String>,
        model: PayResponseModel,
        signKey: String?,
        payOrderNo: String?,
        view: View,
        failCallback: () -> Unit
    ) {
        // The query reply is judged by trade_state, not result_code; any state other than SUCCESS
        // or USERPAYING throws.
        when (model.trade_state) {
            "SUCCESS" -> {
                submitPayrecall(
                    createPayBean(map["total_fee"]?.toInt() ?: 0, model),
                    payOrderNo, view
                )
            }
            "USERPAYING" -> {
                view.hideLoadingProgress()
                dismissPayingDialog(view)
                view.showErrorDialog(buildRecheckDialog("扣款") {
                    sendRequest(buildQueryMap(map, signKey), signKey, payOrderNo, view, failCallback)
                })
            }
            else -> {
                throw KidException(model.err_code_des)
            }
        }
    }

    /**
     * Handles the refund reply. The amount is refund_fee from the request map, and PROCESSING
     * offers a re-check that sends a refundquery request.
     */
    private fun <View : BSBaseView> handleRefundResponse(
        map: Map<String, String>,
        model: PayResponseModel,
        signKey: String?,
        payOrderNo: String?,
        view: View,
        failCallback: () -> Unit
    ) {
        if (TextUtils.equals(model.result_code, "SUCCESS")) {
            submitPayrecall(
                createRefundBean(map["refund_fee"]?.toInt() ?: 0, model),
                payOrderNo, view
            )
        } else if (TextUtils.equals(model.err_code, "PROCESSING")) {
            view.hideLoadingProgress()
            dismissPayingDialog(view)
            view.showErrorDialog(buildRecheckDialog("退款") {
                sendRequest(buildRefundQueryMap(map, signKey), signKey, payOrderNo, view, failCallback)
            })
        } else {
            throw KidException(model.err_code_des)
        }
    }

    private fun <View : BSBaseView> handleRefundQueryResponse(
        map: Map<String, String>,
        model: PayResponseModel,
        signKey: String?,
        payOrderNo: String?,
        view: View,
        failCallback: () -> Unit
    ) {
        // The refundquery reply is judged by refund_state, and any state other than SUCCESS or
        // PROCESSING throws.
        when (model.refund_state) {
            "SUCCESS" -> {
                submitPayrecall(
                    createRefundBean(map["refund_fee"]?.toInt() ?: 0, model),
                    payOrderNo, view
                )
            }
            "PROCESSING" -> {
                view.hideLoadingProgress()
                dismissPayingDialog(view)
                view.showErrorDialog(buildRecheckDialog("退款") {
                    sendRequest(buildRefundQueryMap(map, signKey), signKey, payOrderNo, view, failCallback)
                })
            }
            else -> {
                throw KidException(model.err_code_des)
            }
        }
    }

    /**
     * map must already carry service and the signature for signKey; signKey is reused whenever a
     * re-check map is built. The Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    fun <View : BSBaseView> sendRequest(
        map: Map<String, String>,
        signKey: String? = "",
        payOrderNo: String?,
        view: View,
        failCallback: () -> Unit
    ) {
        // An unknown service gives an empty dialog message, but the request is still sent and then
        // fails in the dispatch below.
        val dialogMessage = when (map["service"]) {
            "pay" -> "支付中..."
            "query" -> "支付重查中..."
            "refund" -> "退货中..."
            "refundquery" -> "退货重查中..."
            else -> ""
        }

        view.hideLoadingProgress()
        val payingDialog = BaseLoadingDialog.newInstanceWithMessage(dialogMessage)
        // Only a FragmentActivity shows payingDialog; other views use their own progress display,
        // and setMessage on the unshown dialog changes nothing visible.
        if (view is FragmentActivity) {
            payingDialog.show(view.supportFragmentManager, PAY_LOADING_DIALOG_TAG)
        } else {
            view.showLoadingProgress(dialogMessage)
        }

        // PayHandlerFactory.retryDelay is a shared object, so its count is reset here. Each request,
        // including a manual re-check, then starts with its full set of polling attempts.
        PayHandlerFactory.retryDelay.retryCount = 0
        api.payGateway(
            ApiUrls.PAY_GATEWAY_URL, map
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A non-SUCCESS return_code becomes a KResultException. For query services
                // retryWhen retries it like any other error, network failures included.
                if (!TextUtils.equals(it.return_code, "SUCCESS")) {
                    throw KResultException(it.return_code, it.return_msg)
                }
                it
            }
            .flatMap {
                // A still-pending query becomes an error so that retryWhen polls again. The code
                // it carries lets the error consumer offer a re-check once polling runs out.
                if (TextUtils.equals(map["service"], "query") &&
                    TextUtils.equals(it.trade_state, "USERPAYING")
                ) {
                    // 如果支付不成功需要重新启动轮询查询
                    Observable.error(KResultException("USERPAYING", it.err_code_des)) // 抛错进行轮询
                } else if (TextUtils.equals(map["service"], "refundquery") &&
                    TextUtils.equals(it.refund_state, "PROCESSING")
                ) {
                    // 如果退款不成功需要重新启动轮询查询
                    Observable.error(KResultException("PROCESSING", it.err_code_des)) // 抛错进行轮询
                } else {
                    Observable.just(it)
                }
            }
            .retryWhen { errObs ->
                errObs.flatMap {
                    // 只有查询类请求按轮询次数重试
                    if (TextUtils.equals(map["service"], "query") ||
                        TextUtils.equals(map["service"], "refundquery")
                    ) {
                        // Worked case with POLLING_COUNT_MAX at 3: counts 1 and 2 show "(1/3)" and
                        // "(2/3)" and wait, and count 3 waits without a new message. Count 4
                        // passes the error on, so up to three resubscriptions happen.
                        PayHandlerFactory.retryDelay.retryCount++
                        if (PayHandlerFactory.retryDelay.retryCount < PayHandlerFactory.POLLING_COUNT_MAX) {
                            payingDialog?.setMessage(String.format("支付超时，正在重查(%1\$d/%2\$d)", PayHandlerFactory.retryDelay.retryCount, PayHandlerFactory.POLLING_COUNT_MAX))
                        }
                        if (PayHandlerFactory.retryDelay.retryCount <= PayHandlerFactory.POLLING_COUNT_MAX) {
                            // Each timer emission makes retryWhen resubscribe, which sends the
                            // same map to the gateway again.
                            Observable.timer(PayHandlerFactory.POLLING_INTERVAL_IN_SECOND.toLong(), TimeUnit.MILLISECONDS)
                        } else {
                            Observable.error(it)
                        }
                    } else {
                        // pay and refund requests are never retried automatically, so a timeout
                        // there goes straight to the error consumer.
                        Observable.error(it)
                    }
                }
            }
            .subscribe({ model ->
                when (map["service"]) {
                    "pay" -> {
                        // Dispatch uses the request's service and not any field of the reply.
                        handlePayResponse(map, model, signKey, payOrderNo, view, failCallback)
                    }
                    "query" -> {
                        handleQueryResponse(map, model, signKey, payOrderNo, view, failCallback)
                    }
                    "refund" -> {
                        handleRefundResponse(map, model, signKey, payOrderNo, view, failCallback)
                    }
                    "refundquery" -> {
                        handleRefundQueryResponse(map, model, signKey, payOrderNo, view, failCallback)
                    }
                    else -> {
                        // This throw also reaches the error consumer below, and because the code
                        // is empty it ends in failCallback.
                        throw KResultException("", "gateway接口service参数错误")
                    }
                }
            }, { t ->
                view.hideLoadingProgress()
                // Both progress displays are closed before any follow-up dialog, so a re-check
                // starts from a clean screen.
                dismissPayingDialog(view)
                view.showToast(t.message)
                val kResultException = t as? KResultException
                // USERPAYING and PROCESSING codes arrive here only after polling is exhausted or
                // from the flatMap above. Errors that are not KResultException, such as
                // NumberFormatException, have a null code and fall through to failCallback.
                if (TextUtils.equals("USERPAYING", kResultException?.code)) {
                    view.showErrorDialog(buildRecheckDialog("扣款") {
                        sendRequest(buildQueryMap(map, signKey), signKey, payOrderNo, view, failCallback)
                    })
                } else if (TextUtils.equals("PROCESSING", kResultException?.code)) {
                    view.showErrorDialog(buildRecheckDialog("退款") {
                        sendRequest(buildRefundQueryMap(map, signKey), signKey, payOrderNo, view, failCallback)
                    })
                } else {
                    failCallback.invoke()
                }
            })
    }

}
