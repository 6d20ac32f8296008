/*
 * Downloads an APK from the link in its start intent, shows progress in a notification and a local
 * broadcast, then hands the file to the package installer or to WifiDownloadActivity. onCreate
 * posts the notification and, on API 26+, its channel; onStartCommand starts a single download.
 * The DownloadClient's progress callback and result consumers go through publishProgress,
 * notifyDownloadComplete or notifyDownloadFailed, which route back into instance methods sharing
 * notificationBuilder, notificationManager and lastProgress. Both the success and failure paths
 * end with stopSelf.
 */
package com.quarinex.moduleupdate.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common2.ImageFileUtils;

import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.activity.WifiDownloadActivity;
import com.quarinex.moduleupdate.model.ApkProgressModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import update.FileUtils;

import app.progress.ProgressListener;
import app.progress.DownloadClient;

import app.account.SdkRegistry;

public class KWDownloadService extends Service {


    /**
     * Every notify and cancel uses this one id, so the initial, progress and finished
     * notifications replace each other instead of stacking.
     */
    public final int notificationId = 10000;
    public final int maxProgress = 100;
    public String downloadLink;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public boolean wifiDownload;
    /**
     * The last whole percent that was published. It lets the progress callback skip updates that
     * do not change the displayed value.
     */
    public int lastProgress = 0;

