/*
 * Shows a short toast. It prefers the toast registered in SdkRegistry and falls back to the
 * Android Toast.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.account.SdkRegistry;

public class ToastUtils {

    public static void showToastById(Context context, int resId) {
        // Resolves the string resource first, then applies showToast's checks.
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String message) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getToast() != null) {
            SdkRegistry.getInstance().getToast().showText(context, message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
