/*
 * Hosts the parent H5 WebView screen inside an extra FrameLayout so that full-screen custom views
 * can be stacked over it. Before the view is set up, and on reload or pull-to-refresh, it clears
 * WebView cookies unless the current host is on a disable-refresh list. Event-bus events are
 * turned into JavaScript calls on the page, with string arguments escaped through escapeJs.
 * Screenshots are saved to the gallery once storage permission is held, and then the page is told.
 * The two-argument factory installs a default listener when none is given.
 */
package com.quarinex.common.h5;

import app.base.IdProvider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.common2.AppPrefs;
import app.common2.DisplayUtil;
import app.common2.QrCodeInfo;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.basic.base.mvp.ParentBaseH5Fragment;
import com.quarinex.common.function.event.Base64ToGalleryEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.CashierSuccessEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import app.account.SdkRegistry;
import app.common3.BitmapUtils;
import app.media.FileCopier;
import app.permission.PermissionCallback;
import app.permission.PermissionRequest;
import app.util.ToastUtil;

import java.util.List;

public class BaseH5Fragment extends ParentBaseH5Fragment {

    /**
     * Looked up in onViewCreated, so it stays null until the view exists; onRefresh calls
     * finishRefresh on it in the empty-URL branch.
     */
    public SmartRefreshLayout mRefreshLayout;
    public ProgressBar mProgressBar;
    public FrameLayout mFrameLayout;
    /**
     * The view built by the parent class. It is hidden while a custom view is shown and made
     * visible again in onHideCustomView.
     */
    public View mChildView;
    /**
     * Non-null only while a full-screen custom view is attached. onShowCustomView uses it to
     * refuse a second one, and onHideCustomView uses it to know there is something to remove.
     */
    public View mCustomView;
    public WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Holds the latest screenshot so the asynchronous permission callback in onWebViewScreenshot
     * can still reach it after the request returns.
     */
    public Bitmap mBitmap;
    /**
     * Called by onRefresh when the WebView has no URL; set through setWithOutUrlRefresh and may
     * stay null.
     */
    public WithOutUrlRefreshCallback mWithOutUrlRefresh;

