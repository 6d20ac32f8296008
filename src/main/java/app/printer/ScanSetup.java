/*
 * Copies the "scan" asset tree into the app's files directory and, on two recognised device
 * builds, sets up the scanner and printer classes. initScanner first extracts the assets, then
 * decides the model from Build fields and passes the new-model flag to ScanManager, SerialPrinter,
 * PrinterCommands and EscPosImage. It then loads a GPIO library from the extracted files before
 * ScanManager.getInstance builds the scanner. getSystemProperty reads a platform property through
 * reflection.
 */
package app.printer;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * ScanSetup class does the setup of scanner assets
 */
public class ScanSetup {

    /**
     * Copies asset directories and files
     *
     * @param context
     * @param oldPath
     * @param newPath
     */
    public static void copyAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            // AssetManager.list gives an empty array for a plain file, so a zero-length listing is
            // copied as a file.
            if (fileNames.length > 0) {
                // directory
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    // Each child keeps its relative name under the new path, so nested asset
                    // folders are mirrored.
                    copyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {
                // file
                InputStream is = context.getAssets().open(oldPath);
                File file = new File(newPath);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // read returns -1 at end of stream, and only byteCount bytes are written, so the
                // last short chunk is not padded.
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            // Any failure is only printed, and the copy of this entry stops there.
            e.printStackTrace();
        }
    }

    /**
     * Method to get the value of a system property
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The platform call gets defaultValue, so it is returned when the property is unset
            // or when the reflection throws.
            value = (String) (get.invoke(clazz, key, defaultValue));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * initialize the scanner
     *
     * @param context
     */
    public static void initScanner(Context context) {
        ensureAssetsExtracted(context, "scan");
        boolean isPax7s = false;
        boolean isNewModel = false;
        if (android.os.Build.MODEL.equals("8610") && android.os.Build.VERSION.RELEASE.equals("4.4.2") && android.os.Build.MANUFACTURER.equals("SW")) {
            isPax7s = true;
        }
        // A match here sets the new-model flag, which makes ScanManager open /dev/ttyHSL1 at
        // 115200 baud instead of /dev/ttyHSL2 at 9600.
        if ((android.os.Build.MODEL.equals("msm8909") || android.os.Build.MODEL.equals("msm8909_512")) && android.os.Build.VERSION.RELEASE.equals("5.1.1") && android.os.Build.MANUFACTURER.equals("unknown")) {
            isNewModel = true;
        }
        if (isPax7s || isNewModel) {
            // Must run before getInstance, which passes the static context set here to the
            // ScanManager constructor.
            ScanManager.initialize(isNewModel, context);
            SerialPrinter.setNew7s(isNewModel);
            PrinterCommands.setNew7s(isNewModel);
            EscPosImage.setNew7s(isNewModel);

            String filePath = context.getFilesDir().getPath();
            // The 64-bit ABI selects libsetGPIO64.obm; every other ABI selects libsetGPIO.obm.
            if ("arm64-v8a".equals(android.os.Build.CPU_ABI)) {
                System.load(filePath + "/scan/libsetGPIO64.obm");
            } else {
                System.load(filePath + "/scan/libsetGPIO.obm");
            }
            ScanManager.getInstance();

        }
    }

    /**
     * check if directory exist [mark condition to decide whether you need to copy files again]
     *
     * @param context
     * @param path
     */
    public static void ensureAssetsExtracted(Context context, String path) {
        String dest = context.getFilesDir().toString() + "/" + path + "/";
        boolean needCopy = false;
        File file;
        try {
            String[] files = context.getAssets().list(path);
            // Only top-level names are checked: if either listed file is absent, the whole tree is
            // copied again, but a present folder with missing contents counts as extracted.
            for (int i = 0; files != null && i < files.length; i++) {
                file = new File(dest + files[i]);
                if (!file.exists()) {
                    needCopy = true;
                    break;
                }
            }
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        if (needCopy) {
            copyAssets(context, path, dest);
        }
    }
}
