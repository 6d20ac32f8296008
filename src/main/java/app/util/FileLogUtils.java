/*
 * Appends a text entry to a per-day log.txt under a "ThbLogs" folder named by the date in
 * yyyy-MM-dd form. writeLogToCache puts it under MonitorFileUtils.getDiskCacheDir(), and
 * writeLogToExternal puts it under the external storage root. Both write only when external
 * storage reports MEDIA_MOUNTED and print any exception rather than throwing. After the cache
 * write, the cache method also calls FileLogger.getInstance().initCacheDir(). Content is written
 * with getBytes(), so the platform default charset applies.
 */
package app.util;

import android.os.Environment;

import com.quarinex.monitor.util.MonitorFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class FileLogUtils {
    public static void writeLogToCache(String content) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    String path = MonitorFileUtils.getDiskCacheDir()
                            + File.separator + "ThbLogs" + File.separator + DateUtils.formatDashDate(new Date().getTime()) + File.separator;
                    File dir = new File(path);
                    if (dir.exists() == false) {
                        dir.mkdirs();
                    }
                    // If the folder still does not exist, mkdirs is tried once more. The entry is
                    // written only when that succeeds; otherwise it is silently dropped.
                    if (!dir.exists()) {
                        if (dir.mkdirs()) {
                            File file = new File(dir, "log.txt");
                            FileOutputStream stream = new FileOutputStream(file, true);
                            stream.write(content.getBytes());
                            stream.close();
                        }
                    } else {
                        File file = new File(dir, "log.txt");
                        // The second constructor argument opens the file in append mode, so
                        // earlier entries are kept. The finally block closes the stream even when
                        // the write fails.
                        FileOutputStream stream = new FileOutputStream(file, true);
                        try {
                            stream.write(content.getBytes());
                        } finally {
                            stream.close();
                        }
                    }
                    // This runs after the write path inside the try. An exception during the write
                    // skips it.
                    FileLogger.getInstance().initCacheDir();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeLogToExternal(String content) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator + "ThbLogs" + File.separator + DateUtils.formatDashDate(new Date().getTime()) + File.separator;
                    File dir = new File(path);

                    // Unlike the cache variant, this has no separate mkdirs step first. A missing
                    // folder is created here, and the entry is written only if creation succeeds.
                    if (!dir.exists()) {
                        if (dir.mkdirs()) {
                            File file = new File(dir, "log.txt");
                            FileOutputStream stream = new FileOutputStream(file, true);
                            stream.write(content.getBytes());
                            stream.close();
                        }
                    } else {
                        File file = new File(dir, "log.txt");
                        FileOutputStream stream = new FileOutputStream(file, true);
                        try {
                            stream.write(content.getBytes());
                        } finally {
                            stream.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
