package app.log3;

import app.common2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps recent messages in memory and forwards each one, prefixed, to the shared logger.
 */
public class AppLog {
    public static String logPrefix = "KSL_PUSH ";
    // Most recent messages first, capped at about 200 entries
    public static List<String> logList = null;

    public static synchronized void addToList(String log) {
        try {
            if (logList == null) {
                logList = new ArrayList<>();
            }

            // Trims only once the size is above 200, so the list settles at 201 entries. The
            // oldest entry, at the end, is dropped before the new one goes in front.
            if (logList.size() > 200) {
                logList.remove(logList.size() - 1);
            }

            logList.add(0, log);
        } catch (Throwable t) {
            System.out.println("KSL:addLogToList异常 !");
            System.out.println(t);
        }
    }


    public static void log(String log) {
        logWithError(log, null);
    }

    /**
     * Records the message in the in-memory list and passes it, prefixed, to the logger.
     *
     * @param log log content
     * @param t   Throwable
     */
    public static void logWithError(String log, Throwable t) {
        try {
            addToList(log);

            if (log == null) {
                log = "";
            }

            // Any failure here is swallowed, so logging never throws to the caller.
            Logger.info(logPrefix + log, t);
        } catch (Throwable th) {
        }
    }
}
