/*
 * Holds the single Volley RequestQueue that HttpClient sends through, built by init over a TLS
 * socket factory; add and cancelAll only forward to it and need init first.
 */
package app.http;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class RequestManager {

    public static final String CHARSET_NAME = "ISO-8859-1";
    public RequestQueue requestQueue;

    public RequestManager() {

    }

    /**
     * Holder is loaded on the first call, which creates the instance lazily.
     */
    public static RequestManager getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {

        public static RequestManager INSTANCE = new RequestManager();
    }

    /**
     * Returns null if TLS cannot be set up, and HurlStack then uses its default socket factory.
     */
    private SSLSocketFactory createSslSocketFactory() {
        try {
            // null trust managers: the platform's default certificate validation applies
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            return null;
        }
    }

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // Each call builds a new queue and replaces the old one, whose requests add and cancelAll
        // can no longer reach. The null rewriter leaves URLs unchanged.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new com.android.volley.toolbox.HurlStack(null, createSslSocketFactory()));
    }

    public <T> void add(Request<T> request) {
        // Throws NullPointerException if init has not run.
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        // Volley rejects a null tag with IllegalArgumentException.
        requestQueue.cancelAll(tag);
    }
}
