/*
 * Holds one screen-dim wake lock for the whole process and acquires or releases it on request. The
 * lock is created the first time it is needed, from whatever context is passed in. It lives in a
 * static field, so the singleton instance only serves as the way to reach screenOn.
 */
package com.daldenia.printer.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public class PowerMangerHelper {
    /**
     * Volatile so that a lock published by one thread is fully visible to a thread that skips the
     * synchronized block.
     */
    public volatile static PowerManager.WakeLock wakeLock;


    public static class PowerMangerHolder {
        public static PowerMangerHelper INSTANCE = new PowerMangerHelper();
    }

    public static PowerMangerHelper getInstance() {
        return PowerMangerHolder.INSTANCE;
    }


    @SuppressLint("InvalidWakeLockTag")
    public void screenOn(Context context, boolean on) {
        if (wakeLock == null) {
            // Double-checked creation. Both checks use the holder class as the monitor, so
            // concurrent first calls build only one lock.
            synchronized (PowerMangerHelper.PowerMangerHolder.class) {
                if (wakeLock == null) {
                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "lsScreenWakeLock");
                }
            }
        }
        // The isHeld checks keep a single hold. Repeated on calls do not stack acquisitions, and
        // an off call never releases a lock that is not held, which would throw for a
        // reference-counted lock.
        if (on) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private PowerMangerHelper() {
    }
}
