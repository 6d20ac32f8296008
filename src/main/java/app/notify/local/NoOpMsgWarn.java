/*
 * Implements PushScheduler with empty bodies: registering and scheduling calls are ignored, and
 * both queries answer false, so callers never see an alarm as registered or set.
 */
package app.notify.local;

import android.content.Context;

import app.push.AlarmMessage;
import app.push.PushScheduler;

public class NoOpMsgWarn implements PushScheduler {

    @Override
    public void registerPush(Context context,String type,String msgId) {
    }

    @Override
    public void scheduleAlarm(int hour, int minute, int second, int millisecond, AlarmMessage msg) {
    }

    @Override
    public void scheduleRepeatingAlarm(int year, int month, int day, int hour, int minute, int second, int millisecond, AlarmMessage msg) {

    }

    @Override
    public boolean isRegistered(Context context, String type, String msgId) {
        // Reports every pair as unregistered, matching the empty registerPush.
        return false;
    }

    @Override
    public boolean isAlarmSet(AlarmMessage msg) {
        return false;
    }
}