    @TargetApi(26)
    private void createUpdateChannel(NotificationManager notificationManager, String channelName,String appName) {
        if(notificationManager == null) {
            return;
        }
        String channel_id = channelName;
        //Importance.IMPORTANCE_MAX设置Android通知为悬挂式通知
        //Importance.IMPORTANCE_LOW设置Android通知无咚咚咚声或不发出声（发送静默通知）
        NotificationChannel notificationChannel = new NotificationChannel(channel_id, appName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setBypassDnd(true);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @SuppressLint("CheckResult")
    private void startDownload(String downloadLink) {
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long currentBytesCount, long totalBytesCount, boolean done) {
                // Multiplies before dividing so integer truncation does not zero out the result.
                // For example, 512 of 2048 bytes gives 51200 / 2048 = 25, whereas 512 / 2048 * 100
                // would give 0.
                int progress = (int) ((currentBytesCount * maxProgress) / totalBytesCount);
                // Publishes on every callback while lastProgress is 0, and afterwards only when
                // the whole percent changes. A second callback still at 25 after one at 25 is
                // dropped, but one at 26 gets through.
                if (lastProgress == 0 || progress != lastProgress) {
                    lastProgress = progress;
                    ApkProgressModel progressModel = new ApkProgressModel();
                    progressModel.setTotalFileSize(totalBytesCount);
                    progressModel.setCurrentFileSize(currentBytesCount);
                    progressModel.setProgress(progress);
                    publishProgress(KWDownloadService.this, progressModel);
                }
            }
        };
        // Names the file by the link's MD5 plus ".apk", so the same link always maps to the same
        // file in the download directory.
        String fileName = FileUtils.md5(downloadLink).concat(".apk");
        File downloadFile = new File(FileUtils.getDownloadDir(this), fileName);
        String baseUrl = FileUtils.trimUrlPath(downloadLink);
        // The download runs on the computation scheduler and its results are observed on the main
        // thread. That way the consumers below touch notifications and start activities from the
        // main thread.
        new DownloadClient(baseUrl, progressListener).downloadFile(downloadLink, downloadFile)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        notifyDownloadComplete(KWDownloadService.this, file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        notifyDownloadFailed(KWDownloadService.this);
                    }
                });
    }

    /**
     * Broadcasts 100 percent and swaps the progress notification for a finished one whose tap
     * opens the installer. It then either shows WifiDownloadActivity in wifi mode or launches the
     * installer directly, and stops the service.
     */
    private void installApk(File downloadFile) {
        ApkProgressModel progressModel = new ApkProgressModel();
        progressModel.setProgress(100);
        sendProgressBroadcast(progressModel, false);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(ImageFileUtils.getFileUri(getApplicationContext(), installIntent, downloadFile), "application/vnd.android.package-archive");
        PendingIntent installPendingIntent = PendingIntent.getActivity(this, 0, installIntent, 0);
        notificationBuilder.setContentIntent(installPendingIntent);
        notificationManager.cancel(notificationId);
        // A max and progress of 0 with indeterminate false removes the progress bar from the
        // reused builder.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getString(R.string.update_text_download_done));
        notificationManager.notify(notificationId, notificationBuilder.build());
        // In wifi mode nothing is launched while the app is in the background; the tappable
        // finished notification is then the way to reach the installer.
        if (wifiDownload) {
            if (!SdkRegistry.getInstance().getAppProxy().isAppOnBackground()) {
                WifiDownloadActivity.start(this, downloadFile);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(ImageFileUtils.getFileUri(getApplicationContext(), intent, downloadFile), "application/vnd.android.package-archive");
            startActivity(intent);
        }
        stopSelf();
    }

    public static void publishProgress(KWDownloadService service, ApkProgressModel progressModel) {
        //进行下载进度UI展现
        service.updateNotification(progressModel);
    }

    public static void notifyDownloadFailed(KWDownloadService service) {
        //下载出错
        service.abortDownload();
    }

    public static void notifyDownloadComplete(KWDownloadService service, File downloadFile) {
        //下载完成
        service.installApk(downloadFile);
    }

    /**
     * 下载失败
     */
    private void abortDownload() {
        // The failure signal is the same broadcast action without a "content" extra; no percent is
        // sent.
        sendProgressBroadcast(new ApkProgressModel(), true);
        stopSelf();
    }


    private void updateNotification(ApkProgressModel progressModel) {
        sendProgressBroadcast(progressModel, false);
        notificationBuilder.setProgress(100, progressModel.getProgress(), false);
        notificationBuilder.setContentText(FileUtils.formatSize(progressModel.getCurrentFileSize()) + "/" + FileUtils.formatSize(progressModel.getTotalFileSize()));
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    private void sendProgressBroadcast(ApkProgressModel progressModel, boolean clear) {
        // The action is the package name followed by "_config_action_apk_progress". The percent
        // travels as a String extra, and LocalBroadcastManager delivers it only to receivers
        // registered in this process.
        Intent intent = new Intent(String.format("%s_config_action_apk_progress", getPackageName()));
        if (!clear) {
            String content = String.valueOf(progressModel.getProgress());
            intent.putExtra("content", content);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the app icon, and later the app label, unless a module updater is registered in
        // SdkRegistry. An appName of 0 means no string resource was given.
        int smallIcon = getApplicationInfo().icon;
        int appName = 0;
        if (SdkRegistry.getInstance() == null || SdkRegistry.getInstance().getModuleUpdater() == null) {
        } else {
            smallIcon = SdkRegistry.getInstance().getModuleUpdater().getNotificationIcon();
            appName = SdkRegistry.getInstance().getModuleUpdater().getAppNameRes();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_NAME = getApplicationContext().getString(R.string.channel_name_version_update);
            String CHANNEL_ONE_ID = "com.quarinex.moduleupdate.service";
            createUpdateChannel(notificationManager, CHANNEL_ONE_ID,CHANNEL_ONE_NAME);
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(appName != 0 ? getString(appName) : getApplicationInfo().loadLabel(getPackageManager()))
                    .setAutoCancel(true);
        } else {
            //消息通知栏
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(appName != 0 ? getString(appName) : getApplicationInfo().loadLabel(getPackageManager()))
                    .setAutoCancel(true);
        }
        // Posts a notification showing only the title as soon as the service is created, before
        // any download has started.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start that has an intent, while no link is stored, begins a download.
        // Later starts during the same service lifetime are ignored, and a sticky restart with a
        // null intent does nothing.
        if (intent != null && TextUtils.isEmpty(downloadLink)) {
            downloadLink = intent.getStringExtra("link");
            wifiDownload = intent.getBooleanExtra("wifi", false);
            startDownload(downloadLink);
            if (wifiDownload) {
                SdkRegistry.getInstance().getToast().showResource(this, R.string.update_text_new_version_toast);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only removes the notification when the app's task is swiped away; the download
        // subscription itself is not touched here.
        notificationManager.cancel(notificationId);
    }
}
