/*
 * Defines the two sides of the cashier payment screen. The view supplies request objects for
 * loading, saving and printing, and receives the summary, save, print-text and payment-mode
 * results.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.pos.model.PosCashierPaymentModel
import com.quarinex.pos.model.PosCashierPaymentPrintRequest
import com.quarinex.pos.model.PosCashierPaymentRequest
import com.quarinex.pos.model.PosCashierPaymentSaveRequest

interface PosCashierPaymentContract {

    interface View : BaseRecyclerRefreshContact.View {
        fun getParam(): PosCashierPaymentRequest

        fun getSaveParam(): PosCashierPaymentSaveRequest

        fun getPrintParam(): PosCashierPaymentPrintRequest

        fun showSummary(summary: PosCashierPaymentModel?)

        fun onSaveSuccess()

        fun showPrintText(text: String)

        /**
         * Signals that the payment mode system setting is switched on.
         */
        fun onPaymentModeEnabled()
    }

    interface Presenter {
        fun save()

        fun getPrint()
    }
}
