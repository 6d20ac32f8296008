/*
 * Schedules repeating or one-shot ticks with RxJava and delivers them to a TickListener on the
 * Android main thread. Both methods store their subscription in the same field, so dispose() stops
 * only the most recently started task; an earlier one keeps running. A one-shot timer clears
 * itself when it finishes, but only if no later task has replaced it in the field.
 */
package app.settings;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 定时任务帮助类
 *
 */

public class TimerHelper {

    /**
     * Handle of the last started interval or timer; null until one starts.
     */
    public Disposable subscription;


    /**
     * 周期任务
     *
     * @param delay    即多长时间（毫秒）后开始执行
     * @param interval 间隔时间（毫秒）
     */
    public void startInterval(final long delay, long interval, final TickListener listener) {
        // Ticks 0, 1, 2, … arrive first after delay and then every interval milliseconds until
        // disposed; the interval never completes on its own, and errors are ignored. Example:
        // delay 0 and interval 1000 ticks at once and then every second.
        Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 一次性任务
     *
     * @param delay    延迟多少毫秒后执行
     */
    public void startTimer(final long delay, final TickListener listener) {
        // Emits tick 0 once after the delay, then completes, which disposes the stored handle if it
        // still belongs to this timer.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // This subscription's own handle, compared with the shared field so a finished
                    // timer never disposes a task started after it.
                    private Disposable mine;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mine = d;
                        subscription = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only clears the shared handle if it is still this timer's.
                        if (subscription == mine) {
                            dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (subscription == mine) {
                            dispose();
                        }
                    }
                });
    }

    /**
     * Receives the tick count, starting at 0; a one-shot timer always passes 0.
     */
    public interface TickListener {
        void onTick(long tick);
    }

    public void dispose() {
        // Calling it before any start, or twice, does nothing.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

    }
}
