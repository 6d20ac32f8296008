/*
 * Static logging facade with one enable flag per level, all off by default. Each call first checks
 * its flag, so a disabled level returns before any tag is built. When enabled, the tag comes from
 * the stack element returned by StackTraceUtils.getCallerStackTraceElement, formatted by buildTag.
 * The message then goes to the installed delegate, or to android.util.Log when no delegate is set.
 * All settings are static and unsynchronized, so they apply to the whole process.
 */
package app.common2;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * Prepended to every tag with a ":" separator, but only when non-empty.
     */
    public static String tagPrefix = "";
    /**
     * When set, it receives every enabled message in place of android.util.Log. Null restores the
     * Log fallback.
     */
    public static LogDelegate delegate;
    /**
     * The six flags are independent. setAllEnabled changes them together, and each may also be
     * assigned directly.
     */
    public static boolean verboseEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean warnEnabled = false;
    public static boolean fatalEnabled = false;

    /**
     * Either sets all six level flags to true or all to false. It does not touch the prefix or the
     * delegate.
     */
    public static void setAllEnabled(boolean enabled) {
        if (enabled) {
            verboseEnabled = true;
            debugEnabled = true;
            infoEnabled = true;
            errorEnabled = true;
            warnEnabled = true;
            fatalEnabled = true;
        } else {
            verboseEnabled = false;
            debugEnabled = false;
            infoEnabled = false;
            errorEnabled = false;
            warnEnabled = false;
            fatalEnabled = false;
        }
    }

    public static void verbose(String text) {
        if (!verboseEnabled) {
            return;
        }
        // The stack element is looked up inside this method, one frame deeper than the caller of
        // verbose, so it depends on this fixed call depth. Each level method repeats the same
        // shape.
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        // The delegate is read at each call, so swapping it takes effect on the next message.
        if (delegate != null) {
            delegate.verbose(tag, text);
        } else {
            Log.v(tag, text);
        }
    }

    public static void verbose(String text, Throwable throwable) {
        if (!verboseEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.verbose(tag, text, throwable);
        } else {
            Log.v(tag, text, throwable);
        }
    }

    public static void debug(String text) {
        if (!debugEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.debug(tag, text);
        } else {
            Log.d(tag, text);
        }
    }

    public static void debug(String text, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.debug(tag, text, throwable);
        } else {
            Log.d(tag, text, throwable);
        }
    }

    public static void info(String text) {
        if (!infoEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.info(tag, text);
        } else {
            Log.i(tag, text);
        }
    }

    public static void info(String text, Throwable throwable) {
        if (!infoEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.info(tag, text, throwable);
        } else {
            Log.i(tag, text, throwable);
        }
    }

    public static void error(String text) {
        if (!errorEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.error(tag, text);
        } else {
            Log.e(tag, text);
        }
    }

    public static void error(String text, Throwable throwable) {
        if (!errorEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.error(tag, text, throwable);
        } else {
            Log.e(tag, text, throwable);
        }
    }

    public static void warn(String text) {
        if (!warnEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.warn(tag, text);
        } else {
            Log.w(tag, text);
        }
    }

    public static void warn(String text, Throwable throwable) {
        if (!warnEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.warn(tag, text, throwable);
        } else {
            Log.w(tag, text, throwable);
        }
    }

    /**
     * The throwable-only form maps to the delegate's warn(tag, throwable), or to Log.w without
     * message text.
     */
    public static void warn(Throwable throwable) {
        if (!warnEnabled) {
            return;
        }
        String tag = buildTag(StackTraceUtils.getCallerStackTraceElement());
        if (delegate != null) {
            delegate.warn(tag, throwable);
        } else {
            Log.w(tag, throwable);
        }
    }

    public static String buildTag(StackTraceElement ste) {
        String className = ste.getClassName();
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", simpleName, ste.getMethodName(), ste.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }
        return tag;
    }

    /**
     * Receives the fully built tag, prefix included. Implementations choose where the text goes.
     */
    public interface LogDelegate {
        void verbose(String tag, String text);

        void verbose(String tag, String text, Throwable throwable);

        void debug(String tag, String text);

        void debug(String tag, String text, Throwable throwable);

        void info(String tag, String text);

        void info2(String tag, String text, Throwable throwable);

        void wtf(String tag, String text);

        void wtf(String tag, Throwable throwable);

        void info(String tag, String text, Throwable throwable);

        void error(String tag, String text);

        void error(String tag, String text, Throwable throwable);

        void warn(String tag, String text);

        void warn(String tag, String text, Throwable throwable);

        void warn(String tag, Throwable throwable);
    }
}
