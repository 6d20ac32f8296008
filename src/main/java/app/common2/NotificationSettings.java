package app.common2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The push switches of the home and the other entrance, and the system notification settings.
 */
public class NotificationSettings {

    public static boolean isHomeSwitchOn(Context context) {
        return AppPrefs.isHomePushNotify(context);
    }

    public static boolean isOtherSwitchOn(Context context) {
        return AppPrefs.isOtherPushNotify(context);
    }

    /**
     * With both switches off, the notifications already shown are taken away.
     */
    public static void syncPushSettings(Context context) {
        if (!isHomeSwitchOn(context) && !isOtherSwitchOn(context)) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }

    /**
     * Opens the system screen for this app's notifications (the app details before Oreo).
     */
    public static void open(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
