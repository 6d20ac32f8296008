/*
 * Sends HTTP calls through a shared Volley queue and reports each outcome to a Callback2. Every
 * get, post, put and delete overload funnels into request with Volley's method code (0 GET, 1
 * POST, 2 PUT, 3 DELETE). request drops empty or listed URLs, rewrites the URL and normalizes
 * params. It then sends either a query or form StringRequest or, for hosts UrlFilter recognizes, a
 * JSON-body POST. Both paths add kwGetHeaders at send time, share one retry and cache setup, and
 * route replies through parseAndNotify or notifyNetworkError. A Builder must exist first, because
 * its constructor initializes the RequestManager queue.
 */
package app.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.ResponseBody;

import app.common2.ImageFileUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.quarinex.component.function.net.KidException;

import net.galvotec.FormApi;

import app.net2.RequestOptions;
import app.net2.ServiceFactory;
import app.net2.UrlFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.account.SdkRegistry;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

/**
 * Settings are copied from the Builder once, but the fields stay public and each request reads
 * timeoutMs, retryCount and both providers again when it is built, so reassigning them affects
 * later sends.
 */
public class HttpClient implements app.net2.HttpClient {
    /**
     * Initial Volley timeout in milliseconds for every request, including postJsonRaw.
     */
    public int timeoutMs;
    public boolean debug;
    public Context context;
    public String baseUrl;
    public String apiKey;
    /**
     * Its transform output becomes the single Cookie header via joinCookies; a Builder defaults it
     * to HeaderFilter.NONE.
     */
    public HeaderFilter cookieProvider;
    /**
     * Its transform output is merged into every request's headers; a Builder defaults it to
     * HeaderProvider.NONE.
     */
    public HeaderProvider headerProvider;
    /**
     * Maximum Volley retries per request; the Builder default 0 means a single attempt.
     * postJsonRaw always uses 0.
     */
    public int retryCount;

    /**
     * Reads each value through the Builder's static accessors, so later changes to the Builder do
     * not reach this client.
     */
    public HttpClient(Builder builder) {
        this.debug = Builder.isDebug(builder);
        this.timeoutMs = Builder.getTimeout(builder);
        this.context = Builder.getContext(builder);
        this.baseUrl = Builder.getBaseUrl(builder);
        this.apiKey = Builder.getApiKey(builder);
        this.headerProvider = Builder.getHeaderProvider(builder);
        this.cookieProvider = Builder.getCookieProvider(builder);
        this.retryCount = Builder.getRetryCount(builder);
    }

