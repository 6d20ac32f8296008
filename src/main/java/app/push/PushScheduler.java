/*
 * Contract for registering push events by context, event name and message id, querying that
 * registration, and scheduling one-off or repeating alarms for an AlarmMessage.
 */
package app.push;

import android.content.Context;

public interface PushScheduler {
    void registerPush(Context context, String eventName, String messageId);
    boolean isRegistered(Context context, String eventName, String messageId);
    boolean isAlarmSet(AlarmMessage pushMessage);

    void scheduleAlarm(int i, int year, int month, int dayOfMonth, AlarmMessage pushMessage) ;

    void scheduleRepeatingAlarm(int i, int year, int month, int dayOfMonth, int hour, int minute, int second,
            AlarmMessage alarmPushMessage);
}
