/*
 * Downloads a file over HTTP and writes it to disk while reporting byte progress. The constructor
 * builds one OkHttp client whose ProgressInterceptor wraps each response body, so a
 * ProgressListener hears about bytes as they are read, and then a Retrofit instance on that client
 * with an RxJava2 call adapter. downloadFile asks DownloadApi for the body and copies it into the
 * target file on the io scheduler.
 */
package app.progress;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.common2.Logger;
import app.net.service.DownloadApi;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import update.FileUtils;

public class DownloadClient {

    public static final int TIMEOUT_SECONDS = 15;
    public Retrofit retrofit;

    /**
     * url becomes the Retrofit base URL, which Retrofit rejects unless it ends with a slash; the
     * 15-second limit covers only connecting, leaving read and write timeouts at OkHttp's
     * defaults.
     */
    public DownloadClient(String url, ProgressListener progressListener) {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(progressListener);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing null for both key and trust managers makes the context fall back to the
            // platform defaults; on any failure the error is logged and null is returned.
            sc.init(null, null,
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception exception) {
            Logger.error(exception.getMessage(), exception);
        }
        return sSLSocketFactory;
    }

    public static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    /**
     * Nothing is requested until subscription; the request and the copy run on Schedulers.io, the
     * progress listener fires as copyStreamToFile drains the body, and the same File that was
     * passed in is emitted once it is written.
     */
    public Observable<File> downloadFile(@NonNull final String fileUrl, final File file) {
        return retrofit.create(DownloadApi.class)
                .download(fileUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        FileUtils.copyStreamToFile(responseBody.byteStream(), file);
                        return file;
                    }
                });
    }
}
