/*
 * Wraps a TraceReporter as a KibanaLogger and gates some of its reports behind a configuration
 * store. Event, throwable and Kibana exception calls pass straight to the delegate. logFailure,
 * logResult and logResponse first query the store through RxJava chains subscribed on the io
 * scheduler. They call the delegate on the Android main thread only when every check passes. The
 * store gets its configuration from loadConfig at construction, either fetched or an inline
 * fallback, by way of logMessage. Instances come only from Builder, because the constructor is
 * private.
 */
package app.trace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import okhttp3.Response;

import com.google.gson.Gson;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kibana.CcsConfigRespModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import app.common2.Logger;
import app.log2.KibanaLogger;
import app.net2.ServiceFactory;

import java.net.URL;
import java.util.Map;

public class NetMonitor implements KibanaLogger {

    private final int timeoutMs = 400;

    /**
     * Receives every report that passes the gates; the constructor builds it from the Builder
     * values and the fixed report host.
     */
    private KibanaLogger delegate;

    /**
     * Its Observables decide whether gated calls go through; its configuration arrives through
     * setDomain, called from logMessage.
     */
    private CcsConfigRepository configStore;

    /**
     * Builds the delegate and the store before calling loadConfig, because the config subscriber
     * calls logMessage, which writes into configStore.
     */
    private NetMonitor(Builder builder) {
        delegate = new TraceReporter(Builder.getContext(builder),
                Builder.getEnabled(builder),
                Builder.getAppName(builder),
                Builder.getAppVersion(builder),
                "prism.commerce.example",
                Builder.getRequestFilter(builder));
        configStore = new DomainChecker("prism.commerce.example");
        // With no config URL, loadConfig returns at once and the store receives no configuration
        // from this class.
        loadConfig(Builder.getConfigUrl(builder));
    }

    @Override
    public void logEvent(int priority, String url, CharSequence message) {
        delegate.logEvent(priority, url, message);
    }

    @Override
    public void logThrowable(Throwable throwable) {
        delegate.logThrowable(throwable);
    }

