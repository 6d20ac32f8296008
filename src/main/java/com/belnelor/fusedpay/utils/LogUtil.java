/*
 * Wraps android.util.Log under the FusedPay tag; each method logs only while isDebug is true.
 */
package com.belnelor.fusedpay.utils;

import android.util.Log;

/**
 * Log 类
 */
public class LogUtil {
    public static final String TAG = "FusedPay";

    /**
     * Defaults to false, so nothing is logged until a caller sets it.
     */
    public static boolean isDebug;


    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        if (isDebug)
            Log.e(TAG, msg, t);
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

}
