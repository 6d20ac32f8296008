/*
 * Holds one process-wide set of module implementations that other code looks up by getter. Callers
 * obtain the shared object through getInstance, fill its fields with the setters during start-up,
 * and read them later. Nothing is created or validated here, so a getter returns null until its
 * setter has run. Most setters return this so registration can be chained, for example
 * getInstance().setClient(c).setConverter(u). setStatsTracker, setNetworkMonitor and setLoginCache
 * return void and end a chain. getKibanaer is the only getter with logic: it falls back to a
 * logger obtained from ccsManager.
 */
package app.account;

import app.net2.HttpClient;
import app.url.UrlConverter;
import app.url.UrlInterceptor;
import app.webview.ExtendedWebConfig;
import app.router2.Router2;
import toast.ToastDisplay;
import app.ui.dialog.Dialoger;
import activity.host.ActivityHost;
import net.talbetia.ExtendedStore;
import app.log2.KibanaLogger;
import app.update.UpdateApi;
import cashier.pay.CashierConfig;
import butler.ButlerHost;
import app.route.RouteClasses;
import app.model2.ItemInfo;
import share.ShareBuilder;
import track.EventListener;
import app.config13.WebConfig;
import tracking.BehaviorTrackListener;
import app.tracking.StatsReporter;
import network.NetworkMonitor;
import jc.ModuleTracker;

/**
 * 内部SDK模块注册生成类，用以生成模块实例以单例模式存在
 */
public class SdkRegistry {

    /**
     * Every reference field starts as null and stays so until its setter runs or it is assigned
     * directly, since all fields are public.
     */
    public DataProvider dataProvider;
    public Router2 router;
    /**
     * ApiRequestProxy copies this client in its constructor, so it has to be set before any proxy
     * is built.
     */
    public HttpClient client;
    public ToastDisplay toast;

    public RouteClasses fragmentProvider;

    public ActivityHost easyAr;

    public UrlInterceptor interceptor;
    /**
     * Read by ApiRequestProxy.convert on every request; while it is null, that method's catch
     * block leaves urls unchanged.
     */
    public UrlConverter converter;

    public Dialoger dialoger;

    /**
     * Besides its own getter, this store serves getKibanaer as the source of a logger whenever
     * kibanaer is unset.
     */
    public ExtendedStore ccsManager;
    public StatsReporter trackClient;

    /**
     * Takes priority over the logger obtained through ccsManager.
     */
    public KibanaLogger kibanaer;

    public CashierConfig pluginHost;
    public ButlerHost statsTracker;
    public ExtendedWebConfig webviewProvider;
    public EventListener riskControl;

    public ItemInfo moduleShare;
    public WebConfig moduleCzj;
    public UpdateApi moduleUpdater;

    public BehaviorTrackListener behaviorTrack;

    /**
     * Stored as given, with no null check; the null check in AuthAccountWrapper.Builder is not
     * applied on this path.
     */
    public AuthAccount authAccount;

    public ShareBuilder share;

    public NetworkMonitor networkMonitor;

    public AppProxy appProxy;
    /**
     * A plain flag that nothing inside this class reads; it stays false until setLoginCache(true)
     * is called.
     */
    public boolean loginCache = false;

    public ModuleTracker moduleTracker;

    /**
     * Does nothing; the shared object is the one InstanceHolder builds, although further instances
     * can also be created with new.
     */
    public SdkRegistry(){
    }
    public boolean isLoginCache() {
        return loginCache;
    }

    /**
     * Returns void, so it cannot be chained like most setters here.
     */
    public void setLoginCache(boolean loginCache) {
        this.loginCache = loginCache;
    }

    /**
     * Holder-class idiom: the JVM initializes InstanceHolder, and so creates the instance, only
     * when getInstance first touches it. Because class initialization is thread-safe, concurrent
     * first calls share one object.
     */
    public static class InstanceHolder {
        public static SdkRegistry instance = new SdkRegistry();
    }

    public static SdkRegistry getInstance() {
        return InstanceHolder.instance;
    }

    public SdkRegistry setTrackClient(StatsReporter trackClient) {
        this.trackClient = trackClient;
        return this;
    }

    public SdkRegistry setWebviewProvider(ExtendedWebConfig webviewProvider) {
        this.webviewProvider = webviewProvider;
        return this;
    }

    public ButlerHost getStatsTracker() {
        return statsTracker;
    }

