/*
 * Builds directories and file paths under three bases: an app directory, a cache directory and a
 * typed files directory gated by storage checks. The app and cache bases each have a preferred
 * location and a fallback for when the preferred one is null. Each directory builder appends
 * optional folders, skipping empty ones, and calls mkdirs when the result is missing, so a path
 * getter creates its folders as a side effect. File paths join the directory with the name passed
 * through FileCopier.buildFileName. The media helpers substitute an extension-only name such as
 * ".jpg" when the given name is empty.
 */
package app.media;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class AppPathManager {

    public static final String PICTURE_DIR = "picture";
    public static final String VIDEO_DIR = "video";
    public static final String MUSIC_DIR = "music";

    /**
     * @param rootDir 自定义分类根文件夹
     * @param subDir 自定义子目录
     */
    public static File getAppDir(Context context, String rootDir, String subDir) {
        // The preferred app directory is used unless FileCopier returns null; then the fallback is
        // taken, and the folders are nested under whichever was chosen.
        File dir = FileCopier.getPreferredAppDir(context);
        if (dir == null) {
            dir = FileCopier.getFallbackAppDir(context);
        }

        // With rootDir "picture" and subDir "a" the result is base/picture/a; a null or empty
        // rootDir puts subDir directly under the base.
        if (!TextUtils.isEmpty(rootDir)) {
            dir = new File(dir, rootDir);
        }

        if (!TextUtils.isEmpty(subDir)) {
            dir = new File(dir, subDir);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * fileName {@link #getAppDir}
     */
    public static String getAppFilePath(Context context, String rootDir, String subDir,
            String fileName) {
        return getAppDir(context, rootDir, subDir).getAbsolutePath() + File.separator + FileCopier.buildFileName(
                fileName);
    }

    /**
     * Same steps as getAppDir, but rooted at the preferred or fallback cache directory.
     */
    public static File getCacheDir(Context context, String rootDir, String subDir) {
        File dir = FileCopier.getPreferredCacheDir(context);
        if (dir == null) {
            dir = FileCopier.getFallbackCacheDir(context);
        }

        if (!TextUtils.isEmpty(rootDir)) {
            dir = new File(dir, rootDir);
        }

        if (!TextUtils.isEmpty(subDir)) {
            dir = new File(dir, subDir);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getCacheFilePath(Context context, String rootDir, String subDir,
            String fileName) {
        return getCacheDir(context, rootDir, subDir).getAbsolutePath() + File.separator + FileCopier
                .buildFileName(fileName);
    }

    public static String getMusicPath(Context context, String subDir, String fileName) {
        // These music, picture and video helpers go to the cache tree, not the app tree; an empty
        // fileName becomes the bare extension before buildFileName sees it.
        return getCacheFilePath(context, MUSIC_DIR, subDir,
                TextUtils.isEmpty(fileName) ? ".mp3" : fileName);
    }

    public static String getPicturePath(Context context, String subDir, String fileName) {
        return getCacheFilePath(context, PICTURE_DIR, subDir,
                TextUtils.isEmpty(fileName) ? ".jpg" : fileName);
    }

    public static String getVideoPath(Context context, String subDir, String fileName) {
        return getCacheFilePath(context, VIDEO_DIR, subDir,
                TextUtils.isEmpty(fileName) ? ".mp4" : fileName);
    }

    /**
     * A new picture path in the app folder, picture/subDir; suffix is the extension, such as
     * ".jpg".
     */
    public static String newImagePath(Context context, String subDir, String suffix) {
        // Unlike getPicturePath, this uses the app directory and passes suffix through unchanged,
        // with no default when it is empty.
        return getAppFilePath(context, PICTURE_DIR, subDir, suffix);
    }

    public static String newVideoPath(Context context, String subDir, String suffix) {
        return getAppFilePath(context, VIDEO_DIR, subDir, suffix);
    }

    /**
     * 获取包名目录
     * @param type  Environment 目录类型, 如 {@link android.os.Environment#DIRECTORY_MUSIC}
     * @return 存储不可用时返回 null
     */
    public static File getPackageDir(Context context, String type, String subDir) {
        // Both storage checks must pass before any directory is resolved; if either fails the
        // method returns null, and getPackageFilePath passes that null on.
        if (!FileCopier.isStorageAvailable()) {
            return null;
        }
        if (!FileCopier.canUseStorage(context)) {
            return null;
        }

        File dir = FileCopier.getTypedFilesDir(context, type);
        String packageName = context.getPackageName();
        // The package name is appended only when the typed directory's path does not already
        // contain it, so a directory already inside the package's own folder is not nested a
        // second time.
        if (dir != null && !dir.getAbsolutePath().contains(packageName)) {
            dir = new File(dir, packageName);
        }

        if (!TextUtils.isEmpty(subDir)) {
            dir = new File(dir, subDir);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * fileName {@link #getPackageDir}
     */
    public static String getPackageFilePath(Context context, String type, String subDir,
            String fileName) {
        // getPackageDir returns null when storage is unavailable or not usable, and null is
        // returned then.
        File dir = getPackageDir(context, type, subDir);
        if (dir == null) {
            return null;
        }
        return dir.getAbsolutePath() + File.separator + FileCopier.buildFileName(
                fileName);
    }

    public static String getFilePath(File parent, String fileName) {
        // A null parent is rejected with IllegalArgumentException instead of producing a path.
        if (parent == null) {
            throw new IllegalArgumentException("KWAppPathManager getFilePath parent is null");
        }
        return parent.getAbsolutePath() + File.separator + FileCopier.buildFileName(fileName);
    }

    /**
     * 包名目录下 Music 目录
     */
    public static String getDefaultMusicPath(Context context, String fileName) {
        // A null subDir puts the file directly in the typed Music directory, since getPackageDir
        // skips an empty subDir.
        return getPublicMusicPath(context, null, fileName);
    }

    /**
     * 包名目录下 Music/subDir 目录
     */
    public static String getPublicMusicPath(Context context, String subDir, String fileName) {
        String name = TextUtils.isEmpty(fileName) ? ".mp3" : fileName;
        return getPackageFilePath(context, Environment.DIRECTORY_MUSIC, subDir, name);
    }

    /**
     * 包名目录下 Pictures 目录
     */
    public static String getDefaultPicturePath(Context context, String fileName) {
        return getPublicPicturePath(context, null, fileName);
    }

    /**
     * 包名目录下 Pictures/subDir 目录
     */
    public static String getPublicPicturePath(Context context, String subDir, String fileName) {
        String name = TextUtils.isEmpty(fileName) ? ".jpg" : fileName;
        return getPackageFilePath(context, Environment.DIRECTORY_PICTURES, subDir, name);
    }

    /**
     * 包名目录下 Movies 目录
     */
    public static String getDefaultVideoPath(Context context, String fileName) {
        return getPublicVideoPath(context, null, fileName);
    }

    /**
     * 包名目录下 Movies/subDir 目录
     */
    public static String getPublicVideoPath(Context context, String subDir, String fileName) {
        String name = TextUtils.isEmpty(fileName) ? ".mp4" : fileName;
        return getPackageFilePath(context, Environment.DIRECTORY_MOVIES, subDir, name);
    }
}
