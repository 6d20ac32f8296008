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

import lifecycle.LifecycleProvider;
import lifecycle.LifecycleTransformer;
import lifecycle.UntilEventHelper;

import app.reflect.ClassNameHolder;

import androidlifecycle.FragmentLifecycleEvent;
import androidlifecycle.LifecycleHelper;

import app.core2.ServiceHub;

import share.ActivityResultData;

/**
 * Dialog fragment that publishes its lifecycle events so Rx streams can be bound to them.
 */
public class KidDialogFragment extends DialogFragment implements LifecycleProvider<FragmentLifecycleEvent> {

    /**
     * Replays the latest event to new subscribers, so a late binding still sees the current stage.
     */
    public final BehaviorSubject<FragmentLifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Only a KWBaseRxActivity host supplies results. Any other host gets an empty stream that
     * completes at once.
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
        return LifecycleHelper.bindFragment(lifecycleSubject);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentLifecycleEvent event) {
        return UntilEventHelper.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentLifecycleEvent> lifecycle() {
        // Exposes the stream read-only, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set-up events are emitted after super and teardown events before super, so subscribers
        // always see a live fragment.
        lifecycleSubject.onNext(FragmentLifecycleEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentLifecycleEvent.RESUME);

        if (!(this instanceof LoadingDialog) || !(this instanceof ConfirmDialog)) {
            ServiceHub.register(new ClassNameHolder(""));
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentLifecycleEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE_VIEW);
    }

    /**
     * Lets the superclass update its shown state, then adds this fragment
     * with a commit that allows state loss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A null manager makes super update its shown flags and then throw before adding
            // anything. That exception is swallowed.
            super.show((FragmentManager) null, tag);
        } catch (Exception e) {
            // ignore
        }

        // With no manager, only the flags change and nothing is shown.
        if (manager == null) {
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Does not throw if state was already saved. The commit is asynchronous, so the dialog
        // appears only when the transaction runs.
        ft.commitAllowingStateLoss();
    }
    // ************************************** 生命周期绑定 end **************************************/
}
