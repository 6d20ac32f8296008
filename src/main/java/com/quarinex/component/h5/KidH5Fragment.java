/*
 * Hosts one web page in a fragment and connects it to native code. onCreate reads and normalizes
 * the start URL. onViewCreated sets up the WebView, its clients, cookies and the JavaScript
 * interface named by mLocalJs. The first load waits until the fragment is both prepared and
 * visible. Page events arrive through the WebViewClient and WebChromeClient built here. Page
 * script calls LocalJavaScriptInterface, which forwards many calls to a WebViewDelegate whose
 * listener is this fragment, and most requests then reach an optional WebViewListener, with
 * fallbacks when it is null. Results go back to the page as small javascript: snippets that first
 * check the target function exists, mostly posted through the main-thread Handler.
 */
package com.quarinex.component.h5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import app.common2.AppPrefs;
import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;
import app.common2.NotificationSettings;
import app.common2.PushUtils;
import app.common2.QrCodeInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.AuthEventH5;
import com.quarinex.component.eventbus.CalendarResultEvent;
import com.quarinex.component.eventbus.H5RefreshEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.OrderInvoiceEvent;
import com.quarinex.component.eventbus.QRCodeEvent;
import com.quarinex.component.eventbus.ShareResultEvent;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.view.WebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.SdkRegistry;
import app.core2.ServiceHub;
import app.notify.local.LocalPushManager;
import app.push.AlarmPushMessage;
import app.router.WebParams;
import app.url.UrlConverter;
import app.webbridge.JsBridgeListener;
import app.webbridge.WebViewDelegate;
import app.webview.WebViewSnapshot;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import share.ShareBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements JsBridgeListener and IJsMethod so the delegate and the script handler can call back
 * into the fragment. Many public members are no-ops or return constants (transformUrl,
 * showProgressBar, isTabFragment, kwShouldOverrideUrlLoading, onTitleReceived and others). They
 * sit on the load and bridge paths, and because they are public and non-final a subclass can
 * replace them to change that behaviour.
 */
public class KidH5Fragment extends KidBaseFragment implements WebView.LoadCompleteListener, View.OnTouchListener, JsBridgeListener, IJsMethod {

    /**
     * Set in onViewCreated and set to null in onDestroy, so posted runnables and event handlers
     * check it before use.
     */
    public WebView mWebview;
    /**
     * mUrl is the normalized start URL, fixed in init. mCurrentUrl is the URL of the last finished
     * page, written in onPageFinished, so it stays null until a page completes.
     */
    public String mUrl, mCurrentUrl;
    public ProgressBar mProgressBar;
    public View mEmptyView;
    public View rootView;
    /**
     * Created in onCreate, so runnables posted to it run on the main thread. It becomes null in
     * onDestroy, after which the bridge methods that post silently do nothing.
     */
    public Handler mHandler;
    /**
     * From the "new_h5_window" argument. When true, isBlank is true for every URL, so each http
     * navigation is handed to the router instead of loading in this WebView.
     */
    public boolean mNewWindow;
    /**
     * Optional host callback. Must be set before onCreate (getInstance does this), because
     * formatUrl in init already reads ignoreHttps from it.
     */
    public WebViewListener mWebviewListener;
    /**
     * mPrepared becomes true in onActivityCreated. mHasLoadOnce keeps loadUrl from loading the
     * start URL a second time.
     */
    public boolean mPrepared, mHasLoadOnce;
    public SmartRefreshLayout refreshLayout;
    /**
     * Once page script takes over refresh or share control, these flags stop enableRefreshIfNeed
     * and enableShareIfNeed from overriding it on later page loads. Nothing in this class clears
     * them.
     */
    public boolean mControlRefreshFromJs, mControlShareFromJs;

    /**
     * Name of a page function called with true when an OrderInvoiceEvent with id 0 arrives. It is
     * checked by isScriptName before use.
     */
    public String mWxInsertCardMethodName;
    /**
     * A page that stringifies a missing field can send the literal "undefined". kwOptString and
     * invokeSendMessage treat it like an empty value.
     */
    public final String JS_UNDEFINED = "undefined";
    /**
     * Sentinel alert text. mBackRunnable alerts it when the page has no localjs bridge, and
     * onJsAlert turns that alert into goFinish instead of showing it.
     */
    public final String mJsAction = "com.quarinex.ss.action.finish";
    /**
     * Name under which LocalJavaScriptInterface is added, so page script reaches it as
     * window.localjs.
     */
    public final String mLocalJs = "localjs";
    /**
     * Same asset page that onReceivedError loads for network-level failures. onRefresh compares
     * against it to decide between reloading and going back to mUrl.
     */
    public final String mDefaultHtmlUrl = "file:///android_asset/index.html";

    /**
     * Created in init with this fragment as its listener, cleared and set to null in onDestroy.
     * The interface methods null-check it because page script can still call in late.
     */
    public WebViewDelegate mPresenter;

