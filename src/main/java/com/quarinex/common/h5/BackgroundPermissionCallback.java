/*
 * Handles the background-location permission step that LocationPermissionCallback starts, and
 * reuses that callback's activity and its success and error keys. A grant starts the location
 * fetch. A denial shows a toast and passes the same text to commitGps under the error key.
 */
package com.quarinex.common.h5;

import app.permission.PermissionCallback;

import app.util.ToastUtil;

public class BackgroundPermissionCallback implements PermissionCallback {

    public final LocationPermissionCallback outer;

    public BackgroundPermissionCallback(LocationPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onPermissionsGranted(String[] permissions, int[] grantResults) {
        outer.activity.getLocation(outer.successKey, outer.errorKey);
    }

    @Override
    public void onPermissionsDenied(String[] permissions, int[] results) {
        ToastUtil.showToast(outer.activity, "\u9700\u8981\u5f00\u542f\u540e\u53f0\u5b9a\u4f4d\u670d\u52a1");
        outer.activity.commitGps(outer.errorKey, "\u9700\u8981\u5f00\u542f\u540e\u53f0\u5b9a\u4f4d\u670d\u52a1");
    }
}
