/*
 * Static helpers that turn millisecond timestamps into Chinese and numeric date strings, parse
 * date strings back, and build relative-time or duration text. Every method builds its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. Parse failures are
 * absorbed: the string parsers fall back to the current time, the smart and relative formatters
 * return an empty string, and isInTimeRange returns false.
 */
package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {



    /**
     * Whether the current time lies strictly between two "HH:mm" times of the day.
     *
     * @param dateTime1 start time, such as "9:15"
     * @param dateTime2 end time, such as "17:25"
     * @return true if the current time is after the start and before the end, otherwise false
     */
    public static boolean isInTimeRange(String dateTime1, String dateTime2) {


        // Formatting now and parsing it back drops the date, so all three values fall on the same
        // base day and compare by hour and minute alone. For example, with "08:00" and "18:00",
        // 12:30 gives true while exactly 08:00 gives false.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);//Set the date format

        String now = df.format(new Date());// new Date()为获取当前系统时间
        try {
            Date dateNow = df.parse(now);
            Date date1 = df.parse(dateTime1);
            Date date2 = df.parse(dateTime2);

            if (dateNow.after(date1) && dateNow.before(date2)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return false;
    }




    public static String formatSmartTime(String time) {
        String resultTime = "";
        try {
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The input is read as a decimal millisecond count; a non-numeric string throws and
            // the method returns an empty string. Formatting and re-parsing drops the
            // milliseconds.
            String str = sFormat.format(new Long(time));
            Date date = sFormat.parse(str);

            Calendar cd = Calendar.getInstance();
            cd.setTime(date);

            int year = cd.get(Calendar.YEAR);
            int month = cd.get(Calendar.MONTH) + 1;
            int day = cd.get(Calendar.DAY_OF_MONTH);
            // The default text is the full date with unpadded month and day. It is replaced by a
            // zero-padded 24-hour HH:mm when the date is today, or by 昨天 when it is yesterday.
            resultTime = String.format("%s年%s月%s号", year, month, day);

            Calendar now = Calendar.getInstance();
            int todayYear = now.get(Calendar.YEAR);
            int todayMonth = now.get(Calendar.MONTH) + 1;
            int todayDay = now.get(Calendar.DAY_OF_MONTH);
            if (year == todayYear && month == todayMonth && day == todayDay) {
                int currentHour = cd.get(Calendar.HOUR_OF_DAY);
                int currentMinute = cd.get(Calendar.MINUTE);
                String hourText = currentHour < 10 ? "0" + currentHour : currentHour + "";
                String minuteText = currentMinute < 10 ? "0" + currentMinute : "" + currentMinute;

                resultTime = hourText + ":" + minuteText;
            } else {
                // Stepping the calendar back one day handles month and year boundaries. When today
                // is the first of a month, a time on the last day of the previous month still
                // counts as yesterday.
                now.add(Calendar.DAY_OF_MONTH, -1);
                todayYear = now.get(Calendar.YEAR);
                todayMonth = now.get(Calendar.MONTH) + 1;
                todayDay = now.get(Calendar.DAY_OF_MONTH);
                if (year == todayYear && month == todayMonth && day == todayDay) {
                    resultTime = "昨天";
                }
            }
        } catch (Exception e) {
            resultTime = "";
        }
        return resultTime;
    }

    public static String formatSmartDateTime(long time) {
        String resultTime = "";
        try {
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String str = sFormat.format(time);
            Date date = sFormat.parse(str);

            Calendar cd = Calendar.getInstance();
            cd.setTime(date);

            int year = cd.get(Calendar.YEAR);
            int month = cd.get(Calendar.MONTH) + 1;
            int day = cd.get(Calendar.DAY_OF_MONTH);
            // Same rules as formatSmartTime but for a long timestamp. The older and yesterday
            // forms append formatClock, which uses a 12-hour hour, while the today form uses the
            // 24-hour HH:mm.
            resultTime = String.format("%s年%s月%s号", year, month, day) + " " + formatClock(time);

            Calendar now = Calendar.getInstance();
            int todayYear = now.get(Calendar.YEAR);
            int todayMonth = now.get(Calendar.MONTH) + 1;
            int todayDay = now.get(Calendar.DAY_OF_MONTH);
            if (year == todayYear && month == todayMonth && day == todayDay) {
                int currentHour = cd.get(Calendar.HOUR_OF_DAY);
                int currentMinute = cd.get(Calendar.MINUTE);
                String hourText = currentHour < 10 ? "0" + currentHour : currentHour + "";
                String minuteText = currentMinute < 10 ? "0" + currentMinute : "" + currentMinute;

                resultTime = hourText + ":" + minuteText;
            } else {
                now.add(Calendar.DAY_OF_MONTH, -1);
                todayYear = now.get(Calendar.YEAR);
                todayMonth = now.get(Calendar.MONTH) + 1;
                todayDay = now.get(Calendar.DAY_OF_MONTH);
                if (year == todayYear && month == todayMonth && day == todayDay) {
                    resultTime = "昨天 " + formatClock(time);
                }
            }
        } catch (Exception e) {
            resultTime = "";
        }
        return resultTime;
    }


    /**
     * 时钟时间点
     */
    public static String formatClock(long time) {
        // hh gives the hour from 01 to 12, and no AM/PM marker is added.
        SimpleDateFormat sFormat = new SimpleDateFormat("hh:mm", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    /**
     * 格式化 中文月日
     */
    public static String formatMonthDayCn(long time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    /**
     * Digits only: the year, then the two-digit month, with no separator.
     */
    public static String formatYearMonthCompact(long time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    public static String formatIsoDate(long time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    public static String formatDotDate(long time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    public static String formatDotDateTime(long time) {
        // Uses hh, a 12-hour hour, unlike formatIsoDateTime below, which uses HH.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    public static String formatIsoDateTime(long time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        return sFormat.format(new Date(time));
    }


    public static String formatYearMonthDash(long time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

        return sFormat.format(new Date(time));
    }

    public static Date parseSlashDateTime(String time) {
        // An unparsable string returns the current time rather than null, so callers cannot tell a
        // failure from a valid value.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

        try {
            return sFormat.parse(time);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static Date parseIsoDate(String date) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        try {
            return sFormat.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static String formatDateWithWeekday(String date) {
        Date d = parseIsoDate(date);
        // The input is read as yyyy-MM-dd and shown as MM月dd日 followed by a 周 weekday name. An
        // unparsable input shows today's date and weekday.
        return formatMonthDayCn(d.getTime()) + " " + getWeekdayName(d);
    }


    /***
     *  -> 转时间戳（秒）
     */
    public static long toEpochSecondsOfDate(String date) {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If parsing fails, the calendar keeps the current time, so the result is now in
            // seconds rather than an error.
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getTimeInMillis() / 1000;
    }

    /***
     *  -> 转时间戳（毫秒）
     */
    public static long toEpochMillisOfDateTime(String dateTime) {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Same fallback: a string that fails to parse gives the current time in milliseconds.
            calendar.setTime(simpleDateFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getTimeInMillis();
    }


    public static String getChineseWeekday(Date date) {
        final String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an index
        // from 0 to 6 into weekDays.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];

    }

    public static String getWeekdayName(Date date) {
        final String weekDays[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Same indexing as getChineseWeekday, using the short 周 names.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }


    public static String getChineseNumeral(int number) {
        String[] nums = new String[]{
                "一", "二", "三", "四", "五", "六",
                "七", "八", "九", "十", "十一", "十二"};

        // The index is zero-based: 0 gives 一 and 11 gives 十二, and 12 or more gives an empty
        // string.
        if (number >= nums.length) {
            return "";
        }
        return nums[number];
    }

    public static String formatRelativeTime(long time) {
        String resultTime = "";
        try {
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String str = sFormat.format(time);
            Date date = sFormat.parse(str);

            Calendar cd = Calendar.getInstance();
            cd.setTime(date);


            int year = cd.get(Calendar.YEAR);
            int month = cd.get(Calendar.MONTH) + 1;
            int day = cd.get(Calendar.DAY_OF_MONTH);

            Date now = new Date();
            // The elapsed time picks the unit, and each count is truncated. For example, 90
            // minutes gives 1小时前, and 45 days gives 1月前 because a month is counted as 30 days and
            // a year as 365.
            long interval = now.getTime() - date.getTime();


            if (interval < 60 * 60 * 1000) {
                resultTime = String.format("%s分钟前", interval / (60 * 1000));
            } else if (interval < 24 * 60 * 60 * 1000) {
                resultTime = String.format("%s小时前", interval / (60 * 60 * 1000));
            } else if (interval < 30L * 24 * 60 * 60 * 1000) {
                resultTime = String.format("%s天前", interval / (24 * 60 * 60 * 1000));
            } else if (interval < 365L * 24 * 60 * 60 * 1000) {
                resultTime = String.format("%s月前", interval / (30L * 24 * 60 * 60 * 1000));
            } else if (interval > 365L * 24 * 60 * 60 * 1000) {
                resultTime = String.format("%s年前", interval / (365L * 24 * 60 * 60 * 1000));
            } else {
                resultTime = str;
            }
        } catch (Exception e) {
            resultTime = "";
        }
        return resultTime;
    }

    public static String formatDurationSeconds(int durationSeconds) {
        String target = "";
        if (durationSeconds <= 0) {
            target = "0秒";
        } else {
            //Assume less than 60 minutes
            int minutes = durationSeconds / 60;
            // Under an hour, 125 seconds gives 2分 and 5秒, joined as 2分5秒; zero parts are left out,
            // so 120 gives just 2分.
            if (minutes < 60) {
                int minuteSeconds = 60;
                int seconds = durationSeconds % minuteSeconds;
                target = formatNonZeroUnit(minutes, "分");
                target += formatNonZeroUnit(seconds, "秒");
            } else {
                int hours = minutes / 60;

                minutes = minutes % 60;
                target = formatNonZeroUnit(hours, "小时");
                target += formatNonZeroUnit(minutes, "分");
                // Seconds are what remains after whole hours and minutes. For 3725, hours is 1,
                // minutes is 2 and seconds is 3725 - 3600 - 120 = 5, giving 1小时2分5秒.
                int seconds = durationSeconds - hours * 3600 - minutes * 60;
                target += formatNonZeroUnit(seconds, "秒");
            }
        }

        return target;
    }

    public static String formatNonZeroUnit(int value, String unit) {
        String target = "";

        // A zero or negative value gives an empty string, so that unit is left out of the joined
        // text.
        if (value > 0) {
            target = value + unit;
        }
        return target;
    }
}
