/*
 * Hosts a web page inside a titled activity and connects it to native features: file picking
 * through the album picker, location lookup, full-screen video and title-bar styling. Title
 * visibility and bar colors come from the launching intent in onCreate. They are read again from
 * the query string of each URL seen by onPageStarted or shouldOverrideUrlLoading. File requests
 * store the WebView callback in uploadMsg or filePathCallback and launch the picker with
 * ALBUM_PICTURE; onActivityResult later hands back the chosen Uri or null. Location requests pass
 * through the permission callbacks before getLocation reports a JSON payload or an error message
 * to commitGps.
 */
package com.quarinex.common.h5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.common2.ImageFileUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.component.R;

import base.SystemBarInitializer;
import base.LocationPayload;

import ui.scroll.DensityUtils;

import app.location.LocationCallback;
import app.location.LocationInfo;
import app.location.LocationManager2;

import app.config2.StatusBarUtils;

import app.util.ToastUtil;

import album.AlbumManager;

import app.permission.PermissionConstants;
import app.permission.PermissionRequest;

import statusbar.StatusBarHelper;

public class BaseH5Activity extends KidH5Activity {
    public static final int TAKE_PICTURE = 1;
    public static final int ALBUM_PICTURE = 2;
    public static final int APPLY_PERMISSION = 3;

    /**
     * Callback for the single-Uri openFileChooser path; it is answered in onActivityResult.
     */
    public ValueCallback<Uri> uploadMsg;
    /**
     * Callback for the Uri-array onShowFileChooser path; it is answered in onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public TypeFaceTextView tvH5Title;
    public ImageView ivH5Back;
    public ImageView ivRightComment;
    public ImageView ivH5Share;
    public ImageView mIvClose;
    public ImageView mIvRight1;
    public ImageView mIvRight2;
    public LinearLayout rightLayout;
    /**
     * Created lazily by getLocation and reused by later requests. A non-null value also makes
     * onDestroy call release.
     */
    public LocationManager2 locationManager;

    public TypeFaceTextView tvRight0;

    public LinearLayout llTitle;
    public FrameLayout flTitle;
    public ImageView ivH5Cancel;
    public View titleBottomLine;

    public String hideFeedback;

    public String richText;
    public String statusBarColor;

    /**
     * Name of a JavaScript function, set through setH5CallBack. onActivityResult calls it with the
     * "data" extra of a request-code-5 result.
     */
    public String h5CallBack;
    /**
     * Set by hideTitle so that onHideCustomView does not show a title the page asked to hide.
     */
    public boolean isHideTitle;
    public String bankcardPic;
    public Uri mCameraPicUri = null;

    private AlbumMediaOptions createAlbumOptions(String[] acceptedTypes) {
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (acceptedTypes == null || acceptedTypes.length == 0) {
            builder.setMixedMode();
            builder.setShowCamera();
        } else {
            boolean known = false;
            boolean image = false;
            boolean video = false;
            for (String acceptedType : acceptedTypes) {
                // An empty entry or the wildcard accepts everything, so the loop stops here. For
                // example, openFileChooser with a null acceptType ends up in this branch.
                if (TextUtils.isEmpty(acceptedType) || TextUtils.equals(acceptedType, "*/*")) {
                    image = true;
                    video = true;
                    known = true;
                    break;
                }
                // The prefix tests are case-sensitive. {"text/plain"} leaves known false and falls
                // back to mixed mode. {"image/png", "video/mp4"} sets both flags and also ends in
                // mixed mode.
                if (acceptedType.startsWith("image/")) {
                    image = true;
                    known = true;
                    continue;
                }
                if (acceptedType.startsWith("video/")) {
                    video = true;
                    known = true;
                }
            }
            if (!known || (image && video)) {
                builder.setMixedMode();
                builder.setShowCamera();
            } else if (image) {
                builder.setPhotoOnly();
                builder.setShowCamera();
            } else {
                // Video only: this branch does not add the camera option.
                builder.setVideoOnly();
            }
        }
        return builder.build();
    }

