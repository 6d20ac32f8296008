/*
 * Supplies the OkHttp builder that RetrofitClient.init starts from: a TLS socket factory, a
 * hostname verifier and two interceptors. Despite their names, TrustAllManager passes every
 * certificate check to the platform's default X509 trust manager, and AllowAllHostnameVerifier
 * passes each check to HttpsURLConnection's default verifier.
 */
package app.network2;

import android.annotation.SuppressLint;

import okhttp3.OkHttpClient;

import app.common2.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class UnsafeHttpClient {

    /**
     * Builds a TLS SSLContext around TrustAllManager with a fresh SecureRandom; if any step
     * throws, the error is logged and null is returned.
     */
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSslSocketFactory() {

        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            TrustManager[] trustManager = new TrustManager[]{new TrustAllManager()};
            sc.init(null, trustManager, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return ssfFactory;
    }


    /**
     * 增加日志打印
     * 使用系统默认的 HTTPS 证书校验
     * 使用系统默认的主机名校验
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {

        // LoggingInterceptor is added before EmployeeTitleInterceptor, so it wraps it and logs the
        // body size after the title replacement.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .sslSocketFactory(createSslSocketFactory())
                .hostnameVerifier(new AllowAllHostnameVerifier())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new EmployeeTitleInterceptor());


        return builder;
    }

    /**
     * Initialising the factory with a null KeyStore selects the platform's default trusted
     * certificates; the first X509TrustManager found is returned, and its absence or a setup error
     * throws IllegalStateException.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    public static class TrustAllManager implements X509TrustManager {
        /**
         * Built once per TrustAllManager instance; if defaultTrustManager throws, the error
         * surfaces at construction, inside createSslSocketFactory's try, which then returns null.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    public static class AllowAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Looks up the default verifier on each call, so a later change to
            // HttpsURLConnection's default is picked up.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

}
