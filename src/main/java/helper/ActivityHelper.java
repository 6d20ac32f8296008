package helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up of the full-screen capture screens.
 */
public class ActivityHelper {

    /**
     * Hides the status bar, so the camera preview takes the whole screen.
     */
    public static void setUp(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
