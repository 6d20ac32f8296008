/*
 * Requests Android runtime permissions for an Activity or Fragment host. An instance collects
 * permissions through addPermission, then request drops the ones already granted, stores the
 * callback as a weak reference under a random request code in a static map shared by all
 * instances, and asks the system for the rest. The host must pass its permission result to
 * handleRequestResult. That method looks up and removes the callback, sorts refused permissions
 * into those that can be asked again and those that cannot, and reports denial, reports a grant,
 * or shows a settings dialog. The dialog text names the refused permissions using a static label
 * map, and its buttons open the app's settings page or cancel.
 */
package app.common2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限申请辅助类
 */
public class PermissionHelper2 {

    /**
     * Tag under which the settings dialog is shown, so that a dialog already on screen can be
     * found and not shown a second time.
     */
    public static final String DIALOG_TAG = "KW_PERMISSION_DIALOG_TAG";
    /**
     * An Activity or a Fragment, or null for the deprecated no-argument constructor; with null,
     * request returns early because resolveContext yields null.
     */
    public Object host;
    public List<String> permissions;
    /**
     * Shared by all instances and keyed by request code; because the references are weak, a
     * callback held nowhere else may be collected before the result arrives, and then nothing is
     * notified.
     */
    public static SparseArray<WeakReference<PermissionCallback>> callbacks = new SparseArray<>();

    /**
     * 判断权限是否已授权
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取指定范围内的随机数字(数字范围需控制在integer范围内)
     *
     * @param startNum 起始数字
     * @param endNum   结束数字
     */
    public static int randomInt(int startNum, int endNum) {
        // Math.random is in [0,1), so truncating it times the span gives 0..span-1; for 1..10000
        // the span is 10000 and the result is 1..10000 inclusive.
        return (int) (Math.random() * (endNum - startNum + 1)) + startNum;
    }

    /**
     * 生成requestCode，用于请求权限申请回调
     */
    private int generateRequestCode() {
        // Codes up to 10000 fit within the lower 16 bits that FragmentActivity accepts for
        // permission request codes.
        return randomInt(1, 10000);
    }

    /**
     * An Activity is its own context; a Fragment gives its activity, which is null while it is
     * detached; any other host gives null.
     */
    private Context resolveContext(Object host) {
        if (host != null) {
            if (host instanceof Activity) {
                return ((Activity) host);
            } else if (host instanceof Fragment) {
                return ((Fragment) host).getActivity();
            }
        }
        return null;
    }

    /**
     * 请使用另外两个带参数的方法
     */
    @Deprecated
    public static PermissionHelper2 create() {
        // The host stays null, so this instance only works with the deprecated requestPermissions
        // that takes an explicit Activity.
        return new PermissionHelper2();
    }

    public static PermissionHelper2 fromActivity(@NonNull Activity host) {
        return new PermissionHelper2(host);
    }

    public static PermissionHelper2 fromFragment(@NonNull Fragment host) {
        return new PermissionHelper2(host);
    }

