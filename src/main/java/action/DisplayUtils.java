package action;

import android.content.Context;
import android.content.res.Resources;

import statusbar.StatusBarHelper;

/**
 * Sizes for views built in code, in pixels of this device's display.
 */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight(context);
    }
}
