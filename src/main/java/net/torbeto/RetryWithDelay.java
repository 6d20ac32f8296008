/*
 * Has the handler shape RxJava's retryWhen takes. Each upstream error becomes a timer of
 * retryDelay milliseconds, whose emission triggers a resubscription, until maxRetries is used up
 * and the error is passed on.
 */
package net.torbeto;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final int maxRetries;
    public final int retryDelay;
    /**
     * Counts every error this instance sees and is never reset, so reusing one instance shares one
     * retry budget.
     */
    public int attemptCount;

    public RetryWithDelay(int maxRetries, int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable ) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                Log.d("mylog"," 请求失败:   count:  "+ attemptCount);

                // Pre-increment: with maxRetries 3, errors one to three each wait retryDelay ms
                // and retry, and the fourth ends the stream.
                if (  ++attemptCount <= maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    return Observable.timer(retryDelay,
                            TimeUnit.MILLISECONDS);
                }

                // Max retries hit. Just pass the error along.
                return Observable.error(throwable);
            }
        });
    }

}
