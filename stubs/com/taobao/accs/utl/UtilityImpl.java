// Stand-in for UtilityImpl of the ACCS push SDK (com.taobao.accs.utl), which no registry serves.
// Written from the app's callers (the push receivers): whether the code runs in the app's main
// process, that is a process named like the package.
package com.taobao.accs.utl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class UtilityImpl {
    public static boolean isMainProcess(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                    if (p.pid == Process.myPid()) {
                        name = p.processName;
                    }
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }
}