    /**
     * Sets arguments only when they are non-null and installs no listener, unlike the overload
     * below.
     */
    public static BaseH5Fragment getInstance(Bundle args) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * A null listener is replaced by the default one below, so the fragment ends up with a
     * listener whichever way it is called.
     */
    public static BaseH5Fragment getInstance(Bundle args, KidH5Fragment.WebViewListener listener) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        if (listener == null) {
            // Most callbacks in this default do nothing and return null, false or 0. The
            // exceptions are enableRefresh, getTitleBarHeight, the two preference methods and
            // enableShareModify, which returns the default status it is given.
            listener = new BaseWebviewListener() {
                @Override
                public boolean enableRefresh(String url) {
                    return !TextUtils.isEmpty(url) && !url.contains("refresh=no");
                }

                @Override
                public int getTitleBarHeight() {
                    // A title bar of 48 dp converted to pixels for the current screen density,
                    // e.g. 144 px at density 3.0.
                    return DisplayUtil.dpToPx(ExApplication.getInstance(), 48.0F);
                }

                @Override
                public void onHideCustomView() {
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, JsPromptResult result) {
                    return false;
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url) {

                }

                @Override
                public String kwQueryValueByKey(String key) {
                    // Reads from the same preference store that kwSetKeyAndValue writes to, and
                    // returns null when the key was never set.
                    return AppPrefs.getPrefs(ExApplication.getInstance()).getString(key, null);
                }

                @Override
                public void onLoadComplete(WebView view) {

                }

                @Override
                public void saveHistoryPoolID(boolean overrideLoadUrl, String url) {

                }

                @Override
                public boolean blockInvokeWebviewMethod() {
                    return false;
                }

                @Override
                public void copyText(String toastMsg, String content, String format) {

                }

                @Override
                public String getShareTitle(String scene) {
                    return null;
                }

                @Override
                public void getgps(String type, String origin) {

                }

                @Override
                public void kwOpenAr(Object object, Bundle bundle) {

                }

                @Override
                public void enableShare(String origin, boolean status) {

                }

                @Override
                public String getscribekillArrayStr(String origin) {
                    return null;
                }

                @Override
                public void controlLeftAction(Bundle bundle) {

                }

                @Override
                public void controlRightAction(Bundle bundle) {

                }

                @Override
                public void saveImageWithBase64(String path) {

                }

                @Override
                public void hideNavigationBar(String visibility) {

                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    return false;
                }

                @Override
                public void subscribekill(String moduleKey, String command, String originURLString) {

                }

                @Override
                public void openMiniProgramWithUserName(Bundle params) {

                }

                @Override
                public String fetchIMGroupMemberInfo(String groupId) {
                    return null;
                }

                @Override
                public void onFragmentCreated() {

                }

                @Override
                public void saveImagesWithQr(List<QrCodeInfo> list) {

                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                }

                @Override
                public String getBabyInfo() {
                    return null;
                }

                @Override
                public void unsubscribekill(String moduleKey, String command, String originURLString) {

                }

                @Override
                public boolean enableShareModify(String defaultUrl, boolean defaultStatus) {
                    return defaultStatus;
                }

                @Override
                public boolean ignoreHttps() {
                    return false;
                }

                @Override
                public void kwSetKeyAndValue(String key, String value) {
                    // apply() commits in the background, so a read straight after this call goes
                    // through the in-memory preferences rather than waiting for the disk write.
                    AppPrefs.getPrefs(ExApplication.getInstance()).edit().putString(key, value).apply();
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {

                }

                @Override
                public void openWeiXin(String appId) {

                }

                @Override
                public int getCheckInState() {
                    return 0;
                }

                @Override
                public void setCheckInState(int checkInState) {

                }

                @Override
                public String kwDiskConfigLocal() {
                    return null;
                }

                @Override
                public boolean getKwDanMuStatus() {
                    return false;
                }

                @Override
                public String invokeKnowledgeLibrary(String currentPage) {
                    return null;
                }

                @Override
                public void getgps() {

                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {

                }

                @Override
                public boolean cleanWebViewHistory() {
                    return false;
                }

                @Override
                public String getKwGps() {
                    return null;
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

                @Override
                public void initiateRefresh(String visibility) {

                }

                @Override
                public void kwDiskConfigRemote(String params) {

                }

                @Override
                public void chooseCity(String data, String moduleKey) {

                }

                @Override
                public boolean enableLongLisenter() {
                    return false;
                }

                @Override
                public void kwSelectStore(String value, String moduleKey) {

                }

                @Override
                public void onMessageReceived(String message) {

                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                }

                @Override
                public void openKnowledgeBox() {

                }

                @Override
                public void setTitleConfig(String jsonContent) {

                }

                @Override
                public String getActivityID() {
                    return null;
                }

                @Override
                public void clearActivityID(String value) {

                }

                @Override
                public boolean loadUrl(WebView webView, String url) {
                    return false;
                }
            };

        }
        // Runs for both a caller-supplied listener and the default, so getInstance(args, null)
        // still yields a fragment with a listener.
        fragment.setOnWebviewListener(listener);
        return fragment;
    }

    /**
     * Writes the bitmap into the gallery directory obtained for "lsgc". Only on success is the
     * page's screenShotSuccess() called and the success toast shown; on failure the page is not
     * notified and a failure toast appears.
     */
    private void saveBmp(Bitmap bmp) {
        if (BitmapUtils.saveToGallery(getContext(), bmp, FileCopier.getDirPath("lsgc"))) {
            // Before KitKat evaluateJavascript does not exist, so the script is run as a
            // javascript: URL. The callback passed in the other branch ignores the script's
            // result.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWebview().loadUrl("javascript:" + "screenShotSuccess()");
            } else {
                getWebview().evaluateJavascript("javascript:" + "screenShotSuccess()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }

            ToastUtil.showToast(getContext(), "截图成功");
        } else {
            ToastUtil.showToast(getContext(), "截图失败");

        }
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string.
     */
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again: a'b becomes a\'b, and a\'b becomes a\\\'b. U+2028 and U+2029 are escaped
        // because JavaScript treats them as line breaks inside string literals.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The parent's view is kept and wrapped, not replaced, so the parent's own layout and
        // lookups still work.
        mChildView = super.onCreateView(inflater, container, savedInstanceState);

        // This container is what this method returns, which lets onShowCustomView add the
        // full-screen view next to the web content.
        mFrameLayout = new FrameLayout(inflater.getContext());

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mFrameLayout.addView(mChildView, layoutParams);


        return mFrameLayout;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        // Only one custom view at a time: a second request is closed at once by telling its
        // callback the view is hidden, and the first stays in place.
        if (null != mCustomView) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mFrameLayout.addView(mCustomView);
        mCustomViewCallback = callback;

        // Hides the web content so only the full-screen view is visible; onHideCustomView reverses
        // this.
        mChildView.setVisibility(View.GONE);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // The web content is made visible even when no custom view is attached, before the early
        // return.
        mChildView.setVisibility(View.VISIBLE);
        if (null == mCustomView) {
            return;
        }
        mCustomView.setVisibility(View.GONE);
        mFrameLayout.removeView(mCustomView);
        // The callback stored at show time tells the WebView its full-screen view is gone.
        // Clearing the field afterwards lets the next onShowCustomView be accepted.
        mCustomViewCallback.onCustomViewHidden();
        mCustomView = null;

        super.onHideCustomView();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSPickToH5Event event) {
        // Nothing is sent for a null event or an empty list. The whole list's toString() is passed
        // as one escaped string argument to H5LSGC_3rd_products.
        if (event != null && event.getGoodList() != null && event.getGoodList().size() > 0) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWebview().loadUrl(String.format("javascript:" + "H5LSGC_3rd_products" + "('%s')", escapeJs(event.getGoodList().toString())));
            } else {
                getWebview().evaluateJavascript(String.format("javascript:" + "H5LSGC_3rd_products" + "('%s')", escapeJs(event.getGoodList().toString())), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && !TextUtils.isEmpty(event.getScanResult())) {

            // The page may name its own callback; without one it defaults to LSGC_H5_SCAN. A scan
            // result of abc with no callback runs javascript:LSGC_H5_SCAN('abc').
            String callback = event.getH5CallBack();

            if (TextUtils.isEmpty(callback)) {
                callback = "LSGC_H5_SCAN";
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWebview().loadUrl(String.format("javascript:" + callback + "('%s')", escapeJs(event.getScanResult())));
            } else {
                getWebview().evaluateJavascript(String.format("javascript:" + callback + "('%s')", escapeJs(event.getScanResult())), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }

        }
    }

    /**
     * Login changes the session, so the page is reloaded; onReload clears cookies before the
     * parent reload.
     */
    @Override
    public void onEventMainThread(LoginEvent event) {
        onReload();
    }

    public void onEventMainThread(LSPageRefreshEvent event) {
        onReload();
    }

    /**
     * Nothing happens without a callback name. With empty params the callback is called with no
     * arguments, otherwise with one escaped string.
     */
    public void onEventMainThread(LSMenuAddEvent event) {
        if (!TextUtils.isEmpty(event.getH5CallBack())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (TextUtils.isEmpty(event.getParams())) {
                    getWebview().loadUrl("javascript:" + event.getH5CallBack() + "()");
                } else {
                    getWebview().loadUrl(String.format("javascript:" + event.getH5CallBack() + "('%s')", escapeJs(event.getParams())));
                }

            } else {

                if (TextUtils.isEmpty(event.getParams())) {
                    getWebview().evaluateJavascript("javascript:" + event.getH5CallBack() + "()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    getWebview().evaluateJavascript(String.format("javascript:" + event.getH5CallBack() + "('%s')", escapeJs(event.getParams())), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        }
    }

    /**
     * The first argument is "1" when a path is present and "0" otherwise. The second is
     * String.valueOf(path), so a null path gives ('0', 'null') and an empty one gives ('0', '').
     */
    public void onEventMainThread(Base64ToGalleryEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getH5CallBack())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWebview().loadUrl(String.format("javascript:" + event.getH5CallBack() + "('%s', '%s')", TextUtils.isEmpty(event.getPath()) ? "0" : "1", escapeJs(String.valueOf(event.getPath()))));
            } else {
                getWebview().evaluateJavascript(String.format("javascript:" + event.getH5CallBack() + "('%s', '%s')", TextUtils.isEmpty(event.getPath()) ? "0" : "1", escapeJs(String.valueOf(event.getPath()))), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    public void onEventMainThread(final CashierSuccessEvent event) {
        //兼容其他activity 支付成功之后 关闭此页面
        if (getActivity() != null && getActivity() instanceof IdProvider && event.getEventid() == ((IdProvider) getActivity()).provideId()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Cookies are cleared before the parent sets up the view, so the parent's setup starts
        // without the cookies removed here.
        clearCookie(getContext());
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(com.daldenia.component.R.id.refresh_layout);
        mProgressBar = (ProgressBar) view.findViewById(com.daldenia.component.R.id.pb_webProgress);
        ClassicsHeader classicsHeader = (ClassicsHeader) view.findViewById(com.daldenia.component.R.id.refresh_header);

        // The progress drawable needs the activity as context, so this expects the fragment to be
        // attached.
        mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), com.daldenia.component.R.drawable.ls_web_progress_bg));
        // A URL containing "webviewfocus=y" gives the WebView input focus once the view is ready.
        if (getCurrentUrl().contains("webviewfocus=y")) {
            getWebview().requestFocus();
        }
    }


    @Override
    public void onWebViewScreenshot(Bitmap bitmap) {
        super.onWebViewScreenshot(bitmap);
        // Stored in the field so that the permission callback below saves the same bitmap.
        mBitmap = bitmap;

        // With storage permission already granted the image is saved at once. Otherwise the
        // permission is requested and the save runs only from the grant callback.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveBmp(mBitmap);
        } else {
            PermissionRequest.withActivity(getActivity()).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
                @Override
                public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                    // Only one permission is requested, so the first result decides; a refusal in
                    // either callback only shows the failure toast.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        saveBmp(mBitmap);
                    } else {
                        ToastUtil.showToast(getContext(), "截图失败");
                    }
                }

                @Override
                public void onPermissionsDenied(String[] permissions, int[] grantResults) {
                    ToastUtil.showToast(getContext(), "截图失败");
                }
            }).request();
        }
    }


    /**
     * Has no members of its own; it gives the default listener in getInstance a local type that is
     * still a KidH5Fragment.WebViewListener.
     */
    public interface BaseWebviewListener extends KidH5Fragment.WebViewListener {
    }

    @Override
    public void onReload() {
        clearCookie(getContext());
        super.onReload();
    }

    public boolean canGoBack() {
        // Returns false when no WebView exists yet, so callers can use it safely before the view
        // is created.
        if (getWebview() != null) {
            return getWebview().canGoBack();
        }
        return false;
    }

    @Override
    public boolean kwShouldOverrideUrlLoading(WebView view, String url) {
        // URLs with "cmd=lshome" open the "main" route with isHome=true instead of loading; the
        // activity must be present and not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && !TextUtils.isEmpty(url) && url.contains("cmd=lshome")) {
            Router.getInstance().build("main").withBoolean("isHome", true).navigation(getActivity());
            return true;
        }

        // URLs with "kwtarget=self" are loaded in this same WebView and reported as handled. Any
        // other URL goes to the parent's handling.
        if (getWebview() != null && !TextUtils.isEmpty(url) && url.contains("kwtarget=self")) {
            getWebview().loadUrl(url);
            return true;
        }
        return super.kwShouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A WebView with no URL has nothing to reload, so the optional callback runs and the
        // refresh spinner is stopped here. Otherwise cookies are cleared and the parent refresh
        // runs.
        if (getWebview() != null && TextUtils.isEmpty(getWebview().getUrl())) {
            if (mWithOutUrlRefresh != null) {
                mWithOutUrlRefresh.onRefreshWithoutUrl();
            }
            mRefreshLayout.finishRefresh();
        } else {
            clearCookie(getContext());
            super.onRefresh();
        }

    }


