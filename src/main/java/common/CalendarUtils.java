package common;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.push.PushRecord;
import app.push.PushResponse2;

/**
 * Puts the reminders an H5 page hands over ("controlCalendar") into the device calendar, or takes
 * them out again when the response is a cancel. Each reminder becomes an event per alarm time
 * (alarmTime and the times in alarmArray, in epoch milliseconds) with an alert at its start,
 * tagged with the record's msgId so it can be found again; a repeating record repeats every
 * alarmInterval milliseconds until endTime. Without a calendar or the calendar permission nothing
 * happens.
 */
public class CalendarUtils {

    public static void handleCalendar(Context context, PushResponse2 response) {
        if (context == null || response == null || response.getData() == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            long calendarId = findCalendarId(resolver);
            if (calendarId < 0) {
                return;
            }
            for (PushRecord record : response.getData()) {
                if (record == null || TextUtils.isEmpty(record.getMsgId())) {
                    continue;
                }
                // A record replaces what an earlier one with the same id put in.
                resolver.delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.UID_2445 + " = ?", new String[]{record.getMsgId()});
                if (response.isCancel()) {
                    continue;
                }
                for (long start : alarmTimes(record)) {
                    insertEvent(resolver, calendarId, record, start);
                }
            }
        } catch (SecurityException e) {
            // No calendar permission.
        }
    }

    public static long findCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    public static List<Long> alarmTimes(PushRecord record) {
        List<Long> times = new ArrayList<>();
        long time = parse(record.getAlarmTime());
        if (time > 0) {
            times.add(time);
        }
        if (record.getAlarmArray() != null) {
            for (String s : record.getAlarmArray()) {
                long t = parse(s);
                if (t > 0 && !times.contains(t)) {
                    times.add(t);
                }
            }
        }
        return times;
    }

    public static void insertEvent(ContentResolver resolver, long calendarId, PushRecord record, long start) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, record.getPushTitle());
        values.put(CalendarContract.Events.DESCRIPTION, record.getPushContent());
        values.put(CalendarContract.Events.UID_2445, record.getMsgId());
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        long end = parse(record.getEndTime());
        long interval = parse(record.getAlarmInterval());
        if (record.isRepeat() && interval > 0) {
            String rule = "FREQ=MINUTELY;INTERVAL=" + Math.max(1, interval / 60000);
            values.put(CalendarContract.Events.RRULE, end > start ? rule + ";COUNT=" + ((end - start) / interval + 1) : rule);
            values.put(CalendarContract.Events.DURATION, "PT0S");
        } else {
            values.put(CalendarContract.Events.DTEND, end > start ? end : start);
        }
        Uri event = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (event == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(event));
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    public static long parse(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
