/*
 * Measures two launch intervals in static fields. markStart records the start, and markFirstScreen
 * reports start-to-first-screen milliseconds through onLaunchReady. reportLaunch or
 * reportLaunchAbort then reports first-screen-to-report milliseconds through onLaunchReported and
 * drops the callback.
 */
package app.common2;

public class AppLaunchTimer {

    public interface LaunchTimeCallback {

        void onLaunchReady(long consumeTime);

        void onLaunchReported(long consumeTime, boolean isAbort);
    }

    // 应用启动时间统计字段
    public static long startTime;
    public static long firstScreenTime;
    public static long reportedTime;
    public static LaunchTimeCallback launchCallback;

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void markFirstScreen() {
        // If markStart never ran, startTime is 0 and nothing is recorded, which also keeps both
        // report methods from firing.
        if (startTime > 0) {
            firstScreenTime = System.currentTimeMillis();
            if (launchCallback != null) {
                launchCallback.onLaunchReady(firstScreenTime - startTime);
            }
        }
    }

    public static void reportLaunch(boolean allowReport) {
        // The reportedTime == 0 check lets this report fire only once; for example, with
        // firstScreenTime 1000 and a report at 1450, the callback receives 450.
        if (allowReport && firstScreenTime > 0 && reportedTime == 0) {
            reportedTime = System.currentTimeMillis();
            if (launchCallback != null) {
                launchCallback.onLaunchReported(reportedTime - firstScreenTime, false);
                launchCallback = null;
            }
        }
    }

    public static void reportLaunchAbort(boolean allowReport) {
        // There is no once-only check here, but the callback is cleared after any report, so a
        // repeat call only overwrites reportedTime.
        if (allowReport && firstScreenTime > 0) {
            reportedTime = System.currentTimeMillis();
            if (launchCallback != null) {
                launchCallback.onLaunchReported(reportedTime - firstScreenTime, true);
                launchCallback = null;
            }
        }
    }

    public static void setAppLaunchTimeReporterCallback(LaunchTimeCallback callback) {
        launchCallback = callback;
    }
}
