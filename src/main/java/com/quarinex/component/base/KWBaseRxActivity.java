/*
 * Activity base that republishes its own lifecycle callbacks as ActivityEvent values on a
 * BehaviorSubject, so Rx streams can be bound to end at a chosen or matching event. It also
 * forwards the next activity result to a subject supplied through bindLifeActivityResult.
 */
package com.quarinex.component.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.base.permissions.CheckPermissionsActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import share.ActivityResultData;

public class KWBaseRxActivity extends CheckPermissionsActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a binding made after
     * onResume still knows the activity is resumed.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public PublishSubject<ActivityResultData> shareSubject;

    /**
     * Registers a one-shot receiver for the next onActivityResult; a second call before a result
     * arrives replaces the first subject, which then receives nothing.
     */
    public final Observable<ActivityResultData> bindLifeActivityResult(PublishSubject<ActivityResultData> subject) {
        this.shareSubject = subject;
        return shareSubject;
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own.
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event paired with the latest one seen, for example PAUSE when
        // bound after RESUME.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening events are emitted after super and closing events (pause, stop, destroy) before
        // it, so bound streams end before the superclass tears down.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any request code is forwarded; the subject is completed and cleared so it receives
        // exactly one result.
        if (shareSubject != null) {
            shareSubject.onNext(new ActivityResultData(requestCode, resultCode, intent));
            shareSubject.onComplete();
            shareSubject = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
