/*
 * Lets a subclass activity request runtime permissions and hear the outcome through a
 * ChoiceCallback. requestPermissions drops permissions whose listed minimum API level is above the
 * running one and checks the rest, adding an app-ops check on one manufacturer's devices. It then
 * either confirms at once or asks the system. The answer arrives in onRequestPermissionsResult,
 * which reports granted or denied permissions to the callback and, on any denial, offers a dialog
 * leading to the app's settings page. mListener carries the callback between the two steps, and
 * onCreate fills the minimum-level table.
 */
package com.quarinex.component.base.permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import app.callback.ChoiceCallback;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity  extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public AlertDialog mAlertDialog;
    public ChoiceCallback mListener;
    /**
     * Ties the system's answer to this class's request; results with any other code are ignored in
     * onRequestPermissionsResult.
     */
    public final int PERMISSION_REQUEST_CODE = 0x9999;
    public SimpleArrayMap<String, Integer> MIN_SDK_PERMISSIONS;

    {
        // The initial capacity of 8 matches the eight entries added in initMinSdkPermissions.
        MIN_SDK_PERMISSIONS = new SimpleArrayMap(8);
    }

    public CheckPermissionsActivity() {
    }

    /**
     * Returns true only when noteOp reports 0 (MODE_ALLOWED) and the ordinary permission check
     * also grants. A permission with no matching app-op counts as granted, and an exception from
     * noteOp counts as denied.
     */
    public static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return true;
        }
        int result = -1;
        try {
            result = AppOpsManagerCompat.noteOp(context, op, Process.myUid(), context.getPackageName());
        } catch (Exception e) {
            result = -1;
        }
        return result == 0 && (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Maps each permission to the lowest API level it applies from. This runs in onCreate, so
     * before that the map is empty and permissionExists accepts every permission.
     */
    private void initMinSdkPermissions() {
        this.MIN_SDK_PERMISSIONS.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        this.MIN_SDK_PERMISSIONS.put("android.permission.BODY_SENSORS", 20);
        this.MIN_SDK_PERMISSIONS.put("android.permission.READ_CALL_LOG", 16);
        this.MIN_SDK_PERMISSIONS.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        this.MIN_SDK_PERMISSIONS.put("android.permission.USE_SIP", 9);
        this.MIN_SDK_PERMISSIONS.put("android.permission.WRITE_CALL_LOG", 16);
        this.MIN_SDK_PERMISSIONS.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        this.MIN_SDK_PERMISSIONS.put("android.permission.WRITE_SETTINGS", 23);
    }

    private boolean permissionExists(String permission) {
        Integer minVersion = this.MIN_SDK_PERMISSIONS.get(permission);
        // For example, WRITE_SETTINGS maps to 23, so on API 22 it is neither checked nor
        // requested.
        return minVersion == null || Build.VERSION.SDK_INT >= minVersion.intValue();
    }

    private void showMissingPermissionDialog() {
        // Avoids stacking a second dialog over one already showing and skips showing one on a
        // finishing activity.
        if ((mAlertDialog == null || !mAlertDialog.isShowing()) && !isFinishing()) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.base_permissions_title)
                    .setMessage(R.string.base_permissions_content)
                    .setPositiveButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (mListener != null)
                                mListener.onCancel();
                        }
                    })
                    .setNegativeButton(R.string.base_permissions_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package: URI opens this app's own details page in system
                            // settings.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * Pairs the arrays by index. For permissions [A, B] with results [GRANTED, DENIED], it calls
     * onItemsChosen([B]) and returns false. Empty results, as from an interrupted request, count
     * as not granted and report an empty list.
     */
    private boolean verifyPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedList = new ArrayList<>();
        for (int index = 0; index < grantResults.length; ++index) {
            int grantResult = grantResults[index];
            String permission = permissions[index];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        boolean allGranted = grantResults.length > 0 && deniedList.isEmpty();
        if (mListener != null) {
            if (allGranted) {
                mListener.onConfirm();
            } else {
                mListener.onItemsChosen(deniedList);
            }

        }
        return allGranted;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMinSdkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The listener has already been notified by verifyPermissions before the dialog appears.
        if (requestCode == PERMISSION_REQUEST_CODE && !verifyPermissions(permissions, grantResults)) {
            showMissingPermissionDialog();
        }
    }

    public void requestPermissions(String[] permissions, ChoiceCallback listener) {
        mListener = listener;
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (permissionExists(permission)) {
                // On API 23 and above, devices from this manufacturer also need the app-ops check,
                // not just the permission check.
                if (Build.VERSION.SDK_INT >= 23 && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    if (!hasSelfPermissionForXiaomi(this, permission)) {
                        deniedList.add(permission);
                    }
                } else {
                    int result = PermissionChecker.checkSelfPermission(this, permission);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }

            }
        }

        // If nothing is denied, including when every permission was filtered out, the callback is
        // confirmed synchronously with no system prompt.
        if (!deniedList.isEmpty()) {
            requestPermissions(deniedList, PERMISSION_REQUEST_CODE);
        } else {
            mListener.onConfirm();
        }
    }

    private void requestPermissions(List<String> permissions, int requestCode) {
        // Permissions that are permanently denied come back denied in the result, which then
        // shows the settings dialog.
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), requestCode);
    }
}
