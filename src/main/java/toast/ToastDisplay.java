package toast;

import android.content.Context;

/**
 * Shows a short message, given as text or as a string resource.
 */
public interface ToastDisplay {

    void showText(Context context, String text);

    void showResource(Context context, int resId);
}
