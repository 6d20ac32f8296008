/*
 * Picks a payment handler class from a pay type's interface code and exposes polling settings read
 * from preferences. Each polling value is read once, on first access (defaults 12 polls, 5
 * seconds), so later preference changes are not seen. The shared retry delay is built from both
 * values the first time it is used.
 */
package app.cashier.pay

import api.RetryWithDelay
import app.common3.PreferenceHelper
import app.settings.PayType
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayTypeInfo

class PayHandlerFactory {
    companion object {
        // Configured seconds, converted to milliseconds
        private val pollingIntervalLazy = lazy { PreferenceHelper.getIntOr("times", 5) * 1000 }
        private val pollingCountLazy = lazy { PreferenceHelper.getIntOr("numbers", 12) }
        /**
         * Building this forces both polling values, so it keeps whatever they were at its first
         * access.
         */
        private val retryDelayLazy = lazy { RetryWithDelay(POLLING_COUNT_MAX, POLLING_INTERVAL_IN_SECOND) }

        val POLLING_COUNT_MAX: Int
            get() = pollingCountLazy.value

        val POLLING_INTERVAL_IN_SECOND: Int
            get() = pollingIntervalLazy.value

        val retryDelay: RetryWithDelay
            get() = retryDelayLazy.value
        /**
         * Several interface codes map to the same handler class. Any unmatched code returns null,
         * so callers must handle a missing handler.
         */
        fun create(
            payTypeInfo: PayTypeInfo,
            erpOrderId: String,
            orderId: String,
            callback: (CashierPaidInfo) -> Unit
        ) = when (payTypeInfo.interface_code) {
            PayType.NH_JH.interfaceCode,
            PayType.NH_ALIPAY.interfaceCode,
            PayType.NH_WXPAY.interfaceCode,
            PayType.NH.interfaceCode -> AgriPayChannel(payTypeInfo, erpOrderId, orderId, callback)

            PayType.YS_JH.interfaceCode,
            PayType.YS_ALIPAY.interfaceCode,
            PayType.YS_WXPAY.interfaceCode -> YsPayHandler(payTypeInfo, erpOrderId, orderId, callback)

            PayType.MARKET_COUPON.interfaceCode -> CouponPayment(
                payTypeInfo,
                erpOrderId,
                orderId,
                callback
            )

            else -> null
        }
    }
}
