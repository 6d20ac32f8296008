/*
 * Dialog listener for a failed payment step. Confirm calls pollTryRefund with the consumer's pay
 * number and details. Cancel toasts the error message only while the view is attached.
 */
package com.quarinex.pos.presenter

import app.dialog.listener.DialogActionListener

internal class ErrorDialogCallback(private val consumer: PayErrorConsumer, private val error: Throwable) :
    DialogActionListener {
    override fun onConfirm() {
        consumer.presenter.pollTryRefund(consumer.payNo, consumer.details)
    }

    override fun onCancel() {
        if (consumer.presenter.isViewAttached) {
            consumer.presenter.view.showToast(error.message)
        }
    }

}
