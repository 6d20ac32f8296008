/*
 * Implements PushService on top of a local KPushService and optional vendor push clients. The
 * PushConfigBuilder feeds the constructor, which stores the config, creates a notification channel
 * on Android O and later, and starts KPushService with the full config. When third-party push is
 * enabled, it also registers the clients that RomUtils picks. handleMessage loads an optional
 * large icon on an io thread and posts a notification whose tap opens activityClass with the
 * message as JSON. Uid, clicks, https, third-party tokens and voip tokens go to KPushService as
 * intents tagged with a "key_push_intent" code from 1 to 6. Taps and speak queries go through the
 * MessageHandler.
 */
package push4;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.common2.Logger;
import app.log3.AppLog;
import app.media.MediaSaver;
import app.push2.PushMessage;

import push.PushCallback;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.kidpush.service.KPushService;

import banner.BannerNotifier;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import push.HuaweiPushClient;
import push.oppo.OppoPushClient;
import push.prefs.PushPrefs;
import push2.UmengPushManager;
import push3.PushMetaUtils;
import push3.RomUtils;
import push5.PushService;

import java.util.ArrayList;
import java.util.List;

public class PushManager implements PushService {
    /**
     * Application context taken from the builder; it is used for every service start, notification
     * and vendor registration.
     */
    public Context context;
    public String uid;
    public String appName;
    public String appAlias;
    public String deviceId;//设备id
    public int icon;//通知图标
    public MessageHandler handler;
    /**
     * Set from createChannel and null below Android O or after a failed channel creation;
     * showNotification then builds without a channel id.
     */
    public String channelId;
    public boolean https;
    public boolean debug;
    /**
     * Set only by the constructor, and only when the builder enabled third-party push; otherwise
     * it stays null for onActivityStart and getThirdPushList.
     */
    public List<PushCallback> thirdPushList;
    /**
     * Target of the notification tap intent; the constructor substitutes KMessageActivity when the
     * builder left it null.
     */
    public Class activityClass;

    /**
     * Collects configuration for the PushManager constructor. Setters return the builder for
     * chaining, and the static getters are how the constructor reads each field.
     */
    public static class PushConfigBuilder {
        public String uid;
        public String appName;
        public String appAlias;
        public String deviceId;//设备id
        public int icon;//通知图标
        public MessageHandler handler;
        public boolean https;
        public boolean debug;
        public boolean thirdPushEnabled=false;
        public Context context;
        public Class activityClass;
        /**
         * Keeps the application context, so an Activity passed in is not held by the manager; a
         * null context throws here.
         */
        public PushConfigBuilder(Context context){
            this.context = context.getApplicationContext();
        }
        /**
         * Building has side effects: the constructor creates the channel, starts KPushService and,
         * if enabled, registers vendor clients.
         */
        public PushManager build(){
            return new PushManager(this);
        }
        public PushConfigBuilder setUid(String uid){
            this.uid = uid;
            return this;
        }

        public PushConfigBuilder setAppName(String appName){
            this.appName = appName;
            return this;
        }
        public PushConfigBuilder setAppAlias(String appAlias){
            this.appAlias = appAlias;
            return this;
        }

        public PushConfigBuilder setDeviceId(String deviceId){
            this.deviceId = deviceId;
            return this;
        }
        public PushConfigBuilder setIcon(int icon){
            this.icon = icon;
            return this;
        }
        public PushConfigBuilder setHandler(MessageHandler handler){
            this.handler = handler;
            return this;
        }
        public PushConfigBuilder setHttps(boolean https){
            this.https = https;
            return this;
        }
        public PushConfigBuilder setDebug(boolean debug){
            this.debug = debug;
            return this;
        }
        public PushConfigBuilder setThirdPushEnabled(boolean thirdPushEnabled){
            this.thirdPushEnabled = thirdPushEnabled;
            return this;
        }
        public PushConfigBuilder setActivityClass(Class activityClass){
            this.activityClass = activityClass;
            return this;
        }
        public static Context getContext(PushConfigBuilder builder) {
            return builder.context;
        }

        public static String getUid(PushConfigBuilder builder) {
            return builder.uid;
        }

        public static boolean isThirdPushEnabled(PushConfigBuilder builder) {
            return builder.thirdPushEnabled;
        }

