package com.quarinex.component.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.base.permissions.CheckPermissionsFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import lifecycle.LifecycleProvider;
import lifecycle.LifecycleTransformer;
import lifecycle.UntilEventHelper;

import lifecycleevent.FragmentLifecycleEvent;
import lifecycleevent.LifecycleHelper;

/**
 * Fragment counterpart that publishes FragmentLifecycleEvent from attach to detach.
 */
public class KWBaseRxFragment extends CheckPermissionsFragment implements LifecycleProvider<FragmentLifecycleEvent> {

    public final BehaviorSubject<FragmentLifecycleEvent> lifecycleSubject = BehaviorSubject.create();


    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentLifecycleEvent> lifecycle() {
        // Read-only view of the subject, so callers cannot emit events.
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentLifecycleEvent event) {
        return UntilEventHelper.untilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return LifecycleHelper.forFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the onAttach(Activity) overload emits ATTACH.
        lifecycleSubject.onNext(FragmentLifecycleEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is emitted once the view exists, after onCreateView has returned.
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentLifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentLifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before super so bound streams end while the fragment is
        // still intact.
        lifecycleSubject.onNext(FragmentLifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Lets view-bound streams end before the view goes, while the fragment itself lives on.
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DETACH);
        super.onDetach();
    }


}
