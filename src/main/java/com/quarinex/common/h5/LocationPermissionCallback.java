/*
 * Receives the result of the foreground location permission request made in BaseH5Activity.getgps.
 * It carries the activity and the success and error keys on to the next step.
 */
package com.quarinex.common.h5;

import android.os.Build;

import app.permission.PermissionCallback;
import app.permission.PermissionRequest;

import app.util.ToastUtil;

public class LocationPermissionCallback implements PermissionCallback {

    public final BaseH5Activity activity;
    public final String successKey, errorKey;

    public LocationPermissionCallback(BaseH5Activity activity,
                                      String successKey,
                                      String errorKey) {
        this.activity = activity;
        this.successKey = successKey;
        this.errorKey = errorKey;
    }

    /**
     * On Android 10 (Q) and later, a grant triggers a further request for
     * ACCESS_BACKGROUND_LOCATION, whose result goes to BackgroundPermissionCallback. On older
     * versions the location fetch starts at once.
     */
    @Override
    public void onPermissionsGranted(String permissions[], int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionRequest
                    .withActivity(activity)
                    .setPermissions("android.permission.ACCESS_BACKGROUND_LOCATION")
                    .setCallback(new BackgroundPermissionCallback(this))
                    .request();
        } else {
            activity.getLocation(successKey, errorKey);
        }
    }

    @Override
    public void onPermissionsDenied(String permissions[], int[] results) {
        // A denial here never fetches a location; the toast text is also passed to commitGps under
        // the error key.
        ToastUtil.showToast(activity, "\u6ca1\u6709\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1");
        activity.commitGps(errorKey, "\u6ca1\u6709\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1");
    }
}
