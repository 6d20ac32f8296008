package util;

import android.content.res.Resources;

/**
 * Screen measures for laying out around the soft keyboard.
 */
public class InputPanel {

    /** The screen's height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
