package com.quarinex.pushspeak.service;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: retries up to maxRetries times, each after the same delay, then passes the error
 * on.
 */
public class RetryDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final int maxRetries;
    public final int delayMillis;
    public int retryCount;

    public RetryDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (retryCount < maxRetries) {
                    retryCount++;
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
