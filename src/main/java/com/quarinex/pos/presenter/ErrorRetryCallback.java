/*
 * Dialog listener that ErrorHandler passes to the recheck prompt. Confirm reruns recheckCardRefund
 * with the handler's presenter, order id and details, and cancel toasts the stored error's
 * message.
 */
package com.quarinex.pos.presenter;

import app.dialog.listener.DialogActionListener;

public class ErrorRetryCallback implements DialogActionListener {
    public final ErrorHandler handler;
    public final Throwable error;

    public ErrorRetryCallback(ErrorHandler handler, Throwable throwable) {
        this.handler = handler;
        this.error = throwable;
    }

    @Override
    public void onConfirm() {
        PosGoodsReturnPresenter.recheckCardRefund(handler.presenter, handler.orderId, handler.details);
    }

    @Override
    public void onCancel() {
        // Checked again because the view may detach while the dialog is open.
        if (this.handler.presenter.isViewAttached()) {
            this.handler.presenter.getView().showToast(error.getMessage());
        }
    }
}
