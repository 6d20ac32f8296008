/*
 * Hands out download and upload managers and builds local paths for downloaded media. Callers set
 * a Context and a ManagerFactory first; the create methods pass them to the factory, and
 * getDownloadManager and getUploadManager build a default manager on first use and then reuse it.
 * The static helpers only combine MediaUtils results and need no instance state.
 */
package app.upload;

import android.content.Context;

import app.download.DownloadManager;
import download.task.DownloadManagerImpl;
import app.upload2.FileType;
import app.upload3.UploadVersion;
import app.videoupload.UploadManager;

import media.MediaUtils;

import network2.HttpClientFactory;

import com.android.volley.RequestQueue;

public class FileUpDownloadApi {

    public Context context;
    public ManagerFactory managerFactory;
    public DownloadManager downloadManager;
    public app.upload3.UploadManager uploadManager;

    /**
     * 构建URL
     */
    public static String buildUrl(Context context, String url, FileType type) {
        return MediaUtils.getDownloadPath(context, url, type);
    }

    /**
     * 构建后缀
     */
    public static String buildSuffix(String url) {
        return MediaUtils.getFileName(url);
    }

    /**
     * Joins the download directory from getDownloadPath with the file name from getFileName, the
     * same two pieces that buildUrl and buildSuffix return separately.
     */
    public static String buildFullUrl(Context context, String url, FileType type) {
        return MediaUtils.getDownloadPath(context, url, type) + MediaUtils.getFileName(url);
    }

    /**
     * 获取实例
     */
    public static FileUpDownloadApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the shared instance is created
     * lazily and once by the JVM; the public constructor still allows separate instances.
     */
    public static class InstanceHolder {
        public static final FileUpDownloadApi instance = new FileUpDownloadApi();
    }

    public FileUpDownloadApi() {
    }

    public DownloadManager createDefaultDownloadManager(boolean debugEnable) {
        return createDownloadManager(debugEnable, new DownloadManagerImpl());
    }

    public DownloadManager createDownloadManager(boolean debugEnable, download.task.DownloadManager delegate) {
        // A missing context throws IllegalArgumentException, while a missing factory returns null;
        // the context check runs first, so with both unset the exception wins.
        if (context != null) {
            if (managerFactory != null) {
                return managerFactory.createDownloadManager(context, debugEnable, delegate);
            }
        } else {
            throw new IllegalArgumentException("KWFileUpDownloadApi create download manager context is null");
        }
        return null;
    }

    public app.upload3.UploadManager createUploadManager(String fileUploadApp, int fileUploadSource, UploadVersion apiVersion, boolean debugEnable) {
        return createUploadManagerFull(null, null, fileUploadApp, fileUploadSource, apiVersion, debugEnable);
    }

    public app.upload3.UploadManager createUploadManagerFull(String tcloudAppId, String picUrl, String fileUploadApp, int fileUploadSource, UploadVersion apiVersion, boolean debugEnable) {
        if (context != null) {
            if (managerFactory != null) {
                return managerFactory.createUploadManager(context, tcloudAppId, picUrl, fileUploadApp, fileUploadSource, apiVersion, debugEnable);
            }
        } else {
            throw new IllegalArgumentException("KWFileUpDownloadApi create upload manager context is null");
        }
        return null;
    }

    public DownloadManager getDownloadManager() {
        // Only a non-null result is kept, so while the factory is unset every call tries again and
        // returns null.
        if (downloadManager == null) {
            downloadManager = createDefaultDownloadManager(true);
        }
        return downloadManager;
    }

    public RequestQueue getPictureUploadRequestQueue() {
        // Called for its side effect of creating the default upload manager; the queue comes from
        // it only when it is the videoupload UploadManager, otherwise a queue is built from
        // HttpClientFactory on each call.
        getUploadManager();
        if (uploadManager instanceof UploadManager) {
            return ((UploadManager) uploadManager).getPictureUploadRequestQueue();
        }
        return HttpClientFactory.createRequestQueue(context);
    }

    public app.upload3.UploadManager getUploadManager() {
        if (uploadManager == null) {
            // Default upload settings: no cloud app id, picture URL or upload app, source 3, API
            // V2 and debug on.
            uploadManager = createUploadManagerFull(null, null, null, 3, UploadVersion.V2, true);
        }
        return uploadManager;
    }

    public FileUpDownloadApi setContext(Context context) {
        this.context = context;
        return this;
    }

    public FileUpDownloadApi setManagerFactory(ManagerFactory managerFactory) {
        this.managerFactory = managerFactory;
        return this;
    }

    public interface ManagerFactory {
        DownloadManager createDownloadManager(Context context, boolean debugEnable, download.task.DownloadManager delegate);

        app.upload3.UploadManager createUploadManager(Context context, String tcloudAppId, String picUrl, String fileUploadApp, int fileUploadSource, UploadVersion apiVersion, boolean debugEnable);
    }

}
