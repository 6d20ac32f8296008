/*
 * Each check asks a system service and answers false when that service is unavailable, so the
 * reports always get a plain yes or no.
 */
package com.daldenia.printer.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.List;

/**
 * The device's screen and foreground state, for the print timing reports.
 */
public class ScreenUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Follows PowerManager.isInteractive, which is true while the device is ready to interact
        // with the user.
        return pm != null && pm.isInteractive();
    }

    public static boolean isScreenLock(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** Whether the app with this package name is the one in the foreground. */
    public static boolean isTopActivity(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // A missing process list or an empty name gives false before any loop.
        if (processes == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A match needs both foreground importance and a process name equal to the package
            // name; a visible or background process does not count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
