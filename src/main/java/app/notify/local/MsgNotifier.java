/*
 * Posts status-bar notifications for push messages, grouped by a string type used as the
 * notification tag. showMessage wraps a PushMessage in an activity PendingIntent aimed at the
 * class from PushConfig. showNotification then fills one shared NotificationCompat.Builder, picks
 * an id for the type and posts the notification. Across calls it keeps lastNotifyTime, which
 * measures a 2-second window between notifications, and lastShownTimes, which marks each type for
 * 30 seconds after it is shown. notifyIdsByType records every id posted per type so cancelByType
 * can remove them.
 */
package app.notify.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.push.PushMessage;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理不同类型的通知
 */
public class MsgNotifier {

    public Context context;
    public static MsgNotifier instance;
    public NotificationManager notificationManager;
    /**
     * Created on the first showNotification and then reused, so icon, priority, lights and
     * auto-cancel are set once and only title, texts, time, defaults and intent change per call.
     */
    public NotificationCompat.Builder builder;
    public long lastNotifyTime = 0L;
    public static final int NOTIFY_INTERVAL_MS = 2000;//2 second
    public static final String CHANNEL_SUFFIX = ".msg.notifier";

    /**
     * 记录已显示过气泡的通知类型，相同 type 在此容器中暂存 30 秒。
     */
    public Map<String, Long> lastShownTimes = new HashMap<>();
    /**
     * Every id posted under each type tag, in posting order; emptied by cancelAll and per type by
     * cancelByType.
     */
    public Map<String, List<Integer>> notifyIdsByType = new HashMap<>();
    /**
     * Bound to the main looper, so the 30-second expiry posted by markShown runs on the main
     * thread whichever thread posted it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the channel up front so that on Android 8.0 and later notifications have a channel
     * to go to.
     */
    public MsgNotifier(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(notificationManager,this.context);
    }

    /**
     * Locks on the class so concurrent first calls build only one instance; the context passed on
     * any later call is ignored.
     */
    public static MsgNotifier getInstance(Context context) {
        synchronized (MsgNotifier.class) {
            if (instance == null) {
                instance = new MsgNotifier(context);
            }
        }
        return instance;
    }

    /**
     * Removes every notification of this app and forgets all ids; lastShownTimes is left as is, so
     * its 30-second marks still apply.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
        notifyIdsByType.clear();
    }

    public void cancelByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<Integer> ids = notifyIdsByType.get(type);
        if (ids != null) {
            for (Integer id : ids) {
                // Cancels by tag and id, the same pair notify was given, so notifications of other
                // types with equal ids stay.
                notificationManager.cancel(type, id);
            }
        }
        notifyIdsByType.remove(type);
    }

    private int nextNotifyId(String type, boolean asReplaced) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        List<Integer> ids = notifyIdsByType.get(type);
        if (ids == null) {
            ids = new ArrayList<>();
            notifyIdsByType.put(type, ids);
        }
        // A replacing notification always reuses id 0 so it overwrites the previous one under that
        // tag; otherwise the id is the count already recorded, e.g. after 0, 1 and 2 the next is
        // 3. The id is recorded either way, so repeated replacements add repeated zeros.
        int nextId = asReplaced ? 0 : ids.size();
        ids.add(nextId);
        return nextId;
    }

    /**
     * 记录一下类型显示时间，在指定时间内不再显示此类型的气泡
     */
    private void markShown(String type) {
        // Returns early for a type that is already marked, so its 30-second timer is neither
        // restarted nor doubled.
        if (lastShownTimes.containsKey(type)) {
            return;
        }
        lastShownTimes.put(type, System.currentTimeMillis());
        mainHandler.postDelayed(new Runnable() {// 30 秒后清除标记，让其显示气泡
            @Override
            public void run() {
                lastShownTimes.remove(type);
            }
        }, 30 * 1000);
    }

    public int showMessage(PushMessage item) {
        Intent intent = new Intent(context, PushConfig.getInstance().getJumpActivityClass());
        intent.putExtra("msg_object", item);
        // Uptime milliseconds give calls made in different milliseconds different request codes,
        // so FLAG_UPDATE_CURRENT does not rewrite the message extra held by an earlier
        // notification's intent.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return showNotification(item.getType(), item.getPushTitle(), item.getPushContent(), item.getPushContent(), item.isReplace(), pendingIntent);
    }

    /**
     * @param type         通知类型
     * @param title        标题
     * @param tickerText   滚动内容
     * @param contentText  内容
     * @param asReplaced   是否替换之前的
     * @param pendingIntent 点击通知时触发的意图
     * @return 本次通知的 id
     */
    public synchronized int showNotification(String type, String title, String tickerText, String contentText, boolean asReplaced, PendingIntent pendingIntent) {
        // An empty type posts nothing and returns 0, since the type is needed as the tag.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }

        int iconRes = PushConfig.getInstance().getNotificationIcon();
        // Must match the channel id built in createChannel.
        String channelId = context.getPackageName() + CHANNEL_SUFFIX;
        if (builder == null) {
            builder = new NotificationCompat.Builder(context, channelId);
            // 资源ID，设置图标，必须设置，不然不能显示。在不同版本下，展示的效果不一样，所以建议使用单色透明的图片。
            builder.setSmallIcon(iconRes);
            builder.setPriority(Notification.PRIORITY_MAX);//提升应用权重
            builder.setLights(Color.GREEN, 300, 1000);
            // 点击后自动消失
            builder.setAutoCancel(true);
        }
        long now = System.currentTimeMillis();
        builder.setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        builder.setTicker(tickerText);
        builder.setContentText(contentText);
        builder.setWhen(now);

        boolean outOfInterval = false;//是否超过频率间隔
        // lastNotifyTime starts at 0, so the first call is outside the window; after an outside
        // call at time T, a call at T+1500 is inside and one at T+2500 is outside.
        if (now - lastNotifyTime > NOTIFY_INTERVAL_MS) {// 距上次提醒已超过间隔

            outOfInterval = true;
        }
        boolean isShown = lastShownTimes.containsKey(type);//是否本周期内已经显示过气泡
        updateDefaults(outOfInterval, isShown);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        int id = nextNotifyId(type, asReplaced);
        notificationManager.notify(type, id, notification);
        // Moved only on outside calls, so a run of calls inside the window does not push the
        // window forward.
        if (outOfInterval) {
            lastNotifyTime = now;
        }
        if (!isShown) {
            markShown(type);
        }
        return id;
    }

    private void updateDefaults(boolean outOfInterval, boolean isShown) {
        if (outOfInterval && !isShown) {
            builder.setDefaults(0);
        } else {
            builder.setDefaults(0);
        }
    }

    private void createChannel(NotificationManager manager, Context context) {
        // Create the NotificationChannel.  8.0新特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same id the builder uses in showNotification; if a channel with this id already
            // exists, the system keeps its existing sound, light and vibration settings.
            String channelId = context.getPackageName() + CHANNEL_SUFFIX;
            CharSequence name = context.getString(R.string.kw_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
            notificationChannel.canShowBadge();//可否显示角标
            notificationChannel.enableLights(true);//闪光
            notificationChannel.enableVibration(true);//震动
            notificationChannel.setBypassDnd(true);//设置可以绕过 请勿打扰模式
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏时不显示通知
            notificationChannel.setLightColor(Color.BLUE);//锁屏的led灯为蓝色
            notificationChannel.setVibrationPattern(new long[]{100,200,100});//震动频率
            notificationChannel.shouldShowLights();//是否会亮灯
            manager.createNotificationChannel(notificationChannel);
        }
    }

}
