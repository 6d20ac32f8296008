/*
 * Converts between dp and px, using either the system display density fresh on each call or a copy
 * taken at construction.
 */
package ui.scroll;

import android.content.res.Resources;

/**
 * dp和px之间转换
 */
public class DensityUtils {

    public float density;

    public DensityUtils() {
        // Taken once, so instance methods won't see later density changes, unlike the static
        // variants.
        this.density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPxGlobal(float dpValue) {
        // Adding 0.5 before truncation rounds positive values to nearest. Example: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDpGlobal(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }

    public int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    public float pxToDp(int pxValue) {
        // Not rounded; 28px at density 2.75 gives about 10.18dp.
        return pxValue / density;
    }

}
