/*
 * Retry handler for an RxJava error stream: each error is delayed by a linearly growing interval
 * until maxAttempts is exceeded, and after that the error is passed on.
 */
package app.retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    public int maxAttempts =3;
    public int delayMillis = 1000;
    /**
     * Counts every error this instance sees and is never reset, so one instance's attempt budget
     * covers every stream it handles.
     */
    public int attemptCount =0;

    public RetryWithDelay() {
    }

    public RetryWithDelay(final int maxAttempts, final int delayMillis) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
       return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {

                // With the defaults, errors one to three wait 1000, 2000 and 3000 ms. The fourth
                // error is re-emitted.
                if (++attemptCount <= maxAttempts) {

                    // The timer's single emission is the signal to retry.
                    return Observable.timer(delayMillis * attemptCount,
                            TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
