/*
 * File helpers for creating an app folder on external storage, turning an existing path into a
 * file Uri and renaming a file.
 */
package app.common3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.media.FileCopier;

public class FileUtils {


    public static File createAppDir(Context context, String commonPath, String subPath) {

        // Returns null when external storage is unavailable or FileCopier reports too little
        // space, before any folder is touched.
        if (!FileCopier.isExternalStorageAvailable()) {
            return null;
        } else if (!FileCopier.hasEnoughSpace(context)) {
            return null;
        }

        File dir = FileCopier.getStorageDir(context, commonPath);
        String packageName = context.getPackageName();
        // The resulting layout is storage dir / package name / subPath, with subPath skipped when
        // empty.
        dir = new File(dir, packageName);
        if (!TextUtils.isEmpty(subPath)) {
            dir = new File(dir, subPath);

        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 将本地文件路径转为Uri
     */
    public static Uri toUri(String path) {

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return Uri.fromFile(file);
            }
        }
        return null;
    }

    /**
     * 重命名 文件
     */
    public static boolean renameFile(String oldPath, String newPath) {
        // renameTo reports failure as false, and exceptions such as a null path are caught and
        // also returned as false.
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            return oldFile.renameTo(newFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
