/*
 * Builds a Volley RequestQueue that is already started, caches on disk in a "volley" folder under
 * the app cache directory, and sends requests through a HurlStack whose socket factory comes from
 * a TLS SSLContext. HurlStack gets a null URL rewriter, so URLs are used as given.
 * createRequestQueue passes DEFAULT_RETRY_COUNT on to createRequestQueueWithRetries, which builds
 * the cache location, stack, network and queue in that order.
 */
package network2;

import android.content.Context;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * Volley的RequestQueue工厂
 */
public class HttpClientFactory {

    public static final int DEFAULT_RETRY_COUNT = 3;


    /**
     * 创建使用系统默认证书校验的SSLSocketFactory
     *
     * @return SSLSocketFactory，如果创建失败则返回null
     */
    public static SSLSocketFactory createSslSocketFactory() {
        // Returns null if TLS is unavailable; that null is then handed to HurlStack.
        try {
            // Passing null for both manager arrays makes the installed provider supply its default
            // key managers and trust managers.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的TrustManager校验证书
            sslContext.init(null, null, new java.security.SecureRandom());

            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // 无法创建SSLContext，返回null
            return null;
        }
    }

    /**
     * 创建RequestQueue
     *
     * @param context 上下文
     * @return RequestQueue实例
     */
    public static RequestQueue createRequestQueue(Context context) {
        // Example: createRequestQueue(ctx) is the same call as createRequestQueueWithRetries(ctx,
        // 3).
        return createRequestQueueWithRetries(context, DEFAULT_RETRY_COUNT);
    }

    /**
     * 创建RequestQueue
     *
     * @param context 上下文
     * @return RequestQueue实例
     */
    public static RequestQueue createRequestQueueWithRetries(Context context, int retryCount) {
        // 创建缓存目录
        File cacheDir = new File(context.getCacheDir(), "volley");

        // 创建支持SSL的HttpStack
        HurlStack sslStack = new HurlStack(
                null,
                createSslSocketFactory()
        );

        // 创建Network和RequestQueue
        BasicNetwork network = new BasicNetwork(sslStack);

        // DiskBasedCache built from a directory alone uses Volley's default size limit of 5 MB.
        RequestQueue requestQueue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                retryCount
        );

        // start launches the cache and network dispatcher threads, so requests the caller adds are
        // processed at once; each call to this method creates another queue with its own threads.
        requestQueue.start();

        return requestQueue;
    }
}
