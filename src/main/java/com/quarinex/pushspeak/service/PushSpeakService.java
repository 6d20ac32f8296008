/*
 * Android Service that keeps speech playback running in the foreground. onCreate passes the
 * service to ServiceHub.release and posts a low-importance ongoing notification through
 * startForeground. Each onStartCommand fetches the SpeakManager singleton and calls startSpeak.
 * The CancelLoginEvent and LogoutEvent handlers shut that manager down, and the LSAppExitEvent
 * handler does nothing. onDestroy hands the service to ServiceHub.delete and removes the
 * foreground state. Binding is not supported.
 */
package com.quarinex.pushspeak.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.config7.AppConfig;
import app.core2.ServiceHub;

import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.pushspeak.R;
import com.quarinex.pushspeak.base.SpeakManager;

public class PushSpeakService extends Service {

    /**
     * Serves both as the channel id, as its string form, and as the notification id given to
     * startForeground and cancel, so all three must stay in step.
     */
    public static final int NOTIFICATION_CHANNEL_ID = 1002;
    public NotificationManager notificationManager;
    public Notification notification;

    public SpeakManager mSpeakManager;

    /**
     * On Android O and later a channel must exist before a notification can be posted to it, so
     * the channel is created first. If getSystemService returns null, the method returns early and
     * startForeground is never reached.
     */
    private void setForegroundService() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    String.valueOf(NOTIFICATION_CHANNEL_ID),
                    "语音播报服务",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(this,
                    String.valueOf(NOTIFICATION_CHANNEL_ID))
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(R.mipmap.icon_lsgc_push)
                    .setContentText("")
                    .setContentTitle(AppConfig.getAppName() + "语音播报服务")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setOngoing(true)
                    .build();
        } else {
            // Before Android O there are no channels, so the platform builder is used with only
            // the application context.
            Notification.Builder builder = new Notification.Builder(
                    this.getApplicationContext());
            builder.setContentTitle("")
                    .setContentText(AppConfig.getAppName() + "语音播报服务")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSmallIcon(R.mipmap.icon_lsgc_push);
            notification = builder.build();
        }

        startForeground(NOTIFICATION_CHANNEL_ID, notification);
    }

    /**
     * The null check covers events that arrive before onStartCommand has assigned mSpeakManager.
     */
    private void stopSpeakService() {
        if (mSpeakManager != null) {
            mSpeakManager.shutdown();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Throws for any bind request, so the service can only be driven through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceHub.release(this);
        // Runs once per service instance, before the first onStartCommand.
        setForegroundService();
    }

    @Override
    public void onDestroy() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_CHANNEL_ID);
            notificationManager = null;
        }
        super.onDestroy();
        ServiceHub.delete(this);
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }


    public void onEventMainThread(CancelLoginEvent event) {
        stopSpeakService();
    }

    public void onEventMainThread(LSAppExitEvent event) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so repeated startService calls call startSpeak again on the
        // same singleton.
        mSpeakManager = SpeakManager.getInstance();
        mSpeakManager.startSpeak();
        // Returns the base Service start mode unchanged.
        return super.onStartCommand(intent, flags, startId);

    }


    public void onEventMainThread(LogoutEvent event) {
        stopSpeakService();
    }
}
