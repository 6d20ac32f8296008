/*
 * A started service that downloads an update package from UpdateInfo's link. A background thread
 * writes the data into a .tmp file and renames it to .apk when the stream ends. The main-thread
 * handler then launches the system installer. The worker posts progress and outcome messages to
 * the handler. For each message the handler builds a fresh DownloadInfo and registers it with
 * ServiceHub. The flags downloading and interrupted are shared between onStartCommand, the handler
 * and the worker, and setting interrupted ends the read loop. Intents select an action: start,
 * retry, intercept, or re-show the notification.
 */
package com.quarinex.common.update;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.core2.ServiceHub;
import app.update.holder.DownloadInfoHolder;
import app.update4.UpdateNotifier;

import com.quarinex.common.update.model.DownloadInfo;
import com.quarinex.common.update.model.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

    public static final String ACTION_DOWNLOAD_START = "quarinex.update.DWONLOAD_START";
    public static final String ACTION_DOWNLOAD_RETRY = "quarinex.update.DWONLOAD_RETRY";
    public static final String ACTION_DOWNLOAD_INTERCEPT = "quarinex.update.DWONLOAD_INTERCEPT";
    public static final String ACTION_DOWNLOAD_NOTIFICATION = "quarinex.update.DWONLOAD_NOTIFICATION";

    public static final String EXTRA_DOWNLOAD_INFO = "key_download_info";

    /**
     * Read and written only from onStartCommand and the handler, both on the main thread. It stops
     * a repeated start action from launching a second worker.
     */
    public Boolean downloading = false;
    /**
     * Volatile because the worker thread polls it after each chunk, while the main thread sets it.
     */
    public volatile boolean interrupted;

    public String apkPath;
    public String tmpPath;
    public UpdateInfo updateInfo;
    public UpdateNotifier notificationHelper;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadInfoHolder holder = new DownloadInfoHolder(new DownloadInfo());
            holder.getDownloadInfo().setState(msg.what);
            switch (msg.what) {
                case D_PROGRESS:
                    int progress = msg.arg1;
                    holder.getDownloadInfo().setProgress(progress);
                    break;
                case D_COMPLETE:
                    downloading = false;
                    interrupted = true;
                    // Installs from apkPath, which prepareFiles set before the download. It runs
                    // before stopSelf while the service context is still live.
                    installApk(DownloadService.this, apkPath);
                    stopSelf();
                    holder.getDownloadInfo().setProgress(100);
                    holder.getDownloadInfo().setFilePath(apkPath);
                    break;
                case D_FAILED:
                    downloading = false;
                    interrupted = true;
                    stopSelf();
                    holder.getDownloadInfo().setProgress(-1);
                    break;
                case D_INTERCEPTED:
                default:
                    downloading = false;
                    interrupted = true;
                    stopSelf();
                    holder.getDownloadInfo().setProgress(0);
                    break;
            }
            // Every message is registered, including each progress step.
            ServiceHub.register(holder);
        }
    };
    /**
     * The last percentage reported. It starts at 0 and only the worker updates it.
     */
    public int progress;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = UpdateNotifier.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interrupted = true;
        // Clearing the handler stops later completion and failure posts, because the worker checks
        // for null before sending them.
        handler = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = intent.getAction();

        // This action needs no extra. It only re-registers the notifier while a download is
        // running.
        if (ACTION_DOWNLOAD_NOTIFICATION.equals(action)) {
            if (downloading && notificationHelper != null) {
                notificationHelper.register();
            }
            // START_REDELIVER_INTENT asks the system to redeliver the last intent if the process
            // is killed.
            return START_REDELIVER_INTENT;
        }

        this.updateInfo = (UpdateInfo) intent.getSerializableExtra(EXTRA_DOWNLOAD_INFO);

        // Without update info or a download link there is nothing to fetch, so the service stops
        // itself.
        if (this.updateInfo == null || TextUtils.isEmpty(this.updateInfo.getDownlink())) {
            stopSelf();
            return START_REDELIVER_INTENT;
        }

        switch (action) {
            case ACTION_DOWNLOAD_START:
                interrupted = false;
                // A start while a download runs only clears interrupted and launches no second
                // thread.
                if (!downloading) {
                    downloading = true;
                    startDownload();
                }
                break;

            case ACTION_DOWNLOAD_RETRY:
                interrupted = false;
                // Retry launches a new worker even if downloading is already true.
                downloading = true;
                startDownload();
                break;

            case ACTION_DOWNLOAD_INTERCEPT:
                interrupted = true;
                // The worker exits after its current chunk. The message stops the service and
                // reports progress 0.
                handler.sendEmptyMessage(D_INTERCEPTED);
                break;
        }
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void prepareFiles() {
        // Both names come from the version name. For example, version 2.1 gives app_2.1.apk and
        // app_2.1.tmp.
        String apkTitle = "app_" + updateInfo.getVersionname() + ".apk";
        String tmpTitle = "app_" + updateInfo.getVersionname() + ".tmp";
        String downloadPath = getDiskCacheDir();
        File downDir = new File(downloadPath);
        if (!downDir.exists()) {
            downDir.mkdirs();
        } else {
            // Deletes every .apk and .tmp file in the folder, including packages from earlier
            // downloads.
            File[] files = downDir.listFiles();
            for (File file : files) {
                if (file.getName().endsWith(".apk") || file.getName().endsWith(".tmp")) {
                    file.delete();
                }
            }
        }
        apkPath = downloadPath + File.separator + apkTitle;
        tmpPath = downloadPath + File.separator + tmpTitle;
    }

    private void startDownload() {
        new Thread(downloadTask).start();
    }

    public Runnable downloadTask = new Runnable() {
        public void run() {
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                prepareFiles();
                File apkFile = new File(apkPath);
                File tmpFile = new File(tmpPath);
                // Data goes to the temp file first, so a partial download never sits under the apk
                // name.
                fos = new FileOutputStream(tmpFile);

                // openConnection has already connected, so the next connect call has no further
                // effect.
                conn = openConnection(updateInfo.getDownlink());
                //连接
                conn.connect();
                //获取大小
                int fileLength = conn.getContentLength();
                //获取流
                is = conn.getInputStream();
                byte[] buffer = new byte[2048];
                int len;
                int total = 0;
                int val;
                do {
                    len = is.read(buffer);
                    total += len;
                    // Percentage of bytes read. With fileLength 4,000,000, reaching total 40,960
                    // gives 1.02 percent, which truncates to 1.
                    val = (int) (((float) total / fileLength) * 100);
                    Message msg = handler.obtainMessage();
                    msg.what = D_PROGRESS;
                    msg.arg1 = val;
                    // Sends at most one progress message per whole-percent rise over the last one
                    // sent.
                    if (val >= progress + 1) {
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                        progress = val;
                    }
                    // end of stream: move the finished temp file to the apk path
                    if (len <= 0) {
                        // A read of -1 marks the end of the stream. The completion message is sent
                        // only when the rename succeeds, and the loop ends either way.
                        if (tmpFile.renameTo(apkFile) && handler != null) {
                            handler.sendEmptyMessage(D_COMPLETE);
                        }
                        break;
                    }
                    fos.write(buffer, 0, len);
                } while (!interrupted);
            } catch (Exception e) {
                // Any exception, including one from a failed connection or write, reports a
                // failure.
                e.printStackTrace();
                if (handler != null) {
                    handler.sendEmptyMessage(D_FAILED);
                }
            } finally {
                // The file, the stream and the connection are each closed separately, so one
                // failure does not block the others.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    private HttpURLConnection openConnection(String url) throws IOException {
        URL myURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
        // Waits up to 30 s to connect and 10 s for each read.
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(10 * 1000);
        conn.setDoInput(true);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        // HTTPS connections use the platform's default certificate and hostname checks
        conn.connect();
        return conn;
    }

    /**
     * Does nothing when the file is missing.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            // 通过FileProvider创建一个content类型的Uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app. The read-URI grant lets the installer open the file.
            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is passed to the installer.
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        // NEW_TASK is added after setFlags because a service context has no task of its own to
        // start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * These codes are the message what values and are also stored as the DownloadInfo state.
     */
    private static final int D_PROGRESS = 1;
    private static final int D_COMPLETE = 2;
    private static final int D_FAILED = 3;
    private static final int D_INTERCEPTED = 4;

    public String getDiskCacheDir() {
        String cachePath = null;
        // Uses the app's external Downloads folder when storage is mounted or not removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (externalFilesDir != null) {
                cachePath = externalFilesDir.getPath();
            }
        }

        // Falls back to internal app storage when no external folder is available.
        if (cachePath == null) {
            cachePath = getFilesDir().getPath();
        }

        return cachePath;
    }

}
