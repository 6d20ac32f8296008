/*
 * Static, stateless helpers: hex and MD5 strings, readable file sizes, trimming a URL to its
 * scheme and host, reading the app's version code, choosing a cache directory by storage
 * permission, and copying a stream into a file.
 */
package update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * 文件
 */

public class FileUtils {
    public static final String STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking gives 0 to 255, and single-digit results get a leading zero, so the byte
            // 0x0A becomes "0a" and every byte yields two lowercase characters.
            int m = bytes[i] & 0xFF;
            String hex = Integer.toHexString(m);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static String md5(String content) {
        String hex;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If MD5 is unavailable, the result falls
            // back to the decimal hashCode, which is not a 32-character hex string.
            md.update(content.getBytes());
            hex = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            hex = String.valueOf(content.hashCode());
        }
        return hex;
    }

    public static String formatSize(long size) {

        DecimalFormat df = new DecimalFormat("###.00");
        // Thresholds are binary: 1536 becomes "1.50KB", 1023 stays "1023bytes", and sizes of 1 TiB
        // or more give "error".
        return size < 1024 ? (size + "bytes") :
                size < 1048576 ? (df.format((float) size / 1024) + "KB") :
                        size < 1073741824 ? (df.format((float) size / 1024 / 1024) + "MB") :
                                size < 1099511627776L ? (df.format((float) size / 1024 / 1024 / 1024) + "GB") : "error";
    }

    public static String trimUrlPath(String url) {
        String host = "";
        int indexOf = url.indexOf("://");
        if (indexOf != -1) {
            indexOf += "://".length();
            host = url.substring(0, indexOf);
            url = url.substring(indexOf);
        }
        indexOf = url.indexOf("/");
        if (indexOf != -1) {
            indexOf += "/".length();
            url = url.substring(0, indexOf);
        }
        return host + url;
    }

    public static int getVersionCode(Context activity) {
        int code;
        try {
            code = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 16384).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            code = 0;
        }
        return code;
    }

    public static File getDownloadDir(Context context) {
        // The external cache is chosen only when permission is granted and storage is mounted;
        // otherwise the app's internal cache directory is used.
        return hasStoragePermission(context) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : context.getCacheDir();
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void copyStreamToFile(InputStream stream, File outFile) throws IOException {
        // Any existing output is deleted first, then data is copied in 128 KiB chunks. Once the
        // try is entered, the finally blocks close the output and then the input stream even if
        // reading or writing throws.
        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        if (outFile != null && outFile.exists()) {
            outFile.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            try {
                byte[] buf = new byte[128 * 1024];
                int len;
                while ((len = stream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, len);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            stream.close();
        }
    }

}
