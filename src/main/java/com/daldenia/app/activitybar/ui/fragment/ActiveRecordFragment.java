/*
 * Hosts an H5 activity-record page inside a web fragment and drives its own title bar from the
 * page and its URL. onCreateView first reads the naviType URL parameter into one of three title
 * modes, onViewCreated then binds the title-bar views for that mode, and onActivityCreated
 * installs a web listener whose callbacks forward to methods of this fragment. Page titles are
 * cached per URL and shown as pages load. Scripts can restyle the bar from a JSON style, configure
 * up to three right-hand buttons from JSON, toggle the close and share buttons, and in full-page
 * mode scrolling fades the bar in.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.common2.AmountFormatter;
import app.common2.AppPrefs;
import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;
import app.common2.QrCodeInfo;
import app.router.WebParams;
import app.account.SdkRegistry;
import app.url.UrlInterceptor;
import app.webview.TitleBarStyle;
import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.h5.KidH5Fragment;
import com.daldenia.app.activitybar.R;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5活动记录页面
 */
public class ActiveRecordFragment extends KidH5Fragment implements View.OnClickListener {
    /**
     * Title modes chosen from the naviType URL parameter in initStatusState; statusState always
     * holds exactly one of these three values, never a combination.
     */
    public static final int TITLE_STATE_NORMAL = 0x1;//普通模式
    public static final int TITLE_STATE_GRADUALLY = 0x10;//渐变模式
    public static final int TITLE_STATE_FULL_PAGE = 0x100;//整页模式
    /**
     * Cache of page URL to page title, filled by onReceivedTitle and read by onPageFinished and
     * getShareTitle; it is created as a LinkedHashMap in init, so iteration follows
     * first-insertion order.
     */
    public Map<String, String> mTitleMap;
    // h5标题
    public String mTitle;

    //标题栏按钮
    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvClose;
    public ImageView mIvRight2;
    public TextView mTvRight2;
    public ImageView mIvRight1;
    public TextView mTvRight1;
    public ImageView mIvRight0;
    public TextView mTvRight0;

    /**
     * URL whose naviType parameter initStatusState reads; it must hold its value before
     * onCreateView runs, because that is when the title mode is fixed.
     */
    public String mOriginalUrl;

    /**
     * Current title mode; it decides the layout in initView, the styling in setStatusConfig and
     * whether onScrollChanged fades the bar at all.
     */
    public int statusState;
    /**
     * Optional overlay behind the title row; when present in full-page mode it carries the
     * background color and is the view that scroll fading acts on.
     */
    public View fakeView;
    public View divider;
    public LinearLayout llTitle;
    public View titleView;
    /**
     * Set by setStatusConfig when the full-page background was moved onto fakeView, so
     * onScrollChanged fades fakeView instead of titleView.
     */
    public boolean hideTitleView;
    /**
     * In full-page mode with hideTitleView set, decides whether scrolling back near the top hides
     * the title text again.
     */
    public boolean showTitleText = true;

