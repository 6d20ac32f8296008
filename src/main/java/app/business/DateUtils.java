/*
 * Static helpers that turn epoch milliseconds into display strings, parse fixed-pattern date
 * strings back, and build relative labels such as today's time, yesterday, or minutes, hours or
 * days ago. Each call builds its own SimpleDateFormat, so no formatter is shared between calls.
 * The parse methods fall back to the current moment on bad input instead of throwing. The smart
 * and relative formatters return an empty string on any exception.
 */
package app.business;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * date便捷类
 */

public class DateUtils {

	/**
	 * @param begin 09:30
	 * @param end　18:30
	 * @return true在 false 不在
	 */
	public static boolean isInTimeRange(String begin, String end){

		//设置当前时间
		SimpleDateFormat sdf =new SimpleDateFormat("HH:mm", Locale.CHINA);
		// The current time is formatted and reparsed as HH:mm, so only hour and minute are
		// compared, on the same base day as begin and end.
		try {
		    Date date = sdf.parse(sdf.format(new Date()));
		    Date begins = sdf.parse(begin);
		    Date ends = sdf.parse(end);
			// Both ends are exclusive: with 09:30 to 18:30, 09:30 itself gives false and 09:31
			// gives true. A begin later than end, such as a range across midnight, matches no
			// time.
			if (date.after(begins) && date.before(ends)) {
				return true;
			} else {
				return false;
			}


		} catch (ParseException e) {
		    // An unparseable begin or end falls through to the false below.
		    e.printStackTrace();
		}
		return false;
	}

