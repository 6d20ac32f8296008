/*
 * Shows a small dialog-style prompt to install an APK file that arrives as a Serializable intent
 * extra or through setFile. The install button opens the system package viewer for that file,
 * posts a tracking event and closes. Cancel posts a different event and closes, and the close icon
 * simply closes. Each resume resizes the window to 80 percent of the screen width.
 */
package com.quarinex.moduleupdate.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.moduleupdate.R;
import com.quarinex.monitor.Monitor;

import java.io.File;

import app.account.SdkRegistry;

public class WifiDownloadActivity extends KidBaseActivity implements View.OnClickListener {

    /**
     * Stays null when the extra is missing, and then installApk does nothing.
     */
    public File apkFile;

    private void installApk(){
        if (apkFile == null) {
            return;
        }
        // NEW_TASK is added because the viewer is launched as its own task. ImageFileUtils builds
        // the file Uri and may adjust the intent before the archive MIME type is set.
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri = ImageFileUtils.getFileUri(getApplicationContext(), intentInstall, apkFile);
        intentInstall.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intentInstall);
    }

    public static void start(Context context, File file) {
        Intent intent = new Intent(context, WifiDownloadActivity.class);
        intent.putExtra("file", file);
        // NEW_TASK lets callers start this from a context that is not an activity, such as a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void init() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_install).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Install starts the viewer before posting the event and finishing, so the prompt closes
        // even when apkFile is null and nothing is launched.
        if (viewId == R.id.tv_install) {
            installApk();
            SdkRegistry.getInstance().getModuleTracker().newEvent().setBusinessId("001").setPageId("288888").setEventId("200040").post();
            finish();
        } else if (viewId == R.id.tv_cancel) {
            SdkRegistry.getInstance().getModuleTracker().newEvent().setBusinessId("001").setPageId("288888").setEventId("200041").post();
            finish();
        } else if (viewId == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_download);
        if (getIntent() != null) {
            apkFile = (File) getIntent().getSerializableExtra("file");
        }
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // This runs on every resume, so the width follows the current screen width. For
            // example, 1080 px times 0.8 gives 864 px, with the cast truncating any fraction.
            params.width = (int) (NetworkUtils.getScreenWidth() * 0.8);
            getWindow().setAttributes(params);
        }
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.moduleupdate.activity.WifiDownloadActivity",
                "com.quarinex.moduleupdate.activity.WifiDownloadActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Replaces the file that a later install tap will open, overriding the value read from the
     * intent.
     */
    public void setFile(File file) {
        this.apkFile = file;
    }
}
