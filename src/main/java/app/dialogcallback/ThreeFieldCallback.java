/*
 * Dialog callback that delivers two strings and a checkbox state, or a cancel.
 */
package app.dialogcallback;

import app.dialog.listener.BaseCallback;

public interface ThreeFieldCallback extends BaseCallback {
    void onFieldsConfirmed(String first, String second, boolean checked);

    void onCancel();
}
