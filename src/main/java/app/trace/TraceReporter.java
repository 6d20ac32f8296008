/*
 * Turns failed requests, HTTP responses, WebView load errors, caught throwables and custom
 * exception objects into JSON trace records and posts each one to a collect endpoint on the
 * configured host. Each reporting method builds a fresh base record through buildBaseInfo, which
 * holds device, OS, environment, app version, account, network and carrier fields. It then merges
 * event-specific fields into that record and sends the resulting string through ReportApi from
 * ServiceFactory. The work runs in RxJava chains subscribed on the io scheduler, so the calling
 * method returns at once. Any failure inside a chain becomes an empty ApiResult, and that report
 * is dropped with no retry. State shared between reports is limited to the constructor-set fields
 * and the WebView error-name table, which the constructor fills once.
 */
package app.trace;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebViewClient;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;

import app.log2.KibanaLogger;

import app.common2.ImageFileUtils;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.component.function.kibana.KWKibanaException;

import app.net2.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.account.AuthAccount;
import app.account.SdkRegistry;

/**
 * Besides the KibanaLogger methods, it exposes public fields that every report reads when its
 * chain runs, not when the report is requested, so reassigning one affects reports that are still
 * being built.
 */
public class TraceReporter implements KibanaLogger {

    /**
     * HTTP status thresholds used only by logResponse: exactly 200 is success, 400 and above is a
     * server exception, and 201 through 299 is a logic exception; CODE_REDIRECT only serves as the
     * upper bound of that last range.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_REDIRECT = 300;
    public static final int CODE_ERROR = 400;

    /**
     * Values written to each record's "logtype" field; they are sent spelled exactly as declared,
     * so editing a string changes what the receiving side gets.
     */
    public static final String LOG_TYPE_SUCCESS = "success";
    public static final String LOG_TYPE_SERVER_EXCEPTION = "serverexception";
    public static final String LOG_TYPE_TIMEOUT_EXCEPTION = "timeoutxception";
    public static final String LOG_TYPE_LOGIC_EXCEPTION = "logicexception";
    public static final String LOG_TYPE_LAUNCH_TIME = "launchtime";
    public static final String LOG_TYPE_REQ_TIME = "reqtime";
    public static final String LOG_TYPE_FIRST_SCREEN_TIME = "firstscreentime";
    public static final String LOG_TYPE_NATIVE_CRASH = "nativecrashexception";
    public static final String LOG_TYPE_WEB_CRASH = "webcrashexception";

    /**
     * Used for the connectivity, telephony and activity services and for reading the package
     * version; buildBaseInfo and currentActivityName wrap it with Observable.just, which rejects
     * null, so it must be non-null.
     */
    public Context context;

    /**
     * Selects the "env" field of every record: "test" when true, "pro" when false.
     */
    public boolean testMode;
    public String appName;
    public String deviceId;
    /**
     * Host name placed into the collect URL by String.format at send time, so it must be a bare
     * host such as a domain name, with no scheme or path.
     */
    public String host;
    /**
     * Maps WebViewClient error codes to their constant names for logEvent's explain4statusCode
     * field.
     */
    public SparseArray<String> errorNames;

    /**
     * Pretty printing and disabled HTML escaping mean params and headers maps serialise with
     * characters such as <, > and = kept literal, and span several lines inside the info string.
     */
    public Gson gson;

    /**
     * Optional hook that can add or overwrite fields on every base record; null means no extra
     * fields are added.
     */
    public ExtraInfoProvider extraInfoProvider;

    /**
     * Delegates with a null ExtraInfoProvider, so records carry only the base fields.
     */
    public TraceReporter(Context context, boolean testMode, String appName, String deviceId, String host) {
        this(context, testMode, appName, deviceId, host, null);
    }

    public TraceReporter(Context context,
                         boolean testMode,
                         String appName,
                         String deviceId,
                         String host,
                         ExtraInfoProvider extraInfoProvider) {
        this.context = context;
        this.testMode = testMode;
        this.appName = appName;
        this.deviceId = deviceId;
        this.host = host;
        this.extraInfoProvider = extraInfoProvider;

        gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

        // Filling the table here guarantees errorName has a lookup table before any logEvent call.
        initErrorNames();
    }

