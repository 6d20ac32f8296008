/*
 * Contract for an app updater: notification icon and app name resources, plus Rx steps that check
 * for, announce and download a new version, each emitting a Boolean.
 */
package app.update;

import android.content.Context;

import io.reactivex.Observable;

public interface UpdateApi {

    int getNotificationIcon();

    int getAppNameRes();

    Observable<Boolean> hasNewVersion(Context context);

    Observable<Boolean> checkUpdate(Context context);

    Observable<Boolean> showUpdateDialog(Context context);

    Observable<Boolean> downloadUpdate(Context context, Observable<AppUpdateInfo> info);
}
