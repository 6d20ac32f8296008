/*
 * Picks a user-facing error text and shows it as a toast.
 */
package app.errors;

import android.content.Context;
import android.text.TextUtils;

import com.daldenia.component.R;

import app.util.ToastUtil;

/**
 * 错误提示
 */

public class ErrorTips {

    public static String resolveErrorMessage(Context context, Throwable error, String fallback) {
        if (context == null) {
            return "";
        }
        // The exception's non-empty message comes first, then the fallback, then the default tip
        // resource. showError passes a null fallback, so an exception without a message shows the
        // default tip. A null context yields an empty string.
        String resolved = fallback == null ? context.getString(R.string.default_error_tip) : fallback;
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            resolved = error.getMessage();
        }
        return resolved;
    }

    public static void showError(Context context, Throwable error) {
        showErrorMessage(context, error, null);
    }

    public static void showErrorMessage(Context context, Throwable error, String fallback) {
        ToastUtil.showToast(context, resolveErrorMessage(context, error, fallback));
    }

}
