/*
 * Shows a dialog-style update prompt whose link, message, force flag, title and next-version note
 * arrive as intent extras. Confirming requests two storage permissions. Once they are granted, it
 * swaps the buttons for a progress area and starts KWDownloadService with the link. Progress comes
 * back as local broadcasts on an action built from the package name: a numeric string updates the
 * bar and label, and an empty one restores the buttons. A force value of "1" hides cancel and
 * ignores back, so confirming is the only way on.
 */
package com.quarinex.moduleupdate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.service.KWDownloadService;
import com.quarinex.monitor.Monitor;

import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;

import app.account.SdkRegistry;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import com.cantrowitz.rxbroadcast.RxBroadcast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UpdateActivity extends KidBaseActivity implements View.OnClickListener {

    /**
     * Filled with getPackageName(), so a package named com.example listens on
     * "com.example_config_action_apk_progress". The sender must build the same action string.
     */
    private static final String PROGRESS_ACTION_FORMAT = "%s_config_action_apk_progress";

    public TextView confirmView;

    public TextView cancelView;

    public FrameLayout progressContainer;

    public TextView progressView;

    public TextView statusView;

    public ProgressBar progressBar;

    /**
     * Download URL passed to the service. readIntentExtras finishes the activity when it is
     * missing or empty.
     */
    public String link;

    public String content;

    /**
     * True only when the force extra is exactly "1". Any other value, including null or "true",
     * leaves the update optional.
     */
    public boolean force;

    public String nextVersionDesc;

    public String title;

    private void readIntentExtras() {
        // A missing bundle or an empty link calls finish and skips the remaining fields, so
        // content, title and the description keep their defaults.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            this.finish();
            return;
        }

        String link = bundle.getString("link");
        if (TextUtils.isEmpty(link)) {
            this.finish();
            return;
        }

        this.link = link;
        this.content = bundle.getString("content");
        this.force = TextUtils.equals("1", bundle.getString("force"));
        // The default of "" makes the description row hide in initView when the extra is absent.
        this.nextVersionDesc = bundle.getString("key_next_version_desc", "");
        this.title = bundle.getString("key_title", "");
    }

    @SuppressLint("CheckResult")
    private void setupConfirmButton() {
        // throttleFirst lets the first tap through and drops taps within the next second, so a
        // quick double tap neither asks for permission twice nor starts the service twice.
        RxView.clicks(confirmView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PermissionRequest.withActivity(UpdateActivity.this)
                                .setPermissions(new String[]{PermissionConstants.STORAGE[0], PermissionConstants.STORAGE[1]})
                                .setCallback(new PermissionCallback() {
                                    @Override
                                    public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                                        // Hides confirm and cancel before starting the service, so
                                        // no second download can be triggered from this screen
                                        // until a reset.
                                        confirmView.setVisibility(View.GONE);
                                        cancelView.setVisibility(View.GONE);
                                        progressContainer.setVisibility(View.VISIBLE);
                                        progressView.setVisibility(View.VISIBLE);
                                        statusView.setText(getString(R.string.update_text_status_title_loading));
                                        Intent intent = new Intent(UpdateActivity.this, KWDownloadService.class);
                                        intent.putExtra("link", link);
                                        UpdateActivity.this.startService(intent);
                                        SdkRegistry.getInstance().getModuleTracker().newEvent().setBusinessId("001").setPageId("288888").setEventId("200038").post();
                                    }

                                    @Override
                                    public void onPermissionsDenied(String[] permissions, int[] grantResults) {

                                    }
                                })
                                .request();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void registerProgressReceiver() {
        // An empty progress value means the download stopped
        RxBroadcast
                .fromLocalBroadcast(this, new IntentFilter(String.format(PROGRESS_ACTION_FORMAT, getPackageName())))
                .compose(this.<Intent>bindToLifecycle())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        String progress = intent.getStringExtra("content");
                        if (!TextUtils.isEmpty(progress)) {
                            // The value must be a whole-number string. For "42", the label is
                            // formatted with "42" and the bar is set to 42.
                            progressView.setText(String.format(getString(R.string.update_text_progress), progress));
                            progressBar.setProgress(Integer.valueOf(progress));
                        } else {
                            resetViews();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Reverses the UI changes made on permission grant and resets the bar to 0 with the default
     * texts. It runs on an empty broadcast or through resetViewsFromCallback.
     */
    private void resetViews() {
        confirmView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressView.setText(R.string.update_text_progress_default);
        statusView.setText(getString(R.string.update_text_status_title));
    }

    private void init() {
        // The extras have to be read here, before initView, because initView reads content, force,
        // title and nextVersionDesc.
        readIntentExtras();
        // Keeps the dialog-style window open when the user touches outside it.
        setFinishOnTouchOutside(false);
        registerProgressReceiver();
    }

    private void  initView() {
        confirmView = (TextView) findViewById(R.id.update_tv_confirm);
        TextView contentView = (TextView) findViewById(R.id.update_tv_content);
        progressBar = (ProgressBar) findViewById(R.id.update_pb_progress);
        progressView = (TextView) findViewById(R.id.update_tv_progress);
        progressContainer = (FrameLayout) findViewById(R.id.update_fl_progress);
        cancelView = (TextView) findViewById(R.id.update_tv_cancel);

        TextView nextVersionDescView = findViewById(R.id.update_next_version_desc_tv);
        ImageView nextVersionIconView = findViewById(R.id.update_next_version_icon_iv);
        TextView titleView = findViewById(R.id.update_title_tv);
        this.statusView = (TextView) findViewById(R.id.update_status_title);
        ImageView backgroundView = (ImageView) findViewById(R.id.update_top_background_iv);

        // Cancel is the only view with this activity as its click listener. In force mode it is
        // hidden, so the force rule holds together with onBackPressed.
        contentView.setText(content);
        cancelView.setOnClickListener(this);
        if (force) {
            cancelView.setVisibility(View.GONE);
        }
        nextVersionDescView.setText(nextVersionDesc);
        nextVersionDescView.setVisibility(TextUtils.isEmpty(nextVersionDesc) ? View.GONE : View.VISIBLE);
        nextVersionIconView.setVisibility(TextUtils.isEmpty(nextVersionDesc) ? View.GONE : View.VISIBLE);
        titleView.setText(title);

        // The placeholder shows until the background loads. DiskCacheStrategy.SOURCE caches the
        // source data, and the loop count of 1 plays an animated drawable once.
        Glide.with(this)
                .load(R.drawable.update_background)
                .placeholder(R.drawable.update_background_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(backgroundView, 1));

        setupConfirmButton();

        // The window width is the screen width minus a fixed dimension. For example, 1080 px minus
        // 96 px gives 984 px.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = getResources().getDimensionPixelOffset(R.dimen.update_space_dp);
        params.width = screenWidth - width;
        getWindow().setAttributes(params);
    }

    /**
     * These static accessors give code that holds an activity reference access to the views and
     * the link. resetViewsFromCallback reverts the UI the same way an empty progress broadcast
     * does.
     */
    public static TextView getProgressView(UpdateActivity activity){
        return activity.progressView;
    }

    public static ProgressBar getProgressBar(UpdateActivity activity){
        return activity.progressBar;
    }

    public static void resetViewsFromCallback(UpdateActivity activity) {
        activity.resetViews();
    }

    public static TextView getConfirmView(UpdateActivity activity){
        return activity.confirmView;
    }

    public static TextView getCancelView(UpdateActivity activity){
        return activity.cancelView;
    }

    public static FrameLayout getProgressContainer(UpdateActivity activity){
        return activity.progressContainer;
    }

    public static TextView getStatusView(UpdateActivity activity){
        return activity.statusView;
    }

    public static String getLink(UpdateActivity activity){
        return activity.link;
    }

    /**
     * force is passed as a string, and only "1" turns on force mode. context must be an Activity:
     * the cast used to turn off the opening transition throws ClassCastException otherwise.
     */
    public static void start(Context context, String link, String content, String force,
                             String nextVersionDesc, String title) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        intent.putExtra("force", force);
        intent.putExtra("key_next_version_desc", nextVersionDesc);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Every finish path runs through here, including an early exit from readIntentExtras, so
        // the dialog always closes without an animation.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // In force mode back is swallowed, so the activity stays until a download starts.
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only cancelView reaches here. It posts a tracking event and then closes the prompt.
        SdkRegistry.getInstance().getModuleTracker().newEvent().setBusinessId("001").setPageId("288888").setEventId("200039").post();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_update);
        init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL comes from the optional key_refer_url extra and is null when the extra is
        // absent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.moduleupdate.activity.UpdateActivity",
                "com.quarinex.moduleupdate.activity.UpdateActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }

}
