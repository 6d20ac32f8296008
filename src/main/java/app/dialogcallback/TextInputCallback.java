/*
 * Dialog callback for one confirmed text value, or for a cancel.
 */
package app.dialogcallback;

import app.dialog.listener.BaseCallback;

public interface TextInputCallback extends BaseCallback {
    void onTextConfirmed(String text);

    void onCancel();
}