    @Override
    public int createContentView() {
        if (isTitleSpecial()) {
            return R.layout.common_activity_h5_full_page_withtitleid;
        } else {
            return R.layout.common_activity_h5_page_withtitleid;
        }
    }

    @Override
    public Fragment createInnerFragment(Bundle args) {
        return BaseH5Fragment.getInstance(args, this);
    }

    /**
     * Returns true only when the URL query has cmd=share and shareType=1; any other value, or a
     * missing parameter, gives false.
     */
    @Override
    public boolean enableShareModify(String url, boolean share) {
        String cmd = ImageFileUtils.getQueryParameter(url, "cmd");
        String shareType = ImageFileUtils.getQueryParameter(url, "shareType");
        return TextUtils.equals(cmd, "share") && TextUtils.equals(shareType, "1");
    }

    /**
     * Returns "" instead of null when no richText was supplied.
     */
    public String getRichText() {
        return richText == null ? "" : richText;
    }

    /**
     * Starts the location flow. The foreground permission result goes to
     * LocationPermissionCallback, which may ask for background permission before calling
     * getLocation with the same two keys.
     */
    @Override
    public void getgps(final String gpsReceive, final String failedGpsReceive) {
        PermissionRequest
                .withActivity(this)
                .setPermissions(PermissionConstants.LOCATION_PERMISSIONS)
                .setCallback(new LocationPermissionCallback(this, gpsReceive, failedGpsReceive))
                .request();
    }