    @Override
    public void get(String url, Map<String, String> params, Callback2 callback) {
        get(url, params, null, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        get(null, url, params, option, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        // 0 is Volley's GET code; buildUrl moves params into the query string.
        request(tag, 0, url, params, option, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, Callback2 callback) {
        post(url, params, null, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        post(null, url, params, option, callback);
    }

    @Override
    public void post(Object tag, String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        // 1 is Volley's POST code; Volley form-encodes the map returned by getParams as the
        // request body.
        request(tag, 1, url, params, option, callback);
    }

    @Override
    public void postJson(String url, String jsonBody) {
        // Fire-and-forget: no callback, tag or retry, and none of request's URL checks or
        // rewriting.
        postJsonRaw(url, jsonBody);
    }

    @Override
    public void put(String url, Map<String, String> params, Callback2 callback) {
        put(url, params, null, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        put(null, url, params, option, callback);
    }

    @Override
    public void put(Object tag, String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        // 2 is Volley's PUT code; params travel as a form body, as with POST.
        request(tag, 2, url, params, option, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, Callback2 callback) {
        delete(url, params, null, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        delete(null, url, params, option, callback);
    }

    @Override
    public void delete(Object tag, String url, Map<String, String> params, RequestOptions option, Callback2 callback) {
        // 3 is Volley's DELETE code; buildUrl puts params in the query string, as for GET.
        request(tag, 3, url, params, option, callback);
    }

    @Override
    public void cancel(Object tag) {
        // Reaches only requests that were given this tag, so calls made with a null tag and
        // postJsonRaw sends cannot be cancelled here.
        RequestManager.getInstance().cancelAll(tag);
    }

    /**
     * Called from each request's getHeaders, so the providers are consulted when Volley sends, not
     * when the call is made. Provider headers go in first and Cookie is put last, so a non-empty
     * cookie map replaces any Cookie the header provider returned.
     */
    @Override
    public Map<String, String> kwGetHeaders(Map<String, String> params) {
        Map<String, String> header = new HashMap<>();

        Map<String, String> providerHeaderValue = headerProvider.transform(params);
        if (providerHeaderValue != null && !providerHeaderValue.isEmpty()) {
            header.putAll(providerHeaderValue);
        }
        Map<String, String> cookieValue = cookieProvider.transform(params);
        if (cookieValue != null && !cookieValue.isEmpty()) {
            // For example {a=1, b=2} gives the header Cookie: a=1;b=2; in the map's iteration
            // order.
            header.put("Cookie", joinCookies(cookieValue));
        }
        return header;
    }

    /* 发起请求，method: 0 GET, 1 POST, 2 PUT, 3 DELETE */
    private void request(Object tag, final int method,String url,final Map<String, String> params, final RequestOptions option, final Callback2 callback) {
        // An empty or null URL returns before onStart, so the callback hears nothing at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any entry found anywhere in the URL, by substring rather than prefix, drops the request
        // silently, again with no callback.
        List<String> blockedPrefixes = SdkRegistry.getInstance().getAppProxy().getPlatformList();
        if (blockedPrefixes != null) {
            for (int i = 0; i < blockedPrefixes.size(); i++) {
                if (url.contains(blockedPrefixes.get(i))) {
                    return;
                }
            }
        }

        // When the registry and its CCS manager exist the URL is rewritten; the host check, logs
        // and the sent request all use the result.
        final String resolvedUrl = SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getCcsManager() != null
                ? SdkRegistry.getInstance().getCcsManager().processUrl(url) : url;

        // Replaces null values with empty strings in the caller's own map before buildUrl and
        // getParams read it, so an unmodifiable map throws here.
        fillEmptyValues(params);

        // Unrecognized hosts take the StringRequest path below; hosts UrlFilter knows go to
        // requestJsonBody.
        if(!UrlFilter.isKnownHost(resolvedUrl)) {
            // onStart fires on the calling thread before the request is queued.
            notifyStart(callback);
            System.currentTimeMillis();
            // Volley delivers this on the main thread; a non-empty body is parsed and handed to
            // onSuccess, while an empty one becomes a failure.
            Response.Listener success = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    logRequest(method, resolvedUrl, params, option, String.valueOf(response));
                    if (TextUtils.isEmpty(String.valueOf(response))) {
                        notifyNetworkError(resolvedUrl, new KidException("接口数据为空"), callback, String.valueOf(response));
                    } else {
                        parseAndNotify(resolvedUrl, String.valueOf(response), callback);
                        Log.e("接口返回",String.valueOf(response));
                    }
                }
            };

            Response.ErrorListener error = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The Volley error is logged in full, then the callback receives the generic
                    // failure built by notifyNetworkError.
                    logError(method, resolvedUrl, params, option, error);
                    KidException exception = new KidException(error);
                    notifyNetworkError(resolvedUrl, exception, callback, null);
                }
            };
            // Only GET and DELETE get params appended here; POST and PUT keep the URL as it is.
            String http_url = buildUrl(method, resolvedUrl, params);

            // Called on every send path just before its Volley request is built.
            RequestPrep.prepare();

            Request<String> request = new StringRequest(method, http_url, success, error) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Starts from Volley's base headers and overlays kwGetHeaders, so provider
                    // headers and Cookie win on a key clash.
                    Map<String, String> header = new HashMap<>(super.getHeaders());
                    header.putAll(kwGetHeaders(params));
                    return header;
                }

                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    // Returns the normalized map; Volley writes it as a body only for POST and
                    // PUT, since GET and DELETE already carry it in the URL.
                    if (params == null) {
                        return super.getParams();
                    } else {
                        return params;
                    }
                }

                @Override
                public Response<String> parseNetworkResponse(NetworkResponse response) {
                    return super.parseNetworkResponse(response);
                }
            };
            // Without a tag the request cannot be reached by cancel.
            if (tag != null) {
                request.setTag(tag);
            }
            // Volley adds timeout times the multiplier on each retry, so 10000 ms with 2 retries
            // gives attempts of 10000, 20000 and 40000 ms.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs, retryCount, 1.0F);
            request.setRetryPolicy(retryPolicy);
            // Stops Volley from storing or replaying cached responses, so every call goes to the
            // network.
            request.setShouldCache(false);
            // Needs RequestManager.init to have run, which a Builder constructor does; otherwise
            // the queue is null.
            RequestManager.getInstance().add(request);
        }else{
            requestJsonBody(tag,method,resolvedUrl,params,option,callback);
        }

    }