    public CashierConfig getPluginHost() {
        return pluginHost;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
     */
    public void setStatsTracker(ButlerHost statsTracker) {
        this.statsTracker = statsTracker;
    }

    public SdkRegistry setPluginHost(CashierConfig pluginHost) {
        this.pluginHost = pluginHost;
        return this;
    }

    /**
     * Also returns void and ends any chain it appears in.
     */
    public void setNetworkMonitor(NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    public SdkRegistry setAppProxy(AppProxy appProxy) {
        this.appProxy = appProxy;
        return this;
    }

    public SdkRegistry setAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
        return this;
    }

    public SdkRegistry setBehaviorTrack(BehaviorTrackListener behaviorTrack) {
        this.behaviorTrack = behaviorTrack;
        return this;
    }

    public SdkRegistry setCcsManager(ExtendedStore ccsManager) {
        this.ccsManager = ccsManager;
        return this;
    }

    /**
     * Replacing the client later affects only proxies created afterwards; existing ones keep the
     * client they captured.
     */
    public SdkRegistry setClient(HttpClient client) {
        this.client = client;
        return this;
    }

    /**
     * Takes effect on the next request, because ApiRequestProxy looks the converter up each time
     * it converts a url.
     */
    public SdkRegistry setConverter(UrlConverter converter) {
        this.converter = converter;
        return this;
    }

    public SdkRegistry setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    public SdkRegistry setDialoger(Dialoger dialoger) {
        this.dialoger = dialoger;
        return this;
    }

    public SdkRegistry setEasyAr(ActivityHost easyAr) {
        this.easyAr = easyAr;
        return this;
    }

    public SdkRegistry setFragmentProvider(RouteClasses fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
        return this;
    }

    public SdkRegistry setInterceptor(UrlInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public SdkRegistry setKibanaer(KibanaLogger kibanaer) {
        this.kibanaer = kibanaer;
        return this;
    }

    public SdkRegistry setModuleCzj(WebConfig moduleCzj) {
        this.moduleCzj = moduleCzj;
        return this;
    }

    public SdkRegistry setModuleShare(ItemInfo moduleShare) {
        this.moduleShare = moduleShare;
        return this;
    }

    public SdkRegistry setModuleTracker(ModuleTracker moduleTracker) {
        this.moduleTracker = moduleTracker;
        return this;
    }

    public SdkRegistry setModuleUpdater(UpdateApi moduleUpdater) {
        this.moduleUpdater = moduleUpdater;
        return this;
    }

    public SdkRegistry setRiskControl(EventListener riskControl) {
        this.riskControl = riskControl;
        return this;
    }

    public SdkRegistry setRouter(Router2 router) {
        this.router = router;
        return this;
    }

    public SdkRegistry setShare(ShareBuilder share) {
        this.share = share;
        return this;
    }

    public SdkRegistry setToast(ToastDisplay toast) {
        this.toast = toast;
        return this;
    }

    /**
     * Like every getter here except getKibanaer, this returns the field as stored, or null if it
     * was never set.
     */
    public AppProxy getAppProxy() {
        return appProxy;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }

    public BehaviorTrackListener getBehaviorTrack() {
        return behaviorTrack;
    }

    @Deprecated
    public ExtendedStore getCcsManager() {
        return ccsManager;
    }

    public HttpClient getClient() {
        return client;
    }

    public UrlConverter getConverter() {
        return converter;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public Dialoger getDialoger() {
        return dialoger;
    }

    public ActivityHost getEasyAr() {
        return easyAr;
    }

    public RouteClasses getFragmentProvider() {
        return fragmentProvider;
    }

    public UrlInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Resolves in order: the registered kibanaer if set, else ccsManager.getClient() if ccsManager
     * is set, else null. For example, with only setCcsManager(store) called, each call asks
     * store.getClient() afresh; once setKibanaer(k) has run, k is returned instead.
     */
    public KibanaLogger getKibanaer() {

        if (kibanaer != null) {
            return kibanaer;
        } else {

            // Guards the fallback so that a registry with neither logger source yields null
            // instead of a NullPointerException.
            if (ccsManager == null) {
                return null;
            }
            return ccsManager.getClient();
        }
    }

    public WebConfig getModuleCzj() {
        return moduleCzj;
    }

    public ItemInfo getModuleShare() {
        return moduleShare;
    }

    public ModuleTracker getModuleTracker() {
        return moduleTracker;
    }

    public UpdateApi getModuleUpdater() {
        return moduleUpdater;
    }

    public EventListener getRiskControl() {
        return riskControl;
    }

    public Router2 getRouter() {
        return router;
    }

    public ShareBuilder getShare() {
        return share;
    }

    public ToastDisplay getToast() {
        return toast;
    }

    /**
     * Returns whatever setTrackClient last stored.
     */
    public StatsReporter getTrackClient() {
        return trackClient;
    }

    public ExtendedWebConfig getWebviewProvider() {
        return webviewProvider;
    }


}
