/*
 * Contract for the app's HTTP client. The verbs get, delete, post and put each come in three
 * overloads: with a cancel tag and options, with options only, and with neither. Results go to a
 * Callback2. Two single-method transform interfaces, each with a NONE default, describe header
 * providers and header filters.
 */
package app.net2;

import com.quarinex.component.function.net.KidException;

import java.util.Collections;
import java.util.Map;

public interface HttpClient {

    interface HeaderProvider {
        /**
         * Default provider that supplies no headers. The empty map is immutable, so a caller must
         * copy it before adding entries.
         */
        HeaderProvider NONE = new HeaderProvider() {
            @Override
            public Map<String, String> transform(Map<String, String> requestParams) {
                return Collections.emptyMap();
            }
        };

        Map<String, String> transform(Map<String, String> requestParams);
    }

    interface HeaderFilter {
        /**
         * Default filter that drops every header by returning an empty, immutable map.
         */
        HeaderFilter NONE = new HeaderFilter() {
            @Override
            public Map<String, String> transform(Map<String, String> headers) {
                return Collections.emptyMap();
            }
        };


        Map<String, String> transform(Map<String, String> headers);
    }

    interface Callback2<T> {
        void onStart();

        void onSuccess(T response);

        void onFail(KidException e);
    }


    /**
     * CommonHeaderInterceptor calls this with the merged query and form parameters of each
     * request. It sets every returned entry with a non-empty key and value as a header.
     */
    Map<String, String> kwGetHeaders(Map<String, String> headers);

    void get(Object tag, final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void get(final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void get(final String url, final Map<String, String> params, final Callback2 c);

    void delete(Object tag, final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void delete(final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void delete(final String url, final Map<String, String> params, final Callback2 c);

    void post(Object tag, final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void post(final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void post(final String url, final Map<String, String> params, final Callback2 c);

    void put(Object tag, final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void put(final String url, final Map<String, String> params, final RequestOptions options, final Callback2 c);

    void put(final String url, final Map<String, String> params, final Callback2 c);

    /**
     * Takes the same kind of tag object that the tagged overloads accept.
     */
    void cancel(Object tag);

    void postJson(String url,String json);

}
