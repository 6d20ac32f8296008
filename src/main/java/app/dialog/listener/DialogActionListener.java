/*
 * Callbacks for a dialog's confirm and cancel actions.
 */
package app.dialog.listener;

public interface DialogActionListener extends BaseCallback {

    void onConfirm();

    void onCancel();

}
