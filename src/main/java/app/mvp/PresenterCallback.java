/*
 * Adapts HttpClient.Callback2 results to a BasePresenter; subclasses supply the presenter and the
 * success and error handlers. isLoadingEnabled, false by default, decides whether onStart shows
 * loading and whether each outcome hides it.
 */
package app.mvp;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.mvp.ResponseStatus;

import app.net2.HttpClient;

public abstract class PresenterCallback<T> implements HttpClient.Callback2<T> {

    public abstract BasePresenter getPresenter();

    public abstract void handleError(KidException e);

    public abstract void handleSuccess(T response);

    public boolean isLoadingEnabled() {
        return false;
    }

    public void hideLoading() {
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().hideLoading();
        }
    }

    @Override
    public void onStart() {
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().showLoading();
        }
    }

    @Override
    public void onSuccess(T response) {
        if (response instanceof ResponseStatus && getPresenter() != null) {
            ResponseStatus status = (ResponseStatus) response;
            MvpView view = getPresenter().getView();
            // A re-login status with an attached view only hides loading and calls view.reLogin,
            // keeping the login task. Without a view, the status is judged by success() alone.
            if (view != null && status.reLogin()) {
                hideLoading();
                view.reLogin();
            } else {
                getPresenter().clearLoginTask();
                if (status.success()) {
                    handleSuccess(response);
                    hideLoading();
                } else {
                    // A failed status goes through onFail, so login-task clearing and loading
                    // cleanup stay in one place.
                    onFail(new KidException(status.getMessage(), status.getCode()));
                }
            }
        } else {
            handleSuccess(response);
            hideLoading();
        }
    }

    @Override
    public final void onFail(KidException e) {
        if (getPresenter() != null) {
            getPresenter().clearLoginTask();
        }
        handleError(e);
        hideLoading();
    }
}
