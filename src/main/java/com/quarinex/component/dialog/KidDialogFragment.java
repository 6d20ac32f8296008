/*
 * KidDialogFragment is a DialogFragment that publishes its lifecycle as RxJava events for
 * RxLifecycle. Each lifecycle callback pushes the matching FragmentEvent into one BehaviorSubject.
 * bindToLifecycle, bindUntilEvent and lifecycle all read that subject. The fragment also forwards
 * activity-result streams to a KWBaseRxActivity host and shows itself through a commit that allows
 * state loss.
 */
package com.quarinex.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.component.base.KWBaseRxActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import app.reflect.ClassNameHolder;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.core2.ServiceHub;

import share.ActivityResultData;

public class KidDialogFragment extends DialogFragment implements LifecycleProvider<FragmentEvent> {

    /**
     * As a BehaviorSubject, it replays the most recent event to each new subscriber. A stream
     * bound late therefore still learns the current stage.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * With any other kind of host activity, this returns an empty Observable that completes at
     * once without emitting results.
     */
    public final Observable<ActivityResultData> bindLifeActivityResult(PublishSubject<ActivityResultData> subject) {
        FragmentActivity activity = getActivity();
        if (activity instanceof KWBaseRxActivity) {
            return ((KWBaseRxActivity) activity).bindLifeActivityResult(subject);
        }

        return Observable.empty();
    }

    // ************************************** 生命周期绑定 start **************************************/
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The stream completes at the event opposite to the one current when the transformer is
        // applied. For example, binding after CREATE ends at DESTROY, and binding after START ends
        // at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() stops subscribers from casting back to the subject and pushing their own events.
        return lifecycleSubject.hide();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Creation-side events are emitted after super, while teardown events are emitted before
        // super. Bound streams therefore end while the fragment is still in its prior state.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);

        // Every subclass except LoadingDialog and ConfirmDialog registers a ClassNameHolder with
        // ServiceHub on each resume.
        if (!(this instanceof LoadingDialog) && !(this instanceof ConfirmDialog)) {
            ServiceHub.register(new ClassNameHolder(""));
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * Lets the superclass update its shown state, then adds this fragment
     * with a commit that allows state loss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show((FragmentManager) null, tag);
        } catch (Exception e) {
            // ignore
        }

        // With no manager, only the superclass call above has run and no fragment transaction is
        // made.
        if (manager == null) {
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss lets show run after the host has saved its state without throwing.
        // The cost is that the add may not survive a state restore.
        ft.commitAllowingStateLoss();
    }
    // ************************************** 生命周期绑定 end **************************************/
}