    /**
     * Both send paths allow a null callback and check for it before each call.
     */
    private void notifyStart(Callback2 callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    /* json格式解析 */
    private void parseAndNotify(String url, String body, Callback2 callback) {
        // With no callback the body is neither parsed nor delivered.
        if (callback == null) {
            return;
        }

        Object obj = null;
        try {
            // The parser gets the callback along with the body; a KidException from it turns into
            // the parse-error failure and onSuccess is skipped.
            obj = JsonResponseParser.parseResponse(body, callback);
            callback.onSuccess(obj);
        } catch (KidException e) {
            notifyNetworkError(url, new KidException("数据解析异常"), callback, body);

        }
    }

    /**
     * Empty bodies, parse errors and Volley errors all reach the callback as one KidException with
     * code 1.
     */
    private void notifyNetworkError(String url, KidException e, Callback2 callback, String str) {
        if (callback == null) {
            return;
        }
        callback.onFail(new KidException("网络异常，请检查您的网络", 1));
    }

    /**
     * For method 0 or 3, url a/b?x=1 and params {q=c d} give a/b?x=1&q=c+d: keys and values are
     * UTF-8 URL-encoded (space becomes +), pairs are joined by &, and the trailing & is removed.
     * Other methods or empty params return the URL unchanged.
     */
    private String buildUrl(final int method, String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (method == 0 || method == 3) {
            if (params != null && !params.isEmpty()) {
                if (url.contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    // A null value is encoded as an empty string, giving key= instead of a failure
                    // in URLEncoder.
                    if (value == null) {
                        value = "";
                    }
                    try {
                        sb.append(URLEncoder.encode(key, "UTF-8"));
                        sb.append("=");
                        sb.append(URLEncoder.encode(value, "UTF-8"));
                        sb.append("&");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                // Removes the separator added after the last pair.
                sb.deleteCharAt(sb.lastIndexOf("&"));
                return sb.toString();
            }
        }
        return sb.toString();
    }

    /**
     * Same callback and logging flow as request, but the request is a JsonObjectRequest always
     * sent with code 1 (POST), whatever method was passed; the method only labels the logs.
     */
    private void requestJsonBody(Object tag, final int method,final String url,final Map<String, String> params, final RequestOptions option, final Callback2 callback) {
        notifyStart(callback);
        System.currentTimeMillis();
        Response.Listener success = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The response arrives as a JSONObject, and String.valueOf turns it back into JSON
                // text for the shared parser.
                logRequest(method, url, params, option, String.valueOf(response));
                if (TextUtils.isEmpty(String.valueOf(response))) {
                    notifyNetworkError(url, new KidException("接口数据为空"), callback, String.valueOf(response));
                } else {
                    parseAndNotify(url, String.valueOf(response), callback);
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logError(method, url, params, option, error);
                KidException exception = new KidException(error);
                notifyNetworkError(url, exception, callback, null);
            }
        };
        // The app proxy builds the JSON body text from the host type UrlFilter reports and the
        // params; emptyIfNull is applied before Volley receives it.
        String sanitizedUrl =  SdkRegistry.getInstance().getAppProxy().getShareUrl(UrlFilter.findHostType(url),params);
        RequestPrep.prepare();

        // Params are not appended to this URL; they reach the server only through the body built
        // above.
        Request<JSONObject> request = new JsonObjectRequest(1, url, ImageFileUtils.emptyIfNull(sanitizedUrl), success, error){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>(super.getHeaders());
                header.putAll(kwGetHeaders(params));
                return header;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                if (params == null) {
                    return super.getParams();
                } else {
                    return params;
                }
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };

        if (tag != null) {
            request.setTag(tag);
        }
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutMs, retryCount, 1.0F);
        request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        RequestManager.getInstance().add(request);
    }

    /**
     * Builds the header map for logging from provider headers, then RequestOptions headers
     * overriding them, then a Cookie entry with smstoreinfo decoded. Unlike kwGetHeaders, it
     * includes the option headers.
     */
    private void logRequest(int method, String url, Map<String, String> params, RequestOptions option,String response) {

        Map<String, String> finalParams = new HashMap<>();
        Map<String, String> providerHeaderValue = headerProvider.transform(params);
        if (providerHeaderValue != null && !providerHeaderValue.isEmpty()) {
            finalParams.putAll(providerHeaderValue);
        }
        if (option != null && option.getHeaders() != null) {
            finalParams.putAll(option.getHeaders());
        }
        Map<String, String> cookieValue = cookieProvider.transform(params);
        if (cookieValue != null && !cookieValue.isEmpty()) {
            finalParams.put("Cookie", joinDecodedCookies(cookieValue));
        }
        // Logging is skipped when the registry or its Kibanaer is absent; the method code is
        // turned into a name first.
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getKibanaer() != null) {
            SdkRegistry.getInstance().getKibanaer().logResult(methodName(method), url, params, finalParams, response);
        }
    }

