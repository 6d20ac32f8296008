/*
 * Reports a coupon payment back to the server through the shared recall flow in PaymentRecallBase.
 * payWithCoupons stores the coupon list, builds the paid detail from the payment type and amount,
 * and hands it to submitPayrecall. submitPayrecall then calls this class's buildPayrecallRequest,
 * which reads vouchers, so the list must be stored before submitting. Unlike the base builder,
 * this override attaches vouchers and never adds a wallet discount block.
 */
package app.cashier.pay

import account.SessionManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import app.settings.SignUtils
import com.quarinex.common.base.BSBaseView
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest

class CouponPayment(
        payTypeInfo: PayTypeInfo,
        erpOrderId: String,
        orderId: String,
        paidBackWriteCallBack: (CashierPaidInfo) -> Unit
) : PaymentRecallBase(payTypeInfo, erpOrderId, orderId, paidBackWriteCallBack) {

    /**
     * Read by buildPayrecallRequest on every submit, including retries, so a retry resends
     * whichever list was stored last; stays null until payWithCoupons runs.
     */
    @JvmField
    var vouchers: ArrayList<PayrecallRequest.PayVouchersDetail>? = null

    override fun buildPayrecallRequest(detail: PaidListBean, remark: String?): PayrecallRequest {
        val timestamp = "" + System.currentTimeMillis()
        val map = HashMap<String, String>()
        val model = SessionManager.getInstance().lsLoginInfoModel
        val _platform_num = model?.platformNum ?: ""

        // These four entries are the only input to SignUtils.sign; remark and vouchers are set on
        // the request without entering this map.
        map["_platform_num"] = _platform_num
        map["paynumber"] = erpOrderId.toString()
        map["payDetail"] = JSON.toJSONString(detail)
        map["timestamp"] = timestamp

        return PayrecallRequest().apply {
            set_platform_num(SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: "")
            setPaynumber(erpOrderId)
            payDetail = JSON.toJSONString(detail)
            this.timestamp = timestamp
            setSign(SignUtils.sign(map))
            setRemark(remark)
            payVouchersDetail = vouchers
        }
    }

    /**
     * payMoney is passed to setPayMoney unchanged; the remark sent is always empty.
     */
    fun <View : BSBaseView>payWithCoupons(
            payMoney: Int,
            couponList: ArrayList<PayrecallRequest.PayVouchersDetail>,
            view: View
    ) {
        vouchers = couponList

        val paidDetail = PaidListBean().apply {
            setPayMoney(payMoney)
            interfaceCode = payTypeInfo.interface_code
            paymentCode = payTypeInfo.payment_code
            paymentName = payTypeInfo.payment_name
        }

        val payResponse = PayResponseModel()

        paidDetail.run {
            // Millisecond time with an integer from 0 to 1000 appended as text, e.g. 1234567890123
            // and 537 give "1234567890123537".
            tradingWaterNo = System.currentTimeMillis().toString() + (Math.random() * 1001).toInt()
            centerWaterNo = ""
            cardCode = ""
            oldcenterWaterNo = ""

            // sub_pay_type is used only when both sub_mch_id and sub_pay_type are non-empty;
            // otherwise pay_type is used.
            if (!TextUtils.isEmpty(payResponse.sub_mch_id) &&
                    !TextUtils.isEmpty(payResponse.sub_pay_type)) {
                payFlag = payResponse.sub_pay_type
            } else {
                payFlag = payResponse.pay_type
            }

        }

        submitPayrecall(paidDetail, "", view)
    }
}
