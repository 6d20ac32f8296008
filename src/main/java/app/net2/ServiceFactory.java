package app.net2;

import app.config.Urls;
import app.network2.RetrofitClient;
import app.network2.UnsafeHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit services of the shared modules (CMS, share, trace, error report, recommend...). Their
 * methods take the full URL, so the base URL only has to be valid. Once RetrofitClient is
 * initialized its OkHttp client, with the common interceptors, is shared; before that a plain
 * client is used. Responses go through GsonConverterFactory2, which posts a ReLoginEvent when a
 * status asks for it; String bodies are plain text.
 */
public class ServiceFactory {

    public static Retrofit retrofit;

    /**
     * The RetrofitClient instance the current retrofit was built on; a new one means a rebuild.
     */
    public static Retrofit source;

    public static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static synchronized Retrofit getRetrofit() {
        Retrofit base = RetrofitClient.retrofit;
        if (retrofit == null || (base != null && base != source)) {
            Call.Factory client;
            String baseUrl;
            if (base != null) {
                client = base.callFactory();
                baseUrl = base.baseUrl().toString();
            } else {
                OkHttpClient.Builder builder = UnsafeHttpClient.getUnsafeOkHttpClient();
                builder.addInterceptor(new CommonHeaderInterceptor());
                client = builder.build();
                baseUrl = Urls.environment.rootUrl;
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callFactory(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new TextConverterFactory())
                    .addConverterFactory(GsonConverterFactory2.create())
                    .build();
            source = base;
            services.clear();
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Like create, but keeps one instance per interface.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        Retrofit current = getRetrofit();
        Object api = services.get(service);
        if (api == null) {
            api = current.create(service);
            services.put(service, api);
        }
        return (T) api;
    }
}
