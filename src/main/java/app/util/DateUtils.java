/*
 * Converts between date strings, Date and Calendar objects, and epoch numbers for display.
 * Formatters are created inside each call and never shared, so the only class-level state is the
 * constant block. Parsers differ in what they do on bad input: most return the current time, one
 * returns null, and the ISO helpers return the input or 0. The relative-time formatters and
 * toMillis treat any number with fewer than 13 digits as seconds. Patterns that pass Locale.CHINA
 * and those that use the default locale stay as written.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * The constants build on each other, so MILLIS_PER_DAY works out to 24 × 60 × 60 × 1000 =
     * 86,400,000.
     */
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MILLIS_PER_MINUTE = 60L * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60L * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24L * MILLIS_PER_HOUR;

    /**
     * On null, empty or mismatched input the parse throws, the exception is caught and the current
     * time is returned. A caller therefore cannot tell a failed parse from "now".
     */
    public static Date parseSlashDateMinute(String date) {
        Date dateStr = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm", Locale.CHINA);

        try {
            dateStr = format.parse(date);
        } catch (Exception e) {
            dateStr = new Date();
        }
        return dateStr;
    }

    public static Date parseDateOrNow(String date) {
        Date dateStr = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        try {
            dateStr = format.parse(date);
        } catch (Exception e) {
            dateStr = new Date();
        }
        return dateStr;
    }

    /**
     * Unlike parseDateOrNow, this returns null on failure, so callers can detect bad input.
     */
    public static Date parseDateOrNull(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        try {
            return format.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date parseSlashDateTime(String date) {
        Date dateStr = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        try {
            dateStr = format.parse(date);
        } catch (Exception e) {
            dateStr = new Date();
        }
        return dateStr;
    }

    /**
     * Both formatters use the default time zone, so only the layout changes: "...T08:30:15"
     * becomes "... 08:30". If the parse fails, the input string is returned unchanged.
     */
    public static String isoToMinuteString(String date) {
        SimpleDateFormat utcISOFormatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        try {
            Date sendDate = utcISOFormatter.parse(date);
            SimpleDateFormat cstFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", Locale.CHINA);
            return cstFormatter.format(sendDate);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss" 转换成时间戳
     */
    public static long isoToMillis(String date) {

        // The string is read in the default time zone. A result of 0 means parsing failed.
        SimpleDateFormat utcISOFormatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        try {
            Date sendDate = utcISOFormatter.parse(date);
            return sendDate.getTime();
        } catch (Exception e) {
        }
        return 0L;
    }

    public static String formatDateTime(long date) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(date));
    }

    /**
     * The string is read as milliseconds, with no seconds detection. An empty or null string
     * returns "", and non-numeric text throws NumberFormatException to the caller.
     */
    public static String formatDateTimeFromString(String date) {
        String result = "";
        if (TextUtils.isEmpty(date)) {
            return result;
        }
        Long fDate = Long.valueOf(date);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(fDate));
    }

    public static String formatDateMillis(long date) {
        return formatDate(new Date(date));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDateMinute(long date) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(date));
    }

    /**
     * The birth date is expected as "yyyy-MM-dd". If it cannot be parsed, parseDateOrNow returns
     * today, which yields "0个月".
     */
    public static String formatAgeText(String bytime) {
        Calendar c = Calendar.getInstance();
        Calendar cbyDay = Calendar.getInstance();
        c.setTime(new Date());
        cbyDay.setTime(parseDateOrNow(bytime));
        int y = c.get(Calendar.YEAR);
        int bty = cbyDay.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int btm = cbyDay.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        int bdy = cbyDay.get(Calendar.DAY_OF_MONTH);
        int year = 0;
        int month = 0;
        year = y - bty;
        // Whole years drop by one when this year's birth month and day have not yet been reached.
        if (m < btm || (m == btm && d < bdy)) {
            year--;
        }
        // Months are the month gap wrapped modulo 12, minus one when today's day is before the birth
        // day. Example: born month index 3 day 10, today month index 5 day 20 a year later. That
        // gives year 1 and month (5+12-3) = 14, which wraps to 2, so "1年2个月".
        month = (m + 12 - btm);
        if (d < bdy) {
            month--;
        }
        month = month % 12;

        // The month part is left out when it is zero and years are positive. Under one year, only
        // months are shown, which can be "0个月".
        if (year > 0 && month > 0) {
            return year + "年" + month + "个月";
        } else if (year > 0) {
            return year + "年";
        } else {
            return month + "个月";
        }
    }

    /**
     * The argument goes through toMillis, so seconds and milliseconds both work. A target that is
     * now or already past gives 0.
     */
    public static long getMillisUntil(long sec) {
        long curr = System.currentTimeMillis();
        if (toMillis(sec) > curr) {
            return toMillis(sec) - curr;
        }
        return 0;
    }

    public static String formatHourMinute(long date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(new Date(date));
    }


    /**
     * 判断秒数和毫秒 如果小于13位则为秒数 *1000 转化为毫秒
     *
     * @param date 秒数/毫秒
     */
    public static long toMillis(long date) {
        // The value is checked by its decimal digit count. 1700000000 has 10 digits and becomes
        // 1700000000000, while a 13-digit value is returned as it is. Zero and negative values are
        // short too, so they are also multiplied.
        if (String.valueOf(date).length() < 13) {
            return date * 1000L;
        }
        return date;
    }

    public static long parseToMillis(String date) {

        // Non-numeric or null input throws NumberFormatException.
        return toMillis(Long.parseLong(date));
    }

    /**
     * 根据String类型的年月日得到星期
     */
    public static String getChineseWeekday(String date) {
        String dayOfweek = "";
        // This pattern uses the default locale. On a ParseException the calendar keeps the current
        // time, so today's weekday is returned. DAY_OF_WEEK 1 is Sunday, and the result is one
        // character.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar cd = Calendar.getInstance();
        try {
            cd.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 1) {
            dayOfweek += "日";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 2) {
            dayOfweek += "一";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 3) {
            dayOfweek += "二";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 4) {
            dayOfweek += "三";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 5) {
            dayOfweek += "四";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 6) {
            dayOfweek += "五";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 7) {
            dayOfweek += "六";
        }
        return dayOfweek;
    }

    /**
     * 输入日期,输出日期与当前时间的细节
     *
     * @param mills 毫秒
     */
    public static String formatRelativeTime(long mills) {
        // The same 13-digit rule as toMillis applies, but only to positive values.
        if (mills > 0 && String.valueOf(mills).length() < 13) {
            mills = mills * 1000; // 转毫秒
        }
        long now = System.currentTimeMillis();
        // Zero, negative and future times are clamped to now, which makes them fall into the first
        // branch.
        if (mills <= 0 || mills > now) {
            mills = now;
        }
        Date date = new Date(mills);
        // The no-argument constructor uses the default locale. Each branch below swaps in its own
        // pattern before formatting.
        SimpleDateFormat sdf = new SimpleDateFormat();

        Calendar calMsgTime = Calendar.getInstance();
        calMsgTime.setTime(date);
        int msgYear = calMsgTime.get(Calendar.YEAR);
        int msgDay = calMsgTime.get(Calendar.DAY_OF_MONTH);

        //获取当前的年月日时分秒和日期对比
        calMsgTime.setTime(new Date());
        int currentYear = calMsgTime.get(Calendar.YEAR);
        int currentDay = calMsgTime.get(Calendar.DAY_OF_MONTH);
        int currentHour = calMsgTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calMsgTime.get(Calendar.MINUTE);
        int currentSecond = calMsgTime.get(Calendar.SECOND);
        long duration = now - mills;
        // Both thresholds are inclusive, and minutes are floored. For example, 125,000 ms ago
        // gives 125000 / 60000 = 2, so "2分钟前".
        if (duration <= 60 * 1000) { // 1分钟以内
            return "刚刚";
        }
        if (duration <= 60 * 60 * 1000) { // 60分钟以内
            long min = duration / (60 * 1000);
            return min + "分钟前";
        }
        // This branch needs two things: less than 24 hours elapsed and the same day of month. The
        // 24-hour limit keeps a time from the same day of a different month out of it.
        if (duration < 24 * 60 * 60 * 1000 && msgDay == currentDay) { // 当天
            sdf.applyPattern("HH:mm");
            return sdf.format(date);
        }
        // The window is one full day plus the time elapsed today, so it reaches back to the start
        // of yesterday. At 10:00:00 that is 24 + 10 = 34 hours.
        long oneDayMillis = 24 * 60 * 60 * 1000 + ((long) currentHour) * 60 * 60 * 1000 + ((long) currentMinute) * 60 * 1000 + currentSecond * 1000;
        if (duration <= oneDayMillis) { //"一天内"
            sdf.applyPattern("昨天 HH:mm");
            return sdf.format(date);
        }
        // Older times in the same calendar year omit the year. Times from other years show it.
        if (currentYear == msgYear) { // 一年内
            sdf.applyPattern("MM-dd HH:mm");
            return sdf.format(date);
        }
        // 一年外
        sdf.applyPattern("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    public static String formatDotDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return format.format(new Date(date));
    }

    public static String formatCompactDateFromSeconds(String secondsString) {

        if (TextUtils.isEmpty(secondsString)) {
            return "";
        }
        Long seconds = Long.valueOf(secondsString);
        Long millis = seconds * MILLIS_PER_SECOND;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return format.format(new Date(millis));

    }

    public static String formatDashDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date(date));
    }

    public static String formatValidityDate(String validity) {

        // Both "0" and empty mean no expiry. Any other value is taken as seconds and shown as
        // yyyyMMdd.
        if (TextUtils.equals("0", validity) || TextUtils.isEmpty(validity)) {

            return "永久有效";
        } else {
            Long seconds = Long.valueOf(validity);
            Long millis = seconds * MILLIS_PER_SECOND;

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            return format.format(new Date(millis));

        }
    }


    public static String formatChineseDate(long date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(date));
    }

    /**
     * There is no empty check here, unlike formatCompactDateFromSeconds. A null or non-numeric
     * string throws NumberFormatException.
     */
    public static String formatDotDateFromSeconds(String secondsString) {

        Long seconds = Long.valueOf(secondsString);
        Long millis = seconds * MILLIS_PER_SECOND;

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return format.format(new Date(millis));

    }

    /**
     * 获取当前年月日
     */
    public static StringBuilder getCurYMD() {
        StringBuilder builder = new StringBuilder();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1 when appending.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        builder.append(year).append("/").append(month + 1).append("/")
                .append(day);
        return builder;
    }

    /**
     * 获取当前小时分钟
     */
    public static String getCurrHourMin() {
        StringBuilder builder = new StringBuilder();
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        builder.append(hour).append(":").append(minute < 10 ? "0" : "").append(minute);
        // The hour is padded afterwards by putting a 0 in front, so 7:05 becomes "07:05". Minutes
        // were already padded while building.
        if (c.get(Calendar.HOUR_OF_DAY) < 10) {
            builder.insert(0, 0);
        }
        return builder.toString();
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();

        return format.format(date);
    }

    public static String getCurrentHMS() {
        return formatClock(System.currentTimeMillis());
    }

    /**
     * 返回当前时分秒折算的秒数
     */
    public static long getCurrentHMSStamp() {
        long stamp = 0l;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The current local clock text is parsed as a UTC time on the epoch's first day. That
            // gives seconds since local midnight: "01:02:03" becomes 3723. A parse failure returns
            // 0.
            Date date = sdf.parse(getCurrentHMS());
            stamp = date.getTime() / 1000l;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stamp;
    }


    /**
     * 获取当前年月日
     */
    public static String getCurrentYMD() {
        String currentDate;
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Month and day are not zero-padded, so a single-digit month such as 3 appears as "3", not
        // "03".
        currentDate = year + "-" + (month + 1) + "-" + day;
        return currentDate;
    }


    /**
     * millis转yyyy/MM/dd格式
     *
     * @param millis 毫秒
     */
    public static String formatSlashDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return format.format(new Date(millis));
    }

    public static String formatDotDateTimeSeconds(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);

        return format.format(new Date(millis));
    }

    public static String formatDotDateMinute(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);

        return format.format(new Date(millis));
    }


    /**
     * 输入日期,输出日期与当前时间的细节
     *
     * @param mills 毫秒
     */
    public static String formatShortRelativeTime(long mills) {
        // This applies the same normalization and thresholds as formatRelativeTime. Past one hour
        // it shows "MM.dd HH:mm" with no year and no "yesterday" case.
        if (mills > 0 && String.valueOf(mills).length() < 13) {
            mills = mills * 1000; // 转毫秒
        }
        long now = System.currentTimeMillis();
        if (mills <= 0 || mills > now) {
            mills = now;
        }

        long duration = now - mills;
        if (duration <= 60 * 1000) { // 1分钟以内
            return "刚刚";
        }
        if (duration <= 60 * 60 * 1000) { // 60分钟以内
            long min = duration / (60 * 1000);
            return min + "分钟前";
        }
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("MM.dd HH:mm");
        return sdf.format(date);


    }

    public static String formatShortRelativeTimeFromString(String millsString) {

        // Unparseable input is returned unchanged instead of formatted.
        String result = millsString;
        try {
            Long mills = Long.parseLong(millsString);
            result = formatShortRelativeTime(mills);
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * 输入日期,输出日期与当前时间的细节
     *
     * @param mills 毫秒
     */
    public static String formatDotRelativeTime(long mills) {
        // This differs from formatShortRelativeTime only in keeping the year for times older than
        // an hour.
        if (mills > 0 && String.valueOf(mills).length() < 13) {
            mills = mills * 1000; // 转毫秒
        }
        long now = System.currentTimeMillis();
        if (mills <= 0 || mills > now) {
            mills = now;
        }

        long duration = now - mills;
        if (duration <= 60 * 1000) { // 1分钟以内
            return "刚刚";
        }
        if (duration <= 60 * 60 * 1000) { // 60分钟以内
            long min = duration / (60 * 1000);
            return min + "分钟前";
        }
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy.MM.dd HH:mm");
        return sdf.format(date);


    }

    public static String formatDotRelativeTimeFromString(String millsString) {

        String result = millsString;
        try {
            Long mills = Long.parseLong(millsString);
            result = formatDotRelativeTime(mills);
        } catch (Exception e) {

        }
        return result;
    }

    public static String formatClock(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(
                "HH:mm:ss", Locale.CHINA);
        return format.format(new Date(millis));
    }


    /**
     * 时间戳转换成yyyy.M.d HH:mm:ss
     */
    public static String formatDotDateWithTime(long millis) {
        String date = formatDotDate(millis);
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(date)) {
            // The "yyyy.MM.dd" text splits into year, month and day. Integer.valueOf strips
            // leading zeros, so "03" becomes "3", and the time then follows after a space.
            String[] ymds = date.split("\\.");
            buffer.append(ymds[0]);
            try {
                ymds[1] = Integer.valueOf(ymds[1]) + "";
            } catch (Exception e) {

            }
            try {
                ymds[2] = Integer.valueOf(ymds[2]) + "";
            } catch (Exception e) {

            }
            buffer.append(".");
            buffer.append(ymds[1]).append(".").append(ymds[2]).append(" ");
        }
        buffer.append(formatClock(millis));
        return buffer.toString();
    }

    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatChineseDay(long date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(date));
    }

    /**
     * 时间戳转Calendar对象
     */
    public static Calendar toCalendar(long millis) {
        // The Calendar uses the default time zone and locale. Null is returned only if building it
        // throws.
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(millis));
            return cal;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 匹配到秒
     */
    public static Date parseDateTime(String date) {
        Date dateStr = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            dateStr = format.parse(date);
        } catch (Exception e) {
            dateStr = new Date();
        }
        return dateStr;
    }


    public static Date parseChineseDate(String date) {
        Date dateStr = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy年MM月dd日", Locale.CHINA);
        try {
            dateStr = format.parse(date);
        } catch (Exception e) {
            dateStr = new Date();
        }
        return dateStr;
    }

    /**
     * This behaves like parseChineseDate. It falls back to the current time on any parse failure.
     */
    public static Date parseChineseDateOrNow(String date) {

        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy年MM月dd日", Locale.CHINA);
        try {
            return format.parse(date);
        } catch (Exception e) {
            return new Date();
        }

    }

    public static Date parseDotDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy.MM.dd", Locale.CHINA);
        try {
            return format.parse(date);
        } catch (Exception e) {
            return new Date();
        }

    }

    public static String formatMonthDayTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(
                "MM月dd日HH:mm", Locale.CHINA);
        return format.format(new Date(millis));
    }

    public static String formatHourMinuteLocal(long date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(new Date(date));
    }

    public static String formatClockSeconds(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(
                "HH:mm:ss", Locale.CHINA);
        return format.format(new Date(millis));
    }
}