    /**
     * Downloads are not handled in the WebView. The URL is offered to whatever app handles a VIEW
     * intent, and nothing happens if none does or the fragment is detached.
     */
    private DownloadListener createDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                if (getActivity() == null) {
                    return;
                }

                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Checking resolveActivity first avoids the ActivityNotFoundException that
                // startActivity would throw when no app matches.
                if (i.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        };
    }

    /**
     * Builds the page-navigation client. It reports load errors, swaps in the local fallback page,
     * routes or hands off URLs the app or listener claims, and notifies the page and listener when
     * a load finishes.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing after every history update leaves no earlier entries, so canGoBack
                // stays false and goBackDefault finishes the activity instead of stepping back.
                if (mWebviewListener != null && mWebviewListener.cleanWebViewHistory()) {
                    view.clearHistory();
                }
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                enableShareIfNeed(url);
                if (mWebviewListener != null) {
                    mWebviewListener.onPageStarted(view, url);
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only these connection-level failures replace the page with the bundled fallback.
                // Other error codes leave the WebView's own error page and are just reported.
                if (
                        errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME
                                || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                                || errorCode == WebViewClient.ERROR_CONNECT
                                || errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
                                || errorCode == WebViewClient.ERROR_TIMEOUT
                                || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION
                ) {

                    view.loadUrl("file:///android_asset/index.html");
                }
                kwReportWebCrash(errorCode, failingUrl, description);
            }

            // The platform's default for this overload passes main-frame errors on to the legacy
            // overload above, so the super call keeps the fallback-page behaviour on newer
            // devices. This override itself only reports.
            @TargetApi(23)
            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null && request.getUrl() != null) {
                    kwReportWebCrash(error.getErrorCode(), request.getUrl().toString(), error.getDescription());
                }
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error status and reason phrase go to the same report path as network
                // errors, for example 404 with "Not Found".
                if (request.getUrl() != null) {
                    kwReportWebCrash(errorResponse.getStatusCode(), request.getUrl().toString(), errorResponse.getReasonPhrase());
                }
            }

            // Offers the URL to handlers in a fixed order: the plugin host, the listener,
            // kwShouldOverrideUrlLoading, the app interceptor, router hand-off for new-window http
            // URLs, then an external intent for non-http schemes. The first one that claims it
            // stops the rest, and an unclaimed http URL loads normally with the progress bar
            // shown.
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                boolean intercepted = false;

                if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getPluginHost() != null) {
                    intercepted = SdkRegistry.getInstance().getPluginHost().kwInterruptUrlWithAlipay(getActivity(), view, url);
                }
                if (!intercepted && mWebviewListener != null) {
                    intercepted = mWebviewListener.shouldOverrideUrlLoading(view, url);
                }
                if (!intercepted) {
                    intercepted = kwShouldOverrideUrlLoading(view, url);
                }

                if (!intercepted) {
                    // Only tab fragments mark this case, and the suffix is appended directly. For
                    // example, a URL ending in "newchoosestore=1" reaches the interceptor ending
                    // in "newchoosestore=1fromhometab".
                    if (isTabFragment() && url.contains("newchoosestore=1")) {
                        url += "fromhometab";
                    }
                    // The interceptor receives the page currently shown as the host argument, not
                    // the target's host.
                    intercepted = intercept(url, view.getUrl());
                }

                // With mNewWindow set, or a URL carrying kwtarget=blank, an http link opens as a
                // new "kwh5" route page and this WebView stays where it is.
                if (!intercepted && isBlank(url) && url.startsWith("http") && SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                    WebParams params = new WebParams();
                    params.setUrl(url);
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(getActivity(), "kwh5", params.toBundle());
                    intercepted = true;

                }
                // Any scheme not starting with "http" (tel:, intent schemes, app links) leaves the
                // WebView. It is marked handled even when no app resolves, so the WebView never
                // tries to load it itself.
                if (!intercepted && !url.startsWith("http") && getActivity() != null) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    intercepted = true;
                }
                if (!intercepted && showProgressBar()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                return intercepted || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // Refresh is evaluated against the loaded URL before mCurrentUrl is updated.
                enableRefreshIfNeed(url);
                // Uses view.getUrl() rather than the url argument, so after a redirect mCurrentUrl
                // holds the URL the WebView actually shows.
                mCurrentUrl = view.getUrl();
                if (mWebviewListener != null) {
                    mWebviewListener.onPageFinished(view, url);
                }
                // Lets the page run its own onappload hook once native setup for the load is done;
                // pages without it are untouched.
                view.loadUrl(String.format("javascript:if(typeof(window.onappload)!='undefined'){window.onappload()}"));
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                String url = null;
                if (error != null) {
                    url = error.getUrl();
                }
                // For URLs the KidH5Ability reports as supported, the SSL error cancels that load.
                // Other URLs get the platform default handling.
                if (error != null && SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null &&
                        SdkRegistry.getInstance().getAppProxy().getKidH5Ability() != null && SdkRegistry.getInstance().getAppProxy().getKidH5Ability().isUrlSupported(url)) {
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                // Stored in a static field so kwWebViewScreenshot captures at the page's current
                // zoom. Every instance writes the same field.
                WebViewSnapshot.defaultScale = newScale;
            }
        };
    }

    /**
     * Builds the chrome client. It handles fullscreen video, alerts (including the finish
     * sentinel), progress, titles, prompts, file choosers and geolocation, delegating to the
     * listener where one is set.
     */
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {

            // ////////////////////////全屏播放配置/////////////////////////////
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                KidH5Fragment.this.onShowCustomView(view, callback);
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // The orientation-aware variant ignores the requested orientation and reuses the
                // two-argument path.
                onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // The fragment hook runs before super, so the listener sees the custom view leave
                // before the platform tidies up.
                KidH5Fragment.this.onHideCustomView();
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
                if (!TextUtils.isEmpty(message) && mPresenter != null) {
                    if (TextUtils.equals(message, mJsAction)) {
                        mPresenter.goFinish();
                    } else {
                        mPresenter.onJsAlert(message);
                    }
                    result.confirm();
                } else {
                    // An empty message, or a delegate already cleared by onDestroy, cancels the
                    // alert instead of confirming it.
                    result.cancel();
                }
                return true;
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null && showProgressBar()) {
                    // At 100 the bar is hidden rather than left full, and any lower value shows it
                    // again.
                    mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    // Runs even when showProgressBar is false, so the empty view always disappears
                    // once a page finishes drawing.
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                onTitleReceived(title);
                if (mWebviewListener != null) {
                    mWebviewListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // With a listener present, the prompt is entirely its job, including completing
                // the JsPromptResult.
                if (mWebviewListener != null) {
                    return mWebviewListener.onJsPrompt(view, message, result);
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                boolean isHandled = false;
                if (mWebviewListener != null) {
                    isHandled = mWebviewListener.onShowFileChooser(webView, uploadMsg, fileChooserParams);
                }
                return isHandled || super.onShowFileChooser(webView, uploadMsg, fileChooserParams);
            }

            // Not overrides: these match the hidden signatures older platform WebViews call before
            // onShowFileChooser existed. They pass null for the missing acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (mWebviewListener != null) {
                    mWebviewListener.openFileChooser(uploadMsg, null, null);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mWebviewListener != null) {
                    mWebviewListener.openFileChooser(uploadMsg, acceptType, null);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (mWebviewListener != null) {
                    mWebviewListener.openFileChooser(uploadMsg, acceptType, capture);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The listener is told first, but the permission is answered here regardless. The
                // false third argument means the decision is not remembered, so the next request
                // asks again.
                if (mWebviewListener != null) {
                    mWebviewListener.onGeolocationPermissionsShowPrompt(origin, callback);
                }
                // Only the app's own domains get the location; other origins are refused.
                boolean supported = SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null &&
                        SdkRegistry.getInstance().getAppProxy().getKidH5Ability() != null && SdkRegistry.getInstance().getAppProxy().getKidH5Ability().isUrlSupported(origin);
                callback.invoke(origin, supported, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap b = super.getDefaultVideoPoster();
                if (null == b) {
                    // 使用 ARGB_4444 格式的 Bitmap 作为默认图
                    b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
                }
                return b;
            }
        };
    }

    /**
     * Returns false when the registry or interceptor is absent, or when the interceptor throws
     * UnsupportedOperationException. The fragment itself is passed as the interceptor's first
     * argument.
     */
    public boolean intercept(String url, String host) {
        boolean res = false;
        try {
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getInterceptor() != null) {
                res = SdkRegistry.getInstance().getInterceptor().intercept(this, url, host, null);
            }
        } catch (UnsupportedOperationException e) {

        }

        return res;
    }

    /**
     * Attaches the listener before the fragment is created, so the listener is already in place
     * when init calls formatUrl. A null bundle leaves the arguments unset, which skips URL reading
     * in init.
     */
    public static KidH5Fragment getInstance(Bundle bundle, WebViewListener webViewListener) {
        KidH5Fragment fragment = new KidH5Fragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.setOnWebviewListener(webViewListener);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so layout_* attributes on the layout's root element are not
        // applied; the container places the view itself.
        return inflater.inflate(R.layout.fragment_h5_page, null, false);
    }

    /**
     * Identity by default. Any change here happens before formatUrl.
     */
    public String transformUrl(String url) {
        return url;
    }

    /**
     * Runs from onCreate. It resolves mUrl and mNewWindow from the arguments, creates the Handler
     * and the delegate, and resets mHasLoadOnce so loadUrl will load once.
     */
    private void init() {
        mHandler = new Handler();
        Bundle arg = getArguments();
        if (arg != null) {
            String webUrl = arg.getString("key_web_url");
            if (TextUtils.isEmpty(webUrl)) {
                // The primary key wins, and the second key is read only when the first is missing
                // or empty.
                webUrl = arg.getString("UkFXX1BBVEg");
            }
            webUrl = transformUrl(webUrl);
            mUrl = formatUrl(webUrl);
            mNewWindow = arg.getBoolean("new_h5_window");
        }
        mPresenter = new WebViewDelegate();
        mPresenter.setListener(this);

        mHasLoadOnce = false;

        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);

    }

    /**
     * URLs outside ImageFileUtils.isWebviewDomain come back untouched. Inside it, the trimmed URL
     * gets a scheme conversion (skipped when the listener sets ignoreHttps) and then a domain
     * conversion. If either step throws, the original untrimmed url is returned.
     */
    private String formatUrl(String url) {
        if (!ImageFileUtils.isWebviewDomain(url)) {
            return url;
        } else {
            String s_url = url.trim();
            try {
                UrlConverter converter = SdkRegistry.getInstance().getConverter();
                if (mWebviewListener == null || !mWebviewListener.ignoreHttps()) {
                    s_url = converter.convertScheme2(s_url);
                }
                url = converter.convertDomain2(s_url);
            } catch (Exception ex) {
            }
            return url;
        }
    }

    /**
     * Falls back to the start URL until a page finishes. For example, it returns mUrl before the
     * first onPageFinished and the finished page's URL afterwards.
     */
    public String getCurrentUrl() {
        return TextUtils.isEmpty(mCurrentUrl) ? mUrl : mCurrentUrl;
    }

    public String getOriginalUrl() {
        return mUrl;
    }

    public boolean showProgressBar() {
        return true;
    }

    public boolean isTabFragment() {
        return false;
    }

    /**
     * For example, with mNewWindow false, "…?kwtarget=blank" gives true and "…?a=1" gives false;
     * with mNewWindow true every URL gives true.
     */
    public boolean isBlank(String url) {
        return mNewWindow || url.contains("kwtarget=blank");
    }

    /**
     * Builds the prefix placed before the WebView's default user agent: provider agent, app
     * versionCode, "Android", OS release and model, each followed by "/" and skipped when empty.
     * For example, an empty provider agent, versionCode 120, release "12" and model "X1" give
     * "120/Android/12/X1/". The fixed fallback is used when the registry, provider or activity is
     * missing, or the package lookup fails.
     */
    private String getUnique() {
        Activity context = getActivity();
        if (SdkRegistry.getInstance() == null || SdkRegistry.getInstance().getWebviewProvider() == null || context == null) {
            return "quarinex/android/";
        }
        try {
            String agent = "";
            String webViewDefaultAgent = SdkRegistry.getInstance().getWebviewProvider().getUserAgent();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(webViewDefaultAgent)) {
                builder.append(webViewDefaultAgent).append("/");
            }
            if (info != null) {
                builder.append(info.versionCode).append("/");
            }
            builder.append("Android").append("/");
            if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
                builder.append(Build.VERSION.RELEASE).append("/");
            }
            if (!TextUtils.isEmpty(Build.MODEL)) {
                builder.append(Build.MODEL).append("/");
            }
            agent = builder.toString();
            return agent;
        } catch (PackageManager.NameNotFoundException e) {
            return "quarinex/android/";
        }
    }

    /**
     * Becoming visible is one of the two triggers for the first load; loadUrl ignores it until the
     * view and activity are ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loadUrl(mWebview);
        }
    }

    /**
     * Loads mUrl at most once, and only when the fragment is visible, prepared, not yet loaded and
     * has a WebView. Whichever comes last of setUserVisibleHint(true) and onActivityCreated
     * performs the load. The listener may take the load over by returning true.
     */
    public void loadUrl(WebView webView) {
        String url = mUrl;
        if (getUserVisibleHint() && mPrepared && !mHasLoadOnce && mWebview != null) {
            if (!TextUtils.isEmpty(url)) {
                boolean isHandled = false;
                if (mWebviewListener != null) {
                    isHandled = mWebviewListener.loadUrl(mWebview, url);
                }
                if (!isHandled) {
                    webView.loadUrl(url);
                }
                // Set only when mUrl is non-empty, so an empty start URL leaves later calls free
                // to try again.
                mHasLoadOnce = true;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready before trying the gated first load.
        mPrepared = true;
        loadUrl(mWebview);
        if (mWebviewListener != null) {
            mWebviewListener.onFragmentCreated();
        }
    }

    public void onBackPressed() {
        // Posted rather than run inline. The script is then evaluated on the main thread after the
        // current event finishes.
        mHandler.post(mBackRunnable);
    }

    public Runnable mBackRunnable = new Runnable() {

        @Override
        public void run() {
            // Lets the page decide what Back means. Without localjs, the sentinel alert makes
            // onJsAlert finish the page. If window.canGoback is false it calls gofinish, a page
            // goback() handles it itself, and otherwise goBackDefault steps back in history or
            // finishes the activity.
            mWebview.loadUrl("javascript:if(typeof(window.localjs)=='undefined'){alert('" + mJsAction + "')}else if(typeof(canGoback)!='undefined'&&window.canGoback==false){window.localjs.gofinish()}else if(typeof(goback)!='undefined'){window.goback()}else{window.localjs.goBackDefault()}");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must run before any WebView is created in the process. It lets WebViewSnapshot
            // capture the whole document rather than only the visible part.
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pull-to-refresh gesture calls the fragment's own onRefresh.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshEvent) {
                KidH5Fragment.this.onRefresh();
            }
        });
        rootView = view.findViewById(R.id.root_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_webProgress);
        mWebview = (WebView) view.findViewById(R.id.wv_webview);
        mEmptyView = view.findViewById(R.id.empty_view);
        WebSettings settings = mWebview.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON); // 启用WebView之Plugin
        // Network images stay blocked until onLoadComplete lifts the block, so text and layout
        // arrive first.
        settings.setBlockNetworkImage(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        settings.setLoadWithOverviewMode(true);// 加载页面自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);

        // A private app directory is used as the geolocation database path.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        // The app-specific prefix from getUnique comes before the platform's default user agent
        // string.
        settings.setUserAgentString(getUnique() + settings.getUserAgentString());
        // On KitKat and lower, images are not loaded automatically at first; onLoadComplete
        // switches it on for every version.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);// 设置加载网页时自动加载图片
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        // These names are JavaScript interfaces some older platform versions register by
        // themselves; removing them leaves localjs as the interface this code adds.
        mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebview.removeJavascriptInterface("accessibility");
        mWebview.removeJavascriptInterface("accessibilityTraversal");
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on HTTPS pages instead of
            // blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebview.setWebViewClient(createWebViewClient());
        mWebview.setWebChromeClient(createWebChromeClient());
        mWebview.setDownloadListener(createDownloadListener());
        // The listener's choice wins when a listener is set. Otherwise the KidH5Ability decides,
        // and a missing registry or ability means no long-press menu.
        boolean enableLongLisenter = mWebviewListener != null ? mWebviewListener.enableLongLisenter()
                : SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null
                && SdkRegistry.getInstance().getAppProxy().getKidH5Ability() != null
                && SdkRegistry.getInstance().getAppProxy().getKidH5Ability().enableLongLisenter();
        if (enableLongLisenter) {
            mWebview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    onCreateContextMenuExecute();
                }
            });
        }
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The fragment's onTouch only moves focus and returns false, so the WebView still receives
        // every touch.
        mWebview.setOnTouchListener(this);
        mWebview.setLoadCompleteListener(this);
        mWebview.addJavascriptInterface(new LocalJavaScriptInterface(), mLocalJs);
        // Both scroll callbacks, including reaching the top, are passed to the delegate the same
        // way.
        mWebview.setOnScrollChangeListener(new WebView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mPresenter != null) {
                    mPresenter.onScrollChanged(l, t, oldl, oldt);
                }
            }

            @Override
            public void onScrollAtTop(int l, int t, int oldl, int oldt) {
                if (mPresenter != null) {
                    mPresenter.onScrollChanged(l, t, oldl, oldt);
                }
            }
        });
        mProgressBar.setVisibility(showProgressBar() ? View.VISIBLE : View.GONE);
        // Cookies are written before the first load, which happens later in onActivityCreated or
        // setUserVisibleHint.
        setWebCookie();
    }

    /**
     * Writes the provider's cookies plus session and page-view ids into the CookieManager for
     * every configured domain. It is skipped when the current page's host is in the provider's
     * disable-refresh domain list. It runs before the first load, on reload, on refresh and after
     * login.
     */
    private void setWebCookie() {
        List<String> disableRefreshDomains = SdkRegistry.getInstance().getWebviewProvider().getDisableRefreshDomains();
        String url = getCurrentUrl();
        if (!TextUtils.isEmpty(url) && disableRefreshDomains != null && !disableRefreshDomains.isEmpty()) {
            Uri uri = Uri.parse(url);
            String domain = uri.getHost();
            if (disableRefreshDomains.contains(domain)) {
                return;
            }
        }
        // createInstance must come before CookieSyncManager.getInstance, which throws if no
        // instance was created.
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.setAcceptThirdPartyCookies(mWebview, true);
        }
        instance.setAcceptCookie(true);
        Map<String, String> map = generateWebCookies();
        // The domain list is rebuilt for each cookie, and the loop stops at once when neither
        // provider list has entries, so no cookie is written at all.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            List<String> webviewDomains = new ArrayList<String>();
            List<String> cookieDomains = SdkRegistry.getInstance().getWebviewProvider().getDomains();
            if (cookieDomains != null && !cookieDomains.isEmpty()) {
                webviewDomains.addAll(cookieDomains);
            }
            cookieDomains = SdkRegistry.getInstance().getWebviewProvider().getCookieDomains();
            if (cookieDomains != null && !cookieDomains.isEmpty()) {
                webviewDomains.addAll(cookieDomains);
            }
            if (webviewDomains.isEmpty()) {
                break;
            }
            for (String domain : webviewDomains) {
                // Each cookie goes to each domain as "name=value;domain=domain". For example,
                // ("sessionid","abc") for domain d becomes "sessionid=abc;domain=d".
                instance.setCookie(domain, entry.getKey() + "=" + ImageFileUtils.emptyIfNull(entry.getValue()) + ";domain=" + domain);
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Starts from the provider's cookie map, or an empty map when there is none. The session and
     * page-view ids then overwrite any entries with the same names.
     */
    private Map<String, String> generateWebCookies() {
        Map<String, String> cookies = null;
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getWebviewProvider() != null) {
            cookies = SdkRegistry.getInstance().getWebviewProvider().getCookies();
        }
        if (cookies == null) {
            cookies = new HashMap<>(16);
        }
        // 增加几个内部的
        cookies.put("sessionid", SdkRegistry.getInstance().getTrackClient().getSessionId());
        cookies.put("pvid", SdkRegistry.getInstance().getTrackClient().getPVId());
        return cookies;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and up events move focus to the WebView if it lacks it, so page inputs can receive
        // key input. Returning false keeps the touch going to the WebView.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }

    public void setPageBackground(@ColorInt int background) {
        if (rootView != null) {
            rootView.setBackgroundColor(background);
        }
    }

    /**
     * Sets only the top padding on the fragment's root view and resets the other three sides to 0.
     */
    public void setPadding(int top) {
        View view = getView();
        if (view != null) {
            view.setPadding(0, top, 0, 0);
        }
    }

    /**
     * Called when the page is fully loaded. It lifts the network-image block set in onViewCreated
     * and turns on automatic image loading where it was off, then tells the listener.
     */
    @Override
    public void onLoadComplete(WebView webView) {
        WebSettings settings = mWebview.getSettings();
        settings.setBlockNetworkImage(false);
        if (!settings.getLoadsImagesAutomatically()) {
            settings.setLoadsImagesAutomatically(true);
        }
        if (mWebviewListener != null) {
            mWebviewListener.onLoadComplete(webView);
        }
    }

    /**
     * Rewrites cookies first so the reload carries fresh session values. A WebView that never
     * committed a page has no original URL, so it starts over from mUrl with history cleared
     * instead of reloading nothing.
     */
    public void onReload() {
        mProgressBar.setVisibility(View.VISIBLE);
        setWebCookie();
        if (TextUtils.isEmpty(mWebview.getOriginalUrl())) {
            mWebview.clearHistory();
            mWebview.loadUrl(mUrl);
        } else {
            mWebview.reload();
        }
    }

    /**
     * Reloading the fallback asset would only show it again. So when the current page is
     * mDefaultHtmlUrl, mUrl is loaded instead; otherwise the page reloads with fresh cookies.
     */
    public void onRefresh() {
        if (mWebview != null) {
            setWebCookie();
            if (getCurrentUrl().equals(mDefaultHtmlUrl)) {
                mWebview.loadUrl(getOriginalUrl());
            } else {
                mWebview.reload();
            }
        }
        if (refreshLayout != null) {
            // The refresh indicator is dismissed after a 1000 ms delay, whether or not the page
            // has finished loading.
            refreshLayout.finishRefresh(1000);
        }
    }

    /**
     * Pauses the WebView through reflection and swallows any reflection failure. When the listener
     * blocks WebView calls, the early return also skips the page's viewDisappear hook.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (blockInvokeWebviewMethod()) {
                return;
            }
            if (mWebview != null) {
                mWebview.getClass().getMethod("onPause").invoke(mWebview);
            }
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        }
        if (mWebview != null) {
            mWebview.loadUrl(String.format("javascript:if(typeof(window.viewDisappear)!='undefined'){window.viewDisappear()}"));
        }
    }

    /**
     * Mirrors onPause: resumes the WebView through reflection, then runs the page's viewAppear
     * hook, both skipped when the listener blocks WebView calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (blockInvokeWebviewMethod()) {
                return;
            }
            if (mWebview != null) {
                mWebview.getClass().getMethod("onResume").invoke(mWebview);
            }
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        }
        if (mWebview != null) {
            mWebview.loadUrl(String.format("javascript:if(typeof(window.viewAppear)!='undefined'){window.viewAppear()}"));
        }
    }

    /**
     * Tear-down order matters. Pending back runnables are dropped and the bridge is removed first.
     * The WebView is detached from its parent and loses its clients, so late callbacks no longer
     * reach the fragment. Only then is it blanked, stopped and destroyed.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mBackRunnable);
            mBackRunnable = null;
            mHandler = null;
        }
        if (mWebview != null) {
            mWebview.removeJavascriptInterface(mLocalJs);
            ViewParent parent = mWebview.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.loadDataWithBaseURL("about:blank", "<html></html>", "text/html", "UTF-8", null);
            mWebview.stopLoading();
            mWebview.destroy();
            mWebview = null;
        }
        // From here mPresenter is null, and the interface methods' null checks turn late page
        // calls into no-ops.
        mPresenter.clearListener();
        mPresenter = null;

        ServiceHub.delete(this);
        super.onDestroy();
    }

    private boolean blockInvokeWebviewMethod() {
        return mWebviewListener != null && mWebviewListener.blockInvokeWebviewMethod();
    }

    /**
     * Reports only when a logger exists and the URL is non-empty; favicon requests ending in
     * ".ico" are skipped. For example, a 404 for "…/a.png" is logged, while one for
     * "…/favicon.ico" is not.
     */
    private void kwReportWebCrash(int errorCode, String url, CharSequence description) {
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getKibanaer() != null
                && !TextUtils.isEmpty(url) && !url.endsWith(".ico")) {
            SdkRegistry.getInstance().getKibanaer().logEvent(errorCode, url, description);
        }
    }

    /**
     * Hook in the shouldOverrideUrlLoading chain, tried after the listener and before the
     * interceptor. Returning true claims the URL.
     */
    public boolean kwShouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return false;
    }

    /**
     * Shown for a long press when the long-press menu was enabled in onViewCreated. It only reacts
     * to images, offering a single save item. Detached or finishing activities and blob: sources
     * are ignored.
     */
    private void onCreateContextMenuExecute() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final android.webkit.WebView.HitTestResult result = mWebview.getHitTestResult();

        if (result == null) {
            return;
        }

        String uri = result.getExtra();
        if (uri != null && uri.startsWith("blob")) {
            return;
        }

        if (result.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE || result.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(null);
            builder.setItems(new String[]{getString(R.string.base_save)}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads the image URL from the hit result taken when the menu opened, not from
                    // a new hit test.
                    String url = result.getExtra();
                    List<QrCodeInfo> arrayList = new ArrayList<>();
                    arrayList.add(new QrCodeInfo(url));
                    kwSaveImagesWithQr(arrayList);
                }
            });
            builder.show();
        }
    }

    /**
     * The listener takes priority. Without one, the KidH5Ability saves the images, and with
     * neither the list is dropped.
     */
    private void kwSaveImagesWithQr(List<QrCodeInfo> qrCodeInfos) {
        if (mWebviewListener != null) {
            mWebviewListener.saveImagesWithQr(qrCodeInfos);
        } else if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getAppProxy() != null && SdkRegistry.getInstance().getAppProxy().getKidH5Ability() != null) {
            SdkRegistry.getInstance().getAppProxy().getKidH5Ability().saveImagesWithQr(qrCodeInfos);
        }
    }

    /**
     * Skipped once page script controls sharing or for an empty URL. Otherwise it always reports
     * sharing as enabled to the listener.
     */
    private void enableShareIfNeed(String url) {
        if (mControlShareFromJs) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean enable = true;
        if (mWebviewListener != null) {
            mWebviewListener.enableShare(url, enable);
        }
    }

    /**
     * Without a listener, refresh is off for an empty URL or one containing "refresh=no". For
     * example, "…?refresh=no" disables pull-to-refresh and "…?a=1" enables it.
     */
    private void enableRefreshIfNeed(String url) {
        if (mControlRefreshFromJs) {
            return;
        }
        boolean enableRefresh = true;
        if (mWebviewListener != null) {
            enableRefresh = mWebviewListener.enableRefresh(url);
        } else {
            enableRefresh = TextUtils.isEmpty(url) ? false : !url.contains("refresh=no");
        }
        refreshLayout.setEnableRefresh(enableRefresh);
    }

    @Override
    public void setTitleConfig(String content) {
        if (mWebviewListener != null) {
            mWebviewListener.setTitleConfig(content);
        }
    }

    public void onTitleReceived(String title) {
    }

    public void setOnWebviewListener(WebViewListener listener) {
        this.mWebviewListener = listener;
    }

    public void setWxInsertCardMethodName(String mWxInsertCardMethodName) {
        this.mWxInsertCardMethodName = mWxInsertCardMethodName;
    }

    public void onWebViewScreenshot(Bitmap bitmap) {

    }

    public void onCartNumChanged(int number) {

    }

    /**
     * Fullscreen video hooks, reached from the chrome client; they do nothing without a listener.
     */
    public void onHideCustomView() {
        if (mWebviewListener != null) {
            mWebviewListener.onHideCustomView();
        }
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mWebviewListener != null) {
            mWebviewListener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mWebviewListener != null) {
            mWebviewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Shows the page's alert text in a native dialog on the main thread, only while the activity
     * is alive. It cannot be cancelled, only confirmed.
     */
    @Override
    public void onJsAlert(final String message) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Activity activity = getActivity();
                    boolean aliveActivity = activity != null && !activity.isFinishing() && !activity.isDestroyed();
                    if (aliveActivity) {
                        new AlertDialog.Builder(activity).setMessage(message)
                                .setPositiveButton(R.string.base_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).create().show();
                    }
                }
            });
        }

    }

    @Override
    public void openInterrupter(Object target, Bundle params) {

    }

    /**
     * Returns 0 when no listener is set.
     */
    @Override
    public int getCheckInState() {
        if (mWebviewListener != null) {
            return mWebviewListener.getCheckInState();
        }

        return 0;
    }

    @Override
    public void setCheckInState(int state) {
        if (mWebviewListener != null) {
            mWebviewListener.setCheckInState(state);
        }
    }

    @Override
    public String getBabyInfo(Object target, Bundle params) {
        if (mWebviewListener != null) {
            return mWebviewListener.getBabyInfo();
        }
        return "";
    }

    /**
     * Without a listener, the stored app preference decides.
     */
    @Override
    public boolean getKwDanMuStatus() {
        if (mWebviewListener != null) {
            return mWebviewListener.getKwDanMuStatus();
        }
        return AppPrefs.isDanmuSwitchOn(getActivity());
    }

    @Override
    public String getKwGps() {
        if (mWebviewListener != null) {
            return mWebviewListener.getKwGps();
        }
        return "";
    }

    /**
     * Converts the listener's title bar height from pixels to density-independent units as a float
     * string. For example, 132 px at density 3.0 gives "44.0"; without a listener it returns "0".
     */
    @Override
    public String getPhoneNavibarHeight(Object target, Bundle params) {
        if (mWebviewListener != null) {
            float density = getResources().getDisplayMetrics().density;
            int titleBarHieght = mWebviewListener.getTitleBarHeight();
            return String.valueOf(titleBarHieght / density);
        }
        return "0";
    }

    /**
     * Same conversion for the status bar height. For example, 72 px at density 3.0 gives "24.0".
     */
    @Override
    public String getPhoneNotchHeight(Object target, Bundle params) {
        float density = getResources().getDisplayMetrics().density;
        int statusBarHeight = NetworkUtils.getStatusBarHeight();
        return String.valueOf(statusBarHeight / density);
    }

    /**
     * Returns "1" or "0" so the page receives a plain string.
     */
    @Override
    public String getPushStatus() {
        return PushUtils.isNotificationEnabled(getContext()) ? "1" : "0";
    }

    /**
     * Reads the "key" entry. The listener's value wins, otherwise kwQueryValueByKey answers, which
     * returns null by default.
     */
    @Override
    public String getItem(Object target, Bundle params) {
        if (params == null) {
            return null;
        }
        String key = params.getString("key");
        if (mWebviewListener != null) {
            return mWebviewListener.kwQueryValueByKey(key);
        }
        return kwQueryValueByKey(key);
    }

    /**
     * Writes only when both key and value are non-empty. The listener takes priority over the
     * kwSetKeyAndValue hook.
     */
    @Override
    public void setItem(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        String key = params.getString("key");
        String value = params.getString("value");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (mWebviewListener != null) {
                mWebviewListener.kwSetKeyAndValue(key, value);
            } else {
                kwSetKeyAndValue(key, value);
            }
        }
    }

    @Override
    public void openMiniProgramWithUserName(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.openMiniProgramWithUserName(params);
        }

    }

    @Override
    public void selectStore(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.kwSelectStore(params.getString("code"), params.getString("name"));
        }
    }

    @Override
    public void hideNavigationBar(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.hideNavigationBar(params.getString("hide"));
        }
    }

    /**
     * Posted to the main thread and dropped if the fragment is no longer added by the time it
     * runs.
     */
    @Override
    public void scanCartNumChanged(final int number) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        onCartNumChanged(number);
                    }
                }
            });
        }
    }

    @Override
    public void sendMessage(String content) {
        if (mWebviewListener != null) {
            mWebviewListener.onMessageReceived(content);
        }
    }

    /**
     * Forwards to the enableSroll hook on the main thread, only while the fragment is added.
     */
    @Override
    public void enableScroll(final int status) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    KidH5Fragment.this.enableSroll(status);
                }
            });

        }
    }

    public void enableSroll(int status) {
    }

    /**
     * Marks refresh as page-controlled before disabling it, so later page loads do not switch it
     * back on.
     */
    @Override
    public void disableRefresh() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControlRefreshFromJs = true;
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            });
        }
    }

    @Override
    public void getgps() {

        if (mWebviewListener != null) {
            mWebviewListener.getgps();
        }

    }

    /**
     * The "success" and "fail" strings are passed to the listener unchanged. commitGps(String,
     * String) runs a named page function and checks the name first.
     */
    @Override
    public void getgps(Object obj, Bundle bundle) {
        if (mWebviewListener != null) {
            mWebviewListener.getgps(bundle.getString("success"), bundle.getString("fail"));
        }
    }

    /**
     * Same as disableRefresh, but turns pull-to-refresh on.
     */
    @Override
    public void enableRefresh() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControlRefreshFromJs = true;
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(true);
                    }
                }
            });
        }
    }

    @Override
    public void setChannelConfig(Object target, Bundle params) {
        if (mPresenter != null) {
            mPresenter.setChannelConfig(params.getString("content"));
        }
    }

    /**
     * A null target is ignored; otherwise the activity finishes on the main thread.
     */
    @Override
    public void closeSelf(Object target) {
        if (target == null) {
            return;
        }
        gofinish();
    }

    /**
     * Calls the page's goback directly, without the existence check mBackRunnable uses.
     */
    @Override
    public void goBack() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview != null) {
                        mWebview.loadUrl("javascript:window.goback()");
                    }
                }
            });
        }
    }

    /**
     * Steps back in WebView history when there is any, and otherwise finishes the hosting
     * activity.
     */
    @Override
    public void goBackDefault() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview != null && mWebview.canGoBack()) {
                        mWebview.goBack();
                    } else {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void gofinish() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * The activity is captured before posting. The app details settings screen is then opened for
     * this package.
     */
    @Override
    public void gotoAppSet() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * autoRefresh runs the refresh animation and fires the listener registered in onViewCreated,
     * which calls onRefresh.
     */
    @Override
    public void loadAgain() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }
            });
        }
    }

    /**
     * Captures with the last zoom recorded in onScaleChanged and hands the bitmap to the
     * onWebViewScreenshot hook.
     */
    @Override
    public void kwWebViewScreenshot(Object target) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = WebViewSnapshot.capture(mWebview, WebViewSnapshot.defaultScale);
                    onWebViewScreenshot(bitmap);
                }
            });
        }
    }

    /**
     * For example, with methodName "cb.done" and installed true, the page runs
     * "window.cb.done(true)". A name isScriptName rejects is dropped.
     */
    public void callBackForWxInstall(final boolean installed, final String methodName) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview != null && isScriptName(methodName)) {
                        mWebview.loadUrl("javascript:window." + methodName + "(" + installed + ")");
                    }
                }
            });
        }
    }

    @Override
    public void initiateRefresh(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.initiateRefresh(params.getString("url"));
        }
    }

    /**
     * Returns the string "false", not a boolean, when there are no params or no listener.
     */
    @Override
    public String invokeKnowledgeLibrary(Object target, Bundle params) {
        if (params == null) {
            return "false";
        }
        if (mWebviewListener != null) {
            return mWebviewListener.invokeKnowledgeLibrary(params.getString("url"));
        }

        return "false";
    }

    /**
     * The route command comes from "key_router_cmd", and the whole bundle is passed on as the
     * route's parameters.
     */
    @Override
    public void openRouter(Context context, Bundle params) {
        if (context != null && params != null) {
            SdkRegistry.getInstance().getRouter().kwOpenRouter(context, params.getString("key_router_cmd"), params);
        }
    }

    @Override
    public void copyText(String text) {
        copyText(text, null, null);
    }

    /**
     * The listener can handle copying entirely. Otherwise the text goes to the clipboard with
     * itself as the label, and a toast shows the page's success text or the default message.
     */
    public void copyText(String text, String success, String fail) {
        if (mWebviewListener != null) {
            mWebviewListener.copyText(text, success, fail);
        } else {
            if (getActivity() == null) return;
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) return;
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
            String msg = TextUtils.isEmpty(success) ? getString(R.string.text_copy_success) : success;
            ImageFileUtils.showToast(getActivity(), msg);
        }
    }

    @Override
    public void controlCopyText(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        copyText(params.getString("content"), params.getString("success"), params.getString("fail"));
    }

    @Override
    public void controlRightAction(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.controlRightAction(params);
        }
    }

    @Override
    public void kwControlLeftButton(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.controlLeftAction(params);
        }
    }

    /**
     * Asynchronous bridge entry: the handler call runs later on the main thread and its return
     * value is discarded.
     */
    @Override
    public void invokeMethod(final String methodName) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    kwInvokeNativeSyncMethod(methodName);
                }
            });
        }
    }

    @Override
    public void saveImageWithBase64(String base64) {
        if (mWebviewListener != null) {
            mWebviewListener.saveImageWithBase64(base64);
        }
    }

    /**
     * Runs on an io thread: it reads the "bytes" entry, Base64-decodes it, builds a bitmap and
     * saves it to the gallery, then toasts on the main thread. RxJava 2 turns a null from any step
     * (missing entry, undecodable image) into an error, so those cases show the fail message. The
     * page's own success or fail text replaces the defaults when non-empty.
     */
    @Override
    @SuppressLint("CheckResult")
    public void kwSaveImageWithBase64(Object host, final Bundle params) {
        if (params == null) {
            return;
        }
        Observable.just(params).map(new Function<Bundle, String>() {

            @Override
            public String apply(Bundle bundle) throws Exception {
                return params.getString("bytes");
            }
        }).map(new Function<String, Bitmap>() {

            @Override
            public Bitmap apply(String s) throws Exception {
                byte[] bytes = Base64.decode(s, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }).map(new Function<Bitmap, Boolean>() {

            @Override
            public Boolean apply(Bitmap bitmap) throws Exception {
                return ImageFileUtils.saveBitmapToGallery(getActivity(), bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean isSaved) throws Exception {
                String successMsg = params.getString("success");
                String failMsg = params.getString("fail");
                ImageFileUtils.showToast(getActivity(), isSaved ? (TextUtils.isEmpty(successMsg) ? getString(R.string.base_save_success) : successMsg) : (TextUtils.isEmpty(failMsg) ? getString(R.string.base_save_fail) : failMsg));
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                String failMsg = params.getString("fail");
                ImageFileUtils.showToast(getActivity(), TextUtils.isEmpty(failMsg) ? getString(R.string.base_save_fail) : failMsg);
            }
        });
    }

    /**
     * Builds an alarm message from the bundle's strings on an io thread and registers it on the
     * main thread. The interval is parsed only when repeat is "1"; for example, repeat "1" with
     * alarmInterval "60000" sets a 60000 interval, and any other repeat leaves it unset. A
     * non-numeric alarmTime, or a missing one, fails the parse and the error handler drops the
     * request silently.
     */
    @Override
    @SuppressLint("CheckResult")
    public void kwLocalNotification(Object target, Bundle params) {
        Observable.just(params).map(new Function<Bundle, AlarmPushMessage>() {
            @Override
            public AlarmPushMessage apply(Bundle bundle) throws Exception {
                String pushContent = bundle.getString("pushContent");
                String jumpType = bundle.getString("jumpType");
                String jumpUrl = bundle.getString("jumpUrl");
                String alarmTime = bundle.getString("alarmTime");
                String alarmInterval = bundle.getString("alarmInterval");
                String repeat = bundle.getString("repeat");
                String type = bundle.getString("type");
                String replace = bundle.getString("replace");
                AlarmPushMessage message = new AlarmPushMessage();
                message.setPushContent(pushContent);
                if (TextUtils.equals("1", repeat)) {
                    message.setAlarmInterval(Long.parseLong(alarmInterval));
                }
                message.setAlarmTime(Long.parseLong(alarmTime));
                message.setType(type);
                message.setJumpType(jumpType);
                message.setJumpUrl(jumpUrl);
                message.setReplace(TextUtils.equals("1", replace));
                return message;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<AlarmPushMessage>() {
            @Override
            public void accept(AlarmPushMessage message) throws Exception {
                LocalPushManager.getInstance(getActivity()).addAlarm(message);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    @Override
    public void kwCallPhone(Object target, Bundle params) {
        if (params == null) {
            return;
        }

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:" + params.getString("phone"));
        startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }

    @Override
    public void openKnowledgeBox(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.openKnowledgeBox();
        }
    }

    @Override
    public void controlCalendar(final Context context, Bundle params) {

    }

    /**
     * Hands both refresh and share control to the page for good. Only "1" enables each, so missing
     * or other values disable them. For example, canRefresh "1" with no canShare turns refresh on
     * and reports sharing as disabled.
     */
    @Override
    public void controlFunction(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        mControlRefreshFromJs = true;
        mControlShareFromJs = true;
        boolean enableRefresh = TextUtils.equals(params.getString("canRefresh"), "1");
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enableRefresh);
        }

        boolean enableShare = TextUtils.equals(params.getString("canShare"), "1");
        if (mWebviewListener != null) {
            mWebviewListener.enableShare("", enableShare);
        }
    }

    @Override
    public void openWeiXin(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.openWeiXin(params.getString("url"));
        }
    }

    /**
     * Hands an AuthEventH5(0, true) to ServiceHub.register; there is no other effect here.
     */
    @Override
    public void postRealNameInfoUpdate(Object target) {
        ServiceHub.register(new AuthEventH5(0, true));
    }

    /**
     * These IJsMethod methods pass straight through to the listener and return null or do nothing
     * without one.
     */
    @Override
    public String fetchIMGroupMemberInfo(String from) {
        if (mWebviewListener != null) {
            return mWebviewListener.fetchIMGroupMemberInfo(from);
        }
        return null;
    }

    @Override
    public String getscribekillArrayStr(String json) {
        if (mWebviewListener != null) {
            return mWebviewListener.getscribekillArrayStr(json);
        }
        return null;
    }

    @Override
    public void subscribekill(String json, String tagId, String url) {
        if (mWebviewListener != null) {
            mWebviewListener.subscribekill(json, tagId, url);
        }
    }

    @Override
    public void unsubscribekill(String json, String tagId, String url) {
        if (mWebviewListener != null) {
            mWebviewListener.unsubscribekill(json, tagId, url);
        }
    }

    @Override
    public String kwDiskConfigLocal() {
        if (mWebviewListener != null) {
            return mWebviewListener.kwDiskConfigLocal();
        }
        return null;
    }

    @Override
    public void kwDiskConfigRemote(String value) {
        if (mWebviewListener != null) {
            mWebviewListener.kwDiskConfigRemote(value);
        }
    }

    /**
     * refresh is true only when the "refresh" entry is exactly "1".
     */
    @Override
    public void saveHistoryPoolID(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.saveHistoryPoolID(
                    TextUtils.equals(params.getString("refresh"), "1"),
                    params.getString("activityID")
            );
        }
    }

    @Override
    public String getActivityID(Object target, Bundle params) {
        if (mWebviewListener != null) {
            return mWebviewListener.getActivityID();
        }
        return "";
    }

    @Override
    public void clearActivityID(Object target, Bundle params) {
        if (params == null) {
            return;
        }
        if (mWebviewListener != null) {
            mWebviewListener.clearActivityID(params.getString("activityID"));
        }
    }

    @Override
    public void kwOpenAr(Object target, Bundle params) {
        if (mWebviewListener != null) {
            mWebviewListener.kwOpenAr(target, params);
        }
    }

    @Override
    public void invokeAppShare(Object target) {
        invokeAppShare(target, null);
    }

    /**
     * Parses the "channel" entry as an integer and shares on that channel. Without params, or when
     * the entry is missing or non-numeric, it falls back to channel 0. For example, "3" shares on
     * channel 3 and "abc" on channel 0.
     */
    @Override
    @SuppressLint("CheckResult")
    public void invokeAppShare(Object target, Bundle params) {
        if (params == null) {
            invokeAppShareInner(0);
            return;
        }
        Observable.just(params).map(new Function<Bundle, Integer>() {
            @Override
            public Integer apply(Bundle bundle) throws NumberFormatException {
                return Integer.valueOf(bundle.getString("channel"));
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                invokeAppShareInner(integer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                invokeAppShareInner(0);
            }
        });
    }

    /**
     * These bridge calls are accepted and ignored here.
     */
    @Override
    public void invokeNativeEvent(Context context, Bundle params) {
    }

    @Override
    public void kwDownloadPic(Context context, Bundle params) {
    }

    @Override
    public void kwInsertTrackRecord(Context context, Bundle params) {
    }

    @Override
    public void kwLogout(Object target) {
    }

    @Override
    public void kwRefreshStoreCookie(Object target, Bundle params) {
    }

    public String kwQueryValueByKey(String key) {
        return null;
    }

    public void kwSetKeyAndValue(String key, String value) {
    }


    public final class LocalJavaScriptInterface {

        @JavascriptInterface
        public void invokeNativeMethod(String jsonString) {
            KidH5Fragment.this.invokeMethod(jsonString);
        }

        /**
         * Runs the handler on the bridge thread and returns its String result straight to the
         * calling script; non-String results come back as null.
         */
        @JavascriptInterface
        public String invokeNativeSyncMethod(String jsonString) {
            return kwInvokeNativeSyncMethod(jsonString);
        }

        private void checkPushSetting(final Activity activity) {
            boolean isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            if (!isEnabled) {
                ConfirmDialog.ofMessageTextFull(activity.getString(R.string.permission_notification), activity.getString(R.string.base_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NotificationSettings.open(getActivity());
                    }
                }, activity.getString(R.string.base_cancel), null);
            }
        }

        /**
         * Opens notification settings directly, without asking first, when notifications are off
         * for the app.
         */
        private void checkPush(final Activity activity) {
            boolean isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            if (!isEnabled) {
                NotificationSettings.open(getActivity());
            }
        }

        private void checkWindowSetting(final Activity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasOverlays = Settings.canDrawOverlays(activity);
                if (!hasOverlays) {
                    ConfirmDialog.ofMessageTextFull(activity.getString(R.string.permission_window), activity.getString(R.string.base_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }, activity.getString(R.string.base_cancel), null).show(getFragmentManager(), null);
                }
            }
        }

        @JavascriptInterface
        public void gotoAppSet() {
            if (mPresenter != null) {
                mPresenter.gotoAppSettings();
            }
        }

        /**
         * Checks notifications before subscribing. It does nothing when the fragment is detached.
         */
        @JavascriptInterface
        public void subscribekill(String json, String tagId, String url) {
            final Activity activity = getActivity();
            if (activity == null) return;

            checkPush(activity);

            if (mPresenter != null) {
                mPresenter.subscribeKill(json, tagId, url);
            }
        }

        @JavascriptInterface
        public void unsubscribekill(String json, String tagId, String url) {
            if (mPresenter != null) {
                mPresenter.unsubscribeKill(json, tagId, url);
            }
        }

        @JavascriptInterface
        public boolean appBarrageStatus() {
            return mPresenter == null ? false : mPresenter.getKwDanMuStatus();
        }

        @JavascriptInterface
        public String getscribekillArrayStr(String json) {
            return mPresenter == null ? "" : mPresenter.getScribeKillArrayStr(json);
        }

        @JavascriptInterface
        public String getPushStatus() {
            if (mPresenter != null) {
                return mPresenter.getPushStatus();
            }
            return null;
        }

        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void invokeAppShare() {
            // Moves to the main thread and starts a share on channel 0. The chain is dropped if
            // the fragment is destroyed first.
            Observable.just(0).compose(KidH5Fragment.this.<Integer>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    invokeAppShareInner(integer);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {

                }
            });
        }

        @JavascriptInterface
        public void invokeAppProvince(String province, String city) {
            if (mWebviewListener != null) {
                mWebviewListener.chooseCity(province, city);
            }
        }

        @JavascriptInterface
        public void loadAgain() {
            if (mPresenter != null) {
                mPresenter.loadAgain();
            }
        }

        /**
         * Parses the page's share data, turning empty or "undefined" fields into defaults: the
         * title comes from the listener for the current page, the link becomes the current URL,
         * and desc and image are dropped. Only non-empty fields are written to the JSON passed to
         * the delegate. Any parse or JSON failure is swallowed, so nothing is sent.
         */
        @JavascriptInterface
        public void invokeSendMessage(String s) {
            try {
                String title = null;
                String desc = null;
                String image = null;
                String link = null;
                JSONObject data = new JSONObject(s);
                title = data.optString("title");
                if (TextUtils.isEmpty(title) || TextUtils.equals(JS_UNDEFINED, title)) {
                    title = mWebviewListener == null ? null : mWebviewListener.getShareTitle(getCurrentUrl());
                }
                desc = data.optString("desc");
                if (TextUtils.isEmpty(desc) || TextUtils.equals(JS_UNDEFINED, desc)) {
                    desc = null;
                }

                image = data.optString("image");
                if (TextUtils.isEmpty(image) || TextUtils.equals(JS_UNDEFINED, image)) {
                    image = null;
                }
                link = data.optString("link");
                if (TextUtils.isEmpty(link) || TextUtils.equals(JS_UNDEFINED, link)) {
                    link = getCurrentUrl();
                }
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(title)) {
                    jsonObject.put("title", title);
                }
                if (!TextUtils.isEmpty(desc)) {
                    jsonObject.put("desc", desc);
                }
                if (!TextUtils.isEmpty(image)) {
                    jsonObject.put("image", image);
                }
                if (!TextUtils.isEmpty(link)) {
                    jsonObject.put("link", link);
                }
                if (mPresenter != null) {
                    mPresenter.sendMessage(jsonObject.toString());
                }
            } catch (Exception e) {
            }
        }

        /**
         * Parses the JSON on an io thread and shares it on the main thread. A parse failure falls
         * back to shareDefault.
         */
        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void invokeShare(String s) {
            Observable share = Observable.just(s).map(new Function<String, JSONObject>() {
                @Override
                public JSONObject apply(String s) throws Exception {
                    return new JSONObject(s);
                }
            }).compose(KidH5Fragment.this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            share.subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject data) {
                    kwExecShare(data);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    shareDefault();
                }
            });
        }

        @JavascriptInterface
        public void kwDiskConfigRemote(String value) {
            if (mPresenter != null) {
                mPresenter.setDiskConfigRemote(value);
            }
        }

        @JavascriptInterface
        public String kwDiskConfigLocal() {
            if (mPresenter != null) {
                return mPresenter.getDiskConfigLocal();
            }
            return null;
        }

        /**
         * Shares just the current URL and the listener's title for it. It needs a listener and a
         * non-empty current URL.
         */
        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void shareDefault() {
            if (mWebviewListener == null) {
                return;
            }
            final String link = getCurrentUrl();
            if (TextUtils.isEmpty(link)) {
                return;
            }
            Observable share = Observable.just(link).map(new Function<String, JSONObject>() {
                @Override
                public JSONObject apply(String s) throws Exception {
                    JSONObject data = new JSONObject();
                    data.put("link", link);
                    data.put("title", mWebviewListener.getShareTitle(link));
                    return data;
                }
            }).compose(KidH5Fragment.this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            share.subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject data) {
                    kwExecShare(data);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {

                }
            });
        }

        @JavascriptInterface
        public void enableSroll(int status) {
            if (mPresenter != null) {
                mPresenter.enableScroll(status);
            }
        }

        @JavascriptInterface
        public String fetchIMGroupMemberInfo(String from) {
            return mPresenter == null ? null : mPresenter.fetchIMGroupMemberInfo(from);
        }

        @JavascriptInterface
        public void disableRefresh() {
            if (mPresenter != null) {
                mPresenter.disableRefresh();
            }
        }

        @JavascriptInterface
        public void enableRefresh() {
            if (mPresenter != null) {
                mPresenter.enableRefresh();
            }
        }

        @JavascriptInterface
        public void getgps() {
            if (mPresenter != null) {
                mPresenter.getGps();
            }
        }

        @JavascriptInterface
        public String getkwgps() {
            return mPresenter == null ? "" : mPresenter.getKwGps();
        }

        @JavascriptInterface
        public void copyText(String text) {
            if (mPresenter != null) {
                mPresenter.copyText(text);
            }
        }

        @JavascriptInterface
        public void goBack() {
            if (mPresenter != null) {
                mPresenter.goBack();
            }
        }

        @JavascriptInterface
        public void goBackDefault() {
            if (mPresenter != null) {
                mPresenter.goBackDefault();
            }
        }

        @JavascriptInterface
        public void gofinish() {
            if (mPresenter != null) {
                mPresenter.goFinish();
            }
        }

        @JavascriptInterface
        public void setCheckInState(int state) {
            if (mPresenter != null) {
                mPresenter.setCheckInState(state);
            }
        }

        @JavascriptInterface
        public int getCheckInState() {
            return mPresenter == null ? 0 : mPresenter.getCheckInState();
        }

        @JavascriptInterface
        public void scanCartNumChanged(int number) {
            if (mPresenter != null) {
                mPresenter.scanCartNumChanged(number);
            }
        }

        @JavascriptInterface
        public void saveImageWithBase64(String base64) {
            if (mPresenter != null) {
                mPresenter.saveImageWithBase64(base64);
            }
        }

        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void saveFixAddress(String json) {
            // Empty input is ignored. Otherwise the JSON is handed unchanged to the
            // kwSaveFixAddress hook on the main thread, unless the fragment has been destroyed.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            Observable<String> saveAddress = Observable.just(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(KidH5Fragment.this.<String>bindUntilEvent(FragmentEvent.DESTROY));
            saveAddress.subscribe(new Consumer<String>() {
                @Override
                public void accept(String json) {
                    kwSaveFixAddress(json);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        }

        @JavascriptInterface
        public String getFixAddress() {
            return KidH5Fragment.this.kwGetFixAddress();
        }

        /**
         * Parses a JSON array of QrCodeInfo with Gson off the main thread, then saves on the main
         * thread. A syntax error or null result ends in the empty error handler, so nothing is
         * saved.
         */
        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void saveImagesWithQr(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }

            Observable<List<QrCodeInfo>> saveImages = Observable.just(json).map(new Function<String, List<QrCodeInfo>>() {
                @Override
                public List<QrCodeInfo> apply(String s) throws JsonSyntaxException {
                    List<QrCodeInfo> arr = (List<QrCodeInfo>) new Gson().fromJson(s, new TypeToken<List<QrCodeInfo>>() {
                    }.getType());
                    return arr;
                }
            }).compose(KidH5Fragment.this.<List<QrCodeInfo>>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            saveImages.subscribe(new Consumer<List<QrCodeInfo>>() {
                @Override
                public void accept(List<QrCodeInfo> qrCodeInfos) {
                    kwSaveImagesWithQr(qrCodeInfos);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Maps page share JSON onto the ShareBuilder. When a user name and path are present and
     * mini-program sharing is allowed, the mp fields replace title, description, image and link,
     * each defaulting to its plain counterpart. Other optional fields go into extras only when
     * non-empty. The builder's async result then tells the page whether sharing succeeded.
     */
    @SuppressLint("CheckResult")
    public void kwExecShare(JSONObject data) {
        if (SdkRegistry.getInstance() == null) {
            return;
        }
        ShareBuilder share = SdkRegistry.getInstance().getShare();
        if (share == null) {
            return;
        }
        String title = kwOptString(data, "title", mWebviewListener == null ? null : mWebviewListener.getShareTitle(getCurrentUrl()));
        String desc = kwOptString(data, "desc");
        String image = kwOptString(data, "image");
        String link = kwOptString(data, "link", getCurrentUrl());
        String customize = kwOptString(data, "copyFlag");
        String promotion = kwOptString(data, "promotion");
        String subtext = kwOptString(data, "subtext");
        String label = kwOptString(data, "label");
        String priceLabel = kwOptString(data, "priceLabel");
        String promotionLabel = kwOptString(data, "promotionLabel");
        String linkType = kwOptString(data, "linktype");
        String linkId = kwOptString(data, "linkid");
        String userName = kwOptString(data, "userName");
        String path = kwOptString(data, "path");
        String page = kwOptString(data, "page");
        String scene = kwOptString(data, "scene");
        String webpageUrl = kwOptString(data, "webpageUrl", link);
        String mpTitle = kwOptString(data, "mpTitle", title);
        String mpDescription = kwOptString(data, "mpDescription", desc);
        String mpImageUrl = kwOptString(data, "thumbUrl", image);
        String mpShareType = kwOptString(data, "mpType");
        String imageByte2 = kwOptString(data, "imageByte");
        String channel = kwOptString(data, "channel");
        String bizType = kwOptString(data, "bizType");
        String imInfo = kwOptString(data, "iminfo");
        String secondType = kwOptString(data, "secondtype");
        // True for a JSON true, or for the string "1", which optBoolean alone would not accept.
        boolean h5Open2 = data.optBoolean("dp", false) || "1".equals(data.optString("dp", ""));
        String serverParams = kwOptString(data, "dpinfo");
        String shareEarnTimeInfo = kwOptString(data, "shareEarnTimeInfo");
        String shareEarnInfo = kwOptString(data, "shareEarnInfo");
        String wipeFlag = kwOptString(data, "wipeflag");
        String programMark = kwOptString(data, "programMark");

        // The conditional binds looser than the &&s: only a "b2c" bizType with a registry and
        // proxy consults isMiniWechatShareOpen, and every other case gives true. For example,
        // bizType "b2c" gives the proxy's answer, and null or any other value gives true.
        boolean isMpShareOpen = TextUtils.equals(bizType, "b2c") && SdkRegistry.getInstance() != null &&
                SdkRegistry.getInstance().getAppProxy() != null ? SdkRegistry.getInstance().getAppProxy().isMiniWechatShareOpen() : true;
        // Mini-program sharing needs a non-empty userName and path as well as the open flag.
        boolean enableMiniProgramShare = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path) && isMpShareOpen;
        Bundle extras = new Bundle();
        share.setTitle(enableMiniProgramShare ? mpTitle : title)
                .setPriceLabel(enableMiniProgramShare ? mpDescription : desc)
                .setEmpId(promotion)
                .setProductPrice(enableMiniProgramShare ? image : null)
                .setServerParams(enableMiniProgramShare ? mpImageUrl : image)
                .setSecondType2(enableMiniProgramShare ? webpageUrl : link)
                .setVideoUrl(subtext)
                .setH5Open(label)
                .setRecommendFrom(linkType)
                .setFrom(linkId)
                .setSceneId(secondType)
                .setChannel(channel);
        if (!TextUtils.isEmpty(customize) && isRkhyApp()) {
            // The recommend text is the title alone, or the title and promotion on two lines when
            // a promotion is present.
            extras.putString("key_share_recommend_from_rk", TextUtils.isEmpty(promotion) ? title : title + "\n" + promotion);
        }

        if (!TextUtils.isEmpty(shareEarnTimeInfo) && !TextUtils.isEmpty(shareEarnInfo)) {
            extras.putString("key_share_share_earn_info", shareEarnInfo);
            extras.putString("key_share_share_earn_time_info", shareEarnTimeInfo);
        }

        if (!TextUtils.isEmpty(priceLabel)) {
            extras.putString("share_price_label", priceLabel);
        }

        if (!TextUtils.isEmpty(promotionLabel)) {
            extras.putString("share_promotion_label", promotionLabel);
        }

        if (!TextUtils.isEmpty(customize) && isRkhyApp()) {
            extras.putString("share_copy_flag", customize);
        }

        if (!TextUtils.isEmpty(imInfo)) {
            extras.putString("share_key_im_info", imInfo);
        }

        // Both booleans are always set, so the share side can tell this request came from a page.
        extras.putBoolean("h5open", h5Open2);
        extras.putBoolean("share_is_h5", true);

        if (!TextUtils.isEmpty(serverParams)) {
            extras.putString("server_params", serverParams);
        }
        if (!TextUtils.isEmpty(wipeFlag)) {
            extras.putString("key_share_h5_wipe_flag", wipeFlag);
        }

        if (!TextUtils.isEmpty(programMark)) {
            extras.putString("key_share_h5_program_mark", programMark);
        }
        if (enableMiniProgramShare) {
            share.setImageUrl(userName).setPath(path)
                    .setShareType(TextUtils.isEmpty(mpShareType) ? 0 : Integer.parseInt(mpShareType));
        }
        boolean isMpQrCodeShareOpen = TextUtils.equals(bizType, "b2c") && SdkRegistry.getInstance() != null &&
                SdkRegistry.getInstance().getAppProxy() != null ? SdkRegistry.getInstance().getAppProxy().isMiniCodeShareOpen() : true;
        boolean enableMiniProgramQrCodeShare = !TextUtils.isEmpty(page) && !TextUtils.isEmpty(scene) && isMpQrCodeShareOpen;
        // The page and scene pair is applied only when both the QR-code share and the mini-program
        // share are enabled.
        if (enableMiniProgramQrCodeShare && enableMiniProgramShare) {
            share.setProductPromotionType(page).setSkuId(scene);
        }
        if (!TextUtils.isEmpty(imageByte2)) {
            share.setImageBytes(Base64.decode(imageByte2, Base64.DEFAULT));
        }
        // Active pages, marked by isActiveFlag "1", hide the user on the share; isRkhyApp does the
        // same for any page.
        boolean isActive = TextUtils.equals(kwOptString(data, "isActiveFlag"), "1");
        if (isActive || isRkhyApp()) {
            share.hideUser();
        }

        if (isActive && (isMallApp() || isRkhyApp())) {
            extras.putBoolean("share_poster_first_when_wechat_circle", true);
        }
        // For example, a link with "shareType=2" and no mini-program share skips show() and
        // setEarnInfo(); any other shareType, or a mini-program share, calls both.
        String shareType = ImageFileUtils.getQueryParameter(link, "shareType");
        boolean bNormal = enableMiniProgramShare || !TextUtils.equals(shareType, "2");
        if (bNormal) {
            share.show();
            share.setEarnInfo();
        }
        share.setCallback(new ShareBuilder.ShareCallback() {
            @Override
            public void onShareResult(String source, String result) {
                ServiceHub.register(new Native2H5Event("h5InvokeShareEvent", null));
            }
        });
        // showAsync emits a result code: 1 calls the page's appShareSuccess, and any other value
        // calls appShareFail. Errors are ignored.
        share.setPosterFirst().setExtras(extras).showAsync(getFragmentManager()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                kwShareSuccess(integer.intValue() == 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    /**
     * Compares the host app's package name with a fixed value; false when detached.
     */
    private boolean isRkhyApp() {
        return getActivity() != null && TextUtils.equals(getActivity().getPackageName(), "com.haiziwang.customapplication");
    }

    private boolean isMallApp() {
        return getActivity() != null && TextUtils.equals(getActivity().getPackageName(), "com.quarinex.ss");
    }

    public String kwOptString(JSONObject jsonObject, String key) {
        return kwOptString(jsonObject, key, null);
    }

    /**
     * Treats a missing key, an empty string and the literal "undefined" alike. For example,
     * {"title":"undefined"} with default "T" gives "T", while {"title":"A"} gives "A".
     */
    public String kwOptString(JSONObject jsonObject, String key, String defaultValue) {
        String s = jsonObject.optString(key);
        if (TextUtils.isEmpty(s) || TextUtils.equals(JS_UNDEFINED, s)) {
            s = defaultValue;
        }
        return s;
    }

    /**
     * Hops to the main thread through Rx before openShare posts again, so the share script never
     * runs on a bridge thread.
     */
    @SuppressLint("CheckResult")
    public void invokeAppShareInner(int channel) {
        Observable.just(channel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                openShare(integer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });

    }

    /**
     * Both page callbacks are optional; the typeof checks leave pages without them untouched.
     */
    private void kwShareSuccess(boolean success) {
        if (getWebview() != null) {
            if (success) {
                getWebview().loadUrl(String.format("javascript:if(typeof(appShareSuccess)!='undefined'){appShareSuccess()}"));
            } else {
                getWebview().loadUrl(String.format("javascript:if(typeof(appShareFail)!='undefined'){appShareFail()}"));
            }
        }
    }

    public WebView getWebview() {
        return mWebview;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Runs the shared script handler with this fragment and the current activity. Only String
     * results are returned, and everything else becomes null.
     */
    private String kwInvokeNativeSyncMethod(String methodName) {
        String returnValue = null;
        Object obj = HZWJsHandler.handleJs(this, getActivity(), methodName);
        if (obj instanceof String) {
            returnValue = String.valueOf(obj);
        }
        return returnValue;
    }

    public void kwSaveFixAddress(String json) {

    }

    public String kwGetFixAddress() {
        return null;
    }

    /**
     * Only events carrying this fragment's provideId are handled, so other pages' share results
     * are ignored.
     */
    public void onEventMainThread(ShareResultEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        final boolean success = event.success;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                kwShareSuccess(success);
            }
        });
    }

    /**
     * Only events with id 0 are handled. The stored method name must pass isScriptName before it
     * is called with true.
     */
    public void onEventMainThread(OrderInvoiceEvent event) {
        if (event.getEventid() != 0) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview != null && isScriptName(mWxInsertCardMethodName)) {
                        mWebview.loadUrl("javascript:window." + mWxInsertCardMethodName + "(" + true + ")");
                    }
                }
            });
        }
    }

    public void onEventMainThread(QRCodeEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        final String content = event.getContent();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getWebview() != null) {
                    // 以 JSON 字符串字面量传入，避免内容中的引号破坏脚本
                    getWebview().loadUrl("javascript:if(typeof(onQrcodeReceived)!='undefined'){onQrcodeReceived(" + JSONObject.quote(content) + ")}");
                }
            }
        });
    }

    public void onEventMainThread(LoginEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        // A login for this page reloads it, which also rewrites the cookies.
        onReload();
    }

    /**
     * An event with no script triggers a pull-to-refresh. Otherwise its script is loaded as a URL
     * on the next main-loop pass.
     */
    public void onEventMainThread(H5RefreshEvent event) {
        final String jsCode = event.getJsCode();
        if (TextUtils.isEmpty(jsCode)) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    getWebview().loadUrl(
                            jsCode);
                }
            });
        }
    }

    public void onEventMainThread(CalendarResultEvent event) {
        if (event.success) {
            ImageFileUtils.showToast(getContext(), getString(R.string.add_success));
        }
    }

    /**
     * The event's JSON is inserted raw as the call argument. evaluateJavascript exists only from
     * KitKat on, so older versions go through loadUrl, and its returned value is ignored.
     */
    public void onEventMainThread(Native2H5Event event) {
        if (event == null) {
            return;
        }
        String event_json = event.toJsonString();
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            getWebview().loadUrl(String.format("javascript:if(typeof(invokeJsEvent)!='undefined'){invokeJsEvent(%s)}", event_json));
        } else {
            getWebview().evaluateJavascript(String.format("javascript:if(typeof(invokeJsEvent)!='undefined'){invokeJsEvent(%s);}", event_json), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    }

    /**
     * Calls the page's onGPSComplete, if defined, with params quoted as a JSON string literal.
     */
    public void commitGps(final String params) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getWebview() != null) {
                    getWebview().loadUrl("javascript:if(typeof(onGPSComplete)!='undefined'){onGPSComplete(" + JSONObject.quote(params) + ")}");
                }
            }
        });
    }

    /**
     * Calls a page function by name with the same quoted argument, only when the name passes
     * isScriptName.
     */
    public void commitGps(final String functionName, final String params) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getWebview() != null && isScriptName(functionName)) {
                    getWebview().loadUrl("javascript:if(typeof(" + functionName + ")!='undefined'){" + functionName + "(" + JSONObject.quote(params) + ")}");
                }
            }
        });
    }

    /**
     * Accepts only dot-separated Java-style identifiers, so no quotes, parentheses or spaces reach
     * the built script. The -1 limit keeps trailing empty parts: "a.b" passes, while "a..b",
     * "a.b.", "1a" and "f()" fail.
     */
    private static boolean isScriptName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks the page for its IM share data through getImInfo and returns it via invokeSendMessage.
     * A page without it sends "{}", so invokeSendMessage fills in defaults.
     */
    public void sendMessage() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getWebview().loadUrl("javascript:javascript:if(window.getImInfo) {var data = window.getImInfo();window.localjs.invokeSendMessage(JSON.stringify({title:data.title,desc:data.desc,image:data.imgUrl,link:data.link}));}else " +
                        "{window.localjs.invokeSendMessage(\"{}\")}");
            }
        });
    }

    /**
     * Runs two scripts in order: the optional appShareClick hook, then a read of getAppShareInfo
     * (with isActivePage) that calls invokeShare, or shareDefault when the page has no share info.
     * The page's own channel wins when defined and above 0; for example, data.channel 5 overrides
     * a native channel 2, while 0 or undefined keeps 2.
     */
    public void openShare(final int channel) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final android.webkit.WebView webview = getWebview();
                if (webview == null) {
                    return;
                }
                webview.loadUrl(String.format("javascript:if(typeof(appShareClick)!='undefined'){appShareClick()}"));
                webview.loadUrl("javascript:javascript:if(window.getAppShareInfo) {" +
                        "var isActive = 0;" +
                        "if(window.isActivePage) {" +
                        "isActive = window.isActivePage()" +
                        "} " +
                        "var data = window.getAppShareInfo();window.localjs.invokeShare(JSON.stringify({title:data.title,desc:data.desc,image:data.imgUrl,link:data.link," +
                        "promotion:data.promotion,linktype:data.kwsharescenetype,linkid:data.linkid,subtext:data.subtext,label:data.label,priceLabel:data.priceLabel," +
                        "copyFlag:data.copyFlag,promotionLabel:data.promotionLabel," +
                        "webpageUrl:data.webpageUrl,userName:data.userName,path:data.path,page:data.page,scene:data.scene," +
                        "mpTitle:data.mpTitle,mpDescription:data.mpDescription,thumbUrl:data.thumbUrl,mpType:data.mpType," +
                        "iminfo:data.iminfo,bizType:data.bizType,dp:data.dp,dpinfo:data.dpinfo,shareEarnInfo:data.shareEarnInfo," +
                        "shareEarnTimeInfo:data.shareEarnTimeInfo,secondtype:data.secondtype,wipeflag:data.wipeflag,programMark:data.programMark," +
                        "channel:((typeof(data.channel)!='undefined' && data.channel >0)?data.channel:" + channel + "),isActiveFlag:isActive,imageByte:data.imageByte,imageShare:typeof window.createshareimage" +
                        "}));}else {window.localjs.shareDefault();}");
            }
        });
    }

    /**
     * Host callbacks and queries. When one is set, the fragment hands it page events, navigation
     * decisions and most bridge requests. Methods returning boolean let the host claim an action;
     * a false result leaves the fragment's default in place.
     */
    public interface WebViewListener {
        boolean blockInvokeWebviewMethod();

        void chooseCity(String province, String city);

        boolean cleanWebViewHistory();

        void clearActivityID(String activityId);

        void controlLeftAction(Bundle params);

        void controlRightAction(Bundle params);

        void copyText(String text, String success, String fail);

        boolean enableLongLisenter();

        boolean enableRefresh(String url);

        void enableShare(String url, boolean enable);

        boolean enableShareModify(String url, boolean enable);

        String fetchIMGroupMemberInfo(String from);

        String getActivityID();

        String getBabyInfo();

        int getCheckInState();

        boolean getKwDanMuStatus();

        String getKwGps();

        String getShareTitle(String url);

        int getTitleBarHeight();

        void getgps();

        void getgps(String success, String fail);

        String getscribekillArrayStr(String json);

        void hideNavigationBar(String hide);

        boolean ignoreHttps();

        void initiateRefresh(String url);

        String invokeKnowledgeLibrary(String url);

        String kwDiskConfigLocal();

        void kwDiskConfigRemote(String value);

        void kwOpenAr(Object target, Bundle params);

        String kwQueryValueByKey(String key);

        void kwSelectStore(String code, String name);

        void kwSetKeyAndValue(String key, String value);

        boolean loadUrl(android.webkit.WebView webView, String url);

        void onFragmentCreated();

        void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

        void onHideCustomView();

        boolean onJsPrompt(android.webkit.WebView view, String message, JsPromptResult result);

        void onLoadComplete(android.webkit.WebView webView);

        void onMessageReceived(String message);

        void onPageFinished(android.webkit.WebView view, String url);

        void onPageStarted(android.webkit.WebView view, String url);

        void onReceivedTitle(android.webkit.WebView view, String title);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

        void openKnowledgeBox();

        void openMiniProgramWithUserName(Bundle params);

        void openWeiXin(String url);

        void saveHistoryPoolID(boolean refresh, String activityId);

        void saveImageWithBase64(String base64);

        void saveImagesWithQr(List<QrCodeInfo> qrCodeInfos);

        void setCheckInState(int state);

        void setTitleConfig(String content);

        boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url);

        void subscribekill(String json, String tagId, String url);

        void unsubscribekill(String json, String tagId, String url);
    }

    public interface CacheKeys {
        String ORDER_CONFIRM_DATA = "order_confirm_data";
        String CUT_SCREEN_FEEDBACK = "cut_screen_feedback";
        String WX_INSERT_CARD = "wx_insert_card";
        String WX_IS_INSTALL = "wx_is_install";
    }

}
