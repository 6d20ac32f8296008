/*
 * A screen's operations for showing an error dialog by message, mode or type, listener or prepared
 * fragment, and for hiding it.
 */
package dialog;

import com.quarinex.common.dialog.BaseDialogFragment;

import app.dialog.listener.DialogEventListener;

public interface ErrorDialogHost {

    void showErrorDialog(String error);

    void showErrorDialog(String error, int mode);

    void showErrorDialog(String content, DialogEventListener listener);

    void showErrorDialog(String content, int type, DialogEventListener listener);

    void showErrorDialog(BaseDialogFragment inflatedDialogFragment);

    boolean isAutoDismissErrorDialog();

    void hideErrorDialog();
}
