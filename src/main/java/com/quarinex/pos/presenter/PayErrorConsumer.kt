/*
 * Handles an error from the pay flow. If the view is attached, it hides progress, closes the retry
 * dialog and shows an error confirm. That confirm's ErrorDialogCallback can retry with this same
 * pay number and details.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.PayReportModel
import io.reactivex.functions.Consumer
import javax.security.auth.login.LoginException

class PayErrorConsumer(presenter: PosVSCashierReturnPresenter,payNo:String,details: PayReportModel.PayDetails) : Consumer<Throwable> {
    var presenter = presenter
    var payNo = payNo
    var details = details
    override fun accept(throwable: Throwable) {
        // A detached view ends handling here, so no view calls run.
        if (!presenter.isViewAttached) {
            return
        }
        presenter.view.hideLoadingProgress()
        presenter.dismissRetryDialog()

        // reLogin does not return early, so the error confirm below is still shown after it.
        if (throwable is LoginException) {
            presenter.view.reLogin()
        }
        presenter.showErrorConfirm(ErrorDialogCallback(this, throwable))
    }
}
