package toast;

import android.content.Context;
import android.text.TextUtils;

/**
 * Passes messages on to the toast it was built with; a null context, an empty text or a zero
 * resource id shows nothing.
 */
public class ToastDisplayProxy implements ToastDisplay {

    public ToastDisplay toast;

    public ToastDisplayProxy(ToastDisplay toast) {
        this.toast = toast;
    }

    @Override
    public void showText(Context context, String text) {
        if (toast != null && context != null && !TextUtils.isEmpty(text)) {
            toast.showText(context, text);
        }
    }

    @Override
    public void showResource(Context context, int resId) {
        if (toast != null && context != null && resId != 0) {
            toast.showResource(context, resId);
        }
    }

    public static class ToastDisplayBuilder {
        public ToastDisplay toast;

        public ToastDisplayBuilder setToast(ToastDisplay toast) {
            this.toast = toast;
            return this;
        }

        public ToastDisplay build() {
            return new ToastDisplayProxy(toast);
        }
    }
}
