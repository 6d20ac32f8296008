/*
 * Asks PackageManager about an installed package, by default the calling app's own: its label,
 * icon, signatures, version code and name, manifest meta-data, and whether it owns the top running
 * task. Most lookups take a package name and return null or -1 for an empty name. They return that
 * same value after printing the stack trace when NameNotFoundException is caught. buildAppInfo
 * gathers several of these fields into one AppInfo, which getAppInfo returns.
 */
package app.common2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

public class PackageUtils {

    /**
     * Plain mutable holder filled by buildAppInfo; the constructor passes every argument through
     * its setter.
     */
    public static class AppInfo {
        public Drawable icon;
        public String name;
        public String packageName;
        public String packagePath;
        public String versionName;
        public int versionCode;
        /**
         * True when FLAG_SYSTEM is set in the application flags.
         */
        public boolean system;

        public AppInfo(String name, Drawable icon, String packageName,
                       String packagePath, String versionName, int versionCode, boolean isSystem) {
            setName(name);
            setIcon(icon);
            setPackageName(packageName);
            setPackagePath(packagePath);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setSystem(isSystem);
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePath() {
            return packagePath;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isSystem() {
            return system;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackagePath(String packagePath) {
            this.packagePath = packagePath;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

    public static boolean isAppOnTop(Context context) {
        // Checks the calling app's own package.
        return isAppOnTop(context, context.getPackageName());
    }

    /**
     * 判断某一个package是否处于当前最顶层
     * */
    public static boolean isAppOnTop(Context context, String pkgName) {
        // Compares the package of the top activity in the most recent task with pkgName; an empty
        // task list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        boolean isOnTop = false;
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            isOnTop = topActivity.getPackageName().equals(pkgName);
        }
        return isOnTop;
    }

    /**
     * Returns null, after printing the stack trace, for a package that is not installed.
     */
    public static AppInfo getAppInfo(Context c, String pkgName) {
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
            return buildAppInfo(pm, pInfo);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AppInfo getAppInfo(Context c) {
        return getAppInfo(c, c.getPackageName());
    }

    /**
     * Null for an empty or unknown package name; otherwise the application icon, loaded through
     * the same PackageManager.
     */
    public static Drawable getAppIcon(Context c, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            PackageManager packageManager = c.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            // A missing package makes getPackageInfo throw rather than return null, so this check
            // only guards against null.
            if(packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                return applicationInfo.loadIcon(packageManager);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getAppIcon(Context c) {
        return getAppIcon(c, c.getPackageName());
    }

    /**
     * 获取app名称
     */
    public static String getAppLabel(Context context) {
        return getAppLabel(context, context.getPackageName());
    }

    /**
     * Same lookup as getAppIcon, but returns the application label converted to a String.
     */
    public static String getAppLabel(Context c, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            PackageManager packageManager = c.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            if(packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                return applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the context's package name as is, with no PackageManager lookup.
     */
    public static String getPackageName2(Context c) {
        return c.getPackageName();
    }

    public static Signature[] getSignatures(Context c) {
        return getSignatures(c, c.getPackageName());
    }

    public static Signature[] getSignatures(Context c, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            PackageManager packageManager = c.getPackageManager();
            // GET_SIGNATURES is needed here; without it packageInfo.signatures is not filled in.
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            return packageInfo != null ? packageInfo.signatures : null;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Version code of the calling app itself, or -1 if it cannot be read.
     */
    public static int getVersionCode3(Context c) {
        return getVersionCode2(c, c.getPackageName());
    }

    /**
     * -1 stands for both an empty name and a package that is not installed, so callers cannot tell
     * those cases apart.
     */
    public static int getVersionCode2(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getVersionName3(Context c) {
        return getVersionName2(c, c.getPackageName());
    }

    /**
     * Returns the manifest versionName, or null for an empty name, a missing package, or an app
     * that declares none.
     */
    public static String getVersionName2(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionName : null;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null unless both arguments are present; it reads label and icon through pm, the path
     * from sourceDir, and the version data from pInfo.
     */
    public static AppInfo buildAppInfo(PackageManager pm, PackageInfo pInfo) {
        if (pm != null && pInfo != null) {
            ApplicationInfo appInfo = pInfo.applicationInfo;
            String appName = appInfo.loadLabel(pm).toString();
            Drawable appIcon = appInfo.loadIcon(pm);
            String pkgName = pInfo.packageName;
            String pkgPath = appInfo.sourceDir;
            String version = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            // Bit test on the flags word: for flags 0x81 the FLAG_SYSTEM bit (value 1) is set, so
            // isSystem is true; for 0x80 it is false.
            boolean isSystem = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            AppInfo ai = new AppInfo(appName, appIcon, pkgName, pkgPath,
                    version, versionCode, isSystem);
            return ai;
        }
        return null;
    }

    /**
     * Reads one meta-data entry from this app's own manifest application element; null when the
     * app has no meta-data, the key is absent, or the value is not a string.
     */
    public static String getMetaData(Context context, String metaName) {
        String data = null;
        try {
            PackageManager manager = context.getPackageManager();
            // GET_META_DATA is required for appInfo.metaData to be filled in.
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                data = appInfo.metaData.getString(metaName);
            }
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return data;
    }

}
