/*
 * Builds and holds the app-wide Retrofit instance. init assembles an OkHttp client from
 * UnsafeHttpClient's builder plus a NetworkConfig, then wires converters for raw-body models, text
 * and lenient Gson; create, create2 and createService hand out service proxies from it. create2
 * caches one proxy per interface in services, which init clears so no proxy tied to an earlier
 * client survives a rebuild. initOnce guards a single initialization, while init itself can be
 * called again to replace the client.
 */
package app.network2;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinex.component.function.net.KWKeepRespModel;

import app.net2.TextConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {


    public static Retrofit retrofit;
    public static volatile boolean initialized;

    /**
     * Throws ExceptionInInitializerError on a null config. The interceptors already on the builder
     * from UnsafeHttpClient run before those from the config, since OkHttp runs application
     * interceptors in the order added.
     */
    public static void init(NetworkConfig config) {
        if (config == null) {
            throw new ExceptionInInitializerError("KRetrofitConfig must not be null!");
        }

        OkHttpClient.Builder okHttpClientBuilder = UnsafeHttpClient.getUnsafeOkHttpClient();

        okHttpClientBuilder.connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(config.isRetryOnConnectionFailure());

        List<Interceptor> interceptorList = config.getInterceptors();
        for (Interceptor interceptor : interceptorList) {
            okHttpClientBuilder.addInterceptor(interceptor);
        }


        // Retrofit asks converter factories in the order added: KeepRespConverterFactory claims
        // only KWKeepRespModel and returns null otherwise, so other types fall through to
        // TextConverterFactory and then Gson, which is lenient and reads both Long and long
        // through GsonLongDeserializer.
        retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(KeepRespConverterFactory.create())
                .addConverterFactory(new TextConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .registerTypeAdapter(Long.class, new GsonLongDeserializer())
                                .registerTypeAdapter(long.class, new GsonLongDeserializer())
                                .setLenient().create()))
                .client(okHttpClientBuilder.build())
                .build();
        // Cached proxies from create2 belong to the previous Retrofit instance, so they are
        // dropped here.
        services.clear();

    }

    /**
     * Throws ExceptionInInitializerError if init has not run; each call returns a new proxy.
     */
    public static <S> S create(Class<S> service) {
        if (retrofit == null) {
            throw new ExceptionInInitializerError("KRetrofitFactory must be invoke init(config) first!");
        }
        return retrofit.create(service);

    }

    public static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Like create, but keeps one instance per interface until the next init.
     */
    @SuppressWarnings("unchecked")
    public static <S> S create2(Class<S> service) {
        Object api = services.get(service);
        if (api == null) {
            api = create(service);
            services.put(service, api);
        }
        return (S) api;
    }

    public static <S> S createService(Class<S> service) {
        return create(service);
    }

    /**
     * initialized is set only after init returns, so if init throws, a later initOnce call tries
     * again; once it succeeds, configs passed here are ignored.
     */
    public static synchronized void initOnce(NetworkConfig config) {
        if (!initialized) {
            init(config);
            initialized = true;
        }
    }

    /**
     * Turns a JSON value into a Long: numeric text parses directly, so "42" gives 42; otherwise
     * the text is tried against the two date patterns below, giving epoch milliseconds in the
     * device time zone; anything else, such as true or "12.5", gives 0.
     */
    public static class GsonLongDeserializer implements JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null) {
                return new Long(0);
            }
            String tempStr = json.getAsString();
            try {

                return Long.valueOf(tempStr);
            } catch (NumberFormatException e) {
                try {
                    // A fresh SimpleDateFormat per call means no formatter state is shared between
                    // threads.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date date = sdf.parse(tempStr);
                    if (date != null)
                        return date.getTime();
                } catch (ParseException e1) {
                }

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(tempStr);
                    if (date != null)
                        return date.getTime();
                } catch (ParseException e1) {
                }
            }
            return new Long(0);
        }
    }

    /**
     * Lets a service method declare KWKeepRespModel as its return type and receive the response
     * body unparsed.
     */
    public static class KeepRespConverterFactory extends Converter.Factory {

        public KeepRespConverterFactory() {

        }

        public static KeepRespConverterFactory create() {
            return new KeepRespConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type instanceof Class) {
                Class<?> clazz = (Class<?>) type;
                if (clazz == KWKeepRespModel.class) {
                    return new KeepRespConverter();
                }
            }
            return null;
        }


        public static class KeepRespConverter implements Converter<ResponseBody, KWKeepRespModel> {

            @Override
            public KWKeepRespModel convert(@Nullable ResponseBody value) throws IOException {
                // The body is stored without being read or closed.
                KWKeepRespModel model = new KWKeepRespModel();
                model.setBody(value);
                return model;
            }
        }
    }

    /**
     * 自动把http转为https请求
     */
    public static class HttpsRedirectInterceptor implements Interceptor {

        /**
         * A plain-HTTP request is resent as HTTPS on port 443, so a request to port 8080 over http
         * goes to port 443 and its original port is dropped.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();

            if (request.isHttps()) {
                return chain.proceed(request);
            } else {
                HttpUrl httpsUrl = request.url().newBuilder()
                        .scheme("https")
                        .port(443).build();
                return chain.proceed(request.newBuilder().url(httpsUrl).build());
            }
        }
    }
}