    @Override
    public void logMessage(String message) {
    }

    /**
     * 上报web事件
     *
     * @param statusCode  错误码
     * @param url         错误url
     * @param description 错误描述
     */
    @SuppressLint("CheckResult")
    @Override
    public void logEvent(final int statusCode, final String url, final CharSequence description) {
        // Builds a webcrashexception record for a WebView load error. statusCode is looked up in
        // errorNames for explain4statusCode, so only WebViewClient ERROR_ codes get a name; an
        // HTTP status such as 404 has no entry, and errorName returns null for it.
        buildBaseInfo()
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {

                        jsonObject.put("logtype", LOG_TYPE_WEB_CRASH);
                        jsonObject.put("url", UrlUtils.toStringOrEmpty(url));
                        jsonObject.put("logvalue", UrlUtils.toStringOrEmpty(description));
                        jsonObject.put("statusCode", statusCode);
                        jsonObject.put("explain4statusCode", UrlUtils.toStringOrEmpty(errorName(statusCode)));

                        return jsonObject.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(String jsonObject) {

                        // The collect URL is rebuilt for each report from the current host, and
                        // the record string is sent as a JSON body with an explicit UTF-8 charset.
                        String url = String.format("https://%s/trace/apptrace/collect?source=app", host);

                        RequestBody body =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        jsonObject);

                        return ServiceFactory.create(ReportApi.class).report(url, body);
                    }
                })
                .onErrorReturn(new Function<Throwable, ApiResult>() {
                    @Override
                    public ApiResult apply(Throwable throwable) {

                        return new ApiResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 上报原生代码错误，比如捕获的异常
     *
     * @param throwable 异常
     */
    @SuppressLint("CheckResult")
    @Override
    public void logThrowable(Throwable throwable) {

        // Zips three single-item sources, the base record, the printed stack trace and the
        // foreground activity class name, so the combiner runs once. The activity name is stored
        // under "url". The throwable must be non-null because stackTraceInfo passes it to
        // Observable.just.
        Observable.zip(buildBaseInfo(), stackTraceInfo(throwable), currentActivityName(), new Function3<JSONObject, String, String, String>() {
            @Override
            public String apply(JSONObject jsonObject, String stackTrace, String currentActivityName) throws Exception {

                jsonObject.put("logtype", LOG_TYPE_NATIVE_CRASH);
                jsonObject.put("logvalue", stackTrace);
                jsonObject.put("url", currentActivityName);

                return jsonObject.toString();
            }
        })
                .flatMap(new Function<String, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(String jsonObject) {

                        String url = String.format("https://%s/trace/apptrace/collect?source=app", host);

                        RequestBody body =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        jsonObject);

                        return ServiceFactory.create(ReportApi.class).report(url, body);
                    }
                })
                .onErrorReturn(new Function<Throwable, ApiResult>() {
                    @Override
                    public ApiResult apply(Throwable throwable) {

                        return new ApiResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Reports a failed request. The info string starts with the URL, params and headers. A
     * VolleyError then adds either the server's status code, response headers and decoded body, or
     * the error class and message when no response arrived; any other exception adds nothing more.
     * The logtype is timeoutxception for a Volley TimeoutError and serverexception for every other
     * exception.
     */
    @SuppressLint("CheckResult")

    /**
     * 上报请求失败
     *
     * @param url       错误url
     * @param params    请求参数
     * @param headers   请求头
     * @param exception 错误对象
     */
    @Override
    public void logFailure(final String method,
                           final String url,
                           Map<String, String> params,
                           Map<String, String> headers,
                           final Exception exception) {

        // The five sources are zipped in a fixed order that must match the Function5 parameter
        // order; the first four are all Strings, so reordering one side without the other would
        // silently swap fields rather than fail to compile.
        Observable.zip(
                buildRequestInfo(url, params, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String info) {
                                StringBuilder builder = new StringBuilder(info);

                                if (exception instanceof VolleyError) {
                                    VolleyError volleyError = (VolleyError) exception;

                                    if (volleyError.networkResponse != null) {
                                        String response;
                                        try {
                                            // Decodes the body with the charset named in the
                                            // response headers; if that charset name is
                                            // unsupported, new String(byte[]) falls back to the
                                            // platform default charset.
                                            response = new String(volleyError.networkResponse.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                                        } catch (UnsupportedEncodingException encodingException) {

                                            response = new String(volleyError.networkResponse.data);
                                        }

                                        builder.append("##")
                                                .append("statusCode:")
                                                .append(volleyError.networkResponse.statusCode)
                                                .append("##")
                                                .append("responseHeaders:")
                                                .append(gson.toJson(volleyError.networkResponse.headers))
                                                .append("##")
                                                .append("response:")
                                                .append(response);
                                    } else {
                                        // Without a network response only the exception's class
                                        // name and message are available, for example
                                        // "##volleyError:<class>##cause:<message>".
                                        builder.append("##")
                                                .append("volleyError:")
                                                .append(exception.getClass().getName())
                                                .append("##")
                                                .append("cause:")
                                                .append(exception.getMessage());
                                    }
                                }

                                return builder.toString();
                            }
                        }),
                resolveDomain(url),
                resolveRemoteIp(url),
                stripUrlQuery(url),
                buildBaseInfo(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String info, String domain, String remoteIp, String url, JSONObject jsonObject) throws Exception {

                        // domain is the URL's host, remoteip is the looked-up address or the
                        // lookup error text, and url is the request URL with its query removed;
                        // the full URL including the query survives only inside info.
                        jsonObject.put("domain", domain);
                        jsonObject.put("remoteip", remoteIp);
                        jsonObject.put("url", url);
                        jsonObject.put("info", info);
                        jsonObject.put("logtype", exception instanceof TimeoutError ? LOG_TYPE_TIMEOUT_EXCEPTION : LOG_TYPE_SERVER_EXCEPTION);
                        jsonObject.put("method", method);

                        return jsonObject.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(String jsonObject) {

                        String url = String.format("https://%s/trace/apptrace/collect?source=app", host);

                        RequestBody body =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        jsonObject);

                        return ServiceFactory.create(ReportApi.class).report(url, body);
                    }
                })
                .onErrorReturn(new Function<Throwable, ApiResult>() {
                    @Override
                    public ApiResult apply(Throwable throwable) {

                        return new ApiResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Passes both arguments straight to logResponse, so the records it sends are identical to
     * logResponse's.
     */
    @Override
    public void logRequest(Response response, String responseStr) {

        logResponse(response, responseStr);
    }

    /**
     * Reports a request whose result the caller passes in as response. The info string is the
     * request description followed by "##response:" and that text, and the logtype is always
     * logicexception. A null response makes concat throw, and onErrorReturn absorbs that
     * exception, so nothing is sent.
     */
    @SuppressLint("CheckResult")

    /**
     * 上报逻辑异常
     *
     * @param url      错误url
     * @param params   请求参数
     * @param headers  请求头
     * @param response 响应数据
     */
    @Override
    public void logResult(final String method, final String url, Map<String, String> params, Map<String, String> headers, final String response) {

        // Zip order here matches logFailure's, info first and the base record last, and the
        // combiner below depends on that order.
        Observable.zip(
                buildRequestInfo(url, params, headers)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String info) {

                                return info.concat("##").concat("response:").concat(response);
                            }
                        }),
                resolveDomain(url),
                resolveRemoteIp(url),
                stripUrlQuery(url),
                buildBaseInfo(),
                new Function5<String, String, String, String, JSONObject, String>() {
                    @Override
                    public String apply(String info, String domain, String remoteIp, String url, JSONObject jsonObject) throws Exception {

                        jsonObject.put("domain", domain);
                        jsonObject.put("remoteip", remoteIp);
                        jsonObject.put("url", url);
                        jsonObject.put("info", info);
                        jsonObject.put("logtype", LOG_TYPE_LOGIC_EXCEPTION);
                        jsonObject.put("method", method);

                        return jsonObject.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(String jsonObject) {

                        String url = String.format("https://%s/trace/apptrace/collect?source=app", host);

                        RequestBody body =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        jsonObject);

                        return ServiceFactory.create(ReportApi.class).report(url, body);
                    }
                })
                .onErrorReturn(new Function<Throwable, ApiResult>() {
                    @Override
                    public ApiResult apply(Throwable throwable) {

                        return new ApiResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Reports an OkHttp Response together with body text that the caller has already read. The
     * record holds the request headers, the status code, the request body or GET URL and the
     * response text, and the logtype is chosen from the status code.
     */
    @SuppressLint("CheckResult")

    /**
     * 上报返回结果
     *
     * @param response 返回结果
     */
    @Override
    public void logResponse(final Response response, final String responseBody) {

        // The defer only wraps the response; reading the request and its body in the flatMap below
        // therefore happens at subscription time on the io scheduler, not on the caller's thread.
        Observable.defer(new Callable<ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> call() {

                return Observable.just(response);
            }
        })
                .flatMap(new Function<Response, Observable<String>>() {
                    @Override
                    public Observable<String> apply(final Response response) {

                        final Request request = response.request();

                        final Observable<String> infoObservable = Observable.defer(new Callable<ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> call() {

                                // Holds the request's headers, not the response's, followed by the
                                // status code, e.g. "##headers:<request headers>##statusCode:404".
                                String info = new StringBuffer()
                                        .append("##")
                                        .append("headers:")
                                        .append(request.headers().toString())
                                        .append("##")
                                        .append("statusCode:")
                                        .append(response.code()).toString();

                                return Observable.just(info);
                            }
                        });
                        final String url = request.url().toString();
                        final StringBuffer buffer = new StringBuffer();

                        // reqBody depends on the method. For GET it is the full URL including the
                        // query; for POST it is the body written into an okio Buffer and read as
                        // UTF-8. Any other method, such as PUT, leaves it empty.
                        if (TextUtils.equals(request.method(), "GET")) {

                            buffer.append(request.url().toString());
                        } else if (TextUtils.equals(request.method(), "POST")) {

                            try {
                                final okio.Buffer bodyBuffer = new okio.Buffer();
                                request.body().writeTo(bodyBuffer);
                                buffer.append(bodyBuffer.readUtf8());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // This zip orders its sources domain, remoteIp, url, info, base, which
                        // differs from logFailure and logResult; the combiner's parameter order
                        // below follows this order.
                        return Observable.zip(resolveDomain(url), resolveRemoteIp(url), stripUrlQuery(url), infoObservable, buildBaseInfo(), new Function5<String, String, String, String, JSONObject, String>() {
                            @Override
                            public String apply(String domain, String remoteIp, String url, String info, JSONObject jsonObject) throws Exception {

                                jsonObject.put("domain", domain);
                                jsonObject.put("remoteip", remoteIp);
                                jsonObject.put("url", url);
                                jsonObject.put("info", info);
                                jsonObject.put("method", response.request().method());
                                jsonObject.put("reqBody", buffer.toString());
                                jsonObject.put("responseBody", responseBody);

                                // For example, 200 gives success, 204 gives logicexception, and
                                // 404 or 500 gives serverexception; codes below 200 and from 300
                                // to 399 match no branch, so the record goes out without a logtype
                                // field.
                                int statusCode = response.code();
                                if (statusCode == CODE_SUCCESS) {
                                    jsonObject.put("logtype", LOG_TYPE_SUCCESS);
                                } else if (statusCode >= CODE_ERROR) {
                                    jsonObject.put("logtype", LOG_TYPE_SERVER_EXCEPTION);
                                } else if (statusCode > CODE_SUCCESS && statusCode < CODE_REDIRECT) {
                                    jsonObject.put("logtype", LOG_TYPE_LOGIC_EXCEPTION);
                                }

                                return jsonObject.toString();
                            }
                        });
                    }
                })
                .flatMap(new Function<String, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(String jsonObject) {

                        String url = String.format("https://%s/trace/apptrace/collect?source=app", host);
                        RequestBody body =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        jsonObject);

                        return ServiceFactory.create(ReportApi.class).report(url, body);
                    }
                })
                .onErrorReturn(new Function<Throwable, ApiResult>() {
                    @Override
                    public ApiResult apply(Throwable throwable) {

                        return new ApiResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Reports a custom exception object. Its getDataJson entries become the info string, and its
     * log type, log value and getNewField entries become top-level fields; only two sources are
     * zipped, so no URL, domain or IP fields are added.
     */
    @SuppressLint("CheckResult")
    @Override
    public void logKibanaException(final KWKibanaException exception) {

        Observable.zip(
                Observable
                        .defer(new Callable<ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> call() {

                                // A null map yields an empty info string; for example, a map
                                // holding code=5 and msg="" yields "##code:5" because entries with
                                // an empty key or value are skipped.
                                Map<String, String> map = exception.getDataJson();
                                StringBuilder sb = new StringBuilder();
                                if (map != null) {
                                    for (Map.Entry<String, String> entry : map.entrySet()) {
                                        String key = entry.getKey();
                                        String value = entry.getValue();
                                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                                            continue;
                                        }
                                        sb.append("##");
                                        sb.append(key);
                                        sb.append(":");
                                        sb.append(value);
                                    }
                                }
                                return Observable.just(sb.toString());
                            }
                        }),
                buildBaseInfo(),

                new BiFunction<String, JSONObject, String>() {
                    @Override
                    public String apply(String info, JSONObject jsonObject) throws Exception {

                        jsonObject.put("info", info);
                        jsonObject.put("logtype", exception.getLogType());
                        jsonObject.put("logvalue", exception.getLogValue());
                        // JSONObject.put replaces existing keys, and this loop runs after the base
                        // fields, the extra provider fields, logtype and logvalue, so a new field
                        // named logtype, uid or timestamp overrides the earlier value.
                        Map<String, String> map = exception.getNewField();
                        if (map != null && !map.isEmpty()) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                                    continue;
                                }
                                jsonObject.put(entry.getKey(), entry.getValue());
                            }
                        }

                        return jsonObject.toString();
                    }
                })
                .flatMap(new Function<String, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(String jsonObject) {

                        String url = String.format("https://%s/trace/apptrace/collect?source=app", host);

                        RequestBody body =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        jsonObject);

                        return ServiceFactory.create(ReportApi.class).report(url, body);
                    }
                })
                .onErrorReturn(new Function<Throwable, ApiResult>() {
                    @Override
                    public ApiResult apply(Throwable throwable) {

                        return new ApiResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Produces "##requestUrl:<url>##params:<json>##headers:<json>"; null params become an empty
     * string, while null headers are passed to Gson, which writes the text null.
     */
    private Observable<String> buildRequestInfo(final String url, final Map<String, String> params, final Map<String, String> headers) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {

                StringBuffer buffer = new StringBuffer()
                        .append("##")
                        .append("requestUrl:").append(url)
                        .append("##")
                        .append("params:").append(params == null ? "" : gson.toJson(params))
                        .append("##")
                        .append("headers:").append(gson.toJson(headers));

                return Observable.just(buffer.toString());
            }
        });
    }

    /**
     * Performs a DNS lookup of the URL's host when subscribed, which the callers' subscribeOn
     * places on the io scheduler. A lookup failure is replaced by the exception message run
     * through emptyIfNull, so the report still goes out with that text under remoteip. A URL with
     * no host hands null to getByName, which returns a loopback address.
     */
    private Observable<String> resolveRemoteIp(final String url) {
        return Observable
                .defer(new Callable<ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> call() throws Exception {

                        InetAddress inetAddress = InetAddress.getByName(Uri.parse(url).getHost());
                        return Observable.just(inetAddress.getHostAddress());
                    }
                })
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {

                        return ImageFileUtils.emptyIfNull(throwable.getMessage());
                    }
                });
    }

    /**
     * Emits the parsed URL's host run through emptyIfNull; deferring it keeps the parsing inside
     * the subscribed chain.
     */
    private Observable<String> resolveDomain(final String url) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {

                return Observable.just(ImageFileUtils.emptyIfNull(Uri.parse(url).getHost()));
            }
        });
    }

    /**
     * Builds a new JSONObject on every call, so records never share state. Account, network and
     * carrier values are read when the chain runs, not when the reporting method was called.
     * devicetype joins brand and model with no separator, e.g. brand "Ab" and model "C9" give
     * "AbC9".
     */
    private Observable<JSONObject> buildBaseInfo() {
        return Observable.just(context).map(new Function<Context, JSONObject>() {
            @Override
            public JSONObject apply(Context context) throws Exception {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device", "android");
                jsonObject.put("devicetype", android.os.Build.BRAND + android.os.Build.MODEL);
                jsonObject.put("os", android.os.Build.VERSION.RELEASE);
                jsonObject.put("env", testMode ? "test" : "pro");
                // Optional fields are added only when non-empty, so a missing app name, version,
                // uid, phone, device id, network type or carrier drops the key entirely rather
                // than sending an empty value.
                if (!TextUtils.isEmpty(appName)) {
                    jsonObject.put("app", appName);
                }
                String versionName = readVersionName(context);
                if (!TextUtils.isEmpty(versionName)) {
                    jsonObject.put("version", versionName);
                }

                // Reads the account from the SdkRegistry singleton on each report, so a record
                // built after logout carries no uid or phone.
                AuthAccount authAccount = SdkRegistry.getInstance().getAuthAccount();
                if (authAccount != null) {
                    String uid = authAccount.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        jsonObject.put("uid", uid);
                    }
                    String userName = authAccount.getPhone();
                    if (!TextUtils.isEmpty(userName)) {
                        jsonObject.put("phone", userName);
                    }
                }

                if (!TextUtils.isEmpty(deviceId)) {
                    jsonObject.put("deviceid", deviceId);
                }

                String networkType = networkType();
                if (!TextUtils.isEmpty(networkType)) {
                    jsonObject.put("nettype", networkType);
                }

                String carrierName = getCarrierName();
                if (!TextUtils.isEmpty(carrierName)) {
                    jsonObject.put("carrier", carrierName);
                }

                // Milliseconds since the epoch, taken when the record is built on the io thread.
                jsonObject.put("timestamp", System.currentTimeMillis());

                // The provider runs last among the base fields, so it can overwrite any of them;
                // it is called on the io scheduler thread, not the main thread.
                if (extraInfoProvider != null) {
                    extraInfoProvider.addFields(jsonObject);
                }

                return jsonObject;
            }
        });
    }

    /**
     * There are three outcomes: "WIFI" for a connected Wi-Fi network, "WAN" for any other
     * connected type such as mobile data or Ethernet, and "NotNet" when no active network exists
     * or it is not connected.
     */
    private String networkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return (info.getType() == ConnectivityManager.TYPE_WIFI) ? "WIFI" : "WAN";
        } else {
            return "NotNet";
        }
    }

    /**
     * Returns the SIM operator name; an empty name, for example with no SIM, is dropped by
     * buildBaseInfo's empty check.
     */
    private String getCarrierName() {
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getSimOperatorName();
        }
        return ImageFileUtils.emptyIfNull(null);
    }

    /**
     * SparseArray.get returns null for a code with no entry; the null check guards against
     * errorNames being replaced through the public field.
     */
    private String errorName(int errorCode) {

        return errorNames != null ? errorNames.get(errorCode) : null;
    }

    /**
     * Keys are the WebViewClient ERROR_ constants, which are negative, so an HTTP status code
     * passed to logEvent never matches any entry.
     */
    private void initErrorNames() {
        errorNames = new SparseArray<>();
        errorNames.put(WebViewClient.ERROR_UNKNOWN, "ERROR_UNKNOWN");
        errorNames.put(WebViewClient.ERROR_HOST_LOOKUP, "ERROR_HOST_LOOKUP"); // 服务器查找错误
        errorNames.put(WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME, "ERROR_UNSUPPORTED_AUTH_SCHEME"); //不支持认证方案
        errorNames.put(WebViewClient.ERROR_AUTHENTICATION, "ERROR_AUTHENTICATION"); // 认证错误
        errorNames.put(WebViewClient.ERROR_PROXY_AUTHENTICATION, "ERROR_PROXY_AUTHENTICATION"); // 代理认证错误
        errorNames.put(WebViewClient.ERROR_CONNECT, "ERROR_CONNECT"); // 连接错误
        errorNames.put(WebViewClient.ERROR_IO, "ERROR_IO"); // IO异常
        errorNames.put(WebViewClient.ERROR_TIMEOUT, "ERROR_TIMEOUT"); // 操作超时
        errorNames.put(WebViewClient.ERROR_REDIRECT_LOOP, "ERROR_REDIRECT_LOOP"); // 重定向循环
        errorNames.put(WebViewClient.ERROR_UNSUPPORTED_SCHEME, "ERROR_UNSUPPORTED_SCHEME"); // 不支持的模式
        errorNames.put(WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, "ERROR_FAILED_SSL_HANDSHAKE"); // SSL握手失败
        errorNames.put(WebViewClient.ERROR_BAD_URL, "ERROR_BAD_URL"); // URL不正确
        errorNames.put(WebViewClient.ERROR_FILE, "ERROR_FILE"); // 文件错误
        errorNames.put(WebViewClient.ERROR_FILE_NOT_FOUND, "ERROR_FILE_NOT_FOUND"); // 文件未找到
        errorNames.put(WebViewClient.ERROR_TOO_MANY_REQUESTS, "ERROR_TOO_MANY_REQUESTS"); // 请求太多
    }

    /**
     * Returns null when the package lookup throws NameNotFoundException, in which case
     * buildBaseInfo leaves out the version field.
     */
    private String readVersionName(Context context) {

        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return versionName;
    }

    //取得堆栈信息
    private Observable<String> stackTraceInfo(Throwable throwable) {
        // Prints the full trace, including any cause chain, into a string when the chain runs.
        return Observable.just(throwable).map(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                String stack = sw.toString();
                // The tag is 24 characters, so an oversized trace keeps its first 0x1FFFF minus 24
                // characters and ends with the tag, making the result exactly 0x1FFFF characters
                // long.
                if (stack.length() > 0x1FFFF) {
                    // 检查报告是否太大，大于128K截断
                    String tag = " [stack trace too large]";
                    stack = stack.substring(0, 0x1FFFF - tag.length()) + tag;
                }
                return UrlUtils.toStringOrEmpty(stack);
            }
        });
    }

    //取得当前activity的类名
    private Observable<String> currentActivityName() {
        // Asks for at most one running task and takes its top activity's class name; an empty or
        // null task list leaves topActivity null before conversion.
        return Observable.just(context).map(new Function<Context, String>() {
            @Override
            public String apply(Context context) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // The first in the list of RunningTasks is always the foreground task.
                List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
                String topActivity = null;
                if (null != runningTasks && !runningTasks.isEmpty()) {
                    topActivity = runningTasks.get(0).topActivity.getClassName();
                }
                return UrlUtils.toStringOrEmpty(topActivity);
            }
        });
    }


    // 去除Url中的query
    private Observable<String> stripUrlQuery(final String url) {
        // Clears only the query; the scheme, host, path and fragment remain, so a URL ending in
        // /list?page=2 is stored ending in /list.
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {

                Uri uri = Uri.parse(url);
                Uri stripped = uri.buildUpon().clearQuery().build();
                return Observable.just(stripped.toString());
            }
        });
    }

    /**
     * Lets the owner add app-specific fields to every base record; addFields runs on the io
     * scheduler for each report and may overwrite base keys.
     */
    public interface ExtraInfoProvider {
        void addFields(JSONObject jsonObject);
    }
}
