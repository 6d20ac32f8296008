/*
 * Callbacks for when a dialog is shown, when it is dismissed, and when it gets a key event; each
 * receives the dialog.
 */
package app.dialog.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

public interface DialogEventListener extends BaseCallback {

    void onShow(DialogInterface dialog);

    void onDismiss(DialogInterface dialog);

    boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);

}
