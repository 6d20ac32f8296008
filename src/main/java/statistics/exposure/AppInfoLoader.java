/*
 * Thread subclass that holds the application context through a SoftReference, so the garbage
 * collector may clear it under memory pressure. Its nested types are plain data holders.
 * AppInfoGroup pairs a type code ("1" or "2", from AppInfoGroupType) with a list of AppInfo.
 * AppInfo records a package name, app name, version name and version code.
 */
package statistics.exposure;

import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.List;

public class AppInfoLoader extends Thread {

    public SoftReference<Context> contextRef;

    public AppInfoLoader(Context context) {
        // Takes the application context instead of the one passed in, so an Activity passed here
        // is not held by the thread.
        this.contextRef = new SoftReference<>(context.getApplicationContext());
    }

    @Override
    public void run() {
    }

    public static class AppInfoGroup {

        /**
         * String codes for AppInfoGroup.type, kept as "1" and "2" rather than integers.
         */
        public interface AppInfoGroupType {
            String TYPE_ONE = "1";
            String TYPE_TWO = "2";
        }

        public String type;
        public List<AppInfo> data;

        public List<AppInfo> getData() {
            return data;
        }

        public String getType() {
            return type;
        }

        public void setData(List<AppInfo> data) {
            this.data = data;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class AppInfo {
        public String packageName;
        public String versionName;
        public String appName;
        public int versionCode;

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