    /**
     * Builds the same header view as logRequest but hands the VolleyError to logFailure instead of
     * a response body.
     */
    private void logError(int method, String url, Map<String, String> params, RequestOptions option,VolleyError err) {

        Map<String, String> finalParams = new HashMap<>();
        Map<String, String> providerHeaderValue = headerProvider.transform(params);
        if (providerHeaderValue != null && !providerHeaderValue.isEmpty()) {
            finalParams.putAll(providerHeaderValue);
        }
        if (option != null && option.getHeaders() != null) {
            finalParams.putAll(option.getHeaders());
        }
        Map<String, String> cookieValue = cookieProvider.transform(params);
        if (cookieValue != null && !cookieValue.isEmpty()) {
            finalParams.put("Cookie", joinDecodedCookies(cookieValue));
        }
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getKibanaer() != null) {
            SdkRegistry.getInstance().getKibanaer().logFailure(methodName(method), url, params, finalParams,err);
        }
    }

    /**
     * Sends jsonBody as a POST with no listeners, no tag and zero retries, so the result never
     * reaches a caller and the request cannot be cancelled by tag.
     */
    private void postJsonRaw(String url, String jsonBody) {
        RequestPrep.prepare();
        Request<JSONObject> request = new JsonObjectRequest(1, url, jsonBody, null, null);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1.0F));
        request.setShouldCache(false);
        RequestManager.getInstance().add(request);
    }

    /**
     * Labels Volley method codes for the logs; any code outside 0 to 3 gets the combined fallback
     * label.
     */
    private String methodName(int method) {
        switch (method) {
            case 3:
                return "DELETE";
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            default:
                return "HEAD|OPTIONS|TRACE|PATCH";
        }
    }

    /**
     * Only replaces values of keys that already exist, which is not a structural change, so
     * iterating keySet while calling put does not throw; the map must support put.
     */
    private void fillEmptyValues(Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            params.put(key, value);
        }
    }

    /**
     * Builds the Cookie value that is sent: each entry as key=value; with no space and a trailing
     * semicolon, in map order, so {a=1} gives a=1;. Values are not encoded.
     */
    private String joinCookies(Map<String, String> cookies) {

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append(";");
        }

        return sb.toString();
    }
    /**
     * Log-only variant in the same format, except the smstoreinfo value is URL-decoded with the
     * platform default charset first, so x%3Dy becomes x=y.
     */
    private String joinDecodedCookies(Map<String, String> cookies) {

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.equals("smstoreinfo", key)) {
                value = URLDecoder.decode(value);
            }
            sb.append(key).append("=").append(value).append(";");
        }

        return sb.toString();
    }

    /**
     * Its constructor also initializes the shared RequestManager queue, so creating a Builder
     * makes sending possible, and creating another one replaces that queue.
     */
    public static final class Builder {
        /**
         * Default timeout: 10 * 1000 = 10000 ms.
         */
        public final int initialTimeout = 10 * 1000;
        public boolean debug;
        public int timeout = initialTimeout;
        public Context context;
        public String baseUrl;
        public String apiKey;

        /**
         * No range check here; the default 0 gives one attempt with no retries.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public int retryCount = 0;


        public HeaderFilter cookieProvider;
        public HeaderProvider headerProvider;

        /**
         * Sets both providers to NONE so kwGetHeaders can call transform without null checks; the
         * context must be non-null because getApplicationContext is called on it.
         */
        public Builder(Context context) {
            this.context = context;
            headerProvider = HeaderProvider.NONE;
            cookieProvider = HeaderFilter.NONE;
            RequestManager.getInstance().init(context.getApplicationContext());
        }

        public HttpClient build() {
            return new HttpClient(this);
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setCookieProvider(HeaderFilter cookieProvider) {
            // Rejects null so the cookie provider stays callable in kwGetHeaders and the log
            // helpers.
            if (cookieProvider == null) throw new NullPointerException("cookies == null");
            this.cookieProvider = cookieProvider;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setHeaderProvider(HeaderProvider headerProvider) {
            // Rejects null for the same reason as setCookieProvider.
            if (headerProvider == null) throw new NullPointerException("headers == null");
            this.headerProvider = headerProvider;
            return this;
        }

        public Builder setTimeout(int timeout) {
            // Only positive values are accepted; 0 or less throws and leaves the previous value in
            // place.
            if (timeout <= 0) {
                throw new IllegalArgumentException("timeout too small");
            }
            this.timeout = timeout;
            return this;
        }

        /**
         * These static accessors are how the HttpClient constructor copies each setting.
         */
        public static boolean isDebug(Builder b) {
            return b.debug;
        }

        public static int getTimeout(Builder b) {
            return b.timeout;
        }

        public static Context getContext(Builder b) {
            return b.context;
        }

        public static String getBaseUrl(Builder b) {
            return b.baseUrl;
        }

        public static String getApiKey(Builder b) {
            return b.apiKey;
        }

        public static HeaderProvider getHeaderProvider(Builder b) {
            return b.headerProvider;
        }

        public static HeaderFilter getCookieProvider(Builder b) {
            return b.cookieProvider;
        }
        public static int getRetryCount(Builder b) {
            return b.retryCount;
        }
    }

    /**
     * Queries or form-posts through ServiceFactory's FormApi, then uses Gson to turn the body into
     * the callback's type argument.
     */
    @SuppressLint("CheckResult")
    private <T> void requestRx(final int method,final String url,final Map<String, String> params, final Callback2<T> callback) {
        Map<String, String> urlParams = params;
        // A null map becomes an empty one, so the service call always gets a map.
        if (urlParams == null) {
            urlParams = new HashMap<>(16);
        }

        io.reactivex.Observable obj = null;
        // Only 0 is sent as a query; every other code, PUT and DELETE included, becomes a form
        // post.
        if(method == 0){
            obj = ServiceFactory.create(FormApi.class).queryWithParams(url, urlParams);
        }
        else{
            obj = ServiceFactory.create(FormApi.class).postFormFields(url, urlParams);
        }

       // The call runs on the io scheduler; observeOn comes before map, so Gson parsing and both
       // consumers run on the main thread.
       obj.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .map(new Function<ResponseBody,T>(){
                  @Override
                   public T apply(ResponseBody responses) throws Exception {
                       // With a null callback this throws, and the error consumer also checks for
                       // null, so nothing is delivered.
                       if (callback == null) {
                            throw new KidException("x");
                        }
                       Gson gson = new GsonBuilder()
                                      .setLenient().create();
                       // the result type is the callback's generic type argument
                       Type type = callback.getClass().getGenericSuperclass();

                       // True only when the callback's class extends a parameterized class, for
                       // example an anonymous subclass declared with a type argument; otherwise
                       // the error below reaches onFail.
                       if (type instanceof ParameterizedType) {
                           Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                           JsonReader jsonReader = gson.newJsonReader(responses.charStream());
                           try {
                               return  gson.fromJson(jsonReader, actualTypeArguments[0]);
                           } finally {
                               // Closes the body even when Gson throws.
                               responses.close();
                           }

                        } else {
                           throw new KidException("xx");
                        }
                    }
              }).subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // Any error from the network call or from map reaches the callback
                            // wrapped in KidException.
                            callback.onFail(new KidException(throwable));
                       }
                   }
               });

    }
}
