/*
 * Builds and runs a runtime permission request for an Activity or a Fragment host: set the
 * permissions and the callback, then call request. Only permissions not yet held are asked for.
 * The callback is parked in a static map under a fresh request code, and the host's
 * permission-result handler must forward to onRequestPermissionsResult, which removes the entry
 * and reports granted or denied.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    public Object host;
    public String[] permissions;
    public PermissionCallback callback;
    /**
     * Shared by every request and keyed by request code; an entry stays until a matching result
     * arrives.
     */
    public static SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    public static int requestCodeCounter;

    /**
     * Pre-increments, so the first code is 1, then 2, and so on for the life of the process.
     */
    public static int nextRequestCode(){
        return ++ requestCodeCounter;
    }

    /**
     * A Fragment not attached to an Activity yields null here, which request turns into an
     * exception.
     */
    public static Activity getActivity2(Object host){
        if(host != null){
            if(host instanceof Activity){
                return (Activity) host;
            }else if(host instanceof Fragment){
                return ((Fragment)host).getActivity();
            }
        }
        return null;
    }

    public static List<String> getDeniedPermissions(Context context, String[] permissions){
        List<String> denied = new ArrayList<>();
        for(String permission : permissions){
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults){
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if(callback == null){
            return;
        }
        // Removed before dispatch so a code delivers at most once; an unknown code, or one stored
        // with a null callback, has already returned above.
        pendingCallbacks.remove(requestCode);
        // An empty result counts as denied; otherwise one non-granted entry is enough, e.g.
        // [GRANTED, DENIED] calls onPermissionsDenied.
        boolean isGrant = grantResults.length > 0;
        for(int grantResult : grantResults){
            if(grantResult != PackageManager.PERMISSION_GRANTED){
                isGrant = false;
                break;
            }
        }
        if(isGrant){
            callback.onPermissionsGranted(permissions, grantResults);
        }else{
            callback.onPermissionsDenied(permissions, grantResults);
        }
    }

    @TargetApi(23)
    public static void requestPermissions2(Object host, String[] deniedPermissions, int requestCode){
        if(host instanceof Activity){
            ActivityCompat.requestPermissions((Activity) host, deniedPermissions, requestCode);
        }else if(host instanceof Fragment){
            ((Fragment)host).requestPermissions(deniedPermissions, requestCode);
        }
    }

    public PermissionRequest(Object host){
        this.host = host;
    }

    public static PermissionRequest withActivity(@NonNull Activity activity){
        return new PermissionRequest(activity);
    }

    public static PermissionRequest withFragment(@NonNull Fragment fragment){
        return new PermissionRequest(fragment);
    }

    public PermissionRequest setPermissions(@NonNull String... permissions){
        this.permissions = permissions;
        return this;
    }

    public void request(){
        // Before API 23 permissions are granted at install, so the callback fires at once with
        // null grantResults.
        if(Build.VERSION.SDK_INT < 23){
            if(callback != null) {
                callback.onPermissionsGranted(permissions, null);
            }
            return;
        }
        Activity activity = getActivity2(host);
        if(activity == null){
            throw new IllegalArgumentException(host.getClass().getName() + " is not supported");
        }
        // setPermissions must have been called first, because the loop needs a non-null array.
        List<String> deniedList = getDeniedPermissions(activity, permissions);
        if(deniedList.isEmpty()){
            if(callback != null) {
                callback.onPermissionsGranted(permissions, null);
            }
        }else{
            int requestCode = nextRequestCode();
            String[] deniedArray = new String[deniedList.size()];
            deniedArray = deniedList.toArray(deniedArray);

            // Only the missing permissions are asked for, so the result callback sees that subset,
            // while the already-granted path above passes the full array.
            requestPermissions2(host, deniedArray, requestCode);
            pendingCallbacks.put(requestCode,  callback);
        }
    }

    public PermissionRequest setCallback(@Nullable PermissionCallback callback){
        this.callback = callback;
        return this;
    }
}
