package util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import java.io.File;

/**
 * Poster measures: posters are laid out on a 750 units wide design, drawn at the screen's width.
 */
public class DimenUtil {

    public static final int DESIGN_WIDTH = 750;

    /**
     * Design units to pixels at the screen's width.
     */
    public static int dp2px(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH);
    }

    /**
     * The height that keeps width:height when the width becomes targetWidth.
     */
    public static int scaleHeight(int targetWidth, int width, int height) {
        return width <= 0 ? 0 : Math.round(targetWidth * (float) height / width);
    }

    /**
     * A JPEG file named name: among the app's pictures when shared, in its cache otherwise.
     */
    public static String getImagePath(Context context, String name, boolean shared) {
        File dir = shared ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, name + ".jpg").getAbsolutePath();
    }
}