    @Override
    @SuppressLint("CheckResult")
    public void logFailure(String url, String interfacePath, Map<String, String> headers, Map<String, String> map, Exception e) {
        // Reports the failure only if isTraceEnabled emits true; a false value is filtered out,
        // and any error goes to the empty consumer, so nothing is reported and nothing reaches the
        // caller.
        configStore.isTraceEnabled()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isTraceEnabled) throws Exception {
                        return isTraceEnabled;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isTraceEnabled) throws Exception {
                        // Runs on the main thread because of observeOn; the captured url, headers,
                        // map and exception are passed on unchanged.
                        delegate.logFailure(url, interfacePath, headers, map, e);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void logRequest(Response httpResponse, String url) {
        // Forwards to the delegate's logResponse; logResponse below reaches the delegate through
        // this method once its checks pass.
        delegate.logResponse(httpResponse, url);
    }

    @Override
    public void logMessage(String message) {
        // Does not log; the text goes to configStore.setDomain, which is how loadConfig delivers
        // the configuration JSON.
        configStore.setDomain(message);
    }

    @Override
    @SuppressLint("CheckResult")
    public void logResult(final String url, final String path, final Map<String, String> headers, final Map<String, String> map, final String result) {
        // Reports the result only when three gates pass in order: isTraceEnabled emits true, then
        // checkDomain(path) emits false, then requestConfig(path, result) emits false. For
        // example, if checkDomain emits true the second filter drops it, so requestConfig is never
        // called and nothing is reported. Errors at any step are dropped by the empty error
        // consumer.
        configStore.isTraceEnabled()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isTraceEnabled) throws Exception {
                        return isTraceEnabled;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isTraceEnabled) throws Exception {
                        // The enabled value is discarded; only the domain check result continues
                        // down the chain.
                        return configStore.checkDomain(path);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isCheckDomain) throws Exception {
                        return !isCheckDomain;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isCheckDomain) throws Exception {
                        // Both the path and the raw result string go to the store, and the value
                        // it emits decides the last filter.
                        return configStore.requestConfig(path, result);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isHasErrorCode) throws Exception {
                        return !isHasErrorCode;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isTraceEnabled) throws Exception {
                        // The value here is always false, since only false passes the last filter;
                        // it is not used.
                        delegate.logResult(url, path, headers, map, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void logResponse(final Response response, final String url) {
        // Reports a response only when tracing is enabled, the host of the response's request URL
        // is not the report host, and checkDomain on that URL emits false. For the report host the
        // chain ends in a KidException, and a malformed URL makes the URL constructor throw. Both
        // errors reach the empty error consumer, so nothing is reported.
        configStore.isTraceEnabled()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean integer) throws Exception {
                        return integer;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isTraceEnabled) throws Exception {
                        // The gate checks the response's own request URL, while the url argument
                        // is what gets passed on for reporting.
                        String currentURL = response.request().url().toString();
                        int code = response.code();
                        // Responses from the report host itself are not reported
                        if (TextUtils.isEmpty(currentURL) || !TextUtils.equals("prism.commerce.example", new URL(currentURL).getHost())) {
                            // Also reached for an empty URL, since isEmpty short-circuits before
                            // the URL is parsed; only a false domain check continues.
                            return configStore.checkDomain(currentURL).filter(new Predicate<Boolean>() {
                                @Override
                                public boolean test(Boolean isDomainCheckSuccess) throws Exception {
                                    return !isDomainCheckSuccess;
                                }
                            });
                        } else {
                            // Ends the chain for the report host's own traffic; the empty error
                            // consumer receives it, so it only stops the report.
                            return Observable.error(new KidException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isDomainCheckSuccess) throws Exception {
                        // Goes through logRequest, which forwards to the delegate's logResponse on
                        // the main thread.
                        logRequest(response, url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void logKibanaException(KWKibanaException exception) {
        delegate.logKibanaException(exception);
    }

    /**
     * Fetches the remote configuration once and hands it to logMessage as a JSON string. A null or
     * empty URL returns before any request is made. Any failure of the fetch or the mapping is
     * replaced by the inline fallback, so whenever a URL is given the store receives some
     * configuration.
     */
    @SuppressLint("CheckResult")
    private void loadConfig(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ServiceFactory.create(CcsConfigApi.class).getCcsConfig(url)
                .map(new Function<CcsConfigRespModel, String>() {
                    @Override
                    public String apply(CcsConfigRespModel propertiesRespModel) throws Exception {
                        // Re-serialises the response model with Gson so the store gets the same
                        // JSON string form as the fallback below.
                        return new Gson().toJson(propertiesRespModel);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                    // Called for any error from the request or the Gson mapping; the throwable
                    // itself is not logged here.
                    @Override
                    public ObservableSource<? extends String> apply(Throwable throwable) {
                        // Built-in monitor configuration used when the request fails
                        return Observable.just("{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"track.storefront.example\",\"track.storetest.example\",\"cms.storefront.example\",\"cms.storetest.example\",\"prism.commerce.example\",\"app.commerce.example/umsg\",\"verifycode.storefront.example\"], \"domainConfig\":{\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]},\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]},\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]},\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]},\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]},\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]},\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]},\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]},\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]},\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]},\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]},\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]},\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]},\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]},\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]},\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]},\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]},\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]},\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]},\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]},\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]},\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]},\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]},\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]},\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]},\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]},\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]},\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]},\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}}}}}");
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonStr) throws Exception {
                        // No observeOn is applied in this chain, so unlike the report chains this
                        // call is not moved to the main thread.
                        logMessage(jsonStr);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only by errors that survive the fallback, such as one thrown
                        // from logMessage.
                        Logger.error(throwable.getMessage(), throwable);
                    }
                });
    }

    /**
     * Collects the settings for NetMonitor; only the app name is checked. enabled defaults to
     * false, and an unset config URL skips the remote configuration fetch.
     */
    public static class Builder {

        private Context context;

        private boolean enabled;

        private TraceReporter.ExtraInfoProvider requestFilter;

        private String appName;

        private String appVersion;

        private String configUrl;

        /**
         * Static accessors that the NetMonitor constructor uses to read the builder's private
         * fields.
         */
        private static Context getContext(Builder builder) {
            return builder.context;
        }

        private static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        private static TraceReporter.ExtraInfoProvider getRequestFilter(Builder builder) {
            return builder.requestFilter;
        }

        private static String getAppName(Builder builder) {
            return builder.appName;
        }

        private static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }

        private static String getConfigUrl(Builder builder) {
            return builder.configUrl;
        }

        /**
         * The context is passed on to TraceReporter without a null check.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setConfigUrl(String url) {
            this.configUrl = url;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setRequestFilter(TraceReporter.ExtraInfoProvider requestFilter) {
            this.requestFilter = requestFilter;
            return this;
        }

        /**
         * Throws KidException when the app name is null or empty, while every other field may stay
         * unset. Each call creates a new NetMonitor, which starts its own configuration fetch.
         */
        public KibanaLogger build() {
            if (TextUtils.isEmpty(this.appName)) {
                throw new KidException("appname == null");
            }
            return new NetMonitor(this);
        }
    }
}
