/*
 * Wraps network Observables so a dialog can show a loading indicator, re-login on an expired
 * session, turn unsuccessful responses into errors and cancel requests still in flight.
 * handleRequest builds the chain, and requestTransformer packages it for compose() with error flow
 * switched on. Each subscription is added to the shared disposables set, which onDestroyView
 * disposes. baseView and loginHandler are dereferenced inside the callbacks, so they must be
 * assigned before a request is subscribed.
 */
package com.quarinex.pos.dialog;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.dialog.BaseDialogFragment;


import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import rx.RxHelper;

public class BasePosRequestDialog extends BaseDialogFragment {

    public CompositeDisposable disposables;
    public ExBaseView loginHandler;
    public ExBaseView baseView;

    public <T extends ExBaseEntity> Observable<T> handleRequest(Observable<T> observable,
                                                                final boolean showLoading, final String message, final boolean isIgnoreErrorFlow) {
        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // below may touch views. Upstream errors pass through RxHelper.ErrorResumeFunction
        // before these callbacks see them.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new RxHelper.ErrorResumeFunction<T>())
                .doOnSubscribe(disposable -> {
                    if (getDialog().isShowing() && showLoading) {
                        baseView.showLoadingProgress(message);
                    }
                    // A CompositeDisposable that has been disposed immediately disposes anything
                    // added to it later, so a fresh one is made, for example after onDestroyView
                    // has run.
                    if (disposables == null || disposables.isDisposed()) {
                        disposables = new CompositeDisposable();
                    }
                    disposables.add(disposable);
                })
                .doOnNext(response -> {
                    if (getDialog().isShowing() && showLoading) {
                        baseView.hideLoadingProgress();
                    }
                    // This runs before the success test below, so reLogin is called even when the
                    // same response is then turned into an error.
                    if (response.isExpireLogin()) {
                        loginHandler.reLogin();
                    }

                })
                .doOnNext(response -> {
                    // Throwing here sends a KResultException downstream as an error. It is raised
                    // after onErrorResumeNext, so ErrorResumeFunction never sees it, but doOnError
                    // below still hides the loader.
                    if (!response.isSuccessful() && !isIgnoreErrorFlow) {
                        throw new KResultException(response.getCode(), response.getMessage());
                    }

                })
                .doOnError(throwable -> {
                    if (getDialog().isShowing() && showLoading)
                        baseView.hideLoadingProgress();
                });
    }
    public <T extends ExBaseEntity> ObservableTransformer<T, T> requestTransformer(final boolean showLoading, final String message) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // isIgnoreErrorFlow is fixed to false, so through this transformer an unsuccessful
                // response always ends as an error.
                return handleRequest(upstream, showLoading, message, false);
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Disposing when the view is torn down stops the callbacks above from touching a dialog
        // view that no longer exists.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }
}
