/*
 * Shows a store's video list. It reads the "storecode" extra and adds KwStoreVideoFragment under
 * the tag "video_main_fragment", then reaches that fragment later by the same tag. A connectivity
 * receiver and a ServiceHub registration are set up in onCreate and undone in onDestroy.
 * MessagePayload events are forwarded to the fragment's updateVisibleVideo, and showTip flashes a
 * network notice for five seconds.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.fragment.KwStoreVideoFragment;
import com.quarinex.kwmodelvideoandimage.util.NetStateReceiver;
import com.quarinex.monitor.Monitor;

import app.core2.ServiceHub;
import app.message.MessagePayload;
import config.MobilePlayPrefs;

public class KwStoreVideoActivity extends KidBaseActivity implements View.OnClickListener {
    public String storeCode;
    public NetStateReceiver netStateReceiver;
    public TextView tip4gView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_store_video);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        // initData must run first because initView passes storeCode to the fragment factory; with
        // no extras, storeCode stays null.
        initData();
        initView();
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            storeCode = bundle.getString("storecode");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netStateReceiver = new NetStateReceiver();
        // Gets connectivity changes until onDestroy unregisters it; how it reacts is up to
        // NetStateReceiver.
        registerReceiver(netStateReceiver, intentFilter);
    }

    private void initView(){
        tip4gView = (TextView) findViewById(R.id.tv_4g_tip);
        findViewById(R.id.iv_store_video_close).setOnClickListener(this);
        // commitAllowingStateLoss lets the add go through even after state was saved; the tag is
        // the key that refreshVideoFragment and onEventMainThread look up.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,KwStoreVideoFragment.newInstance(storeCode),"video_main_fragment").commitAllowingStateLoss();
    }

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, KwStoreVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Despite its name, this pauses the visible video; if no fragment has the tag, or it is
     * another type, instanceof is false and nothing happens.
     */
    public void refreshVideoFragment() {
        RefreshListFragment fragment = (RefreshListFragment) getSupportFragmentManager().findFragmentByTag("video_main_fragment");
        if (fragment instanceof KwStoreVideoFragment){
            KwStoreVideoFragment kwStoreVideoFragment = (KwStoreVideoFragment) fragment;
            kwStoreVideoFragment.pauseVisibleVideo();
        }
    }

    /**
     * Takes a MessagePayload, the same type KwKeyboardActivity builds, and passes its text and
     * post flag to the fragment; a null payload or a missing fragment is ignored.
     */
    public void onEventMainThread(MessagePayload messagePayload){
        RefreshListFragment fragment = (RefreshListFragment) getSupportFragmentManager().findFragmentByTag("video_main_fragment");
        if (messagePayload != null && fragment instanceof KwStoreVideoFragment){
            KwStoreVideoFragment kwStoreVideoFragment = (KwStoreVideoFragment) fragment;
            kwStoreVideoFragment.updateVisibleVideo(messagePayload.getMsg(),messagePayload.isPost());

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_store_video_close){
            finish();
        }
    }

    /**
     * Static accessor that the delayed Runnable in showTip uses to reach the tip view.
     */
    public static TextView getTip4gView(KwStoreVideoActivity kwStoreVideoActivity) {
        return kwStoreVideoActivity.tip4gView;
    }

    /**
     * Shows the tip now and posts a hide 5000 ms later; a second call within that time adds
     * another hide without cancelling the first, so the tip can vanish less than 5 s after the
     * latest call.
     */
    public void showTip(){
        tip4gView.setVisibility(View.VISIBLE);
        tip4gView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTip4gView(KwStoreVideoActivity.this).setVisibility(View.GONE);
            }
        },5000);
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in initData.
        unregisterReceiver(netStateReceiver);
        // Marks the activity as no longer active in MobilePlayPrefs before teardown.
        MobilePlayPrefs.setActivityState(this, false);
        ServiceHub.delete(this);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.kwmodelvideoandimage.activity.KwStoreVideoActivity",
                "com.quarinex.kwmodelvideoandimage.activity.KwStoreVideoActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, url);
    }
}
