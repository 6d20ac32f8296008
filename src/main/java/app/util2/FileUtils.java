/*
 * Static helpers that copy an app asset to disk, build media output paths through AppPathManager,
 * check whether a file exists, save a bitmap as PNG and pass a path to MediaScanner. saveBitmap
 * and scanMedia print and swallow failures, and fileExists turns them into false. copyAsset
 * instead lets IOException reach the caller.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.media.AppPathManager;
import app.media3.MediaScanner;

public class FileUtils {

    private static final int BUFFER_SIZE = 1024;

    public static boolean copyAsset(Context context, String srcPath, String destPath) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            File srcFile = new File(srcPath);
            AssetManager assetMgr = context.getAssets();
            String srcFileName = srcFile.getPath();
            is = assetMgr.open(srcFileName);
            // The asset's relative path is kept under destPath, so srcPath "fonts/a.ttf" with
            // destPath "/data/out" writes "/data/out/fonts/a.ttf". Missing parent directories are
            // created first.
            File destFile = new File(destPath, srcPath);
            destFile.getParentFile().mkdirs();
            os = new FileOutputStream(destFile);
            final byte[] buf = new byte[BUFFER_SIZE];
            int c = 0;
            // Copies in 1024-byte chunks until read returns -1. An asset that cannot be opened, or
            // a failed write, throws IOException out through the finally block.
            while ((c = is.read(buf)) != -1) {
                // a zero-length read falls back to reading a single byte
                if (c == 0) {
                    c = is.read();
                    if (c < 0) break;
                    os.write(c);
                } else
                    os.write(buf, 0, c);
            }
            // Reached only after a full copy, so the method returns true or throws, never false.
            return true;
        } finally {
            // The two streams are closed separately, so a failure closing one still lets the other
            // close.
            if (is != null)
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (os != null)
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public static String getJpgPath(Context context) {
        return AppPathManager.getDefaultPicturePath(context, ".jpg");
    }

    public static String getCropVideoPath(Context context) {
        return AppPathManager.getVideoPath(context, "crop_video", ".mp4");
    }

    public static String getRecordVideoPath(Context context) {
        return AppPathManager.getVideoPath(context, "record_video", ".mp4");
    }

    public static boolean fileExists(String path) {
        try {
            // A null path makes the File constructor throw NullPointerException, which is caught
            // and reported as false.
            File f = new File(path);
            return f.exists();
        } catch (Exception e) {
        }
        return false;
    }

    public static void saveBitmap(Context context, String path, Bitmap bm) {
        File f = new File(path);
        // Any existing file is deleted before writing. Failures in compress, flush or close are
        // printed, not thrown, so callers cannot tell that a save failed.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void scanMedia(Context context, String path) {
        try {
            MediaScanner mscanner = new MediaScanner(context.getApplicationContext());
            mscanner.startScan(new String[]{path}, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
