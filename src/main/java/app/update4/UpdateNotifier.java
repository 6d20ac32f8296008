/*
 * Shows and updates one system notification for an app-update download. register posts an ongoing,
 * indeterminate progress notification and builds the shared builder. handleDownloadInfo, called
 * directly or through onEventMainThread, then rewrites that notification according to the state:
 * progress, success, failure or a fourth state. On success it replaces the progress notification
 * with one that opens the APK installer, and it also launches the installer at once. The closing
 * states call release, which clears the singleton so that the next getInstance builds a new
 * notifier.
 */
package app.update4;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.common2.PackageUtils;
import app.core2.ServiceHub;
import app.update.holder.DownloadInfoHolder;

import com.quarinex.common.update.model.DownloadInfo;
import com.daldenia.component.R;

import java.io.File;

public class UpdateNotifier {

    /**
     * Every notification shares this id, so each notify replaces the previous one and cancel
     * removes whichever one is shown.
     */
    public static final int NOTIFICATION_ID = 1;
    public static UpdateNotifier instance;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public Context context;

    public UpdateNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates one shared instance on first use. The Context from that first call is kept, and
     * later arguments are ignored until release clears the instance.
     */
    public static synchronized UpdateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateNotifier(context);
        }
        return instance;
    }

    /**
     * Clearing instance makes the next getInstance create a new notifier with a new builder.
     */
    public void release() {
        ServiceHub.delete(this);
        instance = null;
    }

    /**
     * Call this before handleDownloadInfo. Only showProgressNotification creates builder, and
     * states 1, 3 and 4 use it.
     */
    public void register() {
        ServiceHub.release(this);
        showProgressNotification();
    }

    private void showProgressNotification() {
        // From Android 8.0 a notification needs a channel; calling createNotificationChannel again
        // with the same id does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
            String channelName = context.getString(R.string.channel_name_version_update);
            createChannel(notificationManager,
                    "com.quarinex.common.update.notify.NotifyManager", channelName);
            builder = new NotificationCompat.Builder(context, "com.quarinex.common.update.notify.NotifyManager")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("正在下载")
                    .setContentTitle(PackageUtils.getAppLabel(context))
                    .setOngoing(true);
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("正在下载")
                    .setContentTitle(PackageUtils.getAppLabel(context))
                    .setOngoing(true);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // The bar is indeterminate, with a maximum of 100, until the first progress state arrives.
        builder.setProgress(100, 0, true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(NotificationManager notificationManager,
                               String channelId, String channelName) {
        if (notificationManager == null) return;
        // Low importance with no sound, lights or vibration keeps the download notification quiet.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //锁屏时的可见性
        channel.setShowBadge(true);
        channel.setBypassDnd(true);                  // 是否绕过请勿打扰模式
        channel.setSound(null, null);                //设置没有声音
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Builds an auto-cancelling success notification whose tap opens the installer for the APK at
     * path and posts it in place of the progress notification. It then starts the installer right
     * away with a second intent.
     */
    private void showInstallNotification(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
            String channelName = context.getString(R.string.channel_name_version_update);
            createChannel(notificationManager,
                    "com.quarinex.common.update.notify.NotifyManager", channelName);
            builder = new NotificationCompat.Builder(context,
                    "com.quarinex.common.update.notify.NotifyManager")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("下载成功")
                    .setContentTitle(PackageUtils.getAppLabel(context))
                    .setAutoCancel(true);
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("下载成功")
                    .setContentTitle(PackageUtils.getAppLabel(context))
                    .setAutoCancel(true);
        }

        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = getApkUri(context, intent, file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        // The second intent gets its own URI and its own read-grant flag from getApkUri.
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri2 = getApkUri(context, intent2, file);
        intent2.setDataAndType(uri2, "application/vnd.android.package-archive");
        context.startActivity(intent2);
    }

    /**
     * From Android 7.0 the file is exposed through a FileProvider whose authority is the package
     * name plus ".provider", and the intent is granted read access; earlier versions use a plain
     * file URI. A null context or file returns the Uri parsed at the start and leaves the intent
     * untouched.
     */
    private Uri getApkUri(Context context, Intent intent, File file) {
        Uri uri = Uri.parse("");
        if (context == null || file == null) {
            return uri;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, PackageUtils.getPackageName2(this.context) + ".provider", file);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Unwraps the holder and ignores events that carry no DownloadInfo.
     */
    public void onEventMainThread(DownloadInfoHolder holder) {
        DownloadInfo downloadInfo = holder.getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        handleDownloadInfo(downloadInfo);
    }

    public void handleDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // 1: 下载中, 2: 下载成功, 3: 下载失败
        switch (downloadInfo.getState()) {
            // State 4 marks the builder auto-cancel and releases without posting, so the last
            // notification shown stays as it was.
            case 4:
                builder.setAutoCancel(true);
                release();
                break;
            case 1:
                if (downloadInfo.getProgress() == 100) {
                    builder.setAutoCancel(true);
                }
                builder.setContentText("下载进度：" + downloadInfo.getProgress() + "%");
                builder.setProgress(100, downloadInfo.getProgress(), false);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
                break;
            case 2:
                // The progress notification is cancelled before the install notification reuses
                // the same id.
                notificationManager.cancel(NOTIFICATION_ID);
                showInstallNotification(downloadInfo.getFilePath());
                release();
                break;
            case 3:
                // The failure is posted as a dismissible notification before release.
                builder.setAutoCancel(true);
                builder.setContentText("下载失败, 请检查网络");
                notificationManager.notify(NOTIFICATION_ID, builder.build());
                release();
                break;
        }
    }

}
