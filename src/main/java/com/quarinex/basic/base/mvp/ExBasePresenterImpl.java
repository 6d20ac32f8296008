/*
 * Base presenter: it keeps its view behind a WeakReference and tracks every request subscription
 * in a CompositeDisposable that detachView clears. All the public handle methods build one
 * transformer through request. They differ only in whether loading shows, which message it
 * carries, and whether a server answer marked as failed becomes an error. handleThrowableConsumer
 * gives a matching error callback that hides the loading and toasts a message through the same
 * view.
 */
package com.quarinex.basic.base.mvp;

import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.model.BaseQueryResultEntity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import rx.RxHelper;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly and disposes, on detach, every subscription handed to addDisposable.
 */
public class ExBasePresenterImpl<V extends ExBaseView> implements ExBasePresenter<V> {

    public WeakReference<V> viewRef;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        // Cleared rather than disposed, so the composite stays usable when a view attaches again.
        disposables.clear();
    }

    @Override
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public boolean isViewAttached() {
        return getView() != null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public <T> ObservableTransformer<T, T> handleEverythingResult() {
        return handleEverythingResult(false);
    }

    @Override
    public <T> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading) {
        return request(showLoading, null, true);
    }

    @Override
    public <T> ObservableTransformer<T, T> handleOnlyNetworkResult() {
        return handleOnlyNetworkResult(false);
    }

    @Override
    public <T> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showLoading) {
        return request(showLoading, null, false);
    }

    @Override
    public <T> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage) {
        return request(true, loadingMessage, false);
    }

    /**
     * @param checkResult whether an answer the server marks as failed becomes a KResultException
     */
    private <T> ObservableTransformer<T, T> request(final boolean showLoading, final String message, final boolean checkResult) {
        // Work subscribes on the io scheduler and results come back on the main thread.
        // onErrorResumeNext sits before doOnNext, so it handles only upstream failures; a
        // KResultException thrown further down goes straight to doOnError and the subscriber.
        // doOnSubscribe runs on the thread that calls subscribe, not on the io scheduler.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new RxHelper.ErrorResumeFunction<T>())
                .doOnSubscribe(disposable -> {
                    // Detaching the view disposes the request.
                    addDisposable(disposable);
                    // The view can go away while a request is in flight, so each callback checks
                    // isViewAttached before touching it.
                    if (showLoading && isViewAttached()) {
                        if (message == null) {
                            getView().showLoadingProgress();
                        } else {
                            getView().showLoadingProgress(message);
                        }
                    }
                })
                .doOnNext(response -> {
                    if (showLoading && isViewAttached()) {
                        getView().hideLoadingProgress();
                    }
                    if (response instanceof ExBaseEntity) {
                        ExBaseEntity entity = (ExBaseEntity) response;
                        // Expiry triggers reLogin whatever checkResult is, so
                        // handleOnlyNetworkResult callers get it too.
                        if (entity.isExpireLogin() && isViewAttached()) {
                            getView().reLogin();
                        }
                        if (checkResult && !entity.isSuccessful()) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        // A gateway trade that did not succeed (e.g. FAIL / USERPAYING) is an error for every caller.
                        if (response instanceof BaseQueryResultEntity && !(entity.isSuccessful() && ((BaseQueryResultEntity) response).isResultSuccessful())) {
                            // Thrown when either the envelope or the trade result is unsuccessful:
                            // an envelope that reports success with isResultSuccessful false still
                            // fails. The code and message come from the entity's getCode and
                            // getMessage.
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                    }
                })
                .doOnError(throwable -> {
                    // This also runs after an exception thrown in doOnNext, which has already
                    // hidden the loading, so the view may be asked to hide it twice.
                    if (showLoading && isViewAttached()) {
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * The error handler of a request: hides the loading progress and shows the server's message
     * for a KResultException, else the given message.
     */
    public Consumer<Throwable> handleThrowableConsumer(final String defaultMessage) {
        return throwable -> {
            // Errors that arrive after detach are dropped silently.
            if (!isViewAttached()) {
                return;
            }
            getView().hideLoadingProgress();
            // Only a KResultException's message is shown; any other throwable, or a
            // KResultException with a null or empty message, shows defaultMessage instead.
            String message = throwable instanceof KResultException ? throwable.getMessage() : null;
            getView().showToast(TextUtils.isEmpty(message) ? defaultMessage : message);
        };
    }

    public void addDisposable(Disposable disposable) {
        // Null is skipped, so callers can pass a disposable that may not exist.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

}
