/*
 * Sends four kinds of error reports to a report server as JSON POST requests: web load errors,
 * uncaught throwables, KWAutoTestException events and HTTP responses judged as failures. Each
 * public log method first asks fetchEnabled, which checks with the server once and caches the
 * answer in enabled. When reporting is on, the method builds a device JSON with buildDeviceJson,
 * adds fields for that kind of event, and passes the object to uploadReport. Every chain runs on
 * the io scheduler, turns any error into an empty AutoTestResult and drops the result, so callers
 * never wait and never see a failure. configStore is loaded in the constructor and cleared when
 * the server turns reporting off; logResponse uses it to decide whether a response below status
 * 400 is reported.
 */
package app.errorreport;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.MediaType;

import app.common2.ImageFileUtils;

import com.quarinex.autotest.KWAutoTestException;
import com.quarinex.component.function.net.KidException;

import app.account.AuthAccount;
import app.account.SdkRegistry;
import app.monitor.ConfigChecker;
import app.monitor.DomainConfigChecker;
import app.net2.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

// 错误日志上报的实现
public class ErrorReporter implements AutoTestLogger {

    public static final int HTTP_OK = 200;

    public static final int HTTP_MULTIPLE_CHOICES = 300;

    /**
     * Responses at or above this status are reported in logResponse without consulting
     * configStore.
     */
    public static final int HTTP_BAD_REQUEST = 400;

    public Context context;

    public String appCode;

    public String deviceId;

    /**
     * Host of the report server. It is used to build the check and upload URLs, and logResponse
     * uses it to skip responses that come from this same host.
     */
    public String host;

    public ConfigChecker configStore;

    /**
     * Set in the constructor and set again from DeviceUtils on every upload.
     */
    public String serialNo;

    /**
     * Three-state cache for fetchEnabled. Null means the answer is not known yet and triggers a
     * server check. Once it is true or false, it is returned with no further requests for the life
     * of this object.
     */
    public Boolean enabled = null;

    public ErrorReporter(
                          Context context,
                          String appCode,
                          String deviceId,
                          String host,
                          String commonConfig,
                          String featureConfig
    ) {
        this.context = context;
        this.appCode = appCode;
        this.deviceId = deviceId;
        this.host = host;
        this.serialNo = DeviceUtils.getSerialno();
        // configStore must exist before loadConfig runs, because loadConfig writes the chosen
        // config into it.
        this.configStore = new DomainConfigChecker();
        // 加载默认配置
        loadConfig(featureConfig, commonConfig);
    }

    // 向服务器查询是否开启上报
    private synchronized Observable<Boolean> fetchEnabled() {
        // synchronized only guards building the Observable; enabled is written later on an io
        // thread. Calls made before the first answer arrives therefore each send their own check.
        if (enabled != null) {
            return Observable.just(enabled);
        }
        String url = String.format("https://%s/checkAutoTesting?appCode=%s&version=%s&osType=1", host, appCode, DeviceUtils.getVersionName(context));
        return ServiceFactory.create(ReportApi.class)
                .checkStatus(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<AutoTestResult, Boolean>() {
                    @Override
                    public Boolean apply(AutoTestResult cs) throws Exception {
                        // A server code of 0 means reporting is on; any other code means it is
                        // off.
                        return cs.getCode() == 0;
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOpen) throws Exception {
                        // Caching the answer means later calls return Observable.just(enabled) and
                        // send no request.
                        ErrorReporter.this.enabled = isOpen;
                        if (!isOpen) {
                            // When reporting is off, configStore is also emptied, which drops the
                            // domain rules loaded by loadConfig.
                            configStore.clear();
                        }

                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed check is cached as false, so one network error turns reporting
                        // off for this instance. The error still propagates, and each log method's
                        // onErrorReturn absorbs it without uploading anything.
                        enabled = false;
                    }
                });
    }

