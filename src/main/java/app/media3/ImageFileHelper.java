package app.media3;

import android.text.TextUtils;

/**
 * File name helpers of the album.
 */
public class ImageFileHelper {

    /**
     * The extension with its dot (".jpg"), or "" when the name has none.
     */
    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }
}
