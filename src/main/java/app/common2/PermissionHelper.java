/*
 * Runs the runtime-permission flow for one AppCompatActivity. requestPermissions keeps only the
 * permissions not yet granted, then either shows the system prompt or, for permissions this
 * instance already asked about, a dialog that points to app settings. The activity must forward
 * its onRequestPermissionsResult here so the outcome reaches the PermissionCallback. A denial then
 * opens the settings screen unless the callback returns true. Each instance keeps its own
 * allGranted, hasRequested and requested-permission state, so one helper should live for the
 * activity's lifetime.
 */
package app.common2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * <p>
 * 使用步骤:
 * <p>
 * 1. 在Activity中使用
 * 2. 权限申请结果回调方法调用 {@link PermissionHelper#onRequestPermissionsResult(int, String[], int[])}
 * 3. 在任务执行地方，改为{@link PermissionHelper#requestPermissions(String...)} 申请权限，并判断是否已经申请
 * <p>
 * <p>
 * <p>
 * 一些权限判断的描述：
 * <p>
 * 1. 权限是否被禁止 {@link PermissionHelper#isPermissionGranted(String)}
 * 2. 动态权限申请 {@link PermissionHelper#requestPermissions(String...)}
 * 3. 权限申请结果回调方法需要调用{@link PermissionHelper#onRequestPermissionsResult(int, String[], int[])}
 * <p>
 * <p>
 * 4. 对于之前权限申请已经被“再也不提示”的，建议跳转到App详细设置页引导用户去重新打开 {@link PermissionHelper#openAppSettings()}
 */
@Deprecated
public class PermissionHelper {

    public AppCompatActivity activity;

    /**
     * Last known overall result. With alwaysCallback false it decides whether an all-granted call
     * fires the callback again.
     */
    public boolean allGranted;

    /**
     * Set at the end of every requestPermissions call, whatever the outcome.
     */
    public boolean hasRequested;

    public final String packagePrefix = "package:";

    /**
     * Results arriving with any other request code are ignored.
     */
    public final int requestCode = 12;

    public PermissionCallback callback;

    /**
     * Kept so a second dialog is not stacked while one is already added.
     */
    public ConfirmDialog rationaleDialog;

    /**
     * 为true时，已申请过且被拒绝的权限再次调用时仍会重新申请；为false时直接回调失败。
     */
    public boolean rationaleEnabled = true;

    /**
     * Only the four permissions filled in by the constructor have labels. Any other permission is
     * left out of the dialog text.
     */
    public Map<String, String> permissionLabels = new HashMap<>();

    /**
     * Permissions this instance has sent to the system prompt. The set is never cleared.
     */
    private final Set<String> requestedPermissions = new HashSet<>();

    /**
     * When false, the all-granted callback fires only if allGranted was not already true.
     */
    public boolean alwaysCallback = true;

    public void setAlwaysProperty(boolean b) {
        this.alwaysCallback = b;
    }

    public interface PermissionCallback {
        /**
         * 权限回调，是否已经申请所有权限
         *
         * @return true:已自行处理，权限被拒绝时不再跳转到App设置页
         */
        boolean onPermissionResult(boolean isAllGranted);
    }

    public PermissionHelper(@NonNull AppCompatActivity activity, @NonNull PermissionCallback callback) {
        // Null arguments throw IllegalArgumentException at runtime as well as being annotated.
        if (activity == null || callback == null) {
            throw new IllegalArgumentException();
        }
        this.activity = activity;
        this.callback = callback;

        permissionLabels.put(Manifest.permission.CAMERA, activity.getString(R.string.permission_camera));
        permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.permission_external_storage));
        permissionLabels.put(Manifest.permission.ACCESS_FINE_LOCATION, activity.getString(R.string.permission_location));
        permissionLabels.put(Manifest.permission.CALL_PHONE, activity.getString(R.string.permission_call));
    }

    public boolean isPermissionGranted(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 申请权限
     *
     * @param permissions ilst.应用使用到的权限
     */
    public void requestPermissions(String... permissions) {
        // For example, asking for CAMERA and CALL_PHONE with CAMERA already granted leaves only
        // CALL_PHONE to request.
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                list.add(permission);
            }
        }
        if (list.size() > 0) {
            // With rationaleEnabled false, any call after the first reports failure without
            // prompting.
            if (!rationaleEnabled && hasRequested) {
                if (callback != null) {
                    callback.onPermissionResult(false);
                }
            } else {
                // Cleared before prompting, so the next all-granted call fires the callback even
                // when alwaysCallback is false.
                allGranted = false;
                requestPermissionsInternal(list, requestCode);
            }
        } else {//always true
            // For example, with alwaysCallback false and allGranted already true, no callback
            // fires.
            if (alwaysCallback || !allGranted) {
                if (callback != null) {
                    callback.onPermissionResult(true);
                }
            }
            allGranted = true;
        }

        // Set after either branch, so the very first call also counts as a prior request.
        hasRequested = true;
    }

    /**
     * 在Activity或者Fragment的onRequestPermissionsResult方法中调用
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == this.requestCode) {
            // The loop stops at the first non-granted entry. For example, [GRANTED, DENIED,
            // GRANTED] yields false at index 1. Empty arrays, as when the prompt is interrupted,
            // also yield false.
            boolean isAllGrant = false;//是否申请权限有没有被拒绝
            if (permissions.length > 0 && grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        isAllGrant = true;
                    } else {
                        isAllGrant = false;
                    }
                    if (!isAllGrant) {
                        break;
                    }
                }
            }
            this.allGranted = isAllGrant;

            boolean callbackResult = false;
            if (callback != null) {
                callbackResult = callback.onPermissionResult(isAllGrant);
            }
            // Returning true from the callback suppresses the jump to app settings on denial.
            if (!isAllGrant && !callbackResult) {
                openAppSettings();
            }
        }
    }

    /**
     * 申请权限
     * <p>
     * 内部实现方法
     *
     * @param permissions 权限
     * @param requestCode 自定义权限申请，请求码
     */
    public void requestPermissionsInternal(List<String> permissions, int requestCode) {
        if (permissions != null && !permissions.isEmpty()) {
            List<String> refuseList = new ArrayList<>();
            for (String permission : permissions) {
                // This returns false both for a permission never asked before and for one denied
                // with "don't ask again". Only a permission already requested here goes to the
                // dialog instead of the system prompt.
                boolean isNeverTips = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                // A permission lands here only if it was requested before by this instance and the
                // system no longer offers a rationale.
                if (!isNeverTips && requestedPermissions.contains(permission)) {
                    refuseList.add(permission);
                }
            }
            // If any permission in the batch qualifies, the whole batch goes to the dialog and
            // none of it reaches the system prompt.
            if (refuseList.size() > 0) {
                showRationaleDialog(refuseList);
            } else {
                // Recorded before prompting, so a later denial of the same permission is routed to
                // the dialog.
                requestedPermissions.addAll(permissions);
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), requestCode);
            }
        }
    }

    public void showRationaleDialog(List<String> refuseList) {
        // Skips when a dialog is already added or the activity is finishing, so no callback fires
        // in that case.
        if ((rationaleDialog != null && rationaleDialog.isAdded()) ||
                activity.isFinishing()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (refuseList != null) {
            // Joins the known labels with a separator character. Permissions without a label are
            // skipped, so the text can be empty.
            for (String str : refuseList) {
                String show = permissionLabels.get(str);
                if (!TextUtils.isEmpty(show)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(show);
                }
            }
        }
        // The positive button opens app settings. The negative button reports false to the
        // callback.
        rationaleDialog = ConfirmDialog.ofAllTexts(activity.getString(R.string.permission_apply), String.format(activity.getString(R.string.permission_msg), stringBuilder.toString()),
                activity.getString(R.string.permission_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                },
                activity.getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel path only reports false. It does not open settings, unlike a
                        // denial delivered through onRequestPermissionsResult.
                        if (PermissionHelper.this.getCallback(PermissionHelper.this) != null) {
                            PermissionHelper.this.getCallback(PermissionHelper.this).onPermissionResult(false);
                        }
                    }
                });
        rationaleDialog.show(activity.getSupportFragmentManager(), null);
    }

    public static PermissionCallback getCallback(PermissionHelper ins) {
        return ins.callback;
    }

    /**
     * 转到App应用详情界面
     * <p>
     */
    public void openAppSettings() {
        // Opens the system app-details screen for this package, using a "package:" + package name
        // Uri.
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.parse(packagePrefix + activity.getPackageName()));
        activity.startActivity(localIntent);
    }
}