    private Observable<String> resolveHost(final String url) {
        // defer delays parsing the URL until the zip in logResponse subscribes.
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                // Uri.getHost returns null for a URL with no host. RxJava 2's Observable.just
                // throws on a null item, so the value goes through emptyIfNull before it is
                // emitted.
                return Observable.just(ImageFileUtils.emptyIfNull(Uri.parse(url).getHost()));
            }
        });
    }

    // 解析url域名对应的ip, 失败时返回错误信息
    private Observable<String> resolveIp(final String url) {
        // The DNS lookup runs at subscription time and blocks the subscribing thread, which is an
        // io thread in logResponse.
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                return Observable.just(InetAddress.getByName(Uri.parse(url).getHost()).getHostAddress());
            }
        })
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {
                        // A failed lookup becomes its message text, so the zip in logResponse
                        // still completes. In that case the remoteip field holds an error
                        // description instead of an address.
                        return ImageFileUtils.emptyIfNull(throwable.getMessage());
                    }
                });
    }

    // 收集设备及应用信息
    private Observable<JSONObject> buildDeviceJson() {
        // The mapper runs again on every subscription, so each report gets a new JSONObject and
        // its own timestamp. This matters because callers mutate the object afterwards.
        return Observable.just(context)
                .map(new Function<Context, JSONObject>() {
                    @Override
                    public JSONObject apply(Context gate) throws Exception {
                        JSONObject dvc = new JSONObject();
                        dvc.put("device", "android");
                        // Brand and model are joined with no separator; for example, brand "Acme"
                        // and model "X1" give "AcmeX1".
                        dvc.put("devicetype", Build.BRAND + Build.MODEL);
                        dvc.put("os", Build.VERSION.RELEASE);

                        // device, devicetype, os and timestamp are always present. The optional
                        // fields below are added only when non-empty, so the server can receive
                        // objects without app, version, uid, phone, deviceid, nettype or carrier.
                        if (!TextUtils.isEmpty(appCode)) {
                            dvc.put("app", appCode);
                        }

                        String gateVersion = DeviceUtils.getVersionName(gate);
                        if (!TextUtils.isEmpty(gateVersion)) {
                            dvc.put("version", gateVersion);
                        }

                        // uid and phone are added only when SdkRegistry returns an account, and
                        // each one only if it is non-empty.
                        AuthAccount authAccount = SdkRegistry.getInstance().getAuthAccount();
                        if (authAccount != null) {
                            String uid = authAccount.getUid();
                            if (!TextUtils.isEmpty(uid)) {
                                dvc.put("uid", uid);
                            }
                            String phone = authAccount.getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                dvc.put("phone", phone);
                            }
                        }

                        if (!TextUtils.isEmpty(deviceId)) {
                            dvc.put("deviceid", deviceId);
                        }

                        String nettype = DeviceUtils.getNetworkType(gate);
                        if (!TextUtils.isEmpty(nettype)) {
                            dvc.put("nettype", nettype);
                        }

                        String carrier = DeviceUtils.getSimOperator(gate);
                        if (!TextUtils.isEmpty(carrier)) {
                            dvc.put("carrier", carrier);
                        }

                        // Milliseconds since the epoch, taken when the mapper runs, not when the
                        // event happened.
                        dvc.put("timestamp", System.currentTimeMillis());

                        return dvc;
                    }
                });
    }

    // 丢去问号等参数
    private Observable<String> stripQuery(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                return Observable.just(Uri.parse(url).buildUpon().clearQuery().toString());
            }
        });
    }

    // 取当前栈顶Activity的类名
    private Observable<String> queryTopActivity() {
        return Observable.just(context)
                .map(new Function<Context, String>() {
                    @Override
                    public String apply(Context gate) {
                        ActivityManager am = (ActivityManager) gate.getSystemService(Context.ACTIVITY_SERVICE);
                        // Asks for at most one task, the one on top.
                        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                        // A null or empty list passes null to toStringOrEmpty. The result is
                        // stored as the "url" field in logThrowable.
                        return DeviceUtils.toStringOrEmpty(list == null || list.isEmpty() ? null : list.get(0).topActivity.getClassName());
                    }
                });
    }

    // 堆栈信息
    private Observable<String> stackTraceOf(final Throwable throwable) {
        return Observable.just(throwable)
                .map(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        throwable.printStackTrace(pw);
                        String stackString = sw.toString();
                        // Traces longer than 131071 characters are cut to 131047 characters. The
                        // 24-character suffix " [stack trace too large]" is then added, so the
                        // result is exactly 131071 characters.
                        if (stackString.length() > 131071) { // 带后缀
                            stackString = stackString.substring(0, 131047) + " [stack trace too large]";
                        }
                        return DeviceUtils.toStringOrEmpty(stackString);
                    }
                });
    }

    private void loadConfig(String featureConfig, String commonConfig) {
        String config;
        // A non-empty commonConfig always wins; the built-in JSON is used only when commonConfig
        // is null or empty.
        if (!TextUtils.isEmpty(commonConfig)) {
            config = commonConfig;
        } else {
            // Built-in default. Under data.monitor are on/off flags, a blackDomain list, a
            // reqDomain list, grain switches and domainConfig. In domainConfig, each service key
            // pairs a codekey (a response field name) with a list of code values.
            config = "{" +
                    "    \"data\": {" +
                    "      \"monitor\": {" +
                    "        \"valid\": \"1\"," +
                    "        \"android_valid\": \"1\"," +
                    "        \"crash\": \"1\"," +
                    "        \"blackDomain\": [\"track.retail.example\"]," +
                    "        \"reqDomain\": [\"bapi\", \"b\", \"ssogateway\", \"retailApp-web\", \"rec\", \"msg\"]," +
                    "        \"grain\": {" +
                    "          \"wholeLog\": \"0\"," +
                    "          \"scanPath\": \"0\"," +
                    "          \"requestLog\": \"\"," +
                    "          \"exceptionLog\": \"1\"" +
                    "        }," +
                    "        \"domainConfig\": {" +
                    "          \"cms\": {" +
                    "            \"codekey\": \"code\"," +
                    "            \"codes\": [\"0\"]" +
                    "          }," +
                    "          \"appcloud\": {" +
                    "            \"codekey\": \"code\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"omscloud\": {" +
                    "            \"codekey\": \"errno\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"cartcloud\": {" +
                    "            \"codekey\": \"errno\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"user\": {" +
                    "            \"codekey\": \"errno\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"mart\": {" +
                    "            \"codekey\": \"return_code\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"vc\": {" +
                    "            \"codekey\": \"errno\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"verifycode\": {" +
                    "            \"codekey\": \"errorCode\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"payapipublic\": {" +
                    "            \"codekey\": \"return_code\"," +
                    "            \"codes\": [\"SUCCESS\"]" +
                    "          }," +
                    "          \"aftersales\": {" +
                    "            \"codekey\": \"errno\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"retailApp-web\": {" +
                    "            \"codekey\": \"code\"," +
                    "            \"codes\": [\"0\", \"1000\", \"1002\", \"1008\", \"2002\"]" +
                    "          }," +
                    "          \"app\": {" +
                    "            \"codekey\": \"code\"," +
                    "            \"codes\": [\"0\", \"1000\", \"1002\", \"1008\", \"2002\"]" +
                    "          }," +
                    "          \"rec\": {" +
                    "            \"codekey\": \"code\"," +
                    "            \"codes\": [\"0\", \"1000\", \"1002\", \"1008\"]" +
                    "          }," +
                    "          \"msg\": {" +
                    "            \"codekey\": \"errorCode\"," +
                    "            \"codes\": [\"0\", \"1024\"]" +
                    "          }," +
                    "          \"bapi\": {" +
                    "            \"codekey\": \"errCode\"," +
                    "            \"codes\": [\"0\", \"1008\"]" +
                    "          }," +
                    "          \"ssogateway\": {" +
                    "            \"codekey\": \"errorCode\"," +
                    "            \"codes\": [\"1001\", \"1008\"]" +
                    "          }," +
                    "          \"material\": {" +
                    "            \"codekey\": \"code\"," +
                    "            \"codes\": [\"0\", \"1001\", \"1024\"]" +
                    "          }" +
                    "        }" +
                    "      }," +
                    "      \"AB\": []," +
                    "      \"risk\": {}" +
                    "    }" +
                    "  }";
        }
        // configStore parses the chosen text. The constructor calls this once, and fetchEnabled
        // can clear the result later.
        configStore.loadConfig(config);

    }

    // 执行上传
    private ObservableSource<AutoTestResult> uploadReport(JSONObject errorData) {
        // A null argument still produces an upload that contains only the three fields added
        // below.
        if (errorData == null) {
            errorData = new JSONObject();
        }

        try {
            // Refreshes the serialNo field as a side effect. osType 1 matches the osType=1 sent in
            // the check URL.
            errorData.put("serialNo", serialNo = DeviceUtils.getSerialno());
            errorData.put("osType", 1);
            errorData.put("errType", 1);
        } catch (JSONException e) {
            // A failure here is only printed, and the report is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }

        String json = errorData.toString();

        // The whole object is sent as the UTF-8 JSON request body.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        final String url = String.format("https://%s/reportErrorData", host);

        // The request is sent only when the caller's flatMap subscribes to the returned
        // Observable.
        return ServiceFactory.create(ReportApi.class).postErrorData(url, body);
    }

    /**
     * The Disposable from subscribe() is deliberately dropped, which is why CheckResult is
     * suppressed. The report is fire-and-forget, and no result reaches the caller.
     */
    @SuppressLint("CheckResult")
    @Override
    public void log(final int statusCode, final String url, final CharSequence description) {

        // The flow is: enabled check, filter, device JSON, web-error fields, upload, with all
        // errors swallowed.
        fetchEnabled()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // A false value ends the chain empty, so nothing is built or uploaded.
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(Boolean aBoolean) throws Exception {
                        return buildDeviceJson();
                    }
                })
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject dvc) throws Exception {
                        // 顶级所须字段
                        dvc.put("url", DeviceUtils.toStringOrEmpty(url));
                        // This logtype marks errors reported by the web layer, as opposed to the
                        // nativecrashexception used in logThrowable.
                        dvc.put("logtype", "webcrashexception");
                        // For example, status -2 with description "net fail" gives
                        // "##description:net
                        // fail##statusCode:-2##explain4statusCode:ERROR_HOST_LOOKUP". A status
                        // that WebErrorNames does not map, such as 404, yields null, which
                        // toStringOrEmpty handles.
                        dvc.put("info",
                                "##description:" + DeviceUtils.toStringOrEmpty(description) + "##"
                                        + "statusCode:" + statusCode + "##"
                                        + "explain4statusCode:" + DeviceUtils.toStringOrEmpty(WebErrorNames.getErrorName(statusCode)));

                        return dvc;
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<AutoTestResult>>() {
                    @Override
                    public ObservableSource<AutoTestResult> apply(JSONObject dvc) {
                        return uploadReport(dvc);
                    }
                })
                .onErrorReturn(new Function<Throwable, AutoTestResult>() {
                    @Override
                    public AutoTestResult apply(Throwable throwable) {
                        // Any error in the chain becomes an empty result, and subscribe() ignores
                        // it. Without this, subscribe() has no error consumer and would send the
                        // error to RxJavaPlugins' global handler.
                        return new AutoTestResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void logThrowable(final Throwable throwable) {

        // Same flow as log, but the zip combines three sources, each of which emits once.
        fetchEnabled()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(Boolean aBoolean) throws Exception {
                        // zip emits only after the device JSON, the trimmed stack trace and the
                        // top Activity name are all ready.
                        return Observable.zip(
                                buildDeviceJson(),
                                stackTraceOf(throwable),
                                queryTopActivity(),
                                new Function3<JSONObject, String, String, JSONObject>() {
                                    @Override
                                    public JSONObject apply(JSONObject dvc, String stackString, String extra) throws Exception {
                                        // 顶级所须字段
                                        dvc.put("logtype", "nativecrashexception");
                                        // For native crashes, the "url" field carries the top
                                        // Activity class name, not a web address.
                                        dvc.put("url", extra);
                                        // Holds the full stack trace, trimmed by stackTraceOf to
                                        // at most 131071 characters.
                                        dvc.put("info", stackString);

                                        return dvc;
                                    }
                                });
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<AutoTestResult>>() {
                    @Override
                    public ObservableSource<AutoTestResult> apply(JSONObject dvc) {
                        return uploadReport(dvc);
                    }
                })
                .onErrorReturn(new Function<Throwable, AutoTestResult>() {
                    @Override
                    public AutoTestResult apply(Throwable throwable) {
                        return new AutoTestResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();

    }

    @SuppressLint("CheckResult")
    @Override
    public void logException(final KWAutoTestException exception) {
        fetchEnabled()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(Boolean aBoolean) throws Exception {
                        // defer delays calling exception.toString() until subscription on the io
                        // thread.
                        return Observable.zip(Observable.defer(new Callable<ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> call() {
                                        return Observable.just(exception.toString());
                                    }
                                }),
                                buildDeviceJson(),
                                new BiFunction<String, JSONObject, JSONObject>() {
                                    @Override
                                    public JSONObject apply(String stackString, JSONObject dvc) throws Exception {
                                        // 顶级所须字段
                                        dvc.put("logtype", exception.getLogType());
                                        // This report sets no "url" field. Its info text is the
                                        // exception's toString(), not a stack trace.
                                        dvc.put("info", stackString);

                                        return dvc;
                                    }
                                });
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<AutoTestResult>>() {
                    @Override
                    public ObservableSource<AutoTestResult> apply(JSONObject dvc) {
                        return uploadReport(dvc);
                    }
                })
                .onErrorReturn(new Function<Throwable, AutoTestResult>() {
                    @Override
                    public AutoTestResult apply(Throwable throwable) {
                        return new AutoTestResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void logResponse(final Response response, final String body) {
        // Decides whether a response counts as a failure, then reports the request and response
        // details. Responses from the report host, and responses below 400 that configStore
        // accepts, end the chain with no upload.
        fetchEnabled()
                .filter(new Predicate<Boolean>() {
                    // 是否ok
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        String url = response.request().url().toString();
                        int statusCode = response.code();

                        // 上报服务自身的请求不监控
                        if (!TextUtils.isEmpty(url) && TextUtils.equals(host, new URL(url).getHost())) {
                            // The KidException is caught by onErrorReturn at the end of the chain,
                            // so responses from the report host itself are never reported.
                            return Observable.error(new KidException());
                        }

                        // Any 4xx or 5xx status, for example 404 or 500, is reported without
                        // looking at the body.
                        if (statusCode >= HTTP_BAD_REQUEST) {
                            return Observable.just(true);
                        }

                        // Below 400, the body is checked against configStore and the answer is
                        // inverted. A response is reported only when isCodeAllowed emits false.
                        return configStore.isCodeAllowed(url, body).map(new Function<Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean ok) throws Exception {
                                return !ok;
                            }
                        });
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        // Drops responses judged acceptable, which completes the chain without an
                        // upload.
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(Boolean aBoolean) throws Exception {
                        return Observable.defer(new Callable<ObservableSource<Response>>() {
                            @Override
                            public ObservableSource<Response> call() {
                                // Re-emits the captured response so the next stage receives it as
                                // its parameter.
                                return Observable.just(response);
                            }
                        });
                    }
                })
                .flatMap(new Function<Response, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> apply(final Response response) {
                        final Request request = response.request();

                        // 拼接请求与响应信息
                        Observable<String> combinedResponse = Observable.defer(new Callable<ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> call() {
                                StringBuilder builder = new StringBuilder();
                                // The result looks like "##requestUrl:U##params:a,b,##headers:[h1,
                                // h2]##statusCode:500##responseHeaders:...##response:BODY".
                                // Without a form body, "params:" is absent and "####headers:"
                                // follows the URL.
                                builder.append("##").append("requestUrl:").append(request.url().toString()).append("##");

                                // post
                                if (request.body() instanceof FormBody) {
                                    builder.append("params:");
                                    // Only the encoded parameter names are recorded; form values
                                    // are never included.
                                    FormBody params = (FormBody) request.body();
                                    int count = params == null ? 0 : params.size();
                                    for (int i = 0; i < count; i++) {
                                        builder.append(params.encodedName(i)).append(",");
                                    }
                                }

                                // Request headers contribute names only. Response headers below
                                // are written in full, with their values.
                                builder.append("##").append("headers:").append(request.headers().names().toString()).append("##");

                                // response
                                builder.append("statusCode:").append(response.code()).append("##");
                                builder.append("responseHeaders:").append(response.headers().toString()).append("##");
                                // body is the text passed in by the caller, not read from the
                                // response here.
                                builder.append("response:").append(body);

                                return Observable.just(builder.toString());
                            }
                        });

                        String requestUrl = request.url().toString();
                        // All five sources emit exactly one item, so zip emits one combined
                        // JSONObject.
                        return Observable.zip(
                                resolveHost(requestUrl),
                                resolveIp(requestUrl),
                                stripQuery(requestUrl),
                                combinedResponse,
                                buildDeviceJson(),
                                new Function5<String, String, String, String, JSONObject, JSONObject>() {
                                    @Override
                                    public JSONObject apply(String domain, String remoteIp, String url, String combinedResponse, JSONObject dvc) throws Exception {
                                        // 顶级所须字段
                                        dvc.put("domain", domain);
                                        // Holds either the resolved address or the lookup failure
                                        // text from resolveIp.
                                        dvc.put("remoteip", remoteIp);
                                        // The request URL with its query removed by stripQuery;
                                        // the full URL is still inside info.
                                        dvc.put("url", url);
                                        dvc.put("method", response.request().method());

                                        int statusCode = response.code();
                                        // For example, a 502 response is logged as
                                        // "serverexception". A 200 response that configStore
                                        // rejected is logged as "logicexception".
                                        if (statusCode >= HTTP_BAD_REQUEST) {
                                            dvc.put("logtype", "serverexception");
                                        } else {
                                            dvc.put("logtype", "logicexception");
                                        }

                                        dvc.put("info", combinedResponse);
                                        return dvc;
                                    }
                                });
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<AutoTestResult>>() {
                    @Override
                    public ObservableSource<AutoTestResult> apply(JSONObject dvc) {
                        // Reported the same way as the other kinds, with the serialNo, osType and
                        // errType fields added by uploadReport.
                        return uploadReport(dvc);
                    }
                })
                .onErrorReturn(new Function<Throwable, AutoTestResult>() {
                    @Override
                    public AutoTestResult apply(Throwable throwable) {
                        return new AutoTestResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }
}
