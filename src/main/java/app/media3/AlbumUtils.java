package app.media3;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.quarinex.album.model.Photo;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the album screens.
 */
public class AlbumUtils {

    /**
     * The album screens draw under a transparent status bar.
     */
    public static void initActivity(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * The group title of a photo taken at the given time in seconds, e.g. "2024年03月05日".
     */
    public static String getDateTitle(long dateSeconds) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(dateSeconds * 1000L));
    }

    /**
     * True when the real screen is taller or wider than the app's window, i.e. a navigation bar
     * takes space.
     */
    public static boolean hasNavigationBar(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }

    /**
     * Sets the background drawable the current theme gives for attr.
     */
    public static void setBackgroundFromAttr(Context context, View view, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            view.setBackground(array.getDrawable(0));
        } finally {
            array.recycle();
        }
    }

    /**
     * Whether the photo's media can still be opened: by its file path, else through its content
     * uri (or the uri given).
     */
    public static boolean checkMediaExists(Context context, Photo photo, Uri uri) {
        if (photo == null) {
            return false;
        }
        String file = photo.path != null ? photo.path : photo.filePath;
        if (file != null && new File(file).exists()) {
            return true;
        }
        Uri target = uri != null ? uri : photo.getMediaUri();
        if (target == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(target)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
