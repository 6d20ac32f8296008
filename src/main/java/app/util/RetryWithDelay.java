package app.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Meant for retryWhen: each upstream error either emits a timer tick, which resubscribes, or is
 * passed on as the final error.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

	public int maxRetries = 3;

	public int retryDelayMillis = 1000;

	public int retryCount = 0;

	public RetryWithDelay(int maxRetries, int retryDelayMillis) {
		this.maxRetries = maxRetries;
		this.retryDelayMillis = retryDelayMillis;
	}

	@Override
	public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
		// On trampoline the delay timer waits on the calling thread rather than on a background
		// one.
		return attempts.subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.trampoline())
				.flatMap((Function<Throwable, Observable<?>>) throwable -> {
					// When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
					if (++RetryWithDelay.this.retryCount <= maxRetries) {
						// delay retry by a given millis
						return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS, Schedulers.trampoline());
					}
					// Max retries hit. Just pass the error along.
					return Observable.error(throwable);
				});
	}
}
