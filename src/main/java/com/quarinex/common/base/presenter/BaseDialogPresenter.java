/*
 * Presenter that keeps at most one error dialog on screen for its view. Each string-based
 * showErrorDialog overload builds a BaseErrorDialog, using code -1 when none is given, and passes
 * it to the fragment overload. That overload hides any previous dialog, shows the new one through
 * the activity's support FragmentManager, and hands it to an ErrorDialogController that runs the
 * auto-dismiss timer. attachView creates the controller, and detachView hides the dialog and
 * cancels the timer.
 */
package com.quarinex.common.base.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseErrorDialog;

import dialog.ErrorDialogHost;

import app.dialog.listener.DialogEventListener;
import app.dialog.listener.ErrorDialogController;

/**
 * 负责显示、隐藏错误弹窗的Presenter。
 */
public class BaseDialogPresenter extends BSBasePresenterImpl<BSBaseView> implements ErrorDialogHost {

    /**
     * Created in attachView, so before attach no auto-dismiss timer is started.
     */
    public ErrorDialogController dialogController;
    /**
     * The dialog currently shown; each new showErrorDialog replaces it.
     */
    public BaseDialogFragment dialogFragment;

    @Override
    public void attachView(BSBaseView view) {
        super.attachView(view);
        dialogController = new ErrorDialogController();
    }

    @Override
    public void detachView() {
        super.detachView();
        hideErrorDialog();
        if (dialogController != null) {
            dialogController.cancelTimer();
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        showErrorDialog(msg, -1);
    }

    @Override
    public void showErrorDialog(String msg, int errcode) {
        showErrorDialog(BaseErrorDialog.newInstance(msg, errcode));
    }

    @Override
    public void showErrorDialog(String msg, DialogEventListener listener) {
        showErrorDialog(msg, -1, listener);
    }

    @Override
    public void showErrorDialog(String msg, int errcode, DialogEventListener listener) {
        showErrorDialog(BaseErrorDialog.newInstanceWithListener(msg, errcode, listener));
    }

    @Override
    public void showErrorDialog(BaseDialogFragment dialog) {
        // The previous dialog is hidden even when the new one is then rejected below.
        hideErrorDialog();
        if (dialog == null || !isViewAttached()) {
            return;
        }
        if (!(getView() instanceof AppCompatActivity)) {
            return;
        }
        // Exceptions from show or from starting the timer are swallowed, and the field keeps the
        // dialog that was assigned.
        try {
            this.dialogFragment = dialog;
            dialog.show(((AppCompatActivity) getView().provideContext()).getSupportFragmentManager(), null);
            startAutoDismissTimer();
        } catch (Exception e) {
            // do nothing.
        }
    }

    @Override
    public void hideErrorDialog() {
        // A dialog that is not added is left alone and stays referenced; dismissAllowingStateLoss
        // lets dismissal run even after the activity's state has been saved.
        if (dialogFragment != null && dialogFragment.isAdded()) {
            try {
                dialogFragment.dismissAllowingStateLoss();
                dialogFragment = null;
            } catch (Exception e) {
                // donothing
            }
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        // The view's setting decides; with no attached view the answer is false.
        if (isViewAttached()) {
            return getView().isAutoDismissErrorDialog();
        }
        return false;
    }

    private void startAutoDismissTimer() {
        if (dialogController == null) {
            return;
        }
        // The controller gets this presenter and the current dialog before the timer starts, so a
        // later dismiss acts on this dialog.
        dialogController.setDialogView(this);
        dialogController.setDialogFragment(dialogFragment);
        dialogController.startAutoDismiss(3000, 1000);
    }
}