    /**
     * Package-private so that the permission callbacks can call it once permission is settled. On
     * success it serialises latitude, longitude and address with fastjson and passes the JSON to
     * commitGps under gpsReceive. On error it shows the message as a toast and passes the same
     * message under failedGpsReceive.
     */
    final void getLocation(final String gpsReceive, final String failedGpsReceive) {
        if (locationManager == null) {
            locationManager = LocationManager2.initialize(this);
        }
        locationManager.requestFresh(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo info, AMapLocation aMapLocation) {
                LocationPayload.Info gps = new LocationPayload.Info();
                gps.setLat(info.getLatitude());
                gps.setLng(info.getLongitude());
                gps.setAddress(info.getAddress());
                String jsonString = JSON.toJSONString(gps);
                commitGps(gpsReceive, jsonString);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(BaseH5Activity.this, msg);
                commitGps(failedGpsReceive, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For picker results, a missing intent, photo or Uri counts as a cancel, and each waiting
        // callback receives null, which ends the WebView's pending file request. Otherwise the
        // first photo's Uri goes to uploadMsg as is, and to filePathCallback wrapped in a
        // one-element array.
        if (ALBUM_PICTURE == requestCode) {
            final Photo photo = intent != null
                    ? AlbumManager.getFirstPhotoFromIntent(intent) : null;
            final Uri uri = photo != null ? photo.getMediaUri() : null;

            if (uri == null) {
                if (uploadMsg != null) {
                    uploadMsg.onReceiveValue(null);
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                if (uploadMsg != null) {
                    uploadMsg.onReceiveValue(uri);
                }
                if (filePathCallback != null) {
                    Uri[] uris = new Uri[]{photo.getMediaUri()};
                    filePathCallback.onReceiveValue(uris);
                }
            }
        } else if (null != intent && requestCode == 5 && !TextUtils.isEmpty(h5CallBack)) {
            // Request code 5 with an intent and a known callback name calls that JavaScript
            // function with the escaped "data" extra as a single-quoted argument; for example,
            // data it's becomes name('it\'s'). Below KitKat the script runs through loadUrl. From
            // KitKat on, evaluateJavascript is used and its result is ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWebview().loadUrl(String.format("javascript:" + h5CallBack + "('%s')", escapeJsString(intent.getStringExtra("data"))));
            } else {
                getWebview().evaluateJavascript(String.format("javascript:" + h5CallBack + "('%s')", escapeJsString(intent.getStringExtra("data"))), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        }

    }

    // Makes a value safe to embed in a single-quoted JavaScript string literal; null becomes "".
    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // call comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        SystemBarInitializer.init(this);

        // The title views are looked up after super.onCreate has set up the content.
        flTitle = findViewById(R.id.fl_title);
        llTitle = findViewById(R.id.ll_title_layout);
        tvH5Title = findViewById(R.id.tv_h5_title);
        mIvClose = findViewById(R.id.iv_h5_cancel);
        ivH5Back = findViewById(R.id.iv_h5_back);
        ivH5Share = findViewById(R.id.iv_h5_share);
        titleBottomLine = findViewById(R.id.title_bottom_line);
        rightLayout = findViewById(R.id.right_layout);
        mIvRight1 = findViewById(R.id.iv_h5_right_1);
        mIvRight2 = findViewById(R.id.iv_h5_right_2);

        // FIT_XY stretches each icon to fill the box left inside its 12 dp padding on every side.
        mIvRight1.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvRight1.setPadding(DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12));
        mIvRight2.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvRight2.setPadding(DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12));
        ivH5Share.setScaleType(ImageView.ScaleType.FIT_XY);
        ivH5Share.setPadding(DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12), DensityUtils.dpToPxGlobal(12));

        tvRight0 = findViewById(R.id.iv_h5_right_tv);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so this is a 30 px right margin at any screen density, unlike
        // the dp-converted padding above.
        ll.setMargins(0, 0, 30, 0);
        tvRight0.setLayoutParams(ll);

        String hideTitle;
        String statusBarColor;
        // A route extra equal to "kwh5", the path AppH5Activity is registered under, means the
        // settings come from the query string of key_web_url. Otherwise each setting comes from
        // the intent extra of the same name.
        if (TextUtils.equals("kwh5", getIntent().getStringExtra("UkFXX1BBVEg"))) {
            final String url = getIntent().getStringExtra("key_web_url");
            richText = ImageFileUtils.getQueryParameter(url, "richText");
            hideFeedback = ImageFileUtils.getQueryParameter(url, "hideFeedback");
            hideTitle = ImageFileUtils.getQueryParameter(url, "hideTitle");
            statusBarColor = ImageFileUtils.getQueryParameter(url, "statusBarColor");
        } else {
            richText = getIntent().getStringExtra("richText");
            hideFeedback = getIntent().getStringExtra("hideFeedback");
            hideTitle = getIntent().getStringExtra("hideTitle");
            statusBarColor = getIntent().getStringExtra("statusBarColor");
        }
        // Title visibility is set before colors, and handleUrl repeats both for each URL the
        // WebView reports.
        hideTitle(hideTitle);
        setStatusBarColor(statusBarColor);
    }

    @Override
    public void onDestroy() {
        // 销毁webview
        getWebview().destroy();
        super.onDestroy();
        // Location updates are released only if getLocation ever created the manager.
        if (locationManager != null) {
            LocationManager2.initialize(this).release();
        }
    }

