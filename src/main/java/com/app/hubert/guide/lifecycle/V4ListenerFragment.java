/*
 * Forwards this fragment's start, stop, destroy-view and destroy callbacks to a LifecycleListener,
 * each after the superclass call, and logs on start and on destroy.
 */
package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

import app.util4.Logger;

import guidelifecycle.LifecycleListener;

public class V4ListenerFragment extends Fragment {
    public LifecycleListener fragmentLifecycle;

    /**
     * Must be called before the fragment starts, because each callback uses the listener without a
     * null check.
     */
    public void setFragmentLifecycle(LifecycleListener delegate) {
        fragmentLifecycle = delegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy: ");
        fragmentLifecycle.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentLifecycle.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("onStart: ");
        fragmentLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fragmentLifecycle.onStop();
    }
}
