package debug;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.StrictMode;

/**
 * Debug-build checks. install turns on StrictMode for the main thread and the VM, logging every
 * violation; isSecondaryProcess tells whether this process is the app's own debug process
 * ("<package>:debug"), where nothing else is set up.
 */
public class DebugChecks {

    public static final String PROCESS_SUFFIX = ":debug";

    public static boolean isSecondaryProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return (context.getPackageName() + PROCESS_SUFFIX).equals(info.processName);
            }
        }
        return false;
    }

    public static void install(Application application) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}
