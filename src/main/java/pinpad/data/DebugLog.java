/*
 * Writes messages to standard error, each prefixed by a level letter, a slash, TAG and a colon,
 * such as "D/" + TAG + ": msg".
 */
package pinpad.data;

public class DebugLog {
    public static final String TAG = "com.landicorp.pinpad.Test";

    public final static String MODULE = "IPP";

    public static void debug(String msg) {
        System.err.println("D/" + TAG + ": " + msg);
    }

    public static void error(String msg) {
        System.err.println("E/" + TAG + ": " + msg);
    }

    public static void info(String msg) {
        System.err.println("I/" + TAG + ": " + msg);
    }

    public static void warn(String msg) {
        System.err.println("W/" + TAG + ": " + msg);
    }

}
