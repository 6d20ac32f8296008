/*
 * Builds a monitoring configuration object that wraps an A/B-test key-value store and a
 * network-monitor logger, and feeds that logger a JSON config string kept in AppPrefs. The
 * constructor copies builder values, creates both collaborators, then calls clear(), which loads
 * and refreshes config rather than resetting anything. For one fixed package name clear() writes a
 * bundled JSON config to AppPrefs; otherwise it first replays whatever is cached and then requests
 * a fresh config through CcsConfigApi, writing the result back and replaying again. Each replay
 * goes through loadCachedConfig(), which parses the cached JSON or a built-in default, passes the
 * AB section's string form to the store's remove(), and hands the raw cached string to the
 * listener. The ExtendedStore methods delegate to the store, so store must be set before clear()
 * runs.
 */
package app.config12;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.abtest.AbTestUserInfo;
import app.abtest.AbTestStore;
import app.common2.AppPrefs;
import app.common2.Logger;
import app.common2.PackageUtils;
import app.log2.KibanaLogger;
import app.net2.ServiceFactory;
import app.trace.CcsConfigApi;
import app.trace.NetMonitor;
import app.trace.TraceReporter;

import com.google.gson.Gson;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kibana.CcsConfigRespModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.talbetia.ExtendedStore;
import net.talbetia.KeyValueStore;

/**
 * Public fields are assigned in the constructor and read later by clear() and loadCachedConfig(),
 * including from the asynchronous fetch callback, so reassigning store or listener afterwards
 * changes where later replays go.
 */
public class CcsMonitorConfig implements ExtendedStore {

    /**
     * Holds the builder's secret, not its appName (see initFields); clear() parses it as
     * CcsConfigRespModel JSON when the config request fails, and uses the built-in default JSON
     * instead when it is null or empty.
     */
    public String appName;
    /**
     * Holds the builder's versionName and is passed as the only argument to
     * CcsConfigApi.getCcsConfig when fetching a fresh config.
     */
    public String kibanaDomainKey;
    /**
     * Used for AppPrefs reads and writes and for the package-name check in clear(); the builder
     * never checks it, so a null context reaches those calls unchanged.
     */
    public Context context;

    /**
     * Created in the constructor from the builder's appName, bizType and client; every
     * ExtendedStore lookup and crypto call, and the AB removal in loadCachedConfig(), goes to it.
     */
    public KeyValueStore store;
    /**
     * Receives each config string through dispatchConfig() and is what getClient() returns;
     * dispatchConfig() skips it when null.
     */
    public KibanaLogger listener;

