/*
 * Turns push messages into PushSpeakModel objects and shows them as system notifications.
 * jsonToPushSpeakModel maps a message's JSON fields onto a model. notifyMessage checks the title
 * and content, then kwRxkwGenarateNotification loads the optional large icon on an IO thread and
 * passes the bitmap (or null) to kwGenarateNotification on the main thread. kwGenarateNotification
 * posts the notification on the channel from kwCreateChannle (Android 8.0 and later only); tapping
 * it opens KMessageActivity with the model serialized as JSON. millisToStringShort is a standalone
 * duration formatter.
 */
package com.quarinex.pushspeak;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.common2.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.pushspeak.model.PushSpeakModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.util.AppMetaData;

import app.media.MediaSaver;

public class PushSpeakUtils {

    /**
     * Parses the model's notifyId string. Any failure, including a null model, a null id or
     * non-numeric text, yields 0, which kwGenarateNotification treats as having no usable id.
     */
    public static int getNotifyIdFromKidPushResponse(PushSpeakModel pushResponse) {
        int notifyId = 0;
        try {
            notifyId = Integer.parseInt(pushResponse.getNotifyId());

        } catch (Throwable ex) {
        }

        return notifyId;
    }

    /**
     * json转换成PushSpeakModel
     */
    public static PushSpeakModel jsonToPushSpeakModel(String jsonContent, String msgSendId) {
        // Returns null when the text is not valid JSON. extraParams is optional and only supplies
        // the play count from its voiceTimes key. Every other field is copied as a string from the
        // key of the same name, so absent keys leave null fields. msgSendId comes from the caller,
        // not from the JSON.
        JSONObject jsonObject;
        JSONObject extraParams;
        try {
            jsonObject = JSON.parseObject(jsonContent);
            extraParams = jsonObject.getJSONObject("extraParams");
            if (jsonObject == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        PushSpeakModel pushSpeakModel = new PushSpeakModel();

        if (extraParams != null) {
            pushSpeakModel.setPlayCount(extraParams.getInteger("voiceTimes"));
        }

        pushSpeakModel.setTitle(jsonObject.getString("title"));
        pushSpeakModel.setPushContent(jsonObject.getString("pushContent"));
        pushSpeakModel.setJumpUrl(jsonObject.getString("jumpUrl"));
        pushSpeakModel.setJumpType(jsonObject.getString("jumpType"));

        pushSpeakModel.setSound(jsonObject.getString("sound"));
        pushSpeakModel.setTicker(jsonObject.getString("ticker"));
        pushSpeakModel.setSpeakContent(jsonObject.getString("speakContent"));
        pushSpeakModel.setTaskCode(jsonObject.getString("taskCode"));
        pushSpeakModel.setNotifyId(jsonObject.getString("notifyId"));
        pushSpeakModel.setLargeIconUrl(jsonObject.getString("largeIconUrl"));
        pushSpeakModel.setIsShaking(jsonObject.getString("isShaking"));
        pushSpeakModel.setBadge(jsonObject.getString("badge"));
        pushSpeakModel.setIsVoiceAlert(jsonObject.getString("isVoiceAlert"));
        pushSpeakModel.setAimSystem(jsonObject.getString("aimSystem"));
        pushSpeakModel.setSourceSystem(jsonObject.getString("sourceSystem"));
        pushSpeakModel.setMsgSendId(msgSendId);
        return pushSpeakModel;
    }

    /**
     * On API 26 and later, registers the high-importance channel under a fixed id and returns that
     * id. Returns null on older versions or if registration throws, and callers then fall back to
     * the builder without a channel.
     */
    public static String kwCreateChannle(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                String channelID = "speak_notice_channel_id";
                String channelName = "";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                createNotificationChannel(context, channelID, channelName, importance);
                return channelID;
            } else {
                return null;
            }
        } catch (Throwable tr) {
            Logger.error("kwCreateChannle error", tr);
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(Context context, String channelID, String channelName, int importance) {

        NotificationChannel channel = new NotificationChannel(channelID, channelName,
                importance);

        channel.setLightColor(Color.GREEN);
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager service = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);

    }

    /**
     * 生成消息栏消息
     */
    public static void kwGenarateNotification(Context mContext, PushSpeakModel pushSpeakModel, Bitmap bitmap, int requestCode) {

        // Any exception while building or posting is swallowed, so a malformed model simply
        // produces no notification.
        try {
            String msgTitle = pushSpeakModel.getTitle();
            String msgContent = pushSpeakModel.getPushContent();

            String tickerStr = pushSpeakModel.getTicker();

            // Nothing is posted unless both the title and the content are non-empty.
            if (!TextUtils.isEmpty(msgTitle) && !TextUtils.isEmpty(msgContent)) {


                NotificationCompat.Builder builder = null;
                // A null or empty channel id means either a pre-8.0 device or a failed channel
                // setup, so the builder without a channel id is used.
                if (TextUtils.isEmpty(kwCreateChannle(mContext))) {
                    builder = new NotificationCompat.Builder(mContext);
                } else {
                    builder = new NotificationCompat.Builder(mContext, kwCreateChannle(mContext));
                }

                String title = TextUtils.isEmpty(msgTitle) ? AppMetaData.getString("BASE_APPNAME") : msgTitle;
                builder.setContentTitle(title);
                builder.setContentText(msgContent);
                // Above API 20 the dedicated push icon is the small icon; older versions get the
                // launcher icon.
                builder.setSmallIcon(
                        Build.VERSION.SDK_INT > 20 ? com.daldenia.component.R.mipmap.icon_lsgc_push : com.daldenia.component.R.mipmap.ic_launcher);
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap);
                }
                builder.setAutoCancel(true);
                builder.setTicker(TextUtils.isEmpty(tickerStr) ? msgContent : tickerStr);
                // DEFAULT_ALL asks for the system default sound, vibration and lights.
                builder.setDefaults(Notification.DEFAULT_ALL);
                Intent intent = new Intent();
                // The whole model travels to KMessageActivity as a JSON string under
                // key_push_content.
                intent.putExtra("key_push_content", JSON.toJSONString(pushSpeakModel));

                intent.setClass(mContext, KMessageActivity.class);
                // 避免nid相同，后面的通知覆盖掉之前的通知
                int nid = requestCode;
                // Precedence: a positive notifyId wins, then requestCode, and if both are 0 the
                // uptime clock is used. Example: notifyId "17" gives nid 17, while notifyId "abc"
                // with requestCode 0 gives the current uptime in ms cast to int. nid is also the
                // PendingIntent request code, so FLAG_UPDATE_CURRENT only replaces the extras of a
                // pending intent with the same nid.
                if (PushSpeakUtils.getNotifyIdFromKidPushResponse(pushSpeakModel) > 0) {
                    nid = PushSpeakUtils.getNotifyIdFromKidPushResponse(pushSpeakModel);
                }
                if (nid == 0) {
                    nid = (int) SystemClock.uptimeMillis();
                }
                builder.setContentIntent(
                        PendingIntent.getActivity(mContext, nid, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationManager manager = (NotificationManager) mContext.getSystemService(
                        Context.NOTIFICATION_SERVICE);

                manager.notify(nid, builder.build());
            }
        } catch (Exception pe) {
        }
    }


    /**
     * A null context or null model is ignored. The icon download runs inside map on
     * Schedulers.io(), and the notification is always posted on the main thread. Returning null
     * from map is an error in RxJava 2, so a model without largeIconUrl also reaches the error
     * consumer, which posts without a large icon.
     */
    public static void kwRxkwGenarateNotification(final Context context, final PushSpeakModel speakModel, final int requestCode) {
        if (context == null) {
            return;
        }
        if (speakModel == null) {
            return;
        }
        Observable.just(context).map(new Function<Context, Bitmap>() {
            @Override
            public Bitmap apply(Context context) throws Exception {

                if (!TextUtils.isEmpty(speakModel.getLargeIconUrl())) {
                    return MediaSaver.loadBitmapSync(speakModel.getLargeIconUrl());
                } else {
                    return null;
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        kwGenarateNotification(context, speakModel, bitmap, requestCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        kwGenarateNotification(context, speakModel, null, requestCode);
                    }
                });
    }


    /**
     * Splits millis into whole hours, minutes and seconds and appends each non-zero part as a bare
     * number with no separator or unit; any remainder under one second is dropped. Example:
     * 3,723,000 ms gives 1, 2 and 3 and returns "123"; 62,000 ms returns "12"; anything below
     * 1,000 returns an empty string.
     */
    public static String millisToStringShort(long millis) {
        StringBuffer text = new StringBuffer();
        long hours = millis / 3600000;
        if (hours > 0) {
            text.append(hours).append("");
        }
        millis -= hours * 3600000;

        long minutes = millis / 60000;
        if (minutes > 0) {
            text.append(minutes).append("");
        }
        millis -= minutes * 60000;

        long seconds = millis / 1000;
        if (seconds > 0) {
            text.append(seconds).append("");
        }
        return text.toString();
    }

    /**
     * Called from the speak loop. requestCode 0 means the notification id comes from the model's
     * notifyId or, failing that, from the uptime clock.
     */
    public static void notifyMessage(Context context, PushSpeakModel speakModel) {
        if (context == null) {
            return;
        }
        if (speakModel == null) {
            return;
        }
        try {
            String msgTitle = speakModel.getTitle();
            String msgContent = speakModel.getPushContent();
            if (!TextUtils.isEmpty(msgTitle) && !TextUtils.isEmpty(msgContent)) {
                kwRxkwGenarateNotification(context, speakModel, 0);
            }
        } catch (Exception pe) {
        }
    }
}
