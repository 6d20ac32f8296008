/*
 * Downloads files from COS storage by URL and reports each stage to a DownloadListener2. enqueue
 * and enqueueToDefaultPath wrap the URL and an optional local path in an UploadItem and pass it to
 * startDownload. startDownload picks the target file and builds a GetObjectRequest whose listener
 * relays pause, cancel, success, failure and progress. It then submits the request and records the
 * request id in extras. isDownloading, cancelByUrl and isCompleted read that map by URL, while the
 * listener callbacks update it under the same lock.
 */
package app.download2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.task.listener.IDownloadTaskListener;

import java.io.File;
import java.util.HashMap;

import app.download.DownloadListener2;
import app.download.HandlerDownloadManager;
import app.upload2.CosTaskManager;
import app.upload2.FileType;
import app.upload2.UploadItem;
import download.task.DownloadManager;
import media.MediaUtils;

/**
 * Downloads objects through the COS client. extras maps each download URL (the item's remark) to
 * the request id that startDownload returned, so the URL-based cancel and query methods can find
 * the task, and to Boolean.TRUE once that download has succeeded.
 */
public class CosDownloader extends HandlerDownloadManager {

    public Context context;
    public CosTaskManager cosClient;
    public String appId;

    public CosDownloader(CosDownloaderBuilder builder) {
        // The base class receives the builder's config before the checks below, so a null context
        // or empty app id fails only after super has run.
        super(CosDownloaderBuilder.getConfig(builder));
        this.context = CosDownloaderBuilder.getContext(builder);
        this.handlerEnabled = CosDownloaderBuilder.getDebug(builder);
        this.appId = CosDownloaderBuilder.getAppId(builder);
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("tencent download appId must not be null");
        }
        // A main-looper Handler is made only in debug mode; otherwise this constructor leaves
        // handler untouched.
        if (handlerEnabled) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        cosClient = new CosTaskManager(context, appId);
        // Starts empty. startDownload adds entries; the cancel callback removes them and the success
        // callback marks them completed.
        extras = new HashMap<>();
    }

    /**
     * Drops the URL's entry on cancel, so isDownloading, cancelByUrl and isCompleted all return
     * false for it afterwards.
     */
    private static void cancelTask(CosDownloader cosDownloader, String remark) {
        synchronized (cosDownloader.extras) {
            cosDownloader.removeExtra(remark);
        }
    }

    /**
     * Replaces the URL's request id in extras with Boolean.TRUE once its task has succeeded.
     */
    private static void completeTask(CosDownloader cosDownloader, String remark) {
        synchronized (cosDownloader.extras) {
            cosDownloader.extras.put(remark, Boolean.TRUE);
        }
    }

    /**
     * Returns the COS request id as a string, or "0" when the item is null or has no URL. In those
     * two cases onError fires with an empty URL, and nothing is submitted or recorded.
     */
    private String startDownload(final UploadItem item, DownloadListener2 downloadListener) {
        final MainThreadListener mainListener = new MainThreadListener(downloadListener);
        if (item == null) {
            mainListener.onError("", null, "下载信息错误");
            return "0";
        }
        if (TextUtils.isEmpty(item.remark)) {
            mainListener.onError("", item, "文件下载地址为空");
            return "0";
        }
        final String remark = item.remark;
        String tempFilePath;
        final String fileName;
        final String saveDir;
        // An explicit local path fixes the target: "/sdcard/a/b.mp4" gives fileName "b.mp4" and
        // saveDir "/sdcard/a". Without one, both are derived from the URL and file type.
        if (!TextUtils.isEmpty(item.localPath)) {
            tempFilePath = item.localPath;
            File file = new File(tempFilePath);
            fileName = file.getName();
            saveDir = file.getParent();
        } else {
            fileName = MediaUtils.getFileName(remark);
            saveDir = MediaUtils.getDownloadPath(context, remark, item.fileType);
            // getFileName's result starts with "/", so this join puts a separator between saveDir
            // and the name, the same file the COS client writes as new File(saveDir, fileName).
            tempFilePath = saveDir + fileName;
        }
        // Kept final so the cancel callback can delete this file and the success callback can
        // store it as item.localPath.
        final String savePath = tempFilePath;
        GetObjectRequest getObjectRequest = new GetObjectRequest(remark, saveDir);
        getObjectRequest.setLocalFileName(fileName);
        getObjectRequest.setListener(new IDownloadTaskListener() {
            @Override
            public void onPause(COSRequest cosRequest, COSResult cosResult) {
                mainListener.onPaused(remark);
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                // Cancel removes the map entry, then deletes the possibly partial file before
                // telling the listener, and finally reports the COS result code and message.
                CosDownloader.this.cancelTask(CosDownloader.this, remark);
                MediaUtils.deletePath(savePath);
                mainListener.onCanceled(remark);
                MediaUtils.reportError(cosResult.code, item.fileType.getFileType() + "下载取消: " + remark + "---" + cosResult.msg);
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // Success marks the URL completed and sets item.localPath to the saved file before
                // onCompleted, so the listener receives the item with its final path.
                CosDownloader.this.completeTask(CosDownloader.this, remark);
                item.localPath = savePath;
                mainListener.onCompleted(remark, item);
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // Failure notifies the listener with the file type's label and reports the COS
                // code and message.
                mainListener.onError(remark, item, item.fileType.getFileType() + "下载失败");
                MediaUtils.reportError(cosResult.code, item.fileType.getFileType() + "下载失败: " + remark + "---" + cosResult.msg);
            }

            @Override
            public void onProgress(COSRequest cosRequest, long completeBytes, long totalBytes) {
                int percent = MediaUtils.calculatePercent(completeBytes, totalBytes);
                mainListener.onProgress(remark, completeBytes, totalBytes, percent);
            }
        });
        // onStarted fires before the request is submitted, so it comes ahead of every callback
        // from this request.
        mainListener.onStarted(remark);
        String requestId;
        // Submit and record happen under the lock that completeTask and cancelTask also take. A
        // callback on another thread that finishes early therefore waits until the id is stored,
        // so the id cannot overwrite its TRUE or its removal.
        synchronized (extras) {
            cosClient.client.getObjectAsyn(getObjectRequest);
            // The id is turned into a string whatever its type, which is what lets isDownloading
            // and cancelByUrl tell a running entry from a completed Boolean one.
            requestId = getObjectRequest.getRequestId() + "";
            extras.put(remark, requestId);
        }
        return requestId;
    }

    @Override
    public String enqueue(FileType fileType, final String url, String localPath, DownloadListener2 downloadListener) {
        UploadItem item = new UploadItem();
        item.fileType = fileType;
        item.remark = url;
        item.localPath = localPath;
        return startDownload(item, downloadListener);
    }

    @Override
    public String enqueueToDefaultPath(FileType fileType, String url, DownloadListener2 downloadListener) {
        return enqueue(fileType, url, null, downloadListener);
    }

    @Override
    public boolean isDownloading(String url) {
        // True only while the entry still holds a request id string; a completed URL holds
        // Boolean.TRUE, and an unknown URL has no entry.
        if (hasExtra(url)) {
            Object id = extras.get(url);
            if (id instanceof String) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean cancelByUrl(String url) {
        // Cancels through the COS client by the stored request id and returns its result; returns
        // false for unknown or completed URLs.
        if (hasExtra(url)) {
            Object id = extras.get(url);
            if (id instanceof String) {
                return cosClient.cancelTask((String) id);
            }
        }
        return false;
    }

    @Override
    public boolean isCompleted(String url) {
        if (hasExtra(url)) {
            return Boolean.TRUE.equals(extras.get(url));
        }
        return false;
    }

    @Override
    public void cancelAll() {
        // COS tasks are cancelled before the base cancelAll runs, while release below runs the
        // base release first.
        cosClient.cancelAllTasks();
        super.cancelAll();
    }

    @Override
    public void release() {
        super.release();
        cosClient.cancelAllTasks();
    }

    //建造者实现
    public static class CosDownloaderBuilder {
        public Context context;
        public DownloadManager cosConfig;
        public String appId;
        public boolean debug;

        /**
         * build throws IllegalArgumentException when context is null or appId is empty; the
         * setters return this so calls chain.
         */
        public CosDownloader build() {
            return new CosDownloader(this);
        }

        public CosDownloaderBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CosDownloaderBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CosDownloaderBuilder setConfig(DownloadManager cosConfig) {
            this.cosConfig = cosConfig;
            return this;
        }

        public CosDownloaderBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public static DownloadManager getConfig(CosDownloaderBuilder builder) {
            return builder.cosConfig;
        }

        public static Context getContext(CosDownloaderBuilder builder) {
            return builder.context;
        }

        public static boolean getDebug(CosDownloaderBuilder builder) {
            return builder.debug;
        }

        public static String getAppId(CosDownloaderBuilder builder) {
            return builder.appId;
        }
    }
}
