/*
 * Hosts one web page in a KidH5Fragment that is added under a fixed tag, and acts as that
 * fragment's WebViewListener. The fragment reports titles, page loads, scroll offsets and page
 * requests back to this activity, which drives its title bar from them. The activity also forwards
 * its own actions (back, share, refresh, GPS, WeChat results) to the fragment by looking it up by
 * that tag. The title-bar mode comes from the naviType query parameter of the launch URL and must
 * be known before the layout is inflated. Titles are cached per URL in insertion order, so a
 * revisited page gets its title back and sharing can fall back to the first title seen. Many
 * listener callbacks here do nothing or return fixed values.
 */
package com.quarinex.component.h5;

import app.router.WebParams;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common2.AmountFormatter;
import app.common2.AppPrefs;
import app.common2.ImageFileUtils;
import app.common2.NetworkUtils;
import app.common2.QrCodeInfo;
import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.function.net.KidException;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.webview.TitleBarStyle;

import org.json.JSONException;
import org.json.JSONObject;

import app.url.UrlInterceptor;

import app.account.SdkRegistry;

/**
 * Passes itself as the listener when the inner fragment is created, so every callback below comes
 * from that fragment's web view.
 */
public class KidH5Activity extends KidBaseActivity
        implements View.OnClickListener, KidH5Fragment.WebViewListener {

    /**
     * Found in initView and null before it runs. mIvRight0 is the share icon: onClick maps its id
     * to openShare, and enableShare shows or hides it.
     */
    public ImageView mIvBack, mIvClose, mIvRight0,mIvRight1,mIvRight2;
    public TextView mTvRight0,mTvRight1,mTvRight2;
    public TextView mTvTitle;
    /**
     * Created in init before the fragment is added, because onReceivedTitle writes to it. The
     * LinkedHashMap keeps insertion order, which getShareTitle relies on for its first-title
     * fallback.
     */
    public Map<String, String> mTitleMap;
    public String mTitle;
    public String mOriginalUrl;
    /**
     * Cleared by setStatusConfig when the style asks to hide the title. onScrollChanged then hides
     * the title text again once the page is scrolled back near the top.
     */
    public boolean showTitleText=true;
    /**
     * Set to true only by setStatusConfig, in full-page mode with a fakeView present. When it is
     * true, scrolling fades fakeView instead of titleView.
     */
    public boolean hideTitleView;// 隐藏整个titleview还是只隐藏标题
    /**
     * Set in initStatusState before setContentView, since createContentView picks the layout from
     * it.
     */
    public int statusState;// 头部状态，取值见 TITLE_STATE_*
    /**
     * Every forwarding method looks the fragment up by this tag. When no KidH5Fragment is found,
     * those methods do nothing or return null.
     */
    public final String FRAGMENT_TAG = "h5_fragment_tag";
    public View fakeView,titleView,divider;//占位view和titleview
    /**
     * These values are only ever compared for equality, never combined as flags.
     */
    public static final int TITLE_STATE_GRADUALLY = 16;//渐变色
    public static final int TITLE_STATE_NORMAL = 1;// 正常的view
    public static final int TITLE_STATE_FULL_PAGE= 256;//内容区域占满整屏


    /**
     * The bundle's extras become both the intent extras and, through initView, the fragment's
     * arguments. The extra key_web_url is also what onCreate reads naviType from.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, KidH5Activity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public void kidSendMessage() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).sendMessage();
        }
    }

    @Override
    public void kwOpenAr(Object o, Bundle bundle) { }

    @Override
    public void chooseCity(String name, String code) {

    }

    @Override
    public void kwSelectStore(String name, String code) {

    }

    public void onRefresh() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).onRefresh();
        }
    }

    /**
     * While the fragment exists, the back press is handed to it entirely, so the fragment decides
     * whether to go back in history or close. super.onBackPressed runs only when no fragment is
     * found.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The URL must be read and statusState set before setContentView, because
        // createContentView and initView branch on isTitleSpecial.
        mOriginalUrl=getIntent().getStringExtra("key_web_url");
        initStatusState();
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // Runs before initView so that mTitleMap exists before the fragment that reports titles is
        // added.
        init();
        initView();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    public int createContentView() {
        // Only naviType 3 (full-page mode) gets the full-page layout; normal and gradient modes
        // share the other layout.
        if(isTitleSpecial()){
            return R.layout.activity_h5_full_page;
        }
         return R.layout.activity_h5_page;
    }

    private void init() {
        mTitleMap = new LinkedHashMap<>();
    }


    /**
     *初始化头部view的状态
     */
    private void initStatusState() {
        // Example: a launch URL with naviType=2 gives TITLE_STATE_GRADUALLY, naviType=3 gives
        // TITLE_STATE_FULL_PAGE, and a missing or other value gives TITLE_STATE_NORMAL. Any
        // exception while reading the parameter falls back to 1, which is TITLE_STATE_NORMAL.
        try {
            String naviType=AmountFormatter.getUrlParam(mOriginalUrl,"naviType");
            if(TextUtils.equals("2",naviType)){// 头部为渐变色
                statusState=TITLE_STATE_GRADUALLY;
            }else if(TextUtils.equals("3",naviType)){//头部状态随上下滚动，改变view的透明度
                statusState=TITLE_STATE_FULL_PAGE;
            }else{//正常的头部
                statusState=TITLE_STATE_NORMAL;
            }
        }catch (Exception e){
            statusState=1;
        }

    }

    public void initView() {
        // Errors while setting up the optional header views are swallowed, so the title views and
        // the fragment below are still set up.
        try {
            fakeView = findViewById(R.id.fake_view);
            titleView = findViewById(R.id.title_view);
            divider = findViewById(R.id.title_bottom_line);
            if(isTitleSpecial()){
                // In full-page mode the title bar starts fully transparent; onScrollChanged and
                // setStatusConfig raise its alpha later.
                titleView.setAlpha(0);
                if (fakeView != null) {
                    fakeView.setAlpha(0);
                    // Sizes the placeholder to the status bar height plus the main tab height, so
                    // it covers the area behind the status bar and the title bar.
                    ConstraintLayout.LayoutParams par = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            NetworkUtils.getStatusBarHeight()+ getResources().getDimensionPixelOffset(R.dimen.main_tab_height));
                    fakeView.setLayoutParams(par);
                }
            }else if(statusState==TITLE_STATE_GRADUALLY){// 如果头部为渐变色，隐藏掉分隔线
                divider.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        mTvTitle = findViewById(R.id.tv_h5_title);
        mIvClose = findViewById(R.id.iv_h5_cancel);
        mTvRight0 = findViewById(R.id.iv_h5_right_tv);
        mTvRight1 = findViewById(R.id.iv_h5_right_tv_1);
        mTvRight2 = findViewById(R.id.iv_h5_right_tv_2);
        mIvRight0 = findViewById(R.id.iv_h5_share);
        mIvRight1 = findViewById(R.id.iv_h5_right_1);
        mIvRight2 = findViewById(R.id.iv_h5_right_2);
        // The share icon gets its listener here; enableShare may later remove it or add it again.
        mIvRight0.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mIvBack = findViewById(R.id.iv_h5_back);
        mIvBack.setOnClickListener(this);
        // The fragment receives the launch extras as arguments and is put on the back stack.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // instead of throwing.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                createInnerFragment(getIntent().getExtras()),
                FRAGMENT_TAG).addToBackStack(null).commitAllowingStateLoss();
    }

    private void openShare() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).openShare(0);
        }
    }

    public void setImageView(String url, ImageView imageView) {
        ImageFileUtils.displayImage(this, url, imageView);
    }

    /**
     * Public so that a different fragment can be supplied. The rest of the class only talks to it
     * when it is a KidH5Fragment.
     */
    public Fragment createInnerFragment(Bundle bundle) {
        return KidH5Fragment.getInstance(bundle, this);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // The title is stored under the URL the web view reports at this moment. onPageFinished
        // uses that entry to restore the title when the same URL finishes loading again.
        mTitle = title;
        mTitleMap.put(webView.getUrl(), title);
        setTitleText(title);
    }

    @Override
    public void onPageStarted(WebView webView, String s) { }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Example: page A gets the title "Home", page B gets "Detail", then the user goes back to
        // A. onPageFinished(A) finds "Home" in the map and the bar shows it again.
        if (mTitleMap.containsKey(s)) {
            mTitle = mTitleMap.get(s);
            setTitleText(mTitle);
        }
        // The close button appears only while the web view has history to go back to;
        // controlLeftAction can override this until the next page finishes.
        mIvClose.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    public void enableShare(boolean enable) {
        // Passes an empty URL, so enableShareModify gets no page to judge by.
        enableShare("", enable);
    }

    @Override
    public void enableShare(String url, boolean enable) {
        if (mIvRight0 != null) {
            // enableShareModify may change the caller's decision. When the result is false, the
            // listener is removed and the icon is hidden.
            enable = enableShareModify(url, enable);
            mIvRight0.setOnClickListener(enable ? this : null);
            mIvRight0.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean enableShareModify(String url, boolean enable) {
        // Returns the caller's decision unchanged here.
        return enable;
    }

    @Override
    public String getscribekillArrayStr(String eventHandler) {
        return null;
    }

    @Override
    public void onMessageReceived(String messageData) { }

    private void setTitleText(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    public void kwSetKeyAndValue(String key, String value) {
        // Two reserved keys are handled as commands instead of being stored. For wx_is_install the
        // value is a script callback name; for wx_insert_card it is "url,callback". Any other key
        // is saved in AppPrefs, where kwQueryValueByKey can read it back.
        if(TextUtils.equals("wx_is_install",key)){
            queryWxIsInstall(value);
        }else if(TextUtils.equals("wx_insert_card",key)){
            insertWxCard(value);
        }else{
            AppPrefs.getPrefs(this).edit().putString(key, value).apply();
        }
    }

    @Override
    public void initStatusBar() {
        // Only full-page mode sets the status bar style here; the other modes leave it unchanged.
        if (isTitleSpecial()){
            StatusBarHelper.initStatusBarStyle(this,null);
        }
    }

    @Override
    public int getTitleBarHeight(){
       // Returns 0 before initView has found the view, or while the view has not yet been laid
       // out.
       return titleView!=null?titleView.getHeight():0;
    }
    private void insertWxCard(String value){
        if(TextUtils.isEmpty(value)){
            return ;
        }
        // Example: "u,cb" registers cb with the fragment, then sends an invoice-auth request for
        // u. ",cb" only registers cb. "u," splits into one part, because split drops trailing
        // empty strings, so nothing happens. Three or more parts are ignored as well.
        String[] params=value.split(",");
        if(params.length!=2){
            return;
        }
        if(!TextUtils.isEmpty(params[1])){
            // The callback name is handed over before the request is sent, so the fragment already
            // knows which function to call when a result comes back.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment instanceof KidH5Fragment) {
                ((KidH5Fragment) fragment).setWxInsertCardMethodName(params[1]);
            }
        }
       if(TextUtils.isEmpty(params[0])){
         return;
       }
       String appID= null;
       // If reading the WeChat app id fails for any reason, a KidException is thrown, and it
       // propagates out of kwSetKeyAndValue.
       try {
           appID = SdkRegistry.getInstance().getAppProxy().getThirdAccount().getWxAppid();
       } catch (Exception e) {
           throw new KidException("wxappid == null");
       }
       IWXAPI api = WXAPIFactory.createWXAPI(this, appID);
       WXInvoiceAuthInsert.Req req   = new WXInvoiceAuthInsert.Req();
       req.url=params[0];
       api.sendReq(req);

    }
    /**
     * @param methodName 回调给H5的函数名
     */
    private void queryWxIsInstall(String methodName){
        String appID = null;
        try {
            // Fails in the same way as insertWxCard when no app id is available.
            appID = SdkRegistry.getInstance().getAppProxy().getThirdAccount().getWxAppid();
        } catch (Exception e) {
            throw new KidException("wxappid == null");
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, appID, true);
        api.registerApp(appID);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).callBackForWxInstall(api.isWXAppInstalled(),methodName);
        }
    }

    /**
     * Forwards the address and callback name; nothing happens if the fragment is missing.
     */
    public void commitGps(String address, String callback) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).commitGps(address, callback);
        }
    }

    @Override
    public void controlLeftAction(Bundle bundle) {
        // Only the string "1" under the key visiable shows the close button; any other value, or a
        // missing key, hides it.
        boolean visible = TextUtils.equals("1", bundle.getString("visiable"));
        if (mIvClose != null) {
            mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void controlRightAction(Bundle bundle) {
        // Each slot pairs a text view with an icon view and is configured from its own key,
        // button0 to button2. A missing key leaves that slot as it was.
        controlRightAction(mTvRight0, mIvRight0, bundle.getString("button0"));
        controlRightAction(mTvRight1, mIvRight1, bundle.getString("button1"));
        controlRightAction(mTvRight2, mIvRight2, bundle.getString("button2"));
    }

    /**
     * 按 JSON 配置右侧按钮：有标题时显示文字，否则有图标时显示图标，都没有时隐藏
     */
    private void controlRightAction(TextView textView, ImageView imageView, String config) {
        // The config is a JSON object with the optional fields title, titleColor, icon, link,
        // method and methodAlways. On click, link takes precedence over method, and methodAlways
        // runs in addition to either one.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        if (textView != null && imageView != null) {
            try {
                JSONObject object = new JSONObject(config);
                String title = object.optString("title");
                String titleColor = object.optString("titleColor");
                String icon = object.optString("icon");
                String link = object.optString("link");
                String method = object.optString("method");
                String methodAlways = object.optString("methodAlways");
                // Built once and shared by whichever view ends up visible. It reads the values
                // that were captured when the config was parsed.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(link)) {
                            // The link goes through the registry's interceptor chain. The final
                            // interceptor given here opens whatever URL reaches it as a new kwh5
                            // route, then reports it as handled.
                            SdkRegistry.getInstance().getInterceptor().intercept(KidH5Activity.this, link, null, new UrlInterceptor() {
                                @Override
                                public boolean intercept(UrlInterceptor.InterceptorContext provider, String url, String domain, UrlInterceptor next) {
                                    WebParams webParams = new WebParams();
                                    webParams.setUrl(url);
                                    SdkRegistry.getInstance().getRouter()
                                            .kwOpenRouter(provider.provideContext(), "kwh5", webParams.toBundle());
                                    return true;
                                }
                            });
                        } else if (!TextUtils.isEmpty(method)) {
                            // method and methodAlways are passed to loadUrl on the current web
                            // view, not opened as new pages.
                            KidH5Activity.this.getWebview().loadUrl(method);
                        }
                        if (!TextUtils.isEmpty(methodAlways)) {
                            KidH5Activity.this.getWebview().loadUrl(methodAlways);
                        }
                    }
                };
                // A title takes precedence over an icon. The chosen view gets the listener and
                // becomes visible, and the other view is cleared and hidden so a stale control
                // cannot be clicked.
                if (!TextUtils.isEmpty(title)) {
                    textView.setText(title);
                    if (!TextUtils.isEmpty(titleColor)) {
                        try {
                            // An unparsable color string makes parseColor throw
                            // IllegalArgumentException, which is caught here; the text keeps its
                            // previous color.
                            textView.setTextColor(Color.parseColor(titleColor));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    textView.setOnClickListener(listener);
                    textView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(null);
                    imageView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(icon)) {
                    // Clears the image the slot showed before, so an old icon is not left in place
                    // while the new one loads.
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(listener);
                    setImageView(icon, imageView);
                    textView.setOnClickListener(null);
                    textView.setVisibility(View.GONE);
                } else {
                    // A config with neither a title nor an icon hides both views.
                    imageView.setOnClickListener(null);
                    imageView.setVisibility(View.GONE);
                    textView.setOnClickListener(null);
                    textView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Malformed JSON leaves the slot exactly as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void copyText(String text,String copySuccess,String copyFail){
        // Empty or null text is ignored and shows no toast.
        if(TextUtils.isEmpty(text)){
            return;
        }
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData data=ClipData.newPlainText(text,text);
            cmb.setPrimaryClip(data);
            // Shows the caller's success message when one is given, otherwise the default string.
            // Any Throwable raised while copying shows the failure message instead, chosen the
            // same way.
            ImageFileUtils.showToast(mContext, TextUtils.isEmpty(copySuccess)?getString(R.string.text_copy_success):copySuccess);
        } catch (Throwable ignored) {
            ImageFileUtils.showToast(mContext, TextUtils.isEmpty(copyFail)?getString(R.string.text_copy_fail):copyFail);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_h5_share) {
            openShare();
        } else if (i == R.id.iv_h5_cancel) {
            // Close finishes the whole activity at once. The back icon goes through onBackPressed,
            // so the fragment can step back through its history first.
            finish();
        } else if (i == R.id.iv_h5_back) {
            onBackPressed();
        }
    }
    @Override
    public boolean blockInvokeWebviewMethod() {
        return false;
    }
    @Override
    public boolean enableRefresh(String url) {
        // Example: with the disabled-domain list ["shop"], any URL containing "shop" anywhere
        // returns false at once. Otherwise a URL containing "refresh=no" returns false. A null URL
        // returns true.
        boolean refresh = true;
        if(url!=null){
            if(SdkRegistry.getInstance()!=null&&SdkRegistry.getInstance().getWebviewProvider()!=null){
                List<String> domains=SdkRegistry.getInstance().getWebviewProvider().getDisableRefreshDomains();
                if(domains!=null){
                    for(String domain:domains){
                        // This is a plain substring test, so a match in the path or query counts
                        // too.
                        if(url.contains(domain)){
                            refresh=false;
                            return refresh;
                        }
                    }
                }
            }

        }
        if(!TextUtils.isEmpty(url)&&url.contains("refresh=no")){
            refresh=false;
        }
        return refresh;
    }
    public void disableRefresh(){
        Fragment fragment=getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(fragment instanceof KidH5Fragment){
            ((KidH5Fragment) fragment).disableRefresh();
        }
    }

    /**
     * Returns null when the fragment is missing.
     */
    public String getCurrentUrl() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            return ((KidH5Fragment) fragment).getCurrentUrl();
        }
        return null;
    }

    /**
     * Returns null when the fragment is missing, and the right-button listener calls loadUrl on
     * this result.
     */
    public WebView getWebview() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            return ((KidH5Fragment) fragment).getWebview();
        }
        return null;
    }

    @Override
    public boolean getKwDanMuStatus() {
        return AppPrefs.isDanmuSwitchOn(this);
    }

    @Override
    public String getShareTitle(String url) {
        // Example: with map {A: "Home", B: ""}, asking for B or for an unknown URL C gives "Home".
        // With an empty map, the result is null.
        String title = mTitleMap.get(url);
        // 当前页面没有标题时，取已记录的第一个标题
        if (TextUtils.isEmpty(title) && !mTitleMap.isEmpty()) {
            Collection<String> titles = mTitleMap.values();
            if (!titles.isEmpty()) {
                Iterator<String> iterator = titles.iterator();
                if (iterator.hasNext()) {
                    // The fallback is the first value inserted into the map, which may itself be
                    // an empty string.
                    title = iterator.next();
                }
            }
        }
        return title;
    }

    public int getStatusState() {
        return statusState;
    }

    public TextView getRightTv() {
        return mTvRight0;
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

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only full-page mode reacts to scrolling; t is the vertical scroll offset. The alpha is 1
        // above 300, 0 below 20, and t/300 in between. For example, t=150 gives 0.5, and at t=20
        // the alpha goes from 0 to about 0.067.
        if(titleView!=null && statusState==TITLE_STATE_FULL_PAGE){
            // 处理titleview的透明度
            if(t>300){
                // In hide-title mode, titleView stays opaque but has a transparent background, so
                // its icons remain visible while fakeView fades in behind it.
                if(hideTitleView&&fakeView!=null){
                    mTvTitle.setVisibility(View.VISIBLE);
                    fakeView.setAlpha(1.0f);
                }else{
                    titleView.setAlpha(1.0f);
                }
            }else if(t<20){
                if(hideTitleView&&fakeView!=null){
                    // The title text is hidden near the top only when the style asked to hide it.
                    // In the middle band and above 300, it is always made visible again.
                    if(!showTitleText){// 隐藏标题文字
                        mTvTitle.setVisibility(View.GONE);
                    }
                    fakeView.setAlpha(0.0f);
                }else{
                    titleView.setAlpha(0.0f);
                }
            }else{
                if(hideTitleView&&fakeView!=null){
                    mTvTitle.setVisibility(View.VISIBLE);
                    fakeView.setAlpha(t*1.0f/300f);
                }else{
                    titleView.setAlpha(t*1.0f/300f);
                }
            }
        }
    }

    @Override
    public void onLoadComplete(WebView webView) {
        // Turns the share icon back on once the page has loaded; visibility is still controlled
        // separately by enableShare.
        if(mIvRight0!=null){
            mIvRight0.setEnabled(true);
        }
    }
    /**
     * 改变头部view的状态
     */
    private void setStatusConfig(TitleBarStyle title_style){
        // The colors are applied according to the mode fixed at launch. An exception from
        // parseColor or from a missing view propagates to setTitleConfig, which swallows it, so
        // some of the settings may already be applied by then.
        if(titleView==null){
            return;
        }
        // 处理文字颜色和图标颜色
       setTitleBtnColor(title_style.getMainColor());
       if(statusState==TITLE_STATE_NORMAL){// 处理头部状态
           if(!TextUtils.isEmpty(title_style.getDefaultBgColor())){
               titleView.setBackgroundColor(Color.parseColor(title_style.getDefaultBgColor()));
           }
       }else if(statusState== TITLE_STATE_GRADUALLY){
           // The gradient is applied only when both the start and end colors are present;
           // otherwise the background stays unchanged.
           if(!TextUtils.isEmpty(title_style.getStartBgColor())&&!TextUtils.isEmpty(title_style.getEndBgColor())){
               GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                       new int[]{Color.parseColor(title_style.getStartBgColor()), Color.parseColor(title_style.getEndBgColor())});
               titleView.setBackground(gd);
           }
       }else if(statusState==TITLE_STATE_FULL_PAGE){
           // The bar color is painted on titleView at alpha 0, so scrolling fades the bar in. The
           // hide-title and show-title variants below move that color onto fakeView instead.
           if(!TextUtils.isEmpty(title_style.getGradualBgColor())){
                titleView.setBackgroundColor(Color.parseColor(title_style.getGradualBgColor()));
                titleView.setAlpha(0f);
               // isHideTitle is checked before isShowTitle, so it wins when both are set. Both
               // variants need fakeView; without it, only the titleView color and alpha set above
               // apply.
               if(title_style.isHideTitle()&&fakeView!=null){
                   fakeView.setAlpha(0f);
                   fakeView.setBackgroundColor(Color.parseColor(title_style.getGradualBgColor()));
                   hideTitleView=true;
                   showTitleText=false;
                    // 将titleview设置为透明的
                   titleView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                   titleView.setAlpha(1.0f);
                   mTvTitle.setVisibility(View.GONE);
               }else if(title_style.isShowTitle()&&fakeView!=null){
                   fakeView.setAlpha(0f);
                   fakeView.setBackgroundColor(Color.parseColor(title_style.getGradualBgColor()));
                   hideTitleView=true;
                   showTitleText=true;
                   titleView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                   titleView.setAlpha(1.0f);
               }
           }
       }
    }

    /**
     * 修改头部图标和文字的颜色
     */
    private void setTitleBtnColor(String color){
        if(TextUtils.isEmpty(color)){
            return;
        }
        // Throws IllegalArgumentException for an unparsable color before any view has changed.
        // Every title and button view must already have been found by initView.
        int colorValue=Color.parseColor(color);
        mTvTitle.setTextColor(colorValue);
        mIvBack.setColorFilter(colorValue);
        mIvClose.setColorFilter(colorValue);
        mIvRight2.setColorFilter(colorValue);
        mTvRight2.setTextColor(colorValue);
        mIvRight1.setColorFilter(colorValue);
        mTvRight1.setTextColor(colorValue);
        mIvRight0.setColorFilter(colorValue);
        mTvRight0.setTextColor(colorValue);

    }

    // 是否是全屏页面
    public boolean isTitleSpecial(){
        // True only for naviType 3, which picks the full-page layout, the status bar style and the
        // scroll fading.
        return statusState==TITLE_STATE_FULL_PAGE;
    }

    @Override
    public void setTitleConfig(String params) {
        if(!TextUtils.isEmpty(params)){
            try {
               // The page's JSON is parsed with fastjson into TitleBarStyle. Any parse or styling
               // failure is ignored, and the bar keeps whatever was applied before the failure.
               TitleBarStyle  title_style=JSON.parseObject(params,TitleBarStyle.class);
               setStatusConfig(title_style);

            }catch (Exception e){

            }
        }
    }


    @Override
    public String getActivityID() {
        // Most of the listener methods from here to the end have no behavior in this activity:
        // they do nothing or return fixed values.
        return "";
    }

    @Override
    public void clearActivityID(String eventHandler) { }

    @Override
    public String kwDiskConfigLocal() {
        return null;
    }

    @Override
    public void getgps() { }

    @Override
    public void getgps(String eventHandler, String fun) { }

    @Override
    public String getKwGps() {
        return null;
    }

    @Override
    public void kwDiskConfigRemote(String eventHandler) { }

    @Override
    public String invokeKnowledgeLibrary(String eventHandler) {
        // Returns the string "false", not a boolean.
        return "false";
    }

    @Override
    public void openMiniProgramWithUserName(Bundle eventHandler) { }

    @Override
    public String getBabyInfo() {
        return "";
    }

    @Override
    public void openKnowledgeBox() { }

    @Override
    public String fetchIMGroupMemberInfo(String eventHandler) {
        return null;
    }

    @Override
    public String kwQueryValueByKey(String eventHandler) {
        // Reads the same preferences that kwSetKeyAndValue writes, using the parameter as the key.
        // An unknown key returns null.
        return AppPrefs.getPrefs(this).getString(eventHandler, null);
    }

    @Override
    public void setCheckInState(int state) { }

    @Override
    public int getCheckInState() {
        // Always reports 0; setCheckInState does not store anything.
        return 0;
    }

    @Override
    public void saveHistoryPoolID(final boolean eventHandle, final String poolId) { }

    @Override
    public boolean onJsPrompt(WebView view, String url, JsPromptResult result) {
        // Returns false without looking at the prompt.
        return false;
    }

    @Override
    public void hideNavigationBar(String eventShould) {

    }

    @Override
    public void onFragmentCreated() {

    }
    @Override
    public boolean enableLongLisenter() {
        return false;
    }

    @Override
    public boolean ignoreHttps() {
        return false;
    }

    @Override
    public boolean loadUrl(WebView v, String url) {
        // Returns false for every URL.
        return false;
    }

    @Override
    public boolean cleanWebViewHistory() {
        return false;
    }

    @Override
    public void openWeiXin(String h5Url) { }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) { }

    @Override
    public void onHideCustomView() { }

    @Override
    public void saveImagesWithQr(List<QrCodeInfo> codeInfos) { }

    @Override
    public void saveImageWithBase64(String base64ImgInfo) { }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) { }

    @Override
    public void unsubscribekill(String eventAction, String callBackId, String url) { }

    @Override
    public void subscribekill(String eventAction, String callBackId, String url) { }

    /**
     * Empty, so any delay the page asks for is ignored.
     */
    @Override
    public void initiateRefresh(String delayTime) {

    }

}
