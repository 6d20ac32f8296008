/*
 * Compares Unix timestamps in seconds with the device clock: one check is exact to the second, and
 * the other compares only calendar days in the default time zone.
 */
package decoration.util;

import java.util.Calendar;

public class TimeUtils {

    public static boolean isTimeReached(long unixTimeInSec) {
        long current = System.currentTimeMillis() / 1000;
        return current >= unixTimeInSec;
    }

    // 给定时间所在的日期早于今天时返回 true
    public static boolean isAfterToday(long unixTimeInSec) {
        Calendar timeStartDay = Calendar.getInstance();
        // Seconds are scaled to milliseconds before both calendars are cut back to midnight, so a
        // time earlier today still gives false.
        timeStartDay.setTimeInMillis(unixTimeInSec * 1000);
        timeStartDay.set(Calendar.HOUR_OF_DAY, 0);
        timeStartDay.set(Calendar.MINUTE, 0);
        timeStartDay.set(Calendar.SECOND, 0);
        timeStartDay.set(Calendar.MILLISECOND, 0);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.compareTo(timeStartDay) > 0;
    }
}
