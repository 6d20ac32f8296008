package com.quarinex.universalmedia.video.ui;

import android.os.Bundle;
import android.view.View;

import com.quarinex.component.base.KidBaseActivity;

/**
 * Base of the media screens: sets the layout, then reads the intent (initData), finds the views
 * (initView) and fills them (bindData).
 */
public abstract class UniversalBaseActivity extends KidBaseActivity {

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void initView(View view);

    public void bindData(Bundle savedInstanceState) {
    }

    /**
     * Runs the task on the main thread after the delay, while the window is there.
     */
    public void runDelayed(Runnable task, int delayMillis) {
        getWindow().getDecorView().postDelayed(task, delayMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView(getWindow().getDecorView());
        bindData(savedInstanceState);
    }
}