	/**
	 * Expects epoch milliseconds as a decimal string; null or non-numeric input is caught and
	 * yields "".
	 */
	public static String formatSmartDate(String time) {
		String smartDate = "";

		try {
			// The format-then-parse round trip drops the milliseconds; it uses the default locale
			// and time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			//modify data to format
			String standardformatime = format.format(new Long(time));
			//转为日期格式
			Date date = format.parse(standardformatime);

			//using calendar to get year and month
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			// The full "Y年M月D号" label is the default, and it is replaced below for today or
			// yesterday.
			smartDate = String.format("%s年%s月%s号", year, month, day);

			//using calendar to get nowYear and nowMonth
			Calendar nowDate = Calendar.getInstance();
			int nowYear = nowDate.get(Calendar.YEAR);
			int nowMonth = nowDate.get(Calendar.MONTH) + 1;
			int nowDay = nowDate.get(Calendar.DATE);

			// For today the label is zero-padded HH:mm, e.g. hour 9 and minute 5 give "09:05".
			if (year == nowYear && month == nowMonth && day == nowDay) {  //是否是同一天

				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);

				smartDate = (hour < 10 ? "0" + hour : hour + "") + ":" + (minute < 10 ? "0" + minute : minute + "");
			} else {
				// Stepping the current calendar back one day handles month and year rollover, so
				// the first of a month still recognises the previous month's last day as
				// yesterday.
				nowDate.add(Calendar.DATE,-1);
				int nowYear1 = nowDate.get(Calendar.YEAR);
				int nowMonth1 = nowDate.get(Calendar.MONTH)+1;
				int nowDay1 = nowDate.get(Calendar.DATE);
				if (year == nowYear1 && month == nowMonth1 && day == nowDay1){
					smartDate = "昨天";
				}
			}
		} catch (Exception e) {
			smartDate = "";
		}
		return smartDate;
	}

	/** 获取时间 */
	public static String formatSmartDateTime(long time) {
		// Uses the same logic as formatSmartDate but takes a long and appends HH:mm to the date
		// and yesterday labels, while today still shows only HH:mm.
		String smartDate = "";

		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			//modify data to format
			String standardformatime = format.format(Long.valueOf(time));
			//转为日期格式
			Date date = format.parse(standardformatime);

			//using calendar to get year and month
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			smartDate = String.format("%s年%s月%s号", year, month, day) + " " + formatTime(time);

			//using calendar to get nowYear and nowMonth
			Calendar nowDate = Calendar.getInstance();
			int nowYear = nowDate.get(Calendar.YEAR);
			int nowMonth = nowDate.get(Calendar.MONTH) + 1;
			int nowDay = nowDate.get(Calendar.DATE);

			if (year == nowYear && month == nowMonth && day == nowDay) {  //是否是同一天
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);

				smartDate = (hour < 10 ? "0" + hour : hour + "") + ":" + (minute < 10 ? "0" + minute : minute + "");
			} else {
				nowDate.add(Calendar.DATE,-1);
				int nowYear1 = nowDate.get(Calendar.YEAR);
				int nowMonth1 = nowDate.get(Calendar.MONTH)+1;
				int nowDay1 = nowDate.get(Calendar.DATE);
				if (year == nowYear1 && month == nowMonth1 && day == nowDay1){
					smartDate = "昨天 " + formatTime(time);
				}
			}
		} catch (Exception e) {
			smartDate = "";
		}
		return smartDate;
	}

	public static String formatTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
		return format.format(new Date(time));
	}

	public static String formatMonthDay(long time) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
		return format.format(new Date(time));
	}

	/**
	 * Year and month digits with no separator, six characters in all.
	 */
	public static String formatCompactYearMonth(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.CHINA);
		return format.format(new Date(time));
	}

	public static String formatDate(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return format.format(new Date(time));
	}

	public static String formatDotDate(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
		return format.format(new Date(time));
	}

	/**
	 * 获取时间的格式：yyyy.MM.dd HH:mm:ss
	 */
	public static String formatDotDateTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
		return format.format(new Date(time));
	}

	public static String formatDateTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return format.format(new Date(time));
	}

	public static String formatMonth(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		return format.format(new Date(time));
	}

	/**
	 * Returns the current moment when parsing fails or date is null, so callers cannot tell bad
	 * input from now.
	 */
	public static Date parseSlashDateTime(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
		try {
			return format.parse(date);
		} catch (Exception e) {
			return new Date();
		}
	}

	public static Date parseDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			return format.parse(date);
		} catch (Exception e) {
			return new Date();
		}
	}

	/**
	 * Through parseDate's fallback, an invalid date shows today's month, day and weekday.
	 */
	public static String formatDateWithWeekday(String date) {
		Date time = parseDate(date);
		return DateUtils.formatMonthDay(time.getTime()) + " " + getWeekdayShort(time);
	}

	/**
	 * 将制定时间转成 s
	 */
	public static long parseDateToSeconds(String date) {
		// The calendar starts at now and keeps that value if parsing fails, so bad input returns
		// the current time in seconds. A valid date gives its local midnight.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis()/1000;
	}

	/**
	 * 转成long类型
	 */
	public static long parseDateTimeMillis(String time) {
		// Uses the same fallback to now on a parse failure, but returns milliseconds.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis();
	}

	public static String getWeekdayFull(Date date) {
		String[] weekday = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// Sunday-first array.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDay < 0) {
			weekDay = 0;
		}
		return weekday[weekDay];
	}

	public static String getWeekdayShort(Date date) {
		String[] weekday = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDay < 0) {
			weekDay = 0;
		}
		return weekday[weekDay];
	}

	/**
	 * month is zero-based like Calendar.MONTH, so 0 gives "一" and 11 gives "十二". Values of 12 or
	 * more give "", and the value must not be negative.
	 */
	public static String toChineseMonth(int month) {
		String[] months = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
		return month >= 12 ? "" : months[month];
	}

	/**
	 * 格式化为 先前时间
	 */
	public static String formatTimeAgo(long time) {
		String agoTime = "";

		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			//modify data to format
			String formatTime = format.format(time);
			//转为日期格式
			Date date = format.parse(formatTime);

			//using calendar to get year and month
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DATE);

			long diffTime = new Date().getTime() - date.getTime();
			// Integer division truncates, so 59 minutes 59 seconds gives "59分钟前".
			if (diffTime < 3600 * 1000L) {
				long diffM = diffTime / (60 * 1000L);
				agoTime = String.format("%s分钟前",diffM); //若少于一小时展示几分钟前
			} else if (diffTime < 3600 * 24 * 1000L) {
				long diffH = diffTime / (3600 * 1000L);
				agoTime = String.format("%s小时前",diffH); //若少于二十四小时展示几小时前
			} else if (diffTime < 3600 * 24 * 30 * 1000L) { //若少于30天展示几天前
				long diffD = diffTime / (3600 * 24 * 1000L);
				agoTime = String.format("%s天前",diffD);
			} else if (diffTime < 3600 * 24 * 365 * 1000L) { //若少于365天 展示几个月前
				long diffM = diffTime / (3600 * 24 * 30 * 1000L);
				agoTime = String.format("%s月前",diffM);
			} else if (diffTime > 3600 * 24 * 365 * 1000L) {// 若大于365天，展示几年前
				long diffY = diffTime / (3600 * 24 * 365 * 1000L);
				agoTime = String.format("%s年前",diffY);
			} else {
				agoTime = formatTime;
			}
		} catch (Exception e) {
			agoTime = "";
		}
		return agoTime;
	}
	/** 将秒数转化为 x小时x分x秒 格式 */
	public static String formatDuration(int seconds) {
		// Zero or negative input reports "0秒".
		if (seconds <= 0) {
			return "0秒";
		}

		//若少于一小时展示几分几秒
		if (seconds / 60 < 60) {
			int minute = seconds / 60;
			int second = seconds % 60;
			return formatDurationPart(minute,"分") + formatDurationPart(second,"秒");
		}

		//若大于一小时展示几小时几分几秒
		int hour = seconds / 3600;
		int minute = seconds / 60 % 60;
		int second = seconds - hour*3600 - minute*60;
		return formatDurationPart(hour,"小时") + formatDurationPart(minute, "分") + formatDurationPart(second,"秒");

	}

	/**
	 * A zero or negative value returns "" so that its unit is left out entirely.
	 */
	public static String formatDurationPart(int digital,String unit) {
		if (digital <= 0) {
			return "";
		} else {
			return digital + unit;
		}
	}
}