        public static Class getActivityClass(PushConfigBuilder builder) {
            return builder.activityClass;
        }

        public static String getAppName(PushConfigBuilder builder) {
            return builder.appName;
        }

        public static String getAppAlias(PushConfigBuilder builder) {
            return builder.appAlias;
        }

        public static String getDeviceId(PushConfigBuilder builder) {
            return builder.deviceId;
        }

        public static int getIcon(PushConfigBuilder builder) {
            return builder.icon;
        }

        public static MessageHandler getHandler(PushConfigBuilder builder) {
            return builder.handler;
        }

        public static boolean isHttps(PushConfigBuilder builder) {
            return builder.https;
        }

        public static boolean isDebug(PushConfigBuilder builder) {
            return builder.debug;
        }
    }
    @Override
    public void bindToken(String token) {
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        uid = token;
        reportUid(token);
    }
    @Override
    public void handleMessage(PushMessage message, int type) {
        if (context == null) {
            return;
        }

        if (message != null && icon != 0) {

            try {
                String title = message.getTitle();
                String content = message.getPushContent();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    return;
                }
                loadIconAndNotify(message, type);

            } catch (Exception e) {
                Log.e(AppLog.logPrefix, "通道异常", e);
            }
        }
    }

    // Loads the large icon off the main thread, then shows the notification with or without it
    private void loadIconAndNotify(PushMessage message, int type) {
        if (context == null) {
            return;
        }

        if (message == null) {
            return;
        }

        // The mapper runs on an io thread and the consumers run on the main thread. With no URL
        // the mapper returns null, which RxJava 2 treats as an error. That case, like a failed
        // download, reaches the error consumer and posts the notification without a large icon.
        Observable.just(context)
                .map(new Function<Context, Bitmap>() {
                    @Override
                    public Bitmap apply(Context ctx) throws Exception {
                        Bitmap bmp;
                        if (!TextUtils.isEmpty(message.getLargeIconUrl())) {
                            bmp = MediaSaver.loadBitmapSync(message.getLargeIconUrl());
                        } else {
                            bmp = null;
                        }

                        return bmp;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        showNotification(message, bitmap, type);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showNotification(message, null, type);
                    }
                });
    }

    /**
     * Returns 0 for a null message, a null id, or non-numeric or out-of-range text; for example
     * "42" gives 42 and "abc" gives 0.
     */
    private int parseNotifyId(PushMessage msg) {
        try {
            return Integer.parseInt(msg.getNotifyId());
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * notifyId arrives as the message type. A positive id in the message replaces it, and an id
     * that is still 0 becomes uptime millis cast to int. For example, type 0 with notify id "7"
     * posts as 7, and type 3 with notify id "x" posts as 3.
     */
    private void showNotification(PushMessage msg, Bitmap icon, int notifyId) {
        try {
            String title = msg.getTitle();
            String content = msg.getPushContent();
            String ticker = msg.getTicker();
            // Rechecked here because this runs later on the main thread and returns without
            // posting anything.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                return;
            }
            NotificationCompat.Builder builder;
            // No channel id means the single-argument builder, which happens below Android O or
            // after channel creation failed.
            if (TextUtils.isEmpty(channelId)) {
                builder = new NotificationCompat.Builder(context);
            } else {
                builder = new NotificationCompat.Builder(context, channelId);
            }

            builder.setContentTitle(TextUtils.isEmpty(title) ? appName : title);
            builder.setContentText(content);
            builder.setSmallIcon(this.icon);
            if (icon != null) {
                builder.setLargeIcon(icon);
            }

            builder.setAutoCancel(true);
            // The ticker falls back to the content when the message has no ticker text.
            builder.setTicker(!TextUtils.isEmpty(ticker) ? ticker : content);
            builder.setDefaults(-1);
            Intent intent = new Intent();
            // The whole message is serialized with fastjson under key_push_content so the tap
            // target can rebuild it.
            intent.putExtra("key_push_content", JSON.toJSONString(msg));
            intent.setClass(context, activityClass);
            if (parseNotifyId(msg) > 0) {
                notifyId = parseNotifyId(msg);
            }

            if (notifyId == 0) {
                notifyId = (int) SystemClock.uptimeMillis();
            }

            // notifyId doubles as the request code, so notifications with different ids keep
            // separate PendingIntents instead of sharing one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, 134217728);
            builder.setContentIntent(pendingIntent);

            // The literal "notification" is the same service name as Context.NOTIFICATION_SERVICE.
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            manager.notify(notifyId, builder.build());
        } catch (Exception e) {
            Log.e(AppLog.logPrefix, "通道异常", e);
        }
    }

    /**
     * On Android O and later, registers one high-importance channel with green lights and public
     * lockscreen visibility, and returns its fixed id. Android accepts re-creating an existing
     * channel id, so each construction can call this. Returns null on older versions or on any
     * throwable, which is logged.
     */
    private String createChannel(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "im_notice_channel_id";
                String name = "聊天通知提醒";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mChannel.setLightColor(Color.GREEN);
                mChannel.enableLights(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);
                return id;
            } else {
                return null;
            }
        } catch (Throwable e) {
            Logger.error("kwCreateChannle error", e);
            return null;
        }
    }
    @Override
    public void handlePushMessage(int type, Context context, PushMessage message) {
        if (handler != null) {
            try {
                reportClick(message.getTaskCode(), message.getChannel());
                handler.dispatch(type, context, message);
            } catch (Exception e) {
                AppLog.logWithError("push handMessage 异常", e);
            }
        }
    }

    /**
     * Code 1 sends the full configuration: uid, names, device id, icon, https and debug. The
     * constructor calls it, and so does setDebugMode, so changing debug resends every field with
     * the current values.
     */
    private void startPushService() {
        try {
            Intent intent = new Intent(this.context, KPushService.class);
            Bundle extras = new Bundle();
            extras.putInt("key_push_intent", 1);
            extras.putString("key_push_uid", uid);
            extras.putString("key_push_appname", appName);
            extras.putString("key_push_appalias", appAlias);
            extras.putString("key_push_deviceid", deviceId);
            extras.putInt("key_push_icon", icon);
            extras.putBoolean("key_push_https", https);
            extras.putBoolean("key_push_debug", debug);
            intent.putExtras(extras);
            this.context.startService(intent);
        } catch (Throwable e) {
            AppLog.logWithError("initPushService异常", e);
        }

    }

    /**
     * Code 2 carries only the uid. As in every report method here, a failure to start the service
     * is swallowed without logging.
     */
    private void reportUid(String uid) {
        try {
            Intent intent = new Intent(this.context, KPushService.class);
            Bundle extras = new Bundle();
            extras.putInt("key_push_intent", 2);
            extras.putString("key_push_uid", uid);
            intent.putExtras(extras);
            this.context.startService(intent);
        } catch (Throwable e) {
        }

    }
    /**
     * Code 4 carries the clicked message's task code and channel number.
     */
    private void reportClick(String taskCode, int channel) {
        try {
            Intent intent = new Intent(this.context, KPushService.class);
            Bundle extras = new Bundle();
            extras.putInt("key_push_intent", 4);
            extras.putString("key_push_click", taskCode);
            extras.putInt("key_push_channel", channel);
            intent.putExtras(extras);
            this.context.startService(intent);
        } catch (Throwable e) {
        }

    }
    @Override
    public void reportAudioToken(String voipToken) {
        reportVoipToken(voipToken);
    }
    /**
     * Code 6 carries only the voip token.
     */
    private void reportVoipToken(String voipToken) {
        try {
            Intent intent = new Intent(this.context, KPushService.class);
            Bundle extras = new Bundle();
            extras.putInt("key_push_intent", 6);
            extras.putString("key_push_voip_token", voipToken);
            intent.putExtras(extras);
            this.context.startService(intent);
        } catch (Throwable e) {
        }

    }
    @Override
    public void setAlias(String alias, int type) {
        if (!TextUtils.isEmpty(alias)) {
            PushPrefs.putThirdToken(this.context, type, alias);
        } else {
            PushMetaUtils.reportTokenError(this.context, "thirdToken为空 thirdTokenType=" + type, type);
        }

        this.reportThirdToken(alias, type);
    }

    /**
     * Code 3 carries only the https flag.
     */
    private void reportHttps(boolean https) {
        try {
            Intent intent = new Intent(this.context, KPushService.class);
            Bundle extras = new Bundle();
            extras.putInt("key_push_intent", 3);
            extras.putBoolean("key_push_https", https);
            intent.putExtras(extras);
            this.context.startService(intent);
        } catch (Throwable e) {
        }

    }
    @Override
    public void setDebugMode(boolean debug) {
        this.debug = debug;
        startPushService();
    }

    /**
     * Code 5 carries the third-party token and its type number.
     */
    private void reportThirdToken(String thirdToken, int thirdTokenTypes) {
        try {
            Intent intent = new Intent(this.context, KPushService.class);
            Bundle extras = new Bundle();
            extras.putInt("key_push_intent", 5);
            extras.putString("key_push_third_token", thirdToken);
            extras.putInt("key_push_third_token_types", thirdTokenTypes);
            intent.putExtras(extras);
            this.context.startService(intent);
        } catch (Throwable e) {
        }

    }

    @Override
    public boolean isSpeakEnabled(String conversionId, String userId) {
        boolean result = true;
        if (this.handler != null) {
            try {
                result = this.handler.isSpeakEnabled(conversionId, userId);
            } catch (Exception e) {
                result = true;
                AppLog.logWithError("push kwEnablePushSpeak 异常", e);
            }
        }
        return result;
    }
    @Override
    public void onActivityStart(Context context) {
        if(thirdPushList!=null){
            for (PushCallback pushCallback:thirdPushList){
                pushCallback.initialize(context);
            }
        }
    }
    @Override
    public List<PushCallback> getThirdPushList() {
        return this.thirdPushList;
    }

    /**
     * Copies every builder field, then defaults activityClass, creates the channel and starts
     * KPushService. Vendor clients are registered last, and only when the builder enabled
     * third-party push.
     */
    public PushManager(PushConfigBuilder builder) {
        this.context = PushConfigBuilder.getContext(builder);
        this.uid = PushConfigBuilder.getUid(builder);
        this.appName= PushConfigBuilder.getAppName(builder);
        this.appAlias = PushConfigBuilder.getAppAlias(builder);
        this.deviceId = PushConfigBuilder.getDeviceId(builder);
        this.icon = PushConfigBuilder.getIcon(builder);
        this.handler = PushConfigBuilder.getHandler(builder);
        this.https = PushConfigBuilder.isHttps(builder);
        this.debug = PushConfigBuilder.isDebug(builder);
        this.activityClass = PushConfigBuilder.getActivityClass(builder);
        if(this.activityClass==null){
            this.activityClass = KMessageActivity.class;
        }
        this.channelId = createChannel(this.context);
        startPushService();
        if (PushConfigBuilder.isThirdPushEnabled(builder)) {
            if (this.thirdPushList == null) {
                this.thirdPushList = new ArrayList();
                // RomUtils.getPushChannel is called again for each branch. Value 5 adds Umeng, 1
                // adds BannerNotifier, 2 adds the Huawei client, and 3 adds an audio-only Umeng
                // client plus the Oppo client. Any other value leaves an empty, non-null list.
                if (RomUtils.getPushChannel(context) == 5) {
                    UmengPushManager pushManager = new UmengPushManager();
                    pushManager.register(context);
                    // Each client's setEnabled receives the debug flag from the builder.
                    pushManager.setEnabled(debug);
                    this.thirdPushList.add(pushManager);
                } else if (RomUtils.getPushChannel(context) == 1) {
                    BannerNotifier bannerNotifier = new BannerNotifier();
                    bannerNotifier.register(context);
                    bannerNotifier.setEnabled(debug);
                    this.thirdPushList.add(bannerNotifier);
                } else if (RomUtils.getPushChannel(context) == 2) {
                    HuaweiPushClient huaweiPushClient = new HuaweiPushClient();
                    huaweiPushClient.register(context);
                    huaweiPushClient.setEnabled(debug);
                    this.thirdPushList.add(huaweiPushClient);
                } else if (RomUtils.getPushChannel(context) == 3) {
                    UmengPushManager pushManager = new UmengPushManager();
                    // Audio-only mode is set before register, as in NotificationHelper; the Oppo
                    // client below gets no setEnabled call.
                    pushManager.setONLY_USE_AUDIO(true);
                    pushManager.register(context);
                    pushManager.setEnabled(debug);
                    this.thirdPushList.add(pushManager);
                    OppoPushClient oppoPushClient = new OppoPushClient();
                    oppoPushClient.register(context);
                    this.thirdPushList.add(oppoPushClient);
                }

            }

        }
    }


}
