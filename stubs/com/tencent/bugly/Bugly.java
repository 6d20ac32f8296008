// Stand-in for com.tencent.bugly.Bugly of Bugly's upgrade SDK (crashreport_upgrade), which no
// served artifact holds; the served crashreport library has only CrashReport. Written from the
// app's one caller (AppInitializer): init starts crash reporting through that library.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug) {
        CrashReport.initCrashReport(context, appId, debug);
    }
}
