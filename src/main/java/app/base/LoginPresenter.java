/*
 * Forwards login UI requests to at most one LoginView, set by attachView and cleared by
 * detachView, and skips each view call while no view is attached. logoutAndShowLogin first logs
 * out through the SDK registry's app proxy, ignoring any exception, then asks the view for the
 * login dialog.
 */
package app.base;

import com.quarinex.component.dialog.LoadingDialog;

import app.account.SdkRegistry;

public class LoginPresenter {

    private LoginView view;

    public void attachView(LoginView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void dismissLoading() {
        if (view != null) {
            // Hands the view null instead of a dialog, unlike showLoading, which passes a new
            // LoadingDialog.
            view.showLoadingDialog(null);
        }
    }

    public void logout2() {
        try {
            SdkRegistry.getInstance().getAppProxy().logout();
        } catch (Exception e) {
        }
    }


    public void notifyFirstLogin(int requestCode, int resultCode) {
        if (view != null) {
            view.firstLogin(requestCode, resultCode);
        }
    }

    public void logoutAndShowLogin(int requestCode, int resultCode) {
        if (view != null) {
            logout2();
            view.showLoginDialog(requestCode, resultCode);
        }
    }

    public void showLoading() {
        if (view != null) {
            view.showLoadingDialog(new LoadingDialog());
        }
    }

}
