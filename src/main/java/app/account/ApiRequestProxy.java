/*
 * Sends HTTP requests through the HttpClient registered in SdkRegistry, first passing each url
 * through the registry's UrlConverter. The shorter overloads fill in null params, then null
 * RequestOptions, then this proxy as the tag. As a result, every delete, get, post and put ends in
 * one of the four tagged methods, which call convert and forward to kidApiClient. cancel() hands
 * this same proxy object to the client, which matches the tag given to requests issued without
 * one. The client is captured once at construction, so SdkRegistry.setClient has to run before a
 * proxy is created.
 */
package app.account;

import app.net2.HttpClient;
import app.net2.RequestOptions;

import java.util.Map;

/**
 * API Client Proxy
 * 该代理类相比注入的ApiClient，区别是会在发送请求之前把相对url的scheme转换
 */
public class ApiRequestProxy implements RequestApi {

    /**
     * Read from the registry once, in the constructor; a later setClient call does not change the
     * client held by an existing proxy.
     */
    public HttpClient kidApiClient;

    public ApiRequestProxy() {

        if (SdkRegistry.getInstance() == null) {
            throw new IllegalStateException("Internal.instance == null");
        }
        // If no client has been registered yet, this stores null, and every later request made
        // through this proxy fails with a NullPointerException.
        kidApiClient = SdkRegistry.getInstance().getClient();
    }

    private String convert(String url) {
        // 转换失败时使用原url
        try {
            // Any exception here leaves url unchanged, including the NullPointerException thrown
            // when no converter is registered; a null returned by the converter is passed on as
            // is.
            url = SdkRegistry.getInstance().getConverter().convertScheme2(url);
        } catch (Exception e) {

        }
        return url;
    }

    @Override
    public Map<String, String> kwGetHeaders(Map<String, String> headers) {
        return null;
    }

    @Override
    public void cancel() {
        // Passes this proxy, the same object the tag-free overloads use as tag, so it targets
        // requests that were made without an explicit tag.
        kidApiClient.cancel(this);
    }

    @Override
    public void delete(String url, Callback2 callback) {
        delete(url, null, callback);
    }

    @Override
    public void get(String url, Callback2 callback) {
        get(url, null, callback);
    }

    @Override
    public void post(String url, Callback2 callback) {
        post(url, null, callback);
    }

    @Override
    public void postJson(String url, String jsonStr) {
        this.kidApiClient.postJson(url, jsonStr);
    }

    @Override
    public void put(String url, Callback2 callback) {
        put(url, null, callback);
    }

    @Override
    public void delete(String url, Map<String, String> params, Callback2 callback) {
        delete(url, params, null, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, Callback2 callback) {
        get(url, params, null, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, Callback2 callback) {

        post(url, params, null, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, Callback2 callback) {
        put(url, params, null, callback);

    }

    @Override
    public void cancel(Object tag) {

    }

    @Override
    public void delete(String url, Map<String, String> params, RequestOptions requestOptions,
                       Callback2 callback) {
        // Tagging with this proxy is what lets cancel() reach requests issued through the
        // overloads that take no tag.
        delete(this, url, params, requestOptions, callback);
    }

    @Override
    public void get(String url, Map<String, String> params, RequestOptions requestOptions,
                    Callback2 callback) {
        get(this, url, params, requestOptions, callback);
    }

    @Override
    public void post(String url, Map<String, String> params, RequestOptions requestOptions,
                     Callback2 callback) {
        post(this, url, params, requestOptions, callback);
    }

    @Override
    public void put(String url, Map<String, String> params, RequestOptions requestOptions,
                    Callback2 callback) {
        put(this, url, params, requestOptions, callback);
    }

    @Override
    public void delete(Object tag, String url, Map<String, String> params,
                       RequestOptions requestOptions, Callback2 callback) {
        // All shorter delete overloads end here, so the url is converted exactly once per request,
        // just before it reaches the client.
        kidApiClient.delete(tag, convert(url), params, requestOptions, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> params, RequestOptions requestOptions,
                    Callback2 callback) {
        kidApiClient.get(tag, convert(url), params, requestOptions, callback);
    }

    @Override
    public void post(Object tag, String url, Map<String, String> params,
                     RequestOptions requestOptions, Callback2 callback) {
        kidApiClient.post(tag, convert(url), params, requestOptions, callback);
    }

    @Override
    public void put(Object tag, String url, Map<String, String> params, RequestOptions requestOptions,
                    Callback2 callback) {
        kidApiClient.put(tag, convert(url), params, requestOptions, callback);
    }
}
