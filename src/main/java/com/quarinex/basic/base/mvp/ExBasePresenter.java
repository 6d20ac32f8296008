package com.quarinex.basic.base.mvp;

import io.reactivex.ObservableTransformer;

/**
 * Presenter of an MVP page. The page attaches itself on create and detaches on destroy; onCreate
 * and onDestroy follow right after attach and right before detach.
 */
public interface ExBasePresenter<V extends ExBaseView> {

    void attachView(V view);

    void detachView();

    /**
     * Null when no view is attached.
     */
    V getView();

    boolean isViewAttached();

    void onCreate();

    void onDestroy();

    /**
     * The same as handleEverythingResult(false).
     */
    <T> ObservableTransformer<T, T> handleEverythingResult();

    /**
     * Runs a request off the main thread and answers on it, while the view is attached. A failed
     * request arrives as a KRetrofitException; an answer the server marks as failed arrives as a
     * KResultException with its code and message (an expired login also asks the view to log in
     * again). With showLoading the view shows its loading progress until the answer or the error.
     */
    <T> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading);

    /**
     * The same as handleOnlyNetworkResult(false).
     */
    <T> ObservableTransformer<T, T> handleOnlyNetworkResult();

    /**
     * Like handleEverythingResult, but only a failed request is an error: every answer the server
     * gives, successful or not, arrives as it is for the caller to judge, except a payment gateway
     * answer (BaseQueryResultEntity) whose trade did not succeed, which arrives as a
     * KResultException with the gateway's err_code (e.g. USERPAYING) and err_code_des.
     */
    <T> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showLoading);

    /**
     * handleOnlyNetworkResult with the loading progress showing this message.
     */
    <T> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage);
}
