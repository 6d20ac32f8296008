/*
 * Base fragment that shows no dialogs or login screens itself: each error-dialog and login method
 * forwards to the hosting BSBaseActivity. Every call first checks that the fragment has an
 * activity that is not finishing, so calls made while detached or during teardown are dropped. The
 * host must be a BSBaseActivity, or the cast throws ClassCastException.
 */
package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBaseFragment;
import com.quarinex.common.dialog.BaseDialogFragment;

import app.dialog.listener.DialogEventListener;

public abstract class BSBaseFragment<V extends BSBaseView, P extends BSBasePresenter<V>> extends ExBaseFragment<V, P>
        implements BSBaseView {

    @Override
    public void showErrorDialog(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(msg);
        }
    }

    @Override
    public void showErrorDialog(String msg, int code) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(msg, code);
        }
    }

    @Override
    public void showErrorDialog(String msg, DialogEventListener listener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(msg, listener);
        }
    }

    @Override
    public void showErrorDialog(String msg, int code, DialogEventListener listener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(msg, code, listener);
        }
    }

    @Override
    public void showErrorDialog(BaseDialogFragment errorFragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).showErrorDialog(errorFragment);
        }
    }

    @Override
    public void hideErrorDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).hideErrorDialog();
        }
    }

    @Override
    public boolean isAutoDismissErrorDialog() {
        // Returns false when there is no live host.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return ((BSBaseActivity) getActivity()).isAutoDismissErrorDialog();
        }
        return false;
    }

    @Override
    public void login() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).login();
        }
    }

    @Override
    public void reLogin() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BSBaseActivity) getActivity()).reLogin();
        }
    }
}
