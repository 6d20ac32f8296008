package view.rx;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * Click streams of views.
 */
public final class RxViewClicks {

    private RxViewClicks() {
    }

    /** Emits on each click of view; subscribing replaces the view's OnClickListener. */
    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }
}
