/*
 * Hides an error dialog after a delay. The caller supplies the fragment and its host through the
 * two setters, then calls startAutoDismiss. That method hands this controller to the
 * BaseErrorDialog through setListener2 and starts a CountDownTimer whose onFinish asks the host to
 * hide the dialog. The timer is shared state: cancelTimer and onDismiss both stop it and drop it.
 */
package app.dialog.listener;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import dialog.ErrorDialogHost;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseErrorDialog;

public class ErrorDialogController implements DialogEventListener {

    private BaseDialogFragment dialogFragment;
    private ErrorDialogHost dialogView;
    private CountDownTimer countDownTimer;

    /**
     * Hides the error dialog once the countdown finishes, if the host allows auto dismiss.
     */
    public void startAutoDismiss(final long millisInFuture, final long countDownInterval) {

        if (dialogFragment == null) {
            return;
        }

        if (dialogView == null) {
            return;
        }

        if (!dialogView.isAutoDismissErrorDialog()) {
            return;
        }

        // The old timer is cancelled before the type check. Calling again therefore restarts the
        // countdown instead of running two timers, and a fragment that is not a BaseErrorDialog
        // ends up with no timer at all.
        cancelTimer();
        if (!(dialogFragment instanceof BaseErrorDialog)) {
            return;
        }
        BaseErrorDialog baseErrorDialog = (BaseErrorDialog) this.dialogFragment;
        baseErrorDialog.setListener2(this);

        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The host is read when the timer ends, so a host replaced by setDialogView in the
                // meantime gets the call, and a null host is skipped.
                if (getDialogView(ErrorDialogController.this) != null) {
                    getDialogView(ErrorDialogController.this).hideErrorDialog();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setDialogFragment(BaseDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    public void setDialogView(ErrorDialogHost value) {
        this.dialogView = value;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        cancelTimer();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public static ErrorDialogHost getDialogView(ErrorDialogController errorDialogController) {
        return errorDialogController.dialogView;
    }
}