    /**
     * Clears all WebView cookies unless the current page's host is listed as a disable-refresh domain.
     */
    public void clearCookie(Context context) {
        // If the current URL is empty, or the domain list is null or empty, the check is skipped
        // and all cookies are removed.
        List<String> disableRefreshDomains = SdkRegistry.getInstance().getWebviewProvider().getDisableRefreshDomains();
        String currentUrl = getCurrentUrl();
        if (!TextUtils.isEmpty(currentUrl) && (disableRefreshDomains != null && !disableRefreshDomains.isEmpty())) {
            Uri uri = Uri.parse(currentUrl);
            String host = uri.getHost();
            if (disableRefreshDomains.contains(host)) {
                return;
            }
        }
        try {
            // CookieSyncManager has to exist before the final sync() call. Any exception in this
            // block is ignored, so callers carry on with their load or refresh.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    @Override
    public String transformUrl(String url) {
        // A null or blank result such as "  " falls back to the original URL, so this never
        // returns less than it was given.
        String processedUrl = SdkRegistry.getInstance().getCcsManager().processUrl(url);
        if (processedUrl == null || processedUrl.trim().isEmpty()) {
            return url;
        }
        return processedUrl;
    }

    /**
     * 当 url 为空的情况下下拉刷新会执行此方法
     */
    public void setWithOutUrlRefresh(WithOutUrlRefreshCallback cb) {
        // Replaces any earlier callback; passing null turns the empty-URL refresh hook off.
        this.mWithOutUrlRefresh = cb;
    }

    /**
     * Implemented by hosts that want to refresh their own content when the WebView has no URL to
     * reload.
     */
    public interface WithOutUrlRefreshCallback {
        void onRefreshWithoutUrl();
    }


}
