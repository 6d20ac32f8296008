package app.network2;

import android.annotation.SuppressLint;

import okhttp3.OkHttpClient;

import app.common2.Logger;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class UnsafeHttpClient {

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
     * 信任所有 HTTPS 证书
     * 去除了 HTTPS 证书的合法性检查
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .sslSocketFactory(createSslSocketFactory())
                .hostnameVerifier(new AllowAllHostnameVerifier())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new EmployeeTitleInterceptor());


        return builder;
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class AllowAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

}
