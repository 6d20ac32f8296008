/*
 * Invisible relay activity that forwards an album command. launch packs a target command string
 * and a photo list into one bundle under "data_album_bundle" and starts this activity without
 * animation. onCreate hands that bundle to AlbumManager.dispatchCommand and finishes at once. The
 * layout and lifecycle hooks inherited from the base are left empty.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.album.model.Photo;
import com.quarinex.monitor.Monitor;

import java.util.ArrayList;

import album.AlbumManager;

public class AlbumCrossProcessJumpActivity extends AlbumBaseActivity {
    @Override
    public void applyTheme() {
        // Always uses the plain transparent theme, replacing the base's API 26 case.
        setTheme(R.style.KW_Album_Transparent_Theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getBundleExtra("data_album_bundle");
        // Runs after the base onCreate, so the theme and AlbumUtils setup are already done; finish
        // follows immediately, so no screen stays visible.
        AlbumManager.getInstance().dispatchCommand(this, data);
        finish();
    }

    /**
     * 启动入口
     * */
    public static void launch(Context context, String target, ArrayList<Photo> photos) {
        // context must be an Activity, because the cast for overridePendingTransition below fails
        // otherwise.
        Intent intent = new Intent(context, AlbumCrossProcessJumpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("target_cmd", target);
        bundle.putParcelableArrayList("data_album_media", photos);
        intent.putExtra("data_album_bundle", bundle);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down closes the screen and consumes the event while the activity is still
        // showing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including the one in onCreate, so closing has no animation
        // either.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        // Zero makes the base skip setContentView.
        return 0;
    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.album.AlbumCrossProcessJumpActivity",
                "com.quarinex.album.AlbumCrossProcessJumpActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}
