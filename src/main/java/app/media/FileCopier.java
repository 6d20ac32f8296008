package app.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage folders and file copies for AppPathManager and the media screens. The preferred folders
 * are the app's external ones, the fallbacks its internal ones.
 */
public class FileCopier {

    /**
     * Below this much free external space, createAppDir gives up.
     */
    public static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    public static File getPreferredAppDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static File getFallbackAppDir(Context context) {
        return context.getFilesDir();
    }

    public static File getPreferredCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getFallbackCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getTypedFilesDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    public static File getStorageDir(Context context, String commonPath) {
        File root = Environment.getExternalStorageDirectory();
        return TextUtils.isEmpty(commonPath) ? root : new File(root, commonPath);
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return isStorageAvailable();
    }

    /**
     * The app's own external folders need no permission from KitKat on.
     */
    public static boolean canUseStorage(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                || context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasEnoughSpace(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes() >= MIN_FREE_BYTES;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A name that is only an extension, such as ".jpg", gets the current time in front of it;
     * any other name is kept.
     */
    public static String buildFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return String.valueOf(System.currentTimeMillis());
        }
        return fileName.startsWith(".") ? System.currentTimeMillis() + fileName : fileName;
    }

    /**
     * A new file name (without extension) that starts with the prefix.
     */
    public static String getDirPath(String prefix) {
        return prefix + "_" + System.currentTimeMillis();
    }

    /**
     * The app folder, ending with a separator.
     */
    public static String getRootPath(Context context) {
        return AppPathManager.getAppDir(context, null, null).getAbsolutePath() + File.separator;
    }

    /**
     * The cache folder, ending with a separator.
     */
    public static String getCacheDir(Context context) {
        return AppPathManager.getCacheDir(context, null, null).getAbsolutePath() + File.separator;
    }

    public static String getCacheRootPath(Context context) {
        return getCacheDir(context);
    }

    public static boolean prepareDirectory(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static void copyToUri(Context context, File file, Uri uri) throws IOException {
        InputStream in = new FileInputStream(file);
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                throw new IOException("cannot open " + uri);
            }
            copy(in, out);
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Copies the content at uri into a new cache file with the given extension; null on failure.
     */
    public static File copyToFile(Context context, Uri uri, String extension) {
        File file = new File(AppPathManager.getCacheFilePath(context, null, "copy", extension));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            copy(in, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