    /**
     * Builds the fragment's arguments from WebParams carrying the URL and adds the new_h5_window
     * flag set to true.
     */
    public static ActiveRecordFragment getInstance(String originalUrl) {
        WebParams params = new WebParams();
        params.setUrl(originalUrl);
        Bundle bundle = params.toBundle();
        bundle.putBoolean("new_h5_window", true);
        ActiveRecordFragment fragment = new ActiveRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from onViewCreated, so the title cache is only created once the view exists.
     */
    private void init() {
        mTitleMap = new LinkedHashMap<>();
    }

    /**
     * Maps naviType "2" to the gradual mode and "3" to the full-page mode; any other value, a
     * missing parameter or an exception while parsing the URL falls back to the normal mode.
     */
    private void initStatusState(){
        try {
            String value = AmountFormatter.getUrlParam(mOriginalUrl, "naviType");
            if (TextUtils.equals("2",value)){
                statusState = TITLE_STATE_GRADUALLY;
            }else if (TextUtils.equals("3",value)){
                statusState = TITLE_STATE_FULL_PAGE;
            }else {
                statusState = TITLE_STATE_NORMAL;
            }
        }catch (Exception e){
            statusState = TITLE_STATE_NORMAL;
        }
    }

    /**
     * Runs after onViewCreated, so divider and llTitle were already bound by initView and the
     * status bar can be tinted with the title-bar drawable.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        divider.setBackgroundResource(com.quarinex.common.R.drawable.bzui_titlebar_background);
        StatusBarHelper.setStatusBarBackground(getActivity(), llTitle, com.quarinex.common.R.drawable.bzui_titlebar_background, 255, true);
        // Every callback of this listener forwards to the method of the same name on this
        // fragment, so behavior is changed by editing or overriding those methods rather than this
        // block.
        setOnWebviewListener(new WebViewListener() {

            @Override
            public void kwDiskConfigRemote(String kwDiskId) {
                ActiveRecordFragment.this.kwDiskConfigRemote(kwDiskId);
            }

            @Override
            public String kwDiskConfigLocal() {
                return ActiveRecordFragment.this.kwDiskConfigLocal();
            }


            @Override
            public void onMessageReceived(String msgInfo) {
                ActiveRecordFragment.this.onMessageReceived(msgInfo);
            }

            @Override
            public boolean onJsPrompt(WebView view, String message, JsPromptResult result) {
                return ActiveRecordFragment.this.onJsPrompt(view, message, result);
            }

            @Override
            public void hideNavigationBar(String hide) {
                ActiveRecordFragment.this.hideNavigationBar(hide);
            }

            @Override
            public String invokeKnowledgeLibrary(String msgInfo) {
                return ActiveRecordFragment.this.invokeKnowledgeLibrary(msgInfo);
            }

            @Override
            public void openKnowledgeBox() {
                ActiveRecordFragment.this.openKnowledgeBox();
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                ActiveRecordFragment.this.onScrollChanged(l, t, oldl, oldt);
            }

            @Override
            public void onHideCustomView() {
                //h5视频全屏回调
                ActiveRecordFragment.this.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                //h5视频全屏回调
                ActiveRecordFragment.this.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                ActiveRecordFragment.this.openFileChooser(valueCallback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return ActiveRecordFragment.this.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return ActiveRecordFragment.this.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url) {
                ActiveRecordFragment.this.onPageStarted(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ActiveRecordFragment.this.onPageFinished(view, url);
            }

            @Override
            public void onLoadComplete(WebView webView) {
                ActiveRecordFragment.this.onLoadComplete(webView);
            }

            @Override
            public boolean loadUrl(WebView view, String url) {
                return ActiveRecordFragment.this.loadUrl(view, url);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ActiveRecordFragment.this.onReceivedTitle(view, title);
            }

            @Override
            public void controlLeftAction(Bundle bundle) {
                ActiveRecordFragment.this.controlLeftAction(bundle);
            }

            @Override
            public void controlRightAction(Bundle bundle) {
                ActiveRecordFragment.this.controlRightAction(bundle);
            }

            @Override
            public void copyText(String content, String msgSuccess, String msgFail) {
                ActiveRecordFragment.this.copyText(content, msgSuccess, msgFail);
            }

            @Override
            public void enableShare(String enableShare, boolean disableParams) {
                ActiveRecordFragment.this.enableShare(enableShare, disableParams);
            }

            @Override
            public boolean enableRefresh(String src) {
                return ActiveRecordFragment.this.enableRefresh(src);
            }

            @Override
            public boolean enableShareModify(String enableShare, boolean enable) {
                return ActiveRecordFragment.this.enableShareModify(enableShare, enable);
            }

            @Override
            public String getShareTitle(String defTilte) {
                return ActiveRecordFragment.this.getShareTitle(defTilte);
            }

            @Override
            public void openWeiXin(String openWeiXin) {
                ActiveRecordFragment.this.openWeiXin(openWeiXin);
            }

            @Override
            public boolean cleanWebViewHistory() {
                return ActiveRecordFragment.this.cleanWebViewHistory();
            }

            @Override
            public int getTitleBarHeight() {
                return ActiveRecordFragment.this.getTitleBarHeight();
            }

            @Override
            public boolean ignoreHttps() {
                return ActiveRecordFragment.this.ignoreHttps();
            }

            @Override
            public int getCheckInState() {
                return ActiveRecordFragment.this.getCheckInState();
            }

            @Override
            public void setCheckInState(int checkInState) {
                ActiveRecordFragment.this.setCheckInState(checkInState);
            }

            @Override
            public String getscribekillArrayStr(String activityInfo) {
                return ActiveRecordFragment.this.getscribekillArrayStr(activityInfo);
            }

            @Override
            public void unsubscribekill(String activityId, String appointInfo, String candidateList) {
                ActiveRecordFragment.this.unsubscribekill(activityId, appointInfo, candidateList);
            }

            @Override
            public void subscribekill(String activityId, String appointInfo, String candidateList) {
                ActiveRecordFragment.this.subscribekill(activityId, appointInfo, candidateList);
            }

            @Override
            public void openMiniProgramWithUserName(Bundle bundle) {
                ActiveRecordFragment.this.openMiniProgramWithUserName(bundle);
            }

            @Override
            public boolean getKwDanMuStatus() {
                return ActiveRecordFragment.this.getKwDanMuStatus();
            }

            @Override
            public String kwQueryValueByKey(String key) {
                return ActiveRecordFragment.this.kwQueryValueByKey(key);
            }

            @Override
            public void kwSetKeyAndValue(String key, String value) {
                ActiveRecordFragment.this.kwSetKeyAndValue(key, value);
            }

            @Override
            public void getgps() {
                ActiveRecordFragment.this.getgps();
            }

            @Override
            public String getKwGps() {
                return ActiveRecordFragment.this.getKwGps();
            }

            @Override
            public void kwOpenAr(Object kwArGuide, Bundle bundle) {
                ActiveRecordFragment.this.kwOpenAr(kwArGuide, bundle);
            }

            @Override
            public void saveImagesWithQr(List<QrCodeInfo> qrCodeInfoList) {
                ActiveRecordFragment.this.saveImagesWithQr(qrCodeInfoList);
            }

            @Override
            public void clearActivityID(String serviceId) {
                ActiveRecordFragment.this.clearActivityID(serviceId);
            }

            @Override
            public void kwSelectStore(String isDirectSelect, String activityId) {
                ActiveRecordFragment.this.kwSelectStore(isDirectSelect, activityId);
            }

            @Override
            public void onFragmentCreated() {
                ActiveRecordFragment.this.onFragmentCreated();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                ActiveRecordFragment.this.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public String getActivityID() {
                return ActiveRecordFragment.this.getActivityID();
            }

            @Override
            public String getBabyInfo() {
                return ActiveRecordFragment.this.getBabyInfo();
            }

            @Override
            public void initiateRefresh(String init) {
                ActiveRecordFragment.this.initiateRefresh(init);
            }

            @Override
            public void setTitleConfig(String titleconfig) {
                ActiveRecordFragment.this.setTitleConfig(titleconfig);
            }

            @Override
            public String fetchIMGroupMemberInfo(String enabletype) {
                return ActiveRecordFragment.this.fetchIMGroupMemberInfo(enabletype);
            }

            @Override
            public void saveHistoryPoolID(boolean saveHistorypool, String icandidate) {
                ActiveRecordFragment.this.saveHistoryPoolID(saveHistorypool, icandidate);
            }

            @Override
            public void chooseCity(String cityName, String provinceName) {
                ActiveRecordFragment.this.chooseCity(cityName, provinceName);
            }

            @Override
            public boolean blockInvokeWebviewMethod() {
                return ActiveRecordFragment.this.blockInvokeWebviewMethod();
            }

            @Override
            public void saveImageWithBase64(String base64str) {
                ActiveRecordFragment.this.saveImageWithBase64(base64str);
            }

            @Override
            public boolean enableLongLisenter() {
                return ActiveRecordFragment.this.enableLongLisenter();
            }

            // The two-argument getgps is the only callback that does not forward; it does nothing.
            @Override
            public void getgps(String str, String str1) {
            }

        });

    }

    /**
     * The share icon opens sharing through openShare(0), the close icon finishes the hosting
     * activity, and the back icon goes through onBackPressed so web history can be walked first.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_h5_share) {
            openShare(0);
        } else if (id == R.id.iv_h5_cancel) {
            getActivity().finish();
        } else if (id == R.id.iv_h5_back) {
            onBackPressed();
        }
    }


    /**
     * Depends on statusState having been set in onCreateView, because the full-page and gradual
     * layouts are chosen here.
     */
    public void initView(View view) {
        try {
            llTitle = view.findViewById(R.id.ll_title_layout);
            fakeView = view.findViewById(R.id.fake_view);
            titleView = view.findViewById(R.id.title_view);
            divider = view.findViewById(R.id.title_bottom_line);
            // In full-page mode the title row starts fully transparent, and the fake header is
            // sized to the status bar height plus the main tab height so it also covers the area
            // under the status bar.
            if (isTitleSpecial()){
                titleView.setAlpha(0);
                if (fakeView != null){
                    fakeView.setAlpha(0);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT
                            ,NetworkUtils.getStatusBarHeight()+getResources().getDimensionPixelOffset(R.dimen.main_tab_height));
                    fakeView.setLayoutParams(params);
                }
            }else {
               // In gradual mode the bottom divider is removed so the gradient background shows
               // without a line under it.
               if (statusState == TITLE_STATE_GRADUALLY){
                   divider.setVisibility(View.GONE);
               }
            }
        }catch (Exception e){

        }
        // These lookups sit outside the try block, so the buttons are bound and get click
        // listeners even when the layout setup above throws.
        mTvTitle = view.findViewById(R.id.tv_h5_title);
        mIvClose = view.findViewById(R.id.iv_h5_cancel);
        mTvRight0 = view.findViewById(R.id.iv_h5_right_tv);
        mTvRight1 = view.findViewById(R.id.iv_h5_right_tv_1);
        mTvRight2 = view.findViewById(R.id.iv_h5_right_tv_2);
        mIvRight0 = view.findViewById(R.id.iv_h5_share);
        mIvRight1 = view.findViewById(R.id.iv_h5_right_1);
        mIvRight2 = view.findViewById(R.id.iv_h5_right_2);
        mIvRight0.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mIvBack = view.findViewById(R.id.iv_h5_back);
        mIvBack.setOnClickListener(this);
        // White is the default tint for every title-bar icon and text; setTitleBtnColor replaces
        // it when a style supplies a main color.
        mIvBack.setColorFilter(Color.WHITE);
        mIvClose.setColorFilter(Color.WHITE);
        mIvRight0.setColorFilter(Color.WHITE);
        mIvRight1.setColorFilter(Color.WHITE);
        mIvRight2.setColorFilter(Color.WHITE);
        mTvRight0.setTextColor(Color.WHITE);
        mTvRight1.setTextColor(Color.WHITE);
        mTvRight2.setTextColor(Color.WHITE);
        mTvTitle.setTextColor(Color.WHITE);

    }

