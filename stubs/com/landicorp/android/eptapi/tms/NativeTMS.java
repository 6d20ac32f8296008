// Stand-in for the Landi terminal SDK's NativeTMS (com.landicorp.android.eptapi.tms), the Java
// face of the terminal-management native bridge, which no registry serves. Written from the app's
// caller (terminal.tms.TmsNativeBridge). It answers from this machine: no firmware update is
// ever pending, reboot is refused (logged only), properties are Java system properties, and the
// download folder is <java.io.tmpdir>/tms-download.
package com.landicorp.android.eptapi.tms;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class NativeTMS {
    private static NativeTMS instance;

    public static synchronized NativeTMS getInstance() {
        if (instance == null) {
            instance = new NativeTMS();
        }
        return instance;
    }

    /** The module's file date as its version, or null when there is no such module. */
    public String getModuleVersion(String modulePath) {
        File f = modulePath == null ? null : new File(modulePath);
        return f != null && f.exists() ? String.valueOf(f.lastModified()) : null;
    }

    /** Starts a manufacturer update: there is none to start here. */
    public boolean updateManu() {
        return false;
    }

    public void reboot() {
        Log.w("NativeTMS", "reboot requested; not done on this machine");
    }

    /**
     * The TMS application list, one "Key: value" a line: five header lines (PkgNum last), then
     * one "FileName:" record per package, then EssentialNum. No TMS package is installed here.
     */
    public byte[] getAppInformation() {
        String info = "Manufacturer: " + Build.MANUFACTURER + "\nModel: " + Build.MODEL
                + "\nSN: " + Build.SERIAL + "\nOS: " + Build.VERSION.RELEASE
                + "\nPkgNum: 0\nEssentialNum: 0\n";
        return info.getBytes(Charset.forName("GBK"));
    }

    /** Free space of the download folder, in KiB. */
    public int getFreeSpace() {
        return (int) Math.min(Integer.MAX_VALUE, new File(getDownloadPath()).getUsableSpace() / 1024);
    }

    public String getDownloadPath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tms-download");
        dir.mkdirs();
        return dir.getPath();
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Four lines: manufacturer, terminal type, serial number, platform. */
    public byte[] getTermInformation() {
        String info = Build.MANUFACTURER + "\n" + Build.MODEL + "\n" + Build.SERIAL + "\n" + Build.HARDWARE;
        return info.getBytes(StandardCharsets.UTF_8);
    }

    public String getProperty(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
