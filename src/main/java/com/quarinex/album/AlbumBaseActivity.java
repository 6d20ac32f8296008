/*
 * Base for album screens. onCreate applies a theme, initializes through AlbumUtils and inflates
 * the layout when its id is positive. It then calls saveState, initView and initData in that
 * order. onResume reports entry to Monitor with the refer URL extra.
 */
package com.quarinex.album;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.monitor.Monitor;

import controller.MediaScreen;

import album.PageLayout;

import app.media3.AlbumUtils;

public abstract class AlbumBaseActivity extends KidBaseActivity implements PageLayout, MediaScreen {
    public Context activity;

    public void applyTheme() {
        // Android 8.0 (API 26) gets its own transparent theme; every other version uses the
        // default one.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.KW_Album_Transparent_Theme_Target_26);
        } else {
            setTheme(R.style.KW_Album_Transparent_Theme);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView to affect the window and the
        // inflated views.
        applyTheme();

        super.onCreate(savedInstanceState);
        activity = this;
        AlbumUtils.initActivity(this);
        // A zero or negative id skips setContentView, for screens that have no layout.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        saveState(savedInstanceState);
        // initView receives null, so subclasses look views up on the activity itself.
        initView(null);
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // referUrl is null when the launching intent carries no "key_refer_url" extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.album.AlbumBaseActivity", "com.quarinex.album.AlbumBaseActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
