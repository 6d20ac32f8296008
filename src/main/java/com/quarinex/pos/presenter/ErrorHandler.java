/*
 * Reacts to an error for one order and its payment details. If the presenter's view is still
 * attached, it hides progress, dismisses the retry dialog and asks for re-login on a
 * LoginException. It then always shows the recheck prompt, backed by an ErrorRetryCallback.
 */
package com.quarinex.pos.presenter;

import com.quarinex.pos.model.PayReportModel;

import io.reactivex.functions.Consumer;

import javax.security.auth.login.LoginException;

public class ErrorHandler implements Consumer<Throwable> {
    public final PosGoodsReturnPresenter presenter;
    public final String orderId;
    public final PayReportModel.PayDetails details;

    public ErrorHandler(PosGoodsReturnPresenter presenter, String orderId, PayReportModel.PayDetails details) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.details = details;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // With no attached view nothing is shown, and the error is dropped.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().hideLoadingProgress();
        PosGoodsReturnPresenter.dismissRetryDialog(presenter);
        if (throwable instanceof LoginException) {
            presenter.getView().reLogin();
        }
        PosGoodsReturnPresenter.showRecheckError(presenter, new ErrorRetryCallback(this, throwable));
    }

}
