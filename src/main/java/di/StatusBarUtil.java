/*
 * Reads the status bar height from the platform's dimension resources.
 */
package di;

import android.content.Context;

public class StatusBarUtil {

    /**
     * 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, hence the id > 0 check.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