    /**
     * No de-duplication is done; returns this so calls can be chained.
     */
    public PermissionHelper2 addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Same flow as request, but the system request and grant checks go through the given activity
     * instead of host.
     */
    @Deprecated
    public void requestPermissions(@NonNull Activity activity, @NonNull final PermissionCallback callback) {
        // With nothing to ask for, the method returns without calling any callback method.
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        // The code is drawn before it is known whether a system request is needed; it goes unused
        // when everything is already granted.
        int requestCode = generateRequestCode();
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                list.add(permission);
            }
        }

        // Only the missing permissions are requested; for example, with CAMERA granted and
        // RECORD_AUDIO not, only RECORD_AUDIO is asked for.
        if (list.size() > 0) {
            callbacks.put(requestCode, new WeakReference<>(callback));
            requestSystemPermissions(activity, list, requestCode);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    public void request(@NonNull final PermissionCallback callback) {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        int requestCode = generateRequestCode();
        Context context = resolveContext(host);
        // With no host, or a detached Fragment, the method returns silently and the callback is
        // never called.
        if (context == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                list.add(permission);
            }
        }

        if (list.size() > 0) {
            // The callback must be registered before the system request so that
            // handleRequestResult can find it by code.
            callbacks.put(requestCode, new WeakReference<>(callback));
            // The host itself is passed, not the resolved context, so a Fragment host receives the
            // result in its own callback.
            requestSystemPermissions(host, list, requestCode);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * From request this is reached only when the host is an Activity or an attached Fragment, and
     * the deprecated path always passes an Activity, so the else branch only sees Fragments.
     */
    private void requestSystemPermissions(Object host, List<String> list, int requestCode) {
        if (list != null && !list.isEmpty()) {
            String[] array = new String[list.size()];
            list.toArray(array);
            if (host instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) host, array, requestCode);
            } else {
                ((Fragment) host).requestPermissions(array, requestCode);
            }
        }
    }


    /**
     * Must be called from the host's permission result handler with the same arguments; the
     * activity is used for the rationale check and to show the dialog.
     */
    public static void handleRequestResult(final AppCompatActivity appCompatActivity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> denied = new ArrayList<>();
        List<String> forbidden = new ArrayList<>();
        // Empty arrays, such as from an interrupted request, skip sorting here and are reported as
        // denied below.
        if (permissions.length > 0 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Forbidden entries lead to the settings dialog; denied ones lead to onDenied.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(appCompatActivity, permissions[i])) {
                        // 用户selected “never ask again.” too.
                        forbidden.add(permissions[i]);
                    } else {
                        denied.add(permissions[i]);
                    }
                }
            }
        }

        final PermissionCallback callback;
        // There is no entry when the code was never registered here or was already handled.
        WeakReference<PermissionCallback> reference = callbacks.get(requestCode);
        if (reference != null) {
            // This is null if the callback has already been collected.
            callback = reference.get();
        } else {
            callback = null;
        }
        // Removed before dispatch, so a second call with the same code finds no callback.
        callbacks.remove(requestCode);
        // Forbidden takes priority: with CAMERA forbidden and RECORD_AUDIO denied, only the dialog
        // is shown and onDenied is not called.
        if (!forbidden.isEmpty()) {
            // 禁止拒绝时，进入应用设置页面
            showSettingsDialog(appCompatActivity, forbidden, callback, requestCode);
        } else if (!denied.isEmpty() || permissions.length == 0 || grantResults.length == 0) {
            if (callback != null) {
                callback.onDenied();
            }
        } else {
            if (callback != null) {
                // Reached only when both arrays are non-empty and every compared entry was
                // granted.
                callback.onGranted();
            }
        }
    }

    /**
     * Display labels keyed by permission name; permissions without a label are left out of the
     * dialog text.
     */
    public static Map<String, String> permissionLabels = new HashMap<>();

    static {
        permissionLabels.put(Manifest.permission.CAMERA, "相机");
        permissionLabels.put(Manifest.permission.RECORD_AUDIO, "录音");
        permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写手机存储");
        permissionLabels.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        permissionLabels.put(Manifest.permission.CALL_PHONE, "打电话");
    }

    public static void showSettingsDialog(final AppCompatActivity appCompatActivity, List<String> forbidden, PermissionCallback permissionCallback, int requestCode) {

        // For a finishing activity no dialog is shown, and the callback gets no call at all.
        if (appCompatActivity.isFinishing()) {
            return;
        }
        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        // If the dialog is already showing, this request's callback is dropped without a call.
        if (fragment != null && fragment.isAdded()) {
            return;
        }

        final PermissionCallback callback = permissionCallback;
        // Labels are joined with "、", so CAMERA and RECORD_AUDIO become "相机、录音" in the
        // permission_msg format.
        StringBuilder sb = new StringBuilder();
        if (forbidden != null && forbidden.size() > 0) {
            for (String per : forbidden) {
                String label = permissionLabels.get(per);
                if (!TextUtils.isEmpty(label)) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(label);
                }
            }
        }

        // The positive button only opens settings and calls no callback method; the negative
        // button calls onCancelled.
        ConfirmDialog dialog = ConfirmDialog.ofAllTexts(appCompatActivity.getString(R.string.permission_apply),
                String.format(appCompatActivity.getString(R.string.permission_msg), sb.toString()),
                appCompatActivity.getString(R.string.permission_set),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(appCompatActivity, appCompatActivity.getPackageName());
                    }
                }, appCompatActivity.getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onCancelled();
                }
            }
        });
        // Not cancelable, so the dialog can only be closed through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show(appCompatActivity.getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * 打开app的设置页面
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen is targeted through a package: URI built from the given package
        // name.
        Uri uri = Uri.parse("package:" + packageName);
        intent.setData(uri);
        context.startActivity(intent);
    }


    /**
     * Starts with an empty permission list, so addPermission can be called right away.
     */
    public PermissionHelper2(Object host) {
        this.host = host;
        this.permissions = new ArrayList<>();
    }

    @Deprecated
    public PermissionHelper2() {
        // Leaves host null; only the list is set up.
        permissions = new ArrayList<>();
    }

    /**
     * onGranted is also called at once when nothing is missing; onCancelled comes only from the
     * settings dialog's cancel button.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        void onCancelled();
    }
}
