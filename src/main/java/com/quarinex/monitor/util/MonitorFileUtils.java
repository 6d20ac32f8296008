package com.quarinex.monitor.util;

import android.app.Application;
import android.os.Environment;

import com.quarinex.monitor.KWMonitorClient;

import java.io.File;
import java.io.IOException;

public class MonitorFileUtils {

    /**
     * The app's external cache folder while external storage is mounted, else its internal cache
     * folder; the system temp folder before the monitor is configured.
     */
    public static String getDiskCacheDir() {
        Application application = KWMonitorClient.monitorConfig == null ? null
                : KWMonitorClient.monitorConfig.getApplication();
        if (application == null) {
            return System.getProperty("java.io.tmpdir");
        }
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = application.getExternalCacheDir();
        }
        if (dir == null) {
            dir = application.getCacheDir();
        }
        return dir.getPath();
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * True when file is an existing file or was created, with its parent folders, now.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !createOrExistsDir(parent.getPath())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
