/*
 * Android foreground service that keeps the ticket printer running. onCreate registers the service
 * with ServiceHub and shows a persistent notification through startForeground. onStartCommand
 * stores the TicketPrinter instance. onDestroy and the cancel-login and logout event handlers shut
 * that printer down. The service cannot be bound and works only as a started service.
 */
package com.daldenia.printer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.daldenia.printer.activity.TicketPrinterActivity;
import com.daldenia.printer.print.TicketPrinter;

import app.config7.AppConfig;

import app.core2.ServiceHub;

public class TicketPrinterService extends Service {
    /**
     * Used both as the foreground notification id and, as a string, as the notification channel
     * id; startForeground needs a non-zero id.
     */
    public static final int NOTIFICATION_CHANNEL_ID = 1001;

    public NotificationManager notificationManager;

    public Notification notification;

    public TicketPrinter mPrinter;

    public TicketPrinterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so bindService clients get this exception instead of a binder.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ServiceHub.release(this);

        setForegroundService();
    }

    private void setForegroundService(){
        //点击通知栏启动页面Activity
        Intent notificationIntent = new Intent(getApplicationContext(), TicketPrinterActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same activity intent
        // before creating this one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;

        // Android O and later need a notification channel before a notification can be posted on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_CHANNEL_ID),
                    "打印服务", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                // Without a NotificationManager the method returns before startForeground, so the
                // service keeps running as an ordinary background service.
                return;
            }
            // Only the pre-O notification below sets a title, text and the content intent that
            // opens TicketPrinterActivity; this one does not.
            notification = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_CHANNEL_ID))
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build();
        } else {
            notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("点击查看")
                    .setContentText(AppConfig.getAppName() + "打印服务")
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent)
                    .build();
        }

        startForeground(NOTIFICATION_CHANNEL_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request and reassigns whatever TicketPrinter.getInstance returns, so
        // only the last value is shut down later.
        mPrinter = TicketPrinter.getInstance();
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopPrinterService() {
        // mPrinter is null if the service is destroyed or an event arrives before any start
        // command.
        if(mPrinter != null) {
            mPrinter.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        if(notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_CHANNEL_ID);
            notificationManager = null;
        }

        super.onDestroy();

        // Shuts the printer down and then deregisters from ServiceHub, the reverse of the
        // registration in onCreate.
        stopPrinterService();

        ServiceHub.delete(this);

        stopForeground(true);
    }

    /**
     * Cancelling login or logging out stops only the printer; the service and its notification
     * stay up.
     */
    public void onEventMainThread(CancelLoginEvent event) {
        stopPrinterService();
    }

    public void onEventMainThread(LogoutEvent event) {
        stopPrinterService();
    }
    
    /**
     * The app-exit event is received but deliberately ignored.
     */
    public void onEventMainThread(LSAppExitEvent event) {
    }
}
