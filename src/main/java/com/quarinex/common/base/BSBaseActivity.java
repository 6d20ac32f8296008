/*
 * Base activity for MVP screens that wires in shared behaviour: a dialog presenter for error
 * dialogs, loading dialogs shown on the UI thread, permission results forwarded to
 * PermissionHelper2, and login routing. Every error-dialog call passes to mDialogPresenter and
 * does nothing until onCreate has created it. Fragments built on BSBaseFragment reach these
 * methods by casting their host to this class.
 */
package com.quarinex.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import app.common2.PermissionHelper2;

import com.quarinex.basic.base.mvp.ExBaseActivity;
import com.quarinex.common.base.presenter.BaseDialogPresenter;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.router.Router;

import app.dialog.listener.DialogEventListener;

public abstract class BSBaseActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends ExBaseActivity<V, P>
        implements BSBaseView {

    public String mTrackPageParam = "";
    /**
     * Created and attached to this activity in onCreate and null before that, which is why the
     * error-dialog methods check it.
     */
    public BaseDialogPresenter mDialogPresenter;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new presenter is made on each onCreate, so a recreated activity gets a fresh one
        // attached to the new instance.
        mDialogPresenter = new BaseDialogPresenter();
        mDialogPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result reaches PermissionHelper2 with the same arguments after the base
        // class has handled it.
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showLoadingProgress(String message) {
        // Requests may subscribe on a worker thread; the dialog is made and shown on the main one.
        runOnUiThread(() -> showLoadingDialog(BaseLoadingDialog.newInstanceWithMessage(message)));
    }

    /**
     * Unlike the other overloads, this one is not posted to the UI thread; it runs on the caller's
     * thread.
     */
    public void showLoadingProgress(KidDialogFragment dialog) {
        showLoadingDialog(dialog);
    }

    @Override
    public void hideLoadingProgress() {
        super.hideLoadingProgress();
    }

    @Override
    public void showLoadingProgress() {
        // Posts to the UI thread like the message overload, using the dialog from
        // BaseLoadingDialog.getInstance.
        runOnUiThread(() -> showLoadingDialog(BaseLoadingDialog.getInstance()));
    }

    @Override
    public void showErrorDialog(String msg) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(msg);
        }
    }

    @Override
    public void showErrorDialog(String msg, int code) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(msg, code);
        }
    }

    @Override
    public void showErrorDialog(String msg, DialogEventListener listener) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(msg, listener);
        }
    }

    @Override
    public void showErrorDialog(String msg, int code, DialogEventListener listener) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(msg, code, listener);
        }
    }

    @Override
    public void showErrorDialog(BaseDialogFragment errorFragment) {
        if (mDialogPresenter != null) {
            mDialogPresenter.showErrorDialog(errorFragment);
        }
    }

    @Override
    public void hideErrorDialog() {
        if (mDialogPresenter != null) {
            mDialogPresenter.hideErrorDialog();
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getCurrentFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void login() {
        // login and reLogin both open the login route from mContext and behave the same here.
        Router.getInstance().build("login").navigation(mContext);
    }

    @Override
    public void reLogin() {
        Router.getInstance().build("login").navigation(mContext);
    }
}
