/*
 * Small Activity helpers: whether a package other than ours started the activity, whether our
 * package owns the top running task, and opening a URL with any app that handles a view intent,
 * reporting the outcome through BrowserCallback.
 */
package app.common2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class ActivityUtils {

	/**
	 * True only when Android reports a calling package and it differs from ours; a null caller, as
	 * for an activity not started for a result, gives false.
	 */
	public static boolean isCalledFromOtherApp(Activity activity) {
		String callingPackageName = activity.getCallingPackage();
		String curPackageName = activity.getPackageName();
		return callingPackageName != null && !TextUtils.equals(callingPackageName, curPackageName);
	}

	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks;
		try {
			// A failure of this system call is treated as not in foreground.
			runningTasks = am.getRunningTasks(1);
		} catch (Exception e) {
			return false;
		}
		if (runningTasks != null && runningTasks.size() > 0) {
			ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
			ComponentName topActivity = runningTaskInfo.topActivity;
			String packageName = topActivity.getPackageName();
			if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An empty or null url does nothing and calls neither callback method.
	 */
	public static void openUrl(Activity activity, String url, final BrowserCallback callback) {
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				activity.startActivityForResult(intent, 8899);
				callback.onOpened();
			} catch (Exception e) {
				callback.onFailed(e);
				Logger.error("lqqqqqqqqqq:异常", e);
			}
		}
	}

	public interface BrowserCallback {
		void onOpened();

		void onFailed(Throwable t);
	}
}
