/*
 * Stores report log strings and their end times in the app's default shared preferences, each
 * under a fixed key. Every getter and setter goes through getPreferences, which loads the
 * preferences once and reuses them. The synchronized methods share the class lock, so only one of
 * them runs at a time.
 */
package report.validation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ReportPreferences {

	public static SharedPreferences preferences;
	public static final String keyPagePoint = "key_page_point";

	/**
	 * Returns null until the matching setter has stored a value.
	 */
	public static final synchronized String getReportLogEndTime(Context context) {
		return getPreferences(context).getString("report_log_end_time", null);
	}

	public static final synchronized String getReportExposeLogEndTime(Context context) {
		return getPreferences(context).getString("report_expose_log_end_time", null);
	}

	/**
	 * The first caller's context decides which preferences are loaded; contexts passed later are
	 * ignored once the field is set.
	 */
	public static final SharedPreferences getPreferences(Context context) {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return preferences;
	}

	public static final synchronized String getReportExposeLog(Context context) {
		return getPreferences(context).getString("report_expose_log", null);
	}

	public static final synchronized String getReportLogNew(Context context) {
		return getPreferences(context).getString("report_log_new_20170918", null);
	}

	/**
	 * commit writes before returning; its boolean result is ignored.
	 */
	public static final synchronized void setReportLogEndTime(Context context, String value) {
		getPreferences(context).edit().putString("report_log_end_time", value).commit();
	}

	public static final synchronized void setReportExposeLogEndTime(Context context, String value) {
		getPreferences(context).edit().putString("report_expose_log_end_time", value).commit();
	}

	public static final synchronized void setReportExposeLog(Context context, String value) {
		getPreferences(context).edit().putString("report_expose_log", value).commit();
	}

    public static final synchronized void setReportLogNew(Context context, String value) {
        getPreferences(context).edit().putString("report_log_new_20170918", value).commit();
    }
}
