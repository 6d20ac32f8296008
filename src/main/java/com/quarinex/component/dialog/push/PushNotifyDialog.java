/*
 * A dialog fragment that inflates dialog_push_notify, sizes its window to four fifths of the
 * screen width, and forwards its close button, its tv_open_notify button and the back key to one
 * LoginHandler. The handler is injected through newInstance or setHelper before the dialog is
 * shown. showDialog asks the handler's isLoggedIn and shows nothing when it returns false. Both
 * buttons dismiss the dialog before calling the handler with the host activity, and onDestroy
 * drops the handler.
 */
package com.quarinex.component.dialog.push;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.common2.DisplayUtil;

import com.quarinex.component.R;
import com.quarinex.component.dialog.KidDialogFragment;

import app.login.LoginHandler;

/**
 * 推送通知弹窗，开启通知
 */
public class PushNotifyDialog extends KidDialogFragment
        implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Every use except showDialog checks this for null first.
     */
    public LoginHandler helper;

    public static PushNotifyDialog newInstance(LoginHandler helper) {

        PushNotifyDialog kidDialogFragment = new PushNotifyDialog();
        kidDialogFragment.setHelper(helper);
        return kidDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_push_notify, container, false);
        // Registers this fragment as the dialog's key listener so that back presses reach onKey.
        getDialog().setOnKeyListener(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // Integer math truncates: a 1080-pixel screen gives 864, and 1081 gives 4324 / 5 = 864.
        int dialogWidth = screenWidth * 4 / 5;
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_open_notify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // The close button dismisses the dialog and then calls openLogin with the host
            // activity.
            getDialog().dismiss();
            if (helper != null) {
                helper.openLogin(getActivity());
            }
        } else if (v.getId() == R.id.tv_open_notify) {
            // This button dismisses the dialog and then calls logout on the handler.
            getDialog().dismiss();
            if (helper != null) {
                helper.logout(getActivity());
            }
        }
    }

    public void setHelper(LoginHandler helper) {
        this.helper = helper;
    }

    public void showDialog(Context mContext, FragmentManager manager, String tag) {
        // helper must be set before this call, since it is read here without a null check.
        if (!helper.isLoggedIn(mContext)) {
            return;
        }
        super.show(manager, tag);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper = null;
        }
    }

    /**
     * 处理返回按钮
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Filtered to the up event, so openLogin runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (helper != null) {
                helper.openLogin(getActivity());
            }
        }
        // The key is not consumed, so the dialog's own back handling still runs after openLogin.
        return false;
    }
}
