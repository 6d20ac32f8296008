/*
 * Wires up the app's shared services when the app module starts: onCreate runs a fixed sequence of
 * init steps against the inherited application field. Bugly and push run only once the
 * "shown_privacy" preference is true, and can be run later through the AppProxy's setShareEnabled.
 * The package check decides whether the CMS hash update runs and which ReportTracker variant is
 * built. initModules builds the network client, router, account, web, tracking, cashier and share
 * objects and registers them on the SdkRegistry singleton, which the link callback set up later in
 * initRouter reads back. Most callbacks query SessionManager on each call, so they reflect the
 * login state at that moment rather than at startup.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.cms.CmsConfig;

import app.common2.Logger;
import app.common2.NetworkUtils;
import app.common2.PackageUtils;
import app.common2.QrCodeInfo;

import com.quarinex.appcashier.manager.KWModuleCashier;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.cashier.cmd.CashierCmdValue;
import com.quarinex.common.function.model.AppSettingConfig;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.router.service.DegradeH5Service;
import com.quarinex.common.router.service.RouterPathReplace;
import com.quarinex.common.share.LSFragmentPoster;
import com.quarinex.common.share.LSFragmentSelf;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.im.R;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.statistics.core.DefaultAopMonitor;
import com.quarinex.router.KWRouter;
import com.quarinex.router.Router;
import com.quarinex.template.KWTemplate;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

import app.net2.HttpClient;
import app.net2.CommonHeaderInterceptor;
import app.net2.PathBlockInterceptor;
import app.net2.ProxyBodyInterceptor;
import app.net2.ResponseLogInterceptor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppMetaData;
import app.util.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiUrls;
import app.config.Urls;
import app.config7.AppConfig;
import app.config5.PackageChecker;
import app.config10.MessageConfig;
import app.config12.CcsMonitorConfig;
import app.common3.PreferenceHelper;
import app.lifecycle.AppModule;
import app.core.AppContext;
import app.printerfactory.PrinterFactory;
import app.track.BehaviorTracker;
import app.plugin.NoOpPluginCallback;
import app.share2.ShareBuilderImpl;
import app.update3.AppUpdateChecker;
import share.ShareBuilder;
import app.sharekey.ShareKeyRepository;
import app.report2.ReportTracker;
import app.upload.FileUpDownloadApi;
import app.upload3.UploadManager;
import app.upload3.UploadVersion;
import app.download.DownloadManager;
import app.download2.CosDownloader;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.errorreport.AutoTestClient;
import app.errorreport.ResponseBodyInterceptor;
import app.notify.local.PushConfig;
import app.router.miniprogram.MiniProgramInterceptor;
import com.quarinex.component.remindmsg.NotificationJumpActivity;
import app.url.InterceptorChain;
import app.url.UrlConverter;
import app.url.UrlConverterWrapper;
import app.webview.CookieWebConfig;
import app.webview.ExtendedWebConfig;
import app.webview.WebConfig;
import app.trace.TraceReporter;
import app.abtest.AbTestUserInfo;
import app.account.AppProxy;
import app.account.AuthAccount;
import app.account.AuthAccountWrapper;
import app.account.DataProvider;
import app.account.KidH5Ability;
import app.account.SdkRegistry;
import app.tracking.StatsModuleTracker;
import app.account.ThirdAccount;
import network.NetworkMonitor;
import account.SessionManager;
import api.request.RequestParams;
import router.interceptor.CcsRedirectInterceptor;
import router.interceptor.EventIdInterceptor;
import router.interceptor.RouterNavigationInterceptor;
import toast.ToastDisplay;
import toast.ToastDisplayProxy;
import cashier.pay.CashierPayer;
import cashier.pay.UserAccount;
import push4.PushManager;
import push4.PushServiceHolder;
import torberio.TorbeRio;
import auth.AuthProvider;

public class AppInitializer extends AppModule {

    /**
     * Eagerly created single instance; it is public and not final, so getInstance returns whatever
     * the field holds at call time.
     */
    public static AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Step order matters: initModules runs before initRouter, whose link callback fetches the
     * router from SdkRegistry, and initLogger runs first so the logging switch is set before the
     * other steps. The privacy preference is read separately for Bugly and push and defaults to
     * false, so a first launch skips both.
     */
    @Override
    public void onCreate() {
        initLogger();

        initEmpty();

        initTemplate();

        /**
         * 初始化Bugly
         */
        initBugly(PreferenceHelper.getBooleanOr("shown_privacy", false));

        /**
         * 初始化网络
         */
        initModules();

        /**
         * 初始化推送（隐私协议同意后）
         */
        initPush(PreferenceHelper.getBooleanOr("shown_privacy", false));
        // Unlike initPush, the jump target and notification icon are set on PushConfig whether or
        // not the privacy flag is true.
        PushConfig.getInstance().setJumpActivityClass(NotificationJumpActivity.class).setNotificationIcon(R.mipmap.icon_lsgc_push);

        /**
         * 初始化统计
         */
        initMonitor();

        /**
         * 初始化打印组件
         */
        initPrinter2();


        /**
         * 初始化动态化组件
         */
        initDynamicModule();

        // Runs after initModules so that SdkRegistry already holds the router when a link arrives.
        initRouter(application);

        /**
         * 初始化更新码
         */
        if (!PackageChecker.isTargetPackage(application)) {
            // Reached only when the package check fails, so the target package never runs the CMS
            // hash update.
            initHashUpdate(application);
        }
        //httpservice
        initHttpService(application);

        /**
         * 初始化rx java异向型错误捕捉
         */
        RxJavaPlugins.setErrorHandler(throwable -> CrashReport.postCatchedException(throwable));

        // Runs last, after the RxJava error handler above sends errors that reach no subscriber to
        // CrashReport as caught exceptions instead of letting RxJava rethrow them.
        initDataTracker();
    }

    private void initEmpty() {
    }

    @Override
    public void clearApplication() {
        // Callbacks built in initModules and initPush read this field when they run, so after this
        // they see null; DataProvider.getContext, for example, then returns null.
        application = null;
    }

    /**
     * Builds a monitor configuration with debug, logging and dynamics monitoring all off, tagged
     * with the package version code and a DefaultAopMonitor.
     */
    private void initMonitor() {
        KWMonitorConfig config = new KWMonitorConfig.Builder()
                .setApplication(application)
                .debugMode(false)
                .enableLog(false)
                .enableDynamicsMonitor(false)
                .setVersionCode(PackageUtils.getVersionCode3(application))
                .setAopMonitor(new DefaultAopMonitor())
                .build();

    }

    /**
     * Configures the AutoTestClient singleton through chained setters, giving it the application
     * context and the app code from AppConfig.
     */
    private void initHttpService(Application application) {
        // AutoTestClient hands its appVersion to ErrorReporter as the report host; the system
        // property autotest.host points a run at another host.
        AutoTestClient.getInstance()
                .setContext(application)
                .setAppCode(AppConfig.getAppCode())
                .setAppVersion(System.getProperty("autotest.host", "192.168.1.3:6657"));

    }

    /**
     * CMS组件初始化
     */
    private void initHashUpdate(Application application) {
        // The registry URL is the CMS endpoint plus a fixed publish path; context and URL are set
        // on the singleton before createChain, so the chain built next sees both.
        CmsConfig manager = CmsConfig.getInstance()
                .setContext(application)
                .setRegistryUrl(Urls.Endpoints.cmsUrl + "publish/999/api-hash.json");

        manager.createChain().flush();
    }


    /**
     * Bugly starts only for a true argument: onCreate passes the privacy flag and setShareEnabled
     * passes its own value. The last argument to Bugly.init turns its debug mode off.
     */
    private void initBugly(boolean debug) {
        if (debug) {
            Bugly.init(application, AppConfig.ThirdPartyIds.getBuglyAppId(), false);
        }
    }

    private void initModules() {

        // RetrofitClient gets the environment base URL, the value 30 for all three timeouts, and
        // five interceptors in the listed order, beginning with the path blocker, which receives
        // the same intercept list that AppProxy.getPlatformList returns.
        RetrofitClient.initOnce(new NetworkConfig.Builder()
                        .baseUrl(Urls.environment.bUrl)
                        .connectTimeout(30)
                        .readTimeout(30)
                        .writeTimeout(30)
                        .addInterceptor(new PathBlockInterceptor(AppConfig.getInterceptUrlList()))
                        .addInterceptor(new CommonHeaderInterceptor())
                        .addInterceptor(new ResponseLogInterceptor())
                        .addInterceptor(new ResponseBodyInterceptor(application))
                        .addInterceptor(new ProxyBodyInterceptor())
                        .build()
        );

        // The cookie provider passes each header map through RequestParams.signParams, while the
        // header provider ignores its input and returns a new empty map per call. The retry count
        // is 0, so this client does not repeat a failed request.
        app.http.HttpClient httpClient = new app.http.HttpClient.Builder(application)
                .setCookieProvider(new HttpClient.HeaderFilter() {
                    @Override
                    public Map<String, String> transform(Map<String, String> headers) {
                        return RequestParams.getInstance().signParams(headers);
                    }
                })
                .setHeaderProvider(new HttpClient.HeaderProvider() {
                    @Override
                    public Map<String, String> transform(Map<String, String> headers) {
                        return new HashMap<String, String>();
                    }
                })
                .setBaseUrl(AppConfig.getAppCode())
                .setDebug(false)
                .setRetryCount(0)
                .setApiKey(PackageUtils.getVersionName3(application)).build();

        // convertDomain2 rewrites a URL only when a setting config exists and its switchHost is
        // not exactly "false"; a null switchHost counts as not false. The escaped dot matches only
        // a literal dot and replaceAll swaps every occurrence, so with switchHost "true" each
        // shop-one.example becomes shop-two.example, while a missing config leaves the URL
        // unchanged. A null url throws only on the rewriting path.
        UrlConverterWrapper converter = new UrlConverterWrapper.Builder().setConverter(new UrlConverter() {
            @Override
            public String convertDomain2(String url) {
                AppSettingConfig config2 = SessionManager.getInstance().getAppSettingConfig();
                return config2 != null && !TextUtils.equals("false", config2.getSwitchHost())
                        ? url.replaceAll("shop-one\\.example", "shop-two.example")
                        : url;
            }

            // Schemes pass through unchanged.
            @Override
            public String convertScheme2(String url) {
                return url;
            }
        }).build();

        // The navigation chain holds RouterNavigationInterceptor alone.
        InterceptorChain chain = new InterceptorChain.Builder()
                .addInterceptor(new RouterNavigationInterceptor())
                .build();

        // The same CashierCmdValue object is registered on the router and also seeds
        // EventIdInterceptor, so the interceptor's destinations match the cashier commands the
        // router knows.
        CashierCmdValue platform = new CashierCmdValue();
        EventIdInterceptor eventIdInterceptor = new EventIdInterceptor();
        eventIdInterceptor.addDestinations(platform.getCmdList());
        // Router interceptors go in this order: event id, Ccs redirect, then mini program; the
        // degrade and path-replace services are set alongside them.
        KWRouter router = new KWRouter.Builder()
                .setApplication(application)
                .setDegradeService(new DegradeH5Service())
                .setPathReplaceService(new RouterPathReplace())

                .kwAddInterceptor(eventIdInterceptor)
                .kwAddInterceptor(new CcsRedirectInterceptor())
                .kwAddInterceptor(new MiniProgramInterceptor())
                .kwAddCmdValue(platform)
                .build();

        // Proxy handed to SdkRegistry: the share, exposure and mini-share switches are all false,
        // the location and key getters give empty strings, and logout, attachContext and
        // setShareIcon do nothing. Platform data and the device id are looked up on each call.
        AppProxy appProxy = new AppProxy() {
            @Override
            public void logout() {
            }

            @Override
            public void attachContext(Context context) {
            }

            @Override
            public void setShareIcon(int platform, String key) {
            }

            @Override
            public boolean isShareServerOpen() {
                return false;
            }

            @Override
            public boolean isAppOnBackground() {
                return false;
            }

            @Override
            public boolean isExposureEnable() {
                return false;
            }

            @Override
            public List<String> getPlatformList() {
                // Returns the same AppConfig intercept list that the PathBlockInterceptor above
                // receives.
                return AppConfig.getInterceptUrlList();
            }

            @Override
            public String getPlatformNum() {
                return SessionManager.getInstance().getPlatformNum();
            }

            @Override
            public ThirdAccount getThirdAccount() {
                // Builds a new ThirdAccount on every call from the three third-party app ids in
                // AppConfig.
                return new ThirdAccount()
                        .setWxAppid(AppConfig.ThirdPartyIds.getWxAppId())
                        .setQqAppid(AppConfig.ThirdPartyIds.getQqAppId())
                        .setSinaAppid(AppConfig.ThirdPartyIds.getSinaAppId());
            }

            @Override
            public String getVisitkey() {
                return "";
            }

            @Override
            public String getLocation() {
                return "";
            }

            @Override
            public String getCityCode() {
                return "";
            }

            @Override
            public String getShareUrl(int type, Map<String, String> extras) {
                // Returns null, not an empty string like the neighbouring getters, for every type
                // and extras map.
                return null;
            }

            @Override
            public String getDefaultShareIcon() {
                return "";
            }

            @Override
            public int getShareDrawable() {
                return R.mipmap.ic_launcher;
            }

            @Override
            public boolean isMiniWechatShareOpen() {
                return false;
            }

            @Override
            public boolean isMiniCodeShareOpen() {
                return false;
            }

            // Forwards to initBugly and initPush. True initializes Bugly and push; false is a no-op.
            @Override
            public void setShareEnabled(boolean enabled) {
                initBugly(enabled);
                initPush(enabled);
            }

            @Override
            public String getDeviceId() {
                // Reads the application field at call time, so the result depends on
                // clearApplication not having run.
                return NetworkUtils.getDeviceId(application);
            }

            @Override
            public String getSplashActivityName() {
                return null;
            }

            @Override
            public KidH5Ability getKidH5Ability() {
                // A URL is supported when its host equals one of the trusted domains or is a subdomain of it; the first
                // match stops the loop. Any throwable, such as a null or malformed url or a null
                // domain list, yields false.
                return new KidH5Ability() {
                    @Override
                    public boolean isUrlSupported(String url) {
                        boolean supported = false;
                        try {
                            String host = new URL(url).getHost();
                            for (String inWhiteList : AppConfig.getTrustedDomains()) {
                                // With a listed domain shop-one.example, the host shop-one.example
                                // matches by equals and m.shop-one.example by the suffix
                                // .shop-one.example, while xshop-one.example fails because the
                                // suffix includes the dot. A listed entry that already starts with
                                // a dot is used as the suffix itself, so it matches subdomains but
                                // not the bare host. Both tests are case-sensitive.
                                if (host.equals(inWhiteList) || host.endsWith(inWhiteList.startsWith(".") ? inWhiteList : "." + inWhiteList)) {
                                    supported = true;
                                    break;
                                }
                            }
                        } catch (Throwable e) {
                        }
                        return supported;
                    }

                    @Override
                    public boolean enableLongLisenter() {
                        // Always reports the long-press listener as enabled; saveImagesWithQr
                        // below ignores its list.
                        return true;
                    }

                    @Override
                    public void saveImagesWithQr(List<QrCodeInfo> models) {
                    }


                };
            }
        };
        // The proxy is registered as soon as it is built; the same object is set again after the
        // web config and in the final registry chain.
        SdkRegistry.getInstance().setAppProxy(appProxy);

        // isLoggedIn answers false whatever the session holds. Uid, phone, employee code and skey
        // are read from the current login model on each call and become "" when there is no model,
        // and the remaining getters return null.
        AuthAccountWrapper authAccount = new AuthAccountWrapper.Builder().setAccount(new AuthAccount() {

            @Override
            public boolean isLoggedIn() {
                return false;
            }

            @Override
            public String getUid() {
                if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
                    return "";
                }
                return SessionManager.getInstance().getLsLoginInfoModel().getMUid();
            }

            @Override
            public String getName() {
                return null;
            }

            @Override
            public String getPhone() {
                if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
                    return "";
                }
                return SessionManager.getInstance().getLsLoginInfoModel().getMobile();
            }

            @Override
            public String getEmpId() {
                return null;
            }

            @Override
            public String getEmpCode() {
                if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
                    return "";
                }
                return SessionManager.getInstance().getLsLoginInfoModel().getCode();
            }

            @Override
            public String getAvatar() {
                return null;
            }

            @Override
            public String getSkey() {
                if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
                    return "";
                }
                return SessionManager.getInstance().getLsLoginInfoModel().getToken();
            }

            @Override
            public String getProvince() {
                return null;
            }

            @Override
            public String getCity() {
                return null;
            }

            @Override
            public boolean isBlackGoldVip() {
                return false;
            }

            @Override
            public boolean isPregnant() {
                return false;
            }

            @Override
            public String getLocation() {
                return null;
            }
        }).build();

        // Web settings are read lazily: getBaseUrl hands back AppConfig's WebView user agent,
        // cookies come from RequestParams on each call, and the domain list is the same trusted
        // list that KidH5Ability checks.
        ExtendedWebConfig webConfig = new CookieWebConfig.Builder().setContext(application)
                .setConfig(new WebConfig() {
                    @Override
                    public String getBaseUrl() {
                        return AppConfig.getWebViewUserAgent();
                    }

                    @Override
                    public List<String> getDomains() {
                        return AppConfig.getTrustedDomains();
                    }

                    @Override
                    public Map<String, String> getCookies() {
                        return RequestParams.getInstance().getParams();
                    }

                    @Override
                    public List<String> getCookieDomains() {
                        return AppConfig.getCookieDomains();
                    }

                    @Override
                    public List<String> getDisableRefreshDomains() {
                        return AppConfig.getDisableRefreshDomains();
                    }
                }).build();

        SdkRegistry.getInstance().setAppProxy(appProxy);

        // The CCS monitor is built with enabled set to false. Its secret, version name and host
        // take the default JSON, the config URL and the device id, and the package version code
        // goes in as the biz type.
        CcsMonitorConfig ccsManager = new CcsMonitorConfig.Builder(application)
                .setAppName(AppConfig.getAppCode())
                .setEnabled(false)
                .setSecret(AppConfig.getCCSDefaultJson())
                .setVersionName(AppConfig.getCCSConfigUrl())
                .setHost(NetworkUtils.getDeviceId(application))
                .setPolicy(new TraceReporter.ExtraInfoProvider() {
                    @Override
                    public void addFields(JSONObject data) {
                        // A null payload is returned without anything added.
                        if (data == null) {
                            return;
                        }
                        // TextUtils.isEmpty treats null and "" alike, so both get the "000000"
                        // fallback; the session is read at call time, so the value tracks later
                        // logins.
                        String platformNum = TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) ? "000000" : SessionManager.getInstance().getPlatformNum();
                        try {
                            // Any JSONException is printed and swallowed, and the payload goes on
                            // without the field.
                            data.put("platformnum", platformNum);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setClient(new AbTestUserInfo() {
                    @Override
                    @NotNull
                    public String getMobile() {
                        // Mobile is "" whenever no login model exists.
                        return SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getMobile();
                    }

                    @Override
                    @NotNull
                    public String getDefaultPlatformNum() {
                        // The default, primary and fallback platform numbers all resolve through
                        // getPlatformNum, so all three share its "000000" fallback.
                        return getPlatformNum();
                    }

                    @Override
                    @NotNull
                    public String getPlatformNum() {
                        return TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) ? "000000" : SessionManager.getInstance().getPlatformNum();
                    }

                    @Override
                    @NotNull
                    public String getFallbackPlatformNum() {
                        return getPlatformNum();
                    }
                })
                .setBizType(PackageUtils.getVersionCode3(application))
                .build();

        // Both branches build the same tracker, except that non-target packages also set the
        // tenant to Urls.flowSendUrl. The platform id is fixed at build time, with "000000" when
        // the session has none, whereas getUserId is asked on each call.
        ReportTracker aboveBuilder;
        if (PackageChecker.isTargetPackage(application)) {
            aboveBuilder = new ReportTracker.Builder(application)
                    .setPlatformId(!TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) ? SessionManager.getInstance().getPlatformNum() : "000000")
                    .setAppId(AppMetaData.getString5("BASE_APPID"))
                    .setGuid(NetworkUtils.getDeviceId(application))
                    .setDebugMode(false)
                    .setStartPage("40000")
                    .setAppName(AppConfig.getTrackApplication())
                    .setPageTrackEnabled(true)
                    .setAuthProvider(new AuthProvider() {
                        @Override
                        public String getUserId() {
                            LSLoginInfoModel loginInfoModel = SessionManager
                                    .getInstance().getLsLoginInfoModel();
                            // Returns the login code only when the session is logged in, the model
                            // exists and the code is non-empty; any failed test gives "".
                            if (SessionManager.getInstance().isLogin() && loginInfoModel != null
                                    && !TextUtils.isEmpty(loginInfoModel.getCode()))
                                return loginInfoModel.getCode();
                            return "";
                        }
                    })
                    .build();
        } else {
            aboveBuilder = new ReportTracker.Builder(application)
                    .setPlatformId(!TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) ? SessionManager.getInstance().getPlatformNum() : "000000")
                    .setAppId(AppMetaData.getString5("BASE_APPID"))
                    .setGuid(NetworkUtils.getDeviceId(application))
                    .setTenant(Urls.flowSendUrl)
                    .setDebugMode(false)
                    .setStartPage("40000")
                    .setAppName(AppConfig.getTrackApplication())
                    .setPageTrackEnabled(true)
                    .setAuthProvider(new AuthProvider() {
                        @Override
                        public String getUserId() {
                            LSLoginInfoModel loginInfoModel = SessionManager
                                    .getInstance().getLsLoginInfoModel();
                            if (SessionManager.getInstance().isLogin() && loginInfoModel != null
                                    && !TextUtils.isEmpty(loginInfoModel.getCode()))
                                return loginInfoModel.getCode();
                            return "";
                        }
                    })
                    .build();
        }

        // The toast proxy forwards text and resource toasts straight to ToastUtil.
        ToastDisplay toastDisplay = new ToastDisplayProxy.ToastDisplayBuilder().setToast(
                new ToastDisplay() {
                    @Override
                    public void showText(Context context, String text) {
                        ToastUtil.showToast(context, text);

                    }

                    @Override
                    public void showResource(Context context, int resId) {
                        ToastUtil.showResToast(context, resId);
                    }
                }).build();

        // Cashier module: endpoints come from ApiUrls and AppConfig, the platform id is a fixed
        // 100519, and the title color -1 is the ARGB int for opaque white.
        KWModuleCashier kwCashier = new KWModuleCashier.Builder()
                .setUrl(AppConfig.getPayCashierConfigUrl())
                .setQueryUrl(ApiUrls.cashierInfoUrl)
                .setPayUrl(ApiUrls.cashierPayInfoUrl)
                .setPaySuccessNoticeUrl(ApiUrls.cashierNotifyUrl)
                .setRedPacketInfoUrl(ApiUrls.registerUrl)
                .setShareBtnAfterPayUrl(ApiUrls.payCompleteUrl)
                .setQueryOrderDetailsUrl(ApiUrls.cashierOrderQueryUrl)
                .setBxhGetVerificationCodeUrl(ApiUrls.authCodeQueryUrl)
                .setPlatformId(100519)

                .setShowTimeCount(true)
                .setSelectIconDrawable(R.drawable.cashier_item_selector)
                .setConfirmBgDrawable(R.color.bzui_main_color)
                .setSumTextColor(ContextCompat.getColor(application, R.color.bzui_main_color))
                .setThemeColor(ContextCompat.getDrawable(application, com.dralezo.tmall.R.drawable.bzui_titlebar_background))
                .setTitleColor(-1)
                .setBackDrawable(ContextCompat.getDrawable(application, R.drawable.ls_icon_back))
                .setCashierAuthAccount(new UserAccount() {
                    @Override
                    public String getUid() {
                        // With no login model the uid is "" and the model fields are never
                        // touched.
                        if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
                            return "";
                        }

                        String aUid = SessionManager.getInstance().getLsLoginInfoModel().getcUid();

                        String uId = SessionManager.getInstance().getLsLoginInfoModel().getUserId();

                        // Prefers cUid and falls back to userId when cUid is null or empty; for
                        // example, cUid "" with userId "u1" gives "u1".
                        return TextUtils.isEmpty(aUid) ? uId : aUid;
                    }
                })
                .setKwExtraCashierPayType(new CashierPayer() {
                    @Override
                    public void startPay(Activity activity, String orderId, String bizType, String bizNo, int payChannel, PublishSubject<Integer> publishSubject) {
                        // Delegates to BiretaiCashierActivity with every argument, passing the
                        // PublishSubject on unchanged.
                        BiretaiCashierActivity.start(activity, orderId, bizType, bizNo, payChannel, publishSubject);
                    }

                    @Override
                    public void payOrder(String orderId, int orderType, long amount, String bizNo, String priKey, String route, int payChannels, int onlinePayChannel) {
                        // Only route is used: a non-empty route is opened through Router with the
                        // application field as context, and an empty or null route does nothing.
                        // Order, amount, key and channel values are ignored.
                        if (!TextUtils.isEmpty(route)) {
                            Router.getInstance().build(route).navigation(application);
                        }
                    }
                })
                .build();
        // The pay domain is supplied lazily from Urls.Endpoints.payUrl on each call.
        app.config11.AppConfig
                .getInstance()
                .setConfig(new app.config11.AppConfig.PayConfig() {
                    @Override
                    public String getPayDomain() {
                        return Urls.Endpoints.payUrl;
                    }
                });


        Map<String, String> certMap = new HashMap<>();
        // The single external share parameter maps this auth key to the app info URL.
        certMap.put("key_auth_app_list_url", Urls.appInfoUrl);

        // The three third-party app ids fill the link, second-type and object-id slots, and the
        // legacy poster and self fragments are the LS singletons.
        ShareBuilder shareBuilder = new ShareBuilderImpl.ShareOptions()
                .withContext(application)
                .withAppCode(AppConfig.getAppCode())
                .withMiniType(R.mipmap.ic_launcher)
                .withLinkId(AppConfig.ThirdPartyIds.getWxAppId())
                .withSecondType(AppConfig.ThirdPartyIds.getQqAppId())
                .withObjectId(AppConfig.ThirdPartyIds.getSinaAppId())
                .withPosterFragmentLegacy(LSFragmentPoster.getInstance())
                .withSelfFragmentLegacy(LSFragmentSelf.getInstance())
                .withDefaultTitle(AppConfig.getAppName())
                .withKeyProvider(new ShareBuilder.ShareContentProvider() {
                    @Override
                    public Observable<String> provideContent(Map<String, String> map) {
                                // The incoming map is ignored; each call starts a new
                                // ShareKeyRepository request and maps the response entity to its
                                // content, then to the result string. A null content makes
                                // getResult throw inside the mapper, and RxJava rejects a null
                                // result, so either case ends the stream with an error instead of
                                // an item.
                                return new ShareKeyRepository().getShareKey()
                                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                                    @Override
                                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> shareKeyResponseBaseAppEntity) throws Exception {
                                        return shareKeyResponseBaseAppEntity.getContent();
                                    }
                                }).map(new Function<ShareKeyResponse, String>() {
                                    @Override
                                    public String apply(ShareKeyResponse shareKeyResponse) throws Exception {
                                        return shareKeyResponse.getResult();
                                    }
                                });

                    }
                })
                .withResultHandler(new ShareBuilder.ShareTypeResolver() {
                    @Override
                    public int getFirstId(String type) {
                        // Type codes "9", "5" and "6" each map to an icon here and to a label in
                        // getSecondId. Any other code, including null, gives 0, so both methods
                        // must list the same codes.
                        if (TextUtils.equals(type, "9")) {
                            return R.mipmap.ic_share_save;
                        }
                        if (TextUtils.equals(type, "5")) {
                            return R.mipmap.ic_share_wx;
                        }
                        if (TextUtils.equals(type, "6")) {
                            return R.mipmap.ic_share_wxc;
                        }
                        return 0;
                    }

                    @Override
                    public int getSecondId(String type) {
                        if (TextUtils.equals(type, "9")) {
                            return R.string.ls_share_save_pic;
                        }
                        if (TextUtils.equals(type, "5")) {
                            return R.string.ls_share_wechat;
                        }
                        if (TextUtils.equals(type, "6")) {
                            return R.string.ls_share_wechat_circle;
                        }
                        return 0;
                    }
                })
                .withExternalParams(certMap)
                .build();


        // Only getContext returns a value, the application field at call time; city, city code and
        // upgrade URL are all null.
        DataProvider dataProvider = new DataProvider() {
            @Override
            public String getCurrentCity() {
                return null;
            }

            @Override
            public String getCurrentCityCode() {
                return null;
            }

            @Override
            public String getUpgradeUrl() {
                return null;
            }

            @Override
            public Context getContext() {
                return application;
            }
        };

        // BehaviorTracker is obtained through its companion, with the application as context.
        BehaviorTracker behaviorTracker = BehaviorTracker.Companion.withContext(application).getInstance();

        // Final registration: every object built above goes onto the SdkRegistry singleton in one
        // chain, with the update checker built inline from the version CMS URL, app name and
        // launcher icon. Code that reads these from the registry works only after initModules has
        // run.
        SdkRegistry.getInstance()
                .setClient(httpClient)
                .setRouter(router)
                .setAppProxy(appProxy)
                .setAuthAccount(authAccount)
                .setWebviewProvider(webConfig)
                .setConverter(converter)
                .setCcsManager(ccsManager)
                .setInterceptor(chain)
                .setToast(toastDisplay)
                .setPluginHost(kwCashier)
                .setTrackClient(aboveBuilder)
                .setDataProvider(dataProvider)
                .setBehaviorTrack(behaviorTracker)
                .setModuleTracker(new StatsModuleTracker())
                .setShare(shareBuilder)
                .setModuleUpdater(new AppUpdateChecker.Builder()
                        .setCms(Urls.lsgcVersionUrl)
                        .setAppNameRes(R.string.app_name)
                        .setSmallIconRes(R.mipmap.ic_launcher)
                        .build());

    }


    private void initRouter(Application application) {
        // TorbeRio gets the splash and main activity names as plain strings. Its callback routes
        // links to the registry router and checks login against SessionManager at the time of each
        // call.
        TorbeRio.getInstance()
                .setApplication(application)
                .setDebugMode(false)
                .setSkipActivityName("SplashActivity") // App跳连第一个打开的Activity
                .setMainActivityName("MainActivity")
                .setCallback(new TorbeRio.TorbeRioCallback() {
                    @Override
                    public void onLinkReceived(Activity activity, String param) { // 接收带参跳转链接
                        // getRouter is resolved when the link arrives, so it returns the router
                        // that initModules registered.
                        SdkRegistry.getInstance().getRouter().kwOpenRouter(activity, param);
                    }

                    @Override
                    public boolean isLogin() { // 判断是否登录，true登录，false，未登录
                        return SessionManager.getInstance().isLogin();
                    }
                })
                .init();
    }

    private void initLogger() {

        // Logging follows UVBaseApplication's debug flag, not AppConstants.DEBUG.
        Logger.setAllEnabled(UVBaseApplication.Companion.isDebug());

    }

    private void initDataTracker() {
        NetworkMonitor.getInstance().start(application);
    }

    private void initPrinter2() {
        // AppContext receives the application before the printer from PrinterFactory is
        // initialized with it.
        AppContext.getInstance().init(application);
        PrinterFactory.getPrinter().initPrinter(application);
    }

    /**
     * 推送组件初始化
     */
    private void initPush(boolean enable) {
        // With enable false nothing is set up; calling setShareEnabled(true) on the proxy runs the
        // rest later.
        if (!enable) {
            return;
        }
        NoOpPluginCallback handler = new NoOpPluginCallback();
        // The MessageConfig static URLs are set before the push service is built.
        MessageConfig.hostUrl = Urls.activeHostUrl;
        MessageConfig.clickUrl = Urls.targetClickUrl;
        MessageConfig.endCallUrl = Urls.endCallUrl;
        // The push uid is the login model's empId, or "" when there is no model. The push icon is
        // used from SDK level 21 up and the launcher icon below that. The built service replaces
        // any earlier one in PushServiceHolder.
        PushServiceHolder.pushService = new PushManager.PushConfigBuilder(application)
                .setUid(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getEmpId())
                .setIcon(Build.VERSION.SDK_INT > 20 ? R.mipmap.icon_lsgc_push : R.mipmap.ic_launcher)
                .setAppName(application.getString(R.string.app_name))
                .setAppAlias(AppConfig.getAppCode())
                .setDeviceId(NetworkUtils.getDeviceId(application))
                .setHttps(true)
                .setThirdPushEnabled(true)
                .setDebug(false)
                .setHandler(handler)
                .setActivityClass(KMessageActivity.class)
                .build();


        // Each enabled call registers another listener, so after onCreate and a later
        // setShareEnabled(true) two listeners each notify the push service on every activity
        // start.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The holder field is static and read at each start, so the check covers a null
                // service and always uses the latest one.
                if (PushServiceHolder.pushService != null) {
                    PushServiceHolder.pushService.onActivityStart(application);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 中台模板组件初始化
     */
    private void initTemplate() {
        // Hands the application to KWTemplate before the printer, dynamic and router steps run.
        KWTemplate.init(application);
    }


    /**
     * KWDynamicsModule
     */
    private void initDynamicModule() {

        // Installs a factory that FileUpDownloadApi calls to create upload and download managers
        // on demand.
        FileUpDownloadApi.getInstance().setContext(application)
                .setManagerFactory(new FileUpDownloadApi.ManagerFactory() {
                    @Override
                    public UploadManager createUploadManager(Context context, String tenant, String source,
                                                                           String fileUploadSignDomain, int maxTimes,
                                                                           UploadVersion uploadVersion,
                                                                           boolean sync) {
                        // Empty or null arguments fall back to fixed defaults; a null tenant, for
                        // example, becomes "android-dynamic". The chosen sign domain ends up as
                        // the picture bucket, while the file upload sign domain is a fixed value.
                        String signDomain = TextUtils.isEmpty(fileUploadSignDomain) ? "mt100180" : fileUploadSignDomain;
                        String cssSource = TextUtils.isEmpty(source) ? "shequ" : source;
                        String tenantId = TextUtils.isEmpty(tenant) ? "android-dynamic" : tenant;
                        // The picture domain is the BASE_HOST metadata value with "/ims" appended,
                        // and the retry count and main-thread callbacks come straight from
                        // maxTimes and sync.
                        UploadManager um = new app.videoupload.UploadManager.Builder()
                                .setContext(context)
                                .setRetryCount(maxTimes)// 上传失败重试次数
                                .setCallOnMainThread(sync) // 回调是否在主线程
                                .setPictureBucket(signDomain)// 动态文件空间
                                .setApiVersion(uploadVersion) // 上传接口版本
                                .setTencentAppId("10004025")
                                .setPictureDomain(String.format("%s/ims", AppMetaData.getString5("BASE_HOST"))) // 动态图片根域名
                                .setFileUploadSignDomain("app.shop-one.example/appdata") // 动态文件签名域名
                                .setFileUploadSource(cssSource)// 动态文件CSS来源参数
                                .setFileUploadApp(tenantId)// 签名上传域名参数: 默认 android-dynamic
                                .build();
                        return um;
                    }

                    @Override
                    public DownloadManager createDownloadManager(Context context, boolean debug, download.task.DownloadManager downloadManager) {
                        // Download managers wrap the passed task manager and take as app id the
                        // same third-party id the share builder passes as its second type.
                        return new CosDownloader.CosDownloaderBuilder()
                                .setContext(context)
                                .setDebug(debug)
                                .setConfig(downloadManager)
                                .setAppId(AppConfig.ThirdPartyIds.getQqAppId())
                                .build();
                    }
                });
    }


}