    /**
     * This first looks up the title cached for the given URL. If none is found, it falls back to
     * the first title cached. It returns null when the map is empty.
     */
    public String getShareTitle(String defTilte) {
        // Because the map keeps insertion order, the fallback is the title of the first page
        // recorded, for example pages A then B with no entry for C give A's title for C.
        String title = mTitleMap.get(defTilte);
        if (TextUtils.isEmpty(title) && !mTitleMap.isEmpty()) {
            Collection<String> values = mTitleMap.values();
            if (!values.isEmpty()) {
                Iterator<String> iterator = values.iterator();
                if (iterator.hasNext()) {
                    title = iterator.next();
                }
            }
        }
        return title;
    }

    /**
     * Empty or null config is ignored; JSON errors and color-parse errors thrown while applying
     * the style are swallowed by the catch, leaving the bar partly or fully unchanged.
     */
    @Override
    public void setTitleConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                // The JSON is bound to TitleBarStyle, whose colors and hide/show flags
                // setStatusConfig applies according to the current title mode.
                TitleBarStyle style = JSON.parseObject(config, TitleBarStyle.class);
                setStatusConfig(style);
            } catch (Exception e) {
            }
        }
    }

    /**
     * True only in full-page mode, the only mode where the title bar starts transparent and fades
     * with scrolling.
     */
    public boolean isTitleSpecial(){
        return (statusState == TITLE_STATE_FULL_PAGE);
    }

    public String getActivityID() {
        return "";
    }

    public String getBabyInfo() {
        return "";
    }

    public void clearActivityID(String str) {
    }


    @Override
    public void getgps() {
    }

    @Override
    public String getKwGps() {
        return null;
    }

    @Override
    public int getCheckInState() {
        return 0;
    }

    @Override
    public void setCheckInState(int i) {
    }

    @Override
    public String getscribekillArrayStr(String str) {
        return null;
    }

    @Override
    public void subscribekill(String shopCode, String activeCode, String skuCode) {
    }

    @Override
    public void unsubscribekill(String shopCode, String activeCode, String skuCode) {
    }

    public void chooseCity(String provinceName, String cityName) {
    }

    /**
     * Reports the stored danmu switch from AppPrefs for the current context.
     */
    @Override
    public boolean getKwDanMuStatus() {
        return AppPrefs.isDanmuSwitchOn(getContext());
    }

    @Override
    public String kwQueryValueByKey(String key) {
        return null;
    }

    /**
     * Only two keys have an effect: wx_is_install checks whether WeChat is installed and
     * wx_insert_card starts the invoice card insertion; any other key is ignored.
     */
    @Override
    public void kwSetKeyAndValue(String key, String value) {
        if (TextUtils.equals("wx_is_install", key)) {
            queryWxIsInstall(value);
        }else if (TextUtils.equals("wx_insert_card",key)){
            insertWxCard(value);
        }
    }

    /**
     * Expects value as "url,methodName" split on commas, with exactly two parts; for example ",cb"
     * only records cb as the callback method name and sends no request, while three parts are
     * ignored.
     */
    private void insertWxCard(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] contains = value.split(",");
            if (contains.length == 2) {
                if (!TextUtils.isEmpty(contains[1])) {
                    // The method name is stored before the request is sent so the later result can
                    // be delivered to that callback.
                    setWxInsertCardMethodName(contains[1]);
                }
                if (!TextUtils.isEmpty(contains[0]) ) {
                    String wxappid;
                    try {
                        // The WeChat app id comes from the registry's third-party account; any
                        // failure along that chain is rethrown as a KidException.
                        wxappid = SdkRegistry.getInstance().getAppProxy().getThirdAccount().getWxAppid();
                    } catch (Exception e) {
                        throw new KidException("wxappid == null");
                    }
                    // A WXInvoiceAuthInsert request carrying the URL part is sent through an
                    // IWXAPI created for the app id.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), wxappid);
                    WXInvoiceAuthInsert.Req req = new WXInvoiceAuthInsert.Req();
                    req.url = contains[0];
                    iwxapi.sendReq(req);
                }
            }

        }
    }

    /**
     * method names the callback that receives the installation result through
     * callBackForWxInstall.
     */
    private void queryWxIsInstall(String method) {
        String wxappid;
        try {
            wxappid = SdkRegistry.getInstance().getAppProxy().getThirdAccount().getWxAppid();
        } catch (Exception e) {
            throw new KidException("wxappid == null");
        }

        // The API is created with signature checking turned on and registered with the app id
        // before isWXAppInstalled is queried.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), wxappid, true);
        iwxapi.registerApp(wxappid);
        boolean isInstall = iwxapi.isWXAppInstalled();
        callBackForWxInstall(isInstall, method);
    }


    @Override
    public void kwOpenAr(Object argument, Bundle bundle) {
    }

    @Override
    public String fetchIMGroupMemberInfo(String groupId) {
        return null;
    }

    @Override
    public void saveImageWithBase64(String value) {
    }

    public void saveImagesWithQr(List<QrCodeInfo> saveImageInfoList) {
    }

    public void saveHistoryPoolID(boolean saveHistorypool, String icandidate) {
    }

    public void onMessageReceived(String message) {
    }

    /**
     * Loads a remote image into the view through ImageFileUtils; the JSON-configured right buttons
     * use it for their icons.
     */
    public void setImageView(String url, ImageView imageView) {
        ImageFileUtils.displayImage(getContext(), url, imageView);
    }

    public boolean onJsPrompt(WebView view, String name, JsPromptResult result) {
        return false;
    }

    public void initiateRefresh(String reason) {
    }

    public void onFragmentCreated() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    @Override
    public String kwDiskConfigLocal() {
        return null;
    }

    @Override
    public void kwDiskConfigRemote(String result) {
    }

    public String invokeKnowledgeLibrary(String msgInfo) {
        return "false";
    }

    public void openKnowledgeBox() {
    }

    public void openMiniProgramWithUserName(Bundle bundle) {
    }

    public void openWeiXin(String openWeiXin) {
    }

    public void hideNavigationBar(String hide) {
    }

    public boolean cleanWebViewHistory() {
        return false;
    }

    public boolean blockInvokeWebviewMethod() {
        return false;
    }

    /**
     * Only the full-page mode reacts to scrolling; t is the vertical scroll offset, and nothing
     * happens before titleView is bound.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (titleView == null){
            return;
        }
        if (statusState == TITLE_STATE_FULL_PAGE){
            // Above 300 the header is fully opaque, below 20 fully transparent, and in between
            // alpha is t divided by 300, so t = 150 gives 0.5 and t = 300 gives exactly 1.0.
            if (t > 300){
                if (hideTitleView && fakeView != null){
                    mTvTitle.setVisibility(View.VISIBLE);
                    fakeView.setAlpha(1);
                }else {
                    titleView.setAlpha(1);
                }
            }else if (t < 20){
                if (hideTitleView && fakeView != null){
                    if (!showTitleText){
                        mTvTitle.setVisibility(View.GONE);
                    }
                    fakeView.setAlpha(0);
                }else {
                    titleView.setAlpha(0);
                }

            }else {
                // Fading the fake header while keeping titleView opaque leaves the icons and title
                // readable over the page while only the background fades.
                if (hideTitleView && fakeView != null){
                    mTvTitle.setVisibility(View.VISIBLE);
                    fakeView.setAlpha(t*1f/300);
                }else {
                    titleView.setAlpha(t*1f/300);
                }
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        //h5视频全屏回调
    }

    @Override
    public void onHideCustomView() {
        //h5视频全屏回调
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }

    public boolean onShowFileChooser(WebView webView1, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return true;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean loadUrl(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url) {

    }

    /**
     * Restores the cached title for a page reached again, for example via back navigation, where
     * onReceivedTitle may not run.
     */
    public void onPageFinished(WebView view, String url) {
        if (mTitleMap.containsKey(url)) {
            String title = mTitleMap.get(url);
            setTitleText(title);
            mTitle = title;
        }
        // The close button is shown only while the web view has history to go back to.
        mIvClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
    }

    public void onLoadComplete(WebView view) {
        if (mIvRight0 != null) {
            mIvRight0.setEnabled(true);
        }
    }

    public boolean ignoreHttps() {
        return false;
    }

    /**
     * Caches the title under the web view's current URL; a repeated URL overwrites the stored
     * title but keeps its original position in the map's order.
     */
    public void onReceivedTitle(WebView view, String title) {
        mTitle = title;
        String url = view.getUrl();
        mTitleMap.put(url, title);
        setTitleText(title);
    }

    private void setTitleText(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Only the string "1" under the visiable key shows the close button; any other value or a
     * missing key hides it.
     */
    public void controlLeftAction(Bundle bundle) {
        String visiable = bundle.getString("visiable");
        boolean blnVisiable = TextUtils.equals("1", visiable);
        if (mIvClose != null) mIvClose.setVisibility(blnVisiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of button0, button1 and button2 is an optional JSON string configuring the matching
     * text and icon pair; a missing or empty entry leaves that pair as it was.
     */
    public void controlRightAction(Bundle bundle) {
        String button0 = bundle.getString("button0");
        controlRightAction(mTvRight0, mIvRight0, button0);
        String button1 = bundle.getString("button1");
        controlRightAction(mTvRight1, mIvRight1, button1);
        String button2 = bundle.getString("button2");
        controlRightAction(mTvRight2, mIvRight2, button2);
    }

    /**
     * Empty content does nothing; the content is also used as the clip label, and the page's
     * messages override the default success and failure toasts.
     */
    @Override
    public void copyText(String content, String msgSuccess, String msgFail) {
        if (!TextUtils.isEmpty(content)) {
            try {
                ClipboardManager systemService = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Any Throwable while reaching the clipboard shows the failure message instead of
                // propagating.
                systemService.setPrimaryClip(ClipData.newPlainText(content, content));
                ImageFileUtils.showToast(getContext(), TextUtils.isEmpty(msgSuccess) ? "复制文本成功" : msgSuccess);
            } catch (Throwable e) {
                ImageFileUtils.showToast(getContext(), TextUtils.isEmpty(msgFail) ? "复制文本失败" : msgFail);
            }
        }
    }

    public void enableShare(boolean disableParams) {
        enableShare("", disableParams);
    }

    /**
     * The share icon is shown and clickable only when enableShareModify returns true; when
     * disabled its click listener is removed as well as the icon hidden.
     */
    public void enableShare(String enableShare, boolean disableParams) {
        if (mIvRight0 != null) {
            boolean enable = enableShareModify(enableShare, disableParams);
            mIvRight0.setOnClickListener(enable ? this : null);
            mIvRight0.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public boolean enableLongLisenter() {
        return false;
    }

    /**
     * Returns its second argument unchanged, so the enableShare string has no effect here.
     */
    public boolean enableShareModify(String enableShare, boolean enable) {
        return enable;
    }

    public void kwSelectStore(String isDirectSelect, String activityId) {
    }

    public ImageView getRightIv0() {
        return mIvRight0;
    }

    public ImageView getRightIv1() {
        return mIvRight1;
    }

    public ImageView getRightIv2() {
        return mIvRight2;
    }

    public TextView getRightTv() {
        return mTvRight0;
    }

    /**
     * Refresh is refused when src contains any domain from the provider's disable-refresh list, or
     * when src contains refresh=no; a null or empty src allows refresh.
     */
    public boolean enableRefresh(String src) {
        if (src != null
                && SdkRegistry.getInstance() != null
                && SdkRegistry.getInstance().getWebviewProvider() != null) {
            List<String> sPostOnlyDomains = SdkRegistry.getInstance().getWebviewProvider().getDisableRefreshDomains();
            if (sPostOnlyDomains != null) {
                for (String domain : sPostOnlyDomains) {
                    if (src.contains(domain)) {
                        return false;
                    }
                }
            }
        }
        // For example "page?refresh=no" returns false, while "page?refresh=yes" returns true when
        // no listed domain matches.
        return TextUtils.isEmpty(src) || !src.contains("refresh=no");
    }


    /**
     * Parses one button JSON with title, titleColor, icon, link, method and methodAlways; an empty
     * JSON or unbound views return early, and malformed JSON is only logged.
     */
    private void controlRightAction(TextView tv, ImageView iv, String json) {
        if (TextUtils.isEmpty(json) || tv == null || iv == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            String title = object.optString("title");
            String titleColor = object.optString("titleColor");
            String icon = object.optString("icon");
            String link = object.optString("link");
            String method = object.optString("method");
            String methodAlways = object.optString("methodAlways");

            // One listener is shared by whichever view ends up visible, the text or the icon.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A link takes priority over method: the link goes to the registry's
                    // interceptor together with an interceptor that opens the URL it receives on
                    // the kwh5 route and reports it handled, and method is loaded into the web
                    // view only when link is empty.
                    if (!TextUtils.isEmpty(link)) {
                        SdkRegistry.getInstance().getInterceptor().intercept(ActiveRecordFragment.this, link, null, new UrlInterceptor() {
                            @Override
                            public boolean intercept(UrlInterceptor.InterceptorContext context, String url, String schema, UrlInterceptor chain) {
                                WebParams params = new WebParams();
                                params.setUrl(url);
                                SdkRegistry.getInstance().getRouter().kwOpenRouter(context.provideContext(), "kwh5", params.toBundle());
                                return true;
                            }
                        });
                    } else if (!TextUtils.isEmpty(method)) {
                        getWebview().loadUrl(method);
                    }

                    // methodAlways is loaded on every click, after link or method have been
                    // handled.
                    if (!TextUtils.isEmpty(methodAlways)) {
                        getWebview().loadUrl(methodAlways);
                    }
                }
            };
            // A title wins over an icon: the text view is shown with its listener and the icon is
            // hidden and detached; an invalid titleColor keeps the current color.
            if (!TextUtils.isEmpty(title)) {
                tv.setText(title);
                if (!TextUtils.isEmpty(titleColor)) {
                    try {
                        tv.setTextColor(Color.parseColor(titleColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                tv.setOnClickListener(listener);
                tv.setVisibility(View.VISIBLE);
                iv.setOnClickListener(null);
                iv.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(icon)) {
                // Clears any earlier image before the remote icon loads into the view.
                iv.setImageResource(0);
                iv.setVisibility(View.VISIBLE);
                iv.setOnClickListener(listener);
                setImageView(icon, iv);
                tv.setOnClickListener(null);
                tv.setVisibility(View.GONE);
            } else {
                iv.setOnClickListener(null);
                iv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                tv.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title mode is fixed here, before initView reads it; the layout is inflated without a
        // parent, so the fragment attaches it later.
        initStatusState();
        return inflater.inflate(R.layout.fragment_active_record, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache must exist before any page title arrives, and the views must be bound before
        // onActivityCreated touches divider and llTitle.
        init();
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
    }

    /**
     * 带头部处理
     * @param statusData
     */
    private void setStatusConfig(TitleBarStyle statusData){
        // Applies the main color to every title-bar button, then the background that fits the
        // current mode: a plain color in normal mode, a left-to-right gradient in gradual mode,
        // and a fading color in full-page mode.
        if (titleView == null){
            return;
        }
        //设置右上角字体或按钮颜色
        setTitleBtnColor(statusData.getMainColor());
        //设置头部背景
        if (statusState == TITLE_STATE_NORMAL){
            // Color strings go through Color.parseColor, so an invalid value throws out to
            // setTitleConfig's catch and skips the remaining styling.
            if (!TextUtils.isEmpty(statusData.getDefaultBgColor())){
                titleView.setBackgroundColor(Color.parseColor(statusData.getDefaultBgColor()));
            }
        }else if (statusState == TITLE_STATE_GRADUALLY){
            // Both gradient colors are required; if either is empty the background is left
            // unchanged.
            if (!TextUtils.isEmpty(statusData.getStartBgColor()) && !TextUtils.isEmpty(statusData.getEndBgColor())){
                GradientDrawable gradient = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {Color.parseColor(statusData.getStartBgColor()), Color.parseColor(statusData.getEndBgColor()) }
                );
                titleView.setBackground(gradient);
            }
        }else if (statusState == TITLE_STATE_FULL_PAGE){
            // Without a gradual background color the full-page mode gets no styling here and keeps
            // the transparent start set in initView.
            if (!TextUtils.isEmpty(statusData.getGradualBgColor())){
                titleView.setBackgroundColor(Color.parseColor(statusData.getGradualBgColor()));
                // The bar starts transparent and onScrollChanged fades it in.
                titleView.setAlpha(0);
                //存在假头部就显示假头部，否则去掉隐藏处理
                if (statusData.isHideTitle() && fakeView != null){
                    // With a fake header present, the color moves to fakeView and titleView
                    // becomes transparent but opaque, so scrolling fades only the background;
                    // hideTitle also hides the title text until scrolling reveals it, and it is
                    // checked before showTitle.
                    fakeView.setAlpha(0);
                    fakeView.setBackgroundColor(Color.parseColor(statusData.getGradualBgColor()));
                    hideTitleView = true;
                    showTitleText = false;
                    titleView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    titleView.setAlpha(1);
                    mTvTitle.setVisibility(View.GONE);
                }else if (statusData.isShowTitle() && fakeView != null){
                    fakeView.setAlpha(0);
                    fakeView.setBackgroundColor(Color.parseColor(statusData.getGradualBgColor()));
                    hideTitleView = true;
                    showTitleText = true;
                    titleView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    titleView.setAlpha(1);
                }
            }
        }
    }

    /**
     * An empty color leaves every tint unchanged; otherwise the same parsed color goes to the
     * title text, back, close and all three right-hand icon and text buttons.
     */
    private void setTitleBtnColor(String color) {
        //设置标题
        if (!TextUtils.isEmpty(color)){
            int colorInt = Color.parseColor(color);
            mTvTitle.setTextColor(colorInt);
            //后退按钮
            mIvBack.setColorFilter(colorInt);
            //右侧文字按钮设置
            mIvClose.setColorFilter(colorInt) ;
            mIvRight2.setColorFilter(colorInt) ;
            mTvRight2.setTextColor(colorInt);
            mIvRight1.setColorFilter(colorInt) ;
            mTvRight1.setTextColor(colorInt);
            mIvRight0.setColorFilter(colorInt) ;
            mTvRight0.setTextColor(colorInt);
        }
    }

    /**
     * Returns 0 until titleView is bound or before it has been laid out.
     */
    public int getTitleBarHeight() {
        int height = 0;
        if (titleView != null){
            height = titleView.getHeight();
        }
        return height;
    }
}
