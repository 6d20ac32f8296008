/*
 * Routes a view's clicks through RxBinding with throttleFirst, so only the first click in each
 * one-second window reaches the listener. For example, taps at 0 ms, 400 ms and 1200 ms produce
 * two onClick calls.
 */
package app.common2;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class ClickUtil {

    public static void setThrottledClickListener(final View view,
            final View.OnClickListener clickListener) {
        if (view == null) {
            return;
        }

        // RxView.clicks installs its own click listener on the view, so a later setOnClickListener
        // on the same view replaces the throttled one.
        RxView.clicks(view)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
