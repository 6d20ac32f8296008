/*
 * Decides for each error in the retry-handler stream built by RetryTransformer whether to try
 * again. It returns a timer of the presenter's retry interval to retry, or an error to stop. It
 * reads the RetryWithDelay count that RetryProgressConsumer raises earlier in the same chain.
 */
package com.quarinex.pos.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;

public class RetryDelayFunction implements Function<Throwable, ObservableSource<?>> {
    public final RetryTransformer transformer;

    public RetryDelayFunction(RetryTransformer transformer) {
        this.transformer = transformer;
    }


    @Override
    public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
        // A LoginException stops retrying at once, whatever the count.
        if (throwable instanceof LoginException) {
            return Observable.error(throwable);
        }
        // Retry after the configured delay until the retry limit is passed
        if (transformer.retryWithDelay.retryCount <= transformer.presenter.retryCount) {
            // RetryProgressConsumer has already bumped retryCount for this error.
            return Observable.timer(transformer.presenter.retryIntervalMs, TimeUnit.MILLISECONDS);
        }
        // With a limit of 3, the fourth error raises the count to 4, fails the check above and is
        // passed on.
        return Observable.error(throwable);
    }
}
