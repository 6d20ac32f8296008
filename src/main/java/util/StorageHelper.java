package util;

import android.os.Build;

/**
 * Whether media can be handed on by file path (before scoped storage) or only by content uri.
 */
public class StorageHelper {

    public static boolean canUseFilePath() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
