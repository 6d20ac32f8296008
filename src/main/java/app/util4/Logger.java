package app.util4;

import android.util.Log;

/**
 * Log output of the terminal service clients. Every level goes to android.util.Log under the given
 * tag; enabled switches all of it off at once.
 */
public class Logger {

	public static boolean enabled = true;

	public static void verbose(String tag, String msg) {
		if (enabled) Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (enabled) Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String msg) {
		log("Logger", msg);
	}

	public static void log(String tag, String msg) {
		if (enabled) Log.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		log(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (enabled) Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (enabled) Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable t) {
		if (enabled) Log.e(tag, String.valueOf(msg), t);
	}
}
