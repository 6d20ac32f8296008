/*
 * Static helpers that read device and app state: Appium presence, app version, SIM operator,
 * network type, URL path pieces, the serial number, and SDK-level checks. The version name is the
 * only value cached, in a static field shared by all callers.
 */
package app.errorreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.common2.ImageFileUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * Cache for getVersionName; a null or empty value means the version has not been read yet.
     */
    public static String appVersion;

    /**
     * 检测手机设备中是否安装了Appium。
     *
     * @param context 上下文
     * @return true：安装； false：未安装
     */
    public static boolean isAppiumInstalled(Context context) {
        // Any failure leaves info null and so gives false. This includes NameNotFoundException for
        // a missing package and a null context; the stack trace is printed.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo("io.appium.settings", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info != null;
    }

    public static String getVersionName(Context context) {
        // A failed read stores null, so the next call tries again instead of keeping the failure.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = readVersionName(context);
        }
        return appVersion;
    }

    public static String readVersionName(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package manager cannot find this app's own package, so callers
            // must handle null.
            return null;
        }
        return packageInfo.versionName;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getSimOperatorName();
        }
        return ImageFileUtils.emptyIfNull(null);
    }

    public static String toStringOrEmpty(CharSequence chars) {
        return chars == null ? "" : chars.toString();
    }

    public static String getNetworkType(Context context) {
        // 判断网络
        String state = "NotNet";

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Any connected type other than Wi-Fi, such as mobile or Ethernet, is reported as "WAN". A
        // missing or disconnected network gives "NotNet".
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) { // wifi网络
                state = "WIFI";
            } else { // 手机卡网络
                state = "WAN";
            }
        }
        return state;
    }

    /**
     * 获取url地址的host+path中的第一层目录
     */
    public static String getHostPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Pattern pattern = Pattern.compile("(" + uri.getHost() + ")(/)(\\S+?)(/)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1) + matcher.group(2) + matcher.group(3);
        }
        return null;
    }

    public static String getFirstPathSegment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Needs a slash on both sides of the segment: the path /api/v1/x gives "api", while /api
        // alone gives null.
        Matcher matcher = Pattern.compile("(/)(\\S+?)(/)").matcher(uri.getPath());
        if (matcher.find()) {
            return matcher.group(2);
        }
        return null;
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getSerialno() {
        // Stays empty if the lookup throws, for example when the permission needed by
        // Build.getSerial is missing on API 26 and later.
        String serialno = "";
        try {
            // Build.getSerial() only exists from API 26 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialno = Build.getSerial();
            } else {
                @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serialno = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialno;
    }

    /**
     * Bitmaps can be decoded as mutable from Honeycomb on.
     */
    public static boolean isMutableBitmapSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Before KitKat a window cannot draw under the status bar, so there is no status bar height to
     * make room for.
     */
    public static boolean isStatusBarHidden() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Permissions are granted at run time from Marshmallow on.
     */
    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
