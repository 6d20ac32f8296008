/*
 * Shows centered toasts through the application context and keeps the latest one in a static field
 * so cancelToast can dismiss it. Every show variant goes through showToastWithDuration, which
 * ignores empty messages and null contexts. The resource-id variants also catch and print lookup
 * failures.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast currentToast;

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    public static void showResToast(Context context, int resId) {
        try {
            // An unknown resource id or a null context makes this line throw, and the exception is
            // printed instead of propagating.
            showToast(context, context.getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showResToastWithDuration(Context context, int resId, int duration) {
        try {
            showToastWithDuration(context, context.getString(resId), duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    @SuppressLint("ShowToast")
    public static void showToastWithDuration(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context != null) {
            // Each call overwrites currentToast without cancelling the earlier toast, so
            // cancelToast only reaches the newest one.
            currentToast = Toast.makeText(context.getApplicationContext(), msg, duration);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        }
    }
}
