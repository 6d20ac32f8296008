/*
 * Schedules local reminder alarms through AlarmManager, each firing a broadcast to the package's
 * own LOCAL_MSG_WARN action that carries an AlarmMessage. scheduleAlarm and scheduleRepeatingAlarm
 * turn calendar fields into an absolute time stored on the message. isAlarmSet then builds the
 * PendingIntent with createAlarmIntent and registers it as an exact or repeating alarm.
 * getExistingIntent rebuilds the same action and request code without creating anything, so
 * isRegistered can test for a live alarm and registerPush can cancel it. Alarms match only when
 * their request codes agree, so type and msgId must yield the same number on both sides.
 */
package app.notify.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.push.AlarmMessage;
import app.push.PushScheduler;

import com.quarinex.component.remindmsg.MsgWarnReceiver;

import java.util.Calendar;
import java.util.TimeZone;

public class LocalMsgWarn implements PushScheduler {

    public Context context;
    public AlarmManager alarmManager;

    /**
     * Keeps the application context so the instance does not hold on to an Activity; a null
     * context fails at once.
     */
    public LocalMsgWarn(Context context) {
        if (context == null) {
            throw new IllegalStateException("LocalMsgWarn.context can not be null");
        }
        this.context = context.getApplicationContext();
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }


    /**
     * Returns the pending broadcast for a type and msgId only if one already exists, because
     * FLAG_NO_CREATE makes getBroadcast return null otherwise. Extras are not part of the match,
     * so this bare intent finds one built with a message. A non-numeric type or msgId throws
     * inside the try and yields null, as does a null context.
     */
    public static PendingIntent getExistingIntent(Context context, String type, String msgId) {
        if (context == null) {
            return null;
        }
        try {
            String action = MsgWarnReceiver.buildActionName(context, ".action.LOCAL_MSG_WARN");
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            // Must equal the code from createAlarmIntent, e.g. type "3" and msgId "5" give 8.
            int requestCode = Integer.parseInt(type) + Integer.parseInt(msgId);
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            return null;
        }
    }

    public static PendingIntent createAlarmIntent(Context context, AlarmMessage msg) {
        if (context == null) {
            return null;
        }
        try {
            String type = msg.getType();
            int msgId = msg.getMsgId();

            int requestCode = 0;
            // A numeric type with a nonzero msgId gives type plus msgId, e.g. type "3" and msgId 5
            // give 8. Otherwise the low 32 bits of the alarm time, made non-negative, plus msgId
            // are used. Pairs with equal sums, such as 3+5 and 4+4, map to the same PendingIntent.
            if (!TextUtils.isEmpty(type) && msgId != 0) {
                requestCode = Integer.parseInt(type);
            } else {
                // type 为空或 msgId 为 0 时，用提醒时间做 requestCode
                requestCode = Math.abs((int) msg.getAlarmTime());
            }

            requestCode += msgId;

            String action = MsgWarnReceiver.buildActionName(context, ".action.LOCAL_MSG_WARN");
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            // The receiver reads the message back from this extra; FLAG_UPDATE_CURRENT swaps in
            // the new extras when a PendingIntent with this request code already exists.
            intent.putExtra("msg_object", msg);
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void registerPush(Context context, String type, String msgId) {
        PendingIntent pendingIntent = getExistingIntent(context, type, msgId);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    @Override
    public void scheduleAlarm(int hour, int minute, int second, int millisecond, AlarmMessage msg) {
        // Year 0, month -1 and day 0 leave the date as today, so only the time of day is set.
        scheduleRepeatingAlarm(0, -1, 0, hour, minute, second, millisecond, msg);
    }

    @Override
    public void scheduleRepeatingAlarm(int year, int month, int day, int hour, int minute, int second, int millisecond, AlarmMessage msg) {
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The zone is set after the current instant, so the fields below are written as GMT+8
        // clock values whatever the device zone is; e.g. hour 9 means 09:00 GMT+8.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        // Calendar months are zero-based, so 0 is January and a negative month keeps the current
        // one.
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        if (day > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);

        long alarmTime = calendar.getTimeInMillis();
        msg.setAlarmTime(alarmTime);
        // The boolean result is discarded, so a one-shot time that has already passed is not
        // scheduled and the caller is not told.
        isAlarmSet(msg);
    }

    @Override
    public boolean isRegistered(Context context, String type, String msgId) {
        PendingIntent pendingIntent = getExistingIntent(context, type, msgId);
        return pendingIntent != null;
    }

    @Override
    public boolean isAlarmSet(AlarmMessage msg) {
        long alarmTime = msg.getAlarmTime();
        long intervalTime = msg.getIntervalMillis();
        // A past repeating alarm is moved forward by one interval only, e.g. a daily alarm that
        // was due 10 minutes ago is set for 23 hours 50 minutes from now.
        if (alarmTime < System.currentTimeMillis()) {
            if (intervalTime <= 0) {// 只有重复提醒才往后延，否则不设置
                return false;
            }
            alarmTime += intervalTime;
        }
        PendingIntent pendingIntent = createAlarmIntent(context, msg);
        if (pendingIntent == null) {
            return false;
        }
        if (intervalTime > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, intervalTime, pendingIntent);
        } else {
            // From KitKat onward set() may be batched by the system, so setExact keeps one-shot
            // reminders on time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        }
        return true;
    }
}