    /**
     * Leaving full-screen video brings the title bar back unless the page hid it, and locks the
     * screen to portrait again.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onHideCustomView() {
        super.onHideCustomView();
        if (!isHideTitle) {
            llTitle.setVisibility(View.VISIBLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        super.onPageStarted(view, url);
        // Settings are applied both here and in shouldOverrideUrlLoading. A navigation that
        // reaches both applies the same values twice with the same result.
        handleUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView with the activity; onResume resumes it.
        getWebview().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWebview().onResume();
    }

    /**
     * Entering full-screen video hides the title bar and lets the sensor choose the orientation;
     * onHideCustomView undoes both.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        llTitle.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * The picker is launched before the callback is stored. Its answer arrives later in
     * onActivityResult under ALBUM_PICTURE, which reads filePathCallback. A null fileChooserParams
     * is treated as no accepted types.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public synchronized boolean onShowFileChooser(WebView webView,
                                                  ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        final String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        AlbumManager.newBuilder()
                .setOptions(createAlbumOptions(acceptTypes))
                .start(this, ALBUM_PICTURE);
        this.filePathCallback = filePathCallback;
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public synchronized void openFileChooser(ValueCallback<Uri> uploadMsg,
                                             String acceptType, String capture) {
        AlbumManager.newBuilder()
                .setOptions(createAlbumOptions(new String[]{acceptType}))
                .start(this, ALBUM_PICTURE);
        this.uploadMsg = uploadMsg;
        super.openFileChooser(uploadMsg, acceptType, capture);
    }

    public void setH5CallBack(String callBack) {
        h5CallBack = callBack;
    }

    /**
     * With an empty value the look follows getStatusState. State 16 gives white icons on the
     * gradient background. State 256 only applies the transparent light bar and leaves icon colors
     * as they were. Any other state gives black icons on the white bar. Any non-empty value gives
     * white icons on the bzui background; "1" then selects StatusBarHelper.setDarkMode, and every
     * other value, such as "0", selects setLightMode. AppH5Activity overrides this method.
     */
    public void setStatusBarColor(String statusBarColor) {
        if (TextUtils.isEmpty(statusBarColor)) {
            int statusState = getStatusState();
            if (statusState == 16) {
                mIvClose.setColorFilter(Color.WHITE);
                ivH5Share.setColorFilter(Color.WHITE);
                ivH5Back.setColorFilter(Color.WHITE);
                tvH5Title.setTextColor(Color.WHITE);
                titleBottomLine.setVisibility(View.GONE);
                titleBottomLine.setBackgroundResource(R.drawable.titlebar_gradient_bg);
                StatusBarUtils.setDarkViewMode(this, llTitle, R.drawable.titlebar_gradient_bg, true);
            } else if (statusState == 256) {
                StatusBarUtils.setLightViewMode(this, llTitle, R.drawable.titlebar_transparent_bg, true);
            } else {
                mIvClose.setColorFilter(Color.BLACK);
                ivH5Share.setColorFilter(Color.BLACK);
                ivH5Back.setColorFilter(Color.BLACK);
                tvH5Title.setTextColor(Color.BLACK);
                titleBottomLine.setVisibility(View.GONE);
                StatusBarUtils.setLightViewMode(this, llTitle, R.drawable.titlebar_white_bg, true);
            }
        } else {
            mIvClose.setColorFilter(Color.WHITE);
            ivH5Share.setColorFilter(Color.WHITE);
            ivH5Back.setColorFilter(Color.WHITE);
            tvH5Title.setTextColor(Color.WHITE);
            titleBottomLine.setVisibility(View.GONE);
            titleBottomLine.setBackgroundResource(R.drawable.bzui_titlebar_background);
            StatusBarUtils.setDarkViewMode(this, llTitle, R.drawable.bzui_titlebar_background, true);

            if ("1".equals(statusBarColor)) {
                StatusBarHelper.setDarkMode(this);
            } else {
                StatusBarHelper.setLightMode(this);
            }

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each URL the WebView is about to load reapplies its hideTitle and statusBarColor; the
        // return value is left to the parent.
        handleUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Empty URLs change nothing. If getQueryParameter returns null or "" for a missing parameter,
     * the title is shown and the default styling applies. Each page therefore starts from those
     * defaults unless its own URL says otherwise.
     */
    private void handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageFileUtils.getQueryParameter(url, "hideFeedback");
        String hideTitle = ImageFileUtils.getQueryParameter(url, "hideTitle");
        String statusBarColor = ImageFileUtils.getQueryParameter(url, "statusBarColor");
        hideTitle(hideTitle);
        setStatusBarColor(statusBarColor);
    }

    /**
     * Only the exact value "1" hides the title bar; null, empty or any other value shows it.
     */
    private void hideTitle(String hideTitle) {
        isHideTitle = TextUtils.equals(hideTitle, "1");
        if (isHideTitle) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    private void setRichText(String richText) {
        this.richText = richText;
    }

}