    /**
     * Reads the cached config back from AppPrefs and replays it; called from clear() on the
     * constructor's thread, and after a fetch on whatever thread the request observable emits on,
     * since no observeOn is applied.
     */
    private void loadCachedConfig() {
        // When this is null or empty the ternary below parses the built-in default instead; a
        // non-empty string that is not valid JSON makes fromJson throw here, outside the try
        // below, so the exception reaches whoever called this method.
        String config = AppPrefs.getCcsConfig(context);
        // Without a cached config the built-in default monitor config is used
        CcsConfigRespModel resp = new Gson().fromJson(TextUtils.isEmpty(config) ? "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"track.brand-one.example\",\"track.brand-two.example\",\"cms.brand-one.example\",\"cms.brand-two.example\",\"prism.brand-three.example\",\"app.brand-three.example/umsg\",\"verifycode.brand-one.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}" : config,
                CcsConfigRespModel.class);
        // Only the AB lookup and removal are guarded; a failure there is logged and the dispatch
        // below still runs.
        try {
            if (resp.getData() != null && resp.getData().getAB() != null) {
                // The AB section's toString() result is used as the key for store.remove, so the
                // exact key depends on the model's toString; when data or AB is absent nothing is
                // removed.
                remove(resp.getData().getAB().toString());
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        // Dispatches the raw cached string, not the parsed model, so with nothing cached the
        // listener gets that null or empty value rather than the default JSON used for parsing
        // above.
        dispatchConfig(config);
    }

    /**
     * Called once by the constructor; each later call repeats the whole load and, outside the
     * fixed package, issues another request. The Disposable returned by subscribe is not kept,
     * which the suppression silences, so the request cannot be cancelled and its anonymous
     * callbacks keep this object and its context reachable until it ends.
     */
    @SuppressLint("CheckResult")
    @Override
    public void clear() {
        // Compares the running package name with one fixed value; on a match no network request is
        // made and the bundled JSON below overwrites any cached config every time clear() runs.
        if (TextUtils.equals("com.dralezo.tmall", PackageUtils.getPackageName2(context))) {
            // This package uses a fixed bundled config instead of fetching one
            String config = "{\n" +
                    "    \"siteId\":999,\n" +
                    "    \"pageId\":197,\n" +
                    "    \"data\":{\n" +
                    "        \"monitor\":{\n" +
                    "            \"valid\":\"1\",\n" +
                    "            \"crash\":\"1\",\n" +
                    "            \"remoteip\":\"1\",\n" +
                    "            \"android_valid\":\"1\",\n" +
                    "            \"blackDomain\":[\n" +
                    "                \"track.brand-three.example\",\n" +
                    "                \"track.brand-two.example\",\n" +
                    "                \"cms.brand-two.example\",\n" +
                    "                \"cms.brand-one.example\",\n" +
                    "                \"st.brand-one.example\",\n" +
                    "                \"st.brand-two.example\",\n" +
                    "                \"item.brand-one.example\",\n" +
                    "                \"item.brand-two.example\",\n" +
                    "                \"activity.brand-two.example\",\n" +
                    "                \"activity.brand-one.example\",\n" +
                    "                \"sxcq.brand-three.example/track\",\n" +
                    "                \"sxcq.brand-three.example/cms\",\n" +
                    "                \"app.brand-three.example/umsg\"\n" +
                    "            ],\n" +
                    "            \"reqDomain\":[\n" +
                    "                \"bapi\",\n" +
                    "                \"b\",\n" +
                    "                \"ssogateway\",\n" +
                    "                \"retailApp-web\",\n" +
                    "                \"rec\",\n" +
                    "                \"msg\"\n" +
                    "            ],\n" +
                    "            \"grain\":{\n" +
                    "                \"wholeLog\":\"0\",\n" +
                    "                \"scanPath\":\"0\",\n" +
                    "                \"requestLog\":\"\",\n" +
                    "                \"exceptionLog\":\"1\"\n" +
                    "            },\n" +
                    "            \"domainConfig\":{\n" +
                    "                \"app\":{\n" +
                    "                    \"codekey\":\"code\",\n" +
                    "                    \"codes\":[\n" +
                    "                        \"0\",\n" +
                    "                        \"1000\",\n" +
                    "                        \"1008\",\n" +
                    "                        \"1002\",\n" +
                    "                        \"2002\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"retailApp-web\":{\n" +
                    "                    \"codekey\":\"code\",\n" +
                    "                    \"codes\":[\n" +
                    "                        \"0\",\n" +
                    "                        \"1000\",\n" +
                    "                        \"1002\",\n" +
                    "                        \"1008\",\n" +
                    "                        \"2002\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"rec\":{\n" +
                    "                    \"codekey\":\"code\",\n" +
                    "                    \"codes\":[\n" +
                    "                        \"0\",\n" +
                    "                        \"1000\",\n" +
                    "                        \"1002\",\n" +
                    "                        \"1008\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"msg\":{\n" +
                    "                    \"codekey\":\"errorCode\",\n" +
                    "                    \"codes\":[\n" +
                    "                        \"0\",\n" +
                    "                        \"1024\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"bapi\":{\n" +
                    "                    \"codekey\":\"errCode\",\n" +
                    "                    \"codes\":[\n" +
                    "                        \"0\",\n" +
                    "                        \"1024\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"ssogateway\":{\n" +
                    "                    \"codekey\":\"errorCode\",\n" +
                    "                    \"codes\":[\n" +
                    "                        \"1001\",\n" +
                    "                        \"1008\"\n" +
                    "                    ]\n" +
                    "                }\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"AB\":[\n" +
                    "            {\n" +
                    "                \"appversion\":\"240\",\n" +
                    "                \"param\":{\n" +
                    "                    \"actionPath\":\"\",\n" +
                    "                    \"sourceUrl\":\"https://app.brand-three.example?cmd=material_record_list\",\n" +
                    "                    \"desUrl\":\"https://app.brand-three.example?cmd=flutterrecordpage\"\n" +
                    "                },\n" +
                    "                \"os\":\"2\",\n" +
                    "                \"funtype\":\"4\",\n" +
                    "                \"startTime\":\"\",\n" +
                    "                \"endTime\":\"\",\n" +
                    "                \"valid\":\"1\",\n" +
                    "                \"abid\":\"\",\n" +
                    "                \"rule\":{\n" +
                    "                    \"whitelist\":[\n" +
                    "\n" +
                    "                    ],\n" +
                    "                    \"special\":{\n" +
                    "                        \"value\":\"0\",\n" +
                    "                        \"percent\":\"0\",\n" +
                    "                        \"whitelist\":\"\"\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"appversion\":\"2.3.0\",\n" +
                    "                \"param\":{\n" +
                    "                    \"actionPath\":\"\",\n" +
                    "                    \"sourceUrl\":\"https://biz.brand-three.example/report/operationboard\",\n" +
                    "                    \"desUrl\":\"https://app.brand-four.example/m/lsgc/datareport?cmd=board&hideTitle=1&statusBarColor=1\"\n" +
                    "                },\n" +
                    "                \"os\":\"1\",\n" +
                    "                \"funtype\":\"4\",\n" +
                    "                \"startTime\":\"\",\n" +
                    "                \"endTime\":\"\",\n" +
                    "                \"valid\":\"1\",\n" +
                    "                \"abid\":\"IOS1\",\n" +
                    "                \"rule\":{\n" +
                    "                    \"whitelist\":[\n" +
                    "\n" +
                    "                    ],\n" +
                    "                    \"special\":{\n" +
                    "                        \"value\":\"0\",\n" +
                    "                        \"percent\":\"0\",\n" +
                    "                        \"whitelist\":\"\"\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"errmsg\":[\n" +
                    "\n" +
                    "    ],\n" +
                    "    \"start\":0,\n" +
                    "    \"expires\":1822233600000,\n" +
                    "    \"code\":0,\n" +
                    "    \"message\":\"成功\"\n" +
                    "}";
            // Must be written before loadCachedConfig(), which reads the config back from AppPrefs
            // rather than taking it as an argument.
            AppPrefs.setCcsConfig(context, config);
            loadCachedConfig();
        } else {
            // Replays the previously cached config first so the listener has a config before the
            // asynchronous request finishes; on a first run with nothing cached this parses the
            // built-in default.
            loadCachedConfig();
            // The request is subscribed on the I/O scheduler; its result is serialized back to
            // JSON, cached and replayed, so the next clear() starts from this fetched config.
            ServiceFactory.create(CcsConfigApi.class)
                    .getCcsConfig(kibanaDomainKey)
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends CcsConfigRespModel>>() {
                        @Override
                        public ObservableSource<? extends CcsConfigRespModel> apply(Throwable throwable) throws Exception {
                            // A failed request becomes a normal emission: the appName field, which
                            // holds the builder's secret, is parsed as the config JSON, or the
                            // built-in default when it is empty, so the success consumer caches it
                            // like a real response; if that parse throws, the error goes to the
                            // error consumer instead.
                            return Observable.just(new Gson().fromJson(TextUtils.isEmpty(appName) ?
                                    "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"track.brand-one.example\",\"track.brand-two.example\",\"cms.brand-one.example\",\"cms.brand-two.example\",\"prism.brand-three.example\",\"app.brand-three.example/umsg\",\"verifycode.brand-one.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}" : appName, CcsConfigRespModel.class));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<CcsConfigRespModel>() {
                        @Override
                        public void accept(CcsConfigRespModel resp) throws Exception {
                            // The cache holds Gson's serialization of the parsed model, not the
                            // response body as received.
                            String json = new Gson().toJson(resp);
                            // Overwrites the cached config; on the fallback path this stores the
                            // parsed secret or default config, and the next start replays that.
                            AppPrefs.setCcsConfig(context, json);
                            // Replays the new config from AppPrefs; an exception thrown here or in
                            // the two lines above is caught by RxJava and routed to the error
                            // consumer below.
                            loadCachedConfig();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Reached when the fallback parse throws or when the success consumer
                            // throws; the failure is only logged, nothing is retried, and the
                            // previously replayed config stays in effect.
                            Logger.error(throwable.getMessage(), throwable);
                        }
                    });
        }

    }

    /**
     * Forwards the string unchanged to the listener's logMessage; with a null listener config
     * delivery is simply skipped.
     */
    private void dispatchConfig(String config) {
        if (listener != null) {
            listener.logMessage(config);
        }
    }

    /**
     * The mapping does not follow the names: appName takes the builder's secret and
     * kibanaDomainKey takes its versionName, while the builder's own appName goes straight to
     * AbTestStore and NetMonitor in the constructor.
     */
    private void initFields(Builder builder) {
        this.appName = Builder.getSecret(builder);
        this.kibanaDomainKey = Builder.getVersionName(builder);
        this.context = Builder.getContext(builder);
    }

    /**
     * This and the other ExtendedStore methods below pass straight through to store with no
     * handling of their own, so results and exceptions come from the store.
     */
    @Override
    public String get(String key) {
        return store.get(key);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }

    @Override
    public String decrypt(String cipherText) {
        return store.decrypt(cipherText);
    }

    /**
     * Returns the same NetMonitor instance that receives the dispatched config strings.
     */
    @Override
    public KibanaLogger getClient() {
        return listener;
    }

    @Override
    public String encrypt(String plainText) {
        return store.encrypt(plainText);
    }

    /**
     * Order matters: fields first, then store, then listener, and only then clear(), because
     * clear() reads context, kibanaDomainKey and appName, and loadCachedConfig() uses both store
     * and listener.
     */
    public CcsMonitorConfig(Builder builder) {
        initFields(builder);
        // The store is set up with the builder's appName, which build() has checked is non-empty,
        // plus bizType and the client user info.
        this.store = new AbTestStore.Builder()
                .setAppName(Builder.getAppName(builder))
                .setBizType(Builder.getBizType(builder))
                .setClient(Builder.getClient(builder))
                .build();
        // host is passed as the monitor's app version and policy as its request filter; enabled is
        // the builder's boolean, which is false when setEnabled is never called.
        this.listener = new NetMonitor.Builder(Builder.getContext(builder))
                .setAppName(Builder.getAppName(builder))
                .setEnabled(Builder.isEnabled(builder))
                .setAppVersion(Builder.getHost(builder))
                .setRequestFilter(Builder.getPolicy(builder))
                .build();
        // Runs synchronously up to subscribing: the cached-config replay finishes before the
        // constructor returns, while the network refresh completes later on another thread.
        clear();
    }

    /**
     * Collects settings through chained setters that each return this; only build() validates, and
     * only appName. The static getters take a Builder argument and are how the outer class reads
     * these fields.
     */
    public static class Builder {

        public String appName;
        /**
         * Copied into the outer appName field and used as fallback config JSON when the config
         * request fails.
         */
        public String secret;
        /**
         * Becomes kibanaDomainKey, the argument of the config request.
         */
        public String versionName;
        public boolean enabled;
        public TraceReporter.ExtraInfoProvider policy;
        /**
         * Given to NetMonitor as its app version.
         */
        public String host;
        public AbTestUserInfo client;
        /**
         * Passed to AbTestStore; stays 0 when setBizType is not called.
         */
        public int bizType;
        public Context context;
        public String kibanaDomain;

        /**
         * The context is taken only here and has no setter, so it cannot be replaced later on this
         * builder and is not checked for null.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClient(AbTestUserInfo client) {
            this.client = client;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setKibanaDomain(String kibanaDomain) {
            this.kibanaDomain = kibanaDomain;
            return this;
        }

        public Builder setPolicy(TraceReporter.ExtraInfoProvider policy) {
            this.policy = policy;
            return this;
        }

        public Builder setBizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        public String getKibanaDomain() {
            return kibanaDomain;
        }

        public static AbTestUserInfo getClient(Builder builder) {
            return builder.client;
        }

        public static int getBizType(Builder builder) {
            return builder.bizType;
        }

        public static String getAppName(Builder builder) {
            return builder.appName;
        }

        public static TraceReporter.ExtraInfoProvider getPolicy(Builder builder) {
            return builder.policy;
        }

        public static String getHost(Builder builder) {
            return builder.host;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getSecret(Builder builder) {
            return builder.secret;
        }

        public static String getVersionName(Builder builder) {
            return builder.versionName;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public CcsMonitorConfig build() {
            // TextUtils.isEmpty rejects both null and "". Only the builder's appName is checked;
            // it goes to AbTestStore and NetMonitor. Secret, version name and context are not
            // checked and may be null.
            if (TextUtils.isEmpty(appName)) {
                throw new KidException("appname == null");
            }
            // Construction performs the full initial load: it reads AppPrefs on the calling thread
            // and, except for the fixed package, starts the config request before returning.
            return new CcsMonitorConfig(this);
        }
    }
}
