/*
 * RxJava Observer that applies PresenterCallback-style ResponseStatus handling to a stream.
 * onSubscribe keeps the Disposable and shows loading if isLoadingEnabled. onNext sorts each item
 * into success, failure or re-login, and onError and onComplete dispose the subscription and hide
 * loading. onNext and onError are final, so subclasses only supply getPresenter, handleSuccess and
 * handleError.
 */
package app.mvp;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.mvp.ResponseStatus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class PresenterObserver<T> implements Observer<T> {
    public Disposable disposable;

    public abstract BasePresenter getPresenter();

    public abstract void handleError(KidException e);

    public abstract void handleSuccess(T response);

    public boolean isLoadingEnabled() {
        return false;
    }

    private void hideLoading() {
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().hideLoading();
        }
    }

    private void disposeIfActive() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().showLoading();
        }
    }

    @Override
    public void onComplete() {
        disposeIfActive();
        hideLoading();
    }

    @Override
    public final void onNext(T response) {
        if (response instanceof ResponseStatus && getPresenter() != null) {
            ResponseStatus status = (ResponseStatus) response;
            MvpView view = getPresenter().getView();
            // On re-login, unlike PresenterCallback, handleError also runs and the subscription is
            // disposed, so no further items are handled.
            if (view != null && status.reLogin()) {
                hideLoading();
                view.reLogin();
                handleError(new KidException(status.getMessage(), status.getCode()));
                disposeIfActive();
            } else {
                getPresenter().clearLoginTask();
                if (status.success()) {
                    handleSuccess(response);
                } else {
                    // Calling onError here disposes the subscription, so a failed status ends the
                    // stream for this observer.
                    onError(new KidException(status.getMessage(), status.getCode()));
                }
            }
        } else if (response instanceof ResponseStatus && !((ResponseStatus) response).success()) {
            // Reached only when there is no presenter: a failed status still becomes an error, but
            // re-login is not checked and no login task is cleared.
            ResponseStatus status = (ResponseStatus) response;
            onError(new KidException(status.getMessage(), status.getCode()));
        } else {
            handleSuccess(response);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (getPresenter() != null) {
            getPresenter().clearLoginTask();
        }
        disposeIfActive();
        if (e instanceof KidException) {
            handleError((KidException) e);
        } else {
            // Errors other than KidException are wrapped using only their message.
            handleError(new KidException(e.getMessage()));
        }
        hideLoading();
    }
}
