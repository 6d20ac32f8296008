// Stand-in for DeviceInfoHelper of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of
// which only some classes are in the checkout and which no registry serves. Written from the
// app's caller (GetDeviceInfoFunction): facts about this device, read from Android. What needs a
// permission the app was not given answers "" (or null for the location).
package com.belnelor.feifanpay.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.TimeZone;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfoHelper {
    private final Activity activity;

    public DeviceInfoHelper(Activity activity) {
        this.activity = activity;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length == 6 && !ni.isLoopback()) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String v = tm == null ? null : tm.getDeviceId();
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String v = tm == null ? null : tm.getSubscriberId();
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    /** The first non-loopback address, IPv4 when ipv4 is true. */
    public String getIpAddress(boolean ipv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && (a instanceof Inet4Address) == ipv4) {
                        String s = a.getHostAddress();
                        int zone = s.indexOf('%');
                        return zone < 0 ? s : s.substring(0, zone);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** True when an su binary is on one of the usual paths. */
    public boolean isRoot() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The zone's offset, for example "GMT+08:00". */
    public String getGmtTime() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** Screen size in pixels, "width*height". */
    public String getSize() {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        return m.widthPixels + "*" + m.heightPixels;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getWifiName() {
        try {
            WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ssid = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getSSID();
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    public Location getLocation() {
        try {
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            return best;
        } catch (Exception e) {
            return null;
        }
    }
}
