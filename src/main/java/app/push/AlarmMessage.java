/*
 * Extends a push message with a trigger time, repeat interval and type setter.
 */
package app.push;

/**
 * 本地事件提醒
 */
public interface AlarmMessage extends PushMessage {

    long getAlarmTime();

    long getIntervalMillis();

    void setAlarmTime(long alarmTime);

    void setType(String type);
}
