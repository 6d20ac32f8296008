/*
 * Builds the retry-handler stream. Each upstream error is first counted on the Android main thread
 * by RetryProgressConsumer, which may also refresh the loading dialog. The error then moves to the
 * io scheduler, where RetryDelayFunction turns it into a delayed signal or a terminating error.
 * Both helpers read this object's three fields directly.
 */
package com.quarinex.pos.presenter;

import com.quarinex.pos.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import api.RetryWithDelay;

public class RetryTransformer implements Function<Observable<Throwable>, ObservableSource<?>> {
    public final PosGoodsReturnPresenter presenter;
    /**
     * May be null, and RetryProgressConsumer checks for that before updating it.
     */
    public final LoadingDialog dialog;
    /**
     * Holds the mutable retryCount shared by both helpers, so reusing one instance carries its
     * count over.
     */
    public final RetryWithDelay retryWithDelay;

    public RetryTransformer(PosGoodsReturnPresenter presenter, LoadingDialog dialog, RetryWithDelay retryWithDelay) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.retryWithDelay = retryWithDelay;
    }

    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> observable) throws Exception {
        // The main-thread hop comes before doOnNext so the dialog is touched on the UI thread, and
        // the io switch keeps the flatMap decision off it.
        return observable.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new RetryProgressConsumer(RetryTransformer.this))
                .observeOn(Schedulers.io())
                .flatMap(new RetryDelayFunction(this));
    }
}
