package com.quarinex.pushspeak.service;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: retries up to maxRetries times, each after the same delay, then passes the error
 * on. The delay is waited out on the failing thread, so a polling loop that runs the request on
 * its own thread polls no faster than once per delay.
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
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.trampoline());
                }
                return Observable.error(throwable);
            }
        });
    }
}
