// Stand-in for AppController of the fused pay SDK (com.belnelor.fusedpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's caller (StartAppUrlHandler): the
// paying activity, and the way a result goes back to it: a new intent to the callback activity
// (the request's callbackSchemeId, in the activity's own package) with the extras
// "resultStatus" and "resultMessage".
package com.belnelor.fusedpay.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class AppController {
    private final Activity activity;

    AppController(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(AppController host) {
        return host.activity;
    }

    public static void sendCallback(AppController host, String callbackSchemeId, String resultStatus, String resultMessage) {
        if (callbackSchemeId == null || callbackSchemeId.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(host.activity.getPackageName(), callbackSchemeId));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("resultStatus", resultStatus);
        intent.putExtra("resultMessage", resultMessage);
        host.activity.startActivity(intent);
    }
}
