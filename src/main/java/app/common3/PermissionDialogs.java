/*
 * Shows one of three cancelable confirm dialogs about permissions, each built from the shared
 * permission title string plus its own message string. Each is shown through the activity's
 * support fragment manager under the same tag. The rationale dialog hands the user's choice back
 * to the permission library's pending request. The GPS dialog opens the system location settings
 * on confirm, and the denied-forever dialog opens this app's details settings on confirm.
 * Cancelling either of those two does nothing.
 */
package app.common3;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.daldenia.component.R;

import app.dialog.listener.DialogActionListener;
import com.blankj.utilcode.util.PermissionUtils;

public class PermissionDialogs {

    public static void showRationaleDialog(FragmentActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
        BaseConfirmDialog dider = BaseConfirmDialog.ofTitleMessageCancelableWithListener(activity.getString(R.string.permission_title),
                activity.getString(R.string.permission_rationale_message),
                true, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm answers the library's rationale callback with true, so the
                        // permission request goes on to the system prompt.
                        callback.again(true);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel answers the same callback with false, so the pending request is
                        // not carried on to the system prompt.
                        callback.again(false);
                    }
                });
        // All three dialogs share the tag "permission_dialog", so a lookup by that tag cannot tell
        // them apart.
        dider.show(activity.getSupportFragmentManager(), "permission_dialog");
    }

    public static void showGpsSettingsDialog(FragmentActivity activity) {
        BaseConfirmDialog dider = BaseConfirmDialog.ofTitleMessageCancelableWithListener(activity.getString(R.string.permission_title),
                activity.getString(R.string.permission_gps_message),
                true, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Starts the system location source settings screen. No result comes back,
                        // so callers have to check location state again themselves once the user
                        // returns.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dider.show(activity.getSupportFragmentManager(), "permission_dialog");
    }

    public static void showPermissionDeniedForever(FragmentActivity activity) {
        BaseConfirmDialog dider = BaseConfirmDialog.ofTitleMessageCancelableWithListener(activity.getString(R.string.permission_title),
                activity.getString(R.string.permission_denied_forever_message),
                true, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Opens the system details page for this app, where the user can grant a
                        // permission the system will no longer prompt for.
                        PermissionUtils.launchAppDetailsSettings();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dider.show(activity.getSupportFragmentManager(), "permission_dialog");
    }
}
