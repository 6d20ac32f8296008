/*
 * Routes leveled log calls either to an installable LogCallback or to android.util.Log, and tags
 * each entry with the calling class, method and source line. Every public method follows the same
 * path: it returns early when its level flag is off, builds a tag from the caller frame, then
 * passes tag and message to the callback if one is set, otherwise to the matching Log method. The
 * flags, the prefix and the callback are plain public statics shared by the whole process, so
 * changing any of them affects all later calls.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import app.common2.StackTraceUtils;

/**
 * 日志统一维护处理
 */
public class AppLog {

	public static String tagPrefix = "";
	public static boolean verboseEnabled = true;
	public static boolean debugEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean fatalEnabled = true;

	/**
	 * Receives entries once a callback is installed; AppLog calls the Throwable-only warn overload
	 * for warn(Throwable) and calls info2, not info, for info(String, Throwable).
	 */
	public interface LogCallback {
		void verbose(String tag, String message);

		void verbose(String tag, String message, Throwable t);

		void debug(String tag, String message);

		void debug(String tag, String message, Throwable t);

		void info(String tag, String message);

		void info(String tag, String message, Throwable t);

		void info2(String tag, String message, Throwable t);

		void warn(String tag, String message);

		void warn(String tag, Throwable t);

		void warn(String tag, String message, Throwable t);

		void error(String tag, String message);

		void error(String tag, String message, Throwable t);

		void wtf(String tag, String message);

		void wtf(String tag, Throwable t);
	}

	/**
	 * When null, output goes to android.util.Log; setting it redirects every enabled level at
	 * once.
	 */
	public static LogCallback callback;

	public static String buildTag(StackTraceElement stackTraceElement) {
		String className = stackTraceElement.getClassName();
		String tag = String.format("%s.%s(L:%d)",
				className.substring(className.lastIndexOf(".") + 1),
				stackTraceElement.getMethodName(),
				stackTraceElement.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix)) {
			tag = tagPrefix + ":" + tag;
		}
		return tag;
	}

	public static void verbose(String msg) {
		if (!verboseEnabled)
			return;

		// Each public method calls the frame lookup directly in its own body, so all of them sit
		// at the same call depth when the caller frame is resolved.
		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.verbose(tag, msg);
		} else {
			Log.v(tag, msg);
		}
	}

	public static void verbose(String msg, Throwable tr) {
		if (!verboseEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.verbose(tag, msg, tr);
		} else {
			Log.v(tag, msg, tr);
		}
	}

	public static void debug(String msg) {
		if (!debugEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.debug(tag, msg);
		} else {
			Log.d(tag, msg);
		}
	}

	public static void debug(String msg, Throwable tr) {
		if (!debugEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.debug(tag, msg, tr);
		} else {
			Log.d(tag, msg, tr);
		}
	}

	public static void info(String msg) {
		if (!infoEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.info(tag, msg);
		} else {
			Log.i(tag, msg);
		}
	}

	public static void info(String msg, Throwable tr) {
		if (!infoEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.info2(tag, msg, tr);
		} else {
			Log.i(tag, msg, tr);
		}
	}

	public static void warn(String msg) {
		if (!warnEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.warn(tag, msg);
		} else {
			Log.w(tag, msg);
		}
	}

	public static void warn(String msg, Throwable tr) {
		if (!warnEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.warn(tag, msg, tr);
		} else {
			Log.w(tag, msg, tr);
		}
	}
	
	public static void warn(Throwable tr) {
		if (!warnEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.warn(tag, tr);
		} else {
			Log.w(tag, tr);
		}
	}

	public static void error(String msg) {
		if (!errorEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.error(tag, msg);
		} else {
			Log.e(tag, msg);
		}
	}

	public static void error(String msg, Throwable tr) {
		if (!errorEnabled)
			return;

		String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
		if (callback != null) {
			callback.error(tag, msg, tr);
		} else {
			Log.e(tag, msg, tr);
		}
	}
}
