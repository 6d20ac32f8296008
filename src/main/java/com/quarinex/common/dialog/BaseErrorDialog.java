/*
 * Shows an error dialog with an optional icon and message, which closes through its close view or
 * a touch outside. The factories put the message and icon resource into the arguments.
 * onActivityCreated reads them into the views bound in onCreateView, then registers this fragment
 * as the dialog's key, dismiss and show listener. Key and show events go only to the primary
 * listener, while dismissal goes to the primary listener and then to the secondary one.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldenia.component.R;

import app.dialog.listener.DialogEventListener;

public class BaseErrorDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    @BindView(R.id.iv_error_icon)
    public ImageView ivErrorIcon;
    @BindView(R.id.tv_error_message)
    public TextView tvErrorMessage;
    /**
     * Decides key handling in onKey. With no listener set, keys get the dialog's default handling.
     */
    public DialogEventListener listener;
    public DialogEventListener secondaryListener;
    public Unbinder unbinder;
    public static BaseErrorDialog newInstance(String msg, int errorIcon) {
        BaseErrorDialog dialog = new BaseErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", msg);
        args.putInt("icon", errorIcon);
        dialog.setArguments(args);
        return dialog;
    }

    public static BaseErrorDialog newInstanceWithListener(String msg, int errorIcon,DialogEventListener listener) {
        BaseErrorDialog dialog = new BaseErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", msg);
        args.putInt("icon", errorIcon);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    public static BaseErrorDialog ofMessage(String msg) {
        // An icon of -1 fails the positive check in onActivityCreated, so the layout's own icon
        // stays.
        return newInstance(msg, -1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            String msg = args.getString("message");
            // A missing icon key reads as 0, which, like -1, leaves the layout's icon unchanged.
            int iconId = args.getInt("icon");
            if (iconId > 0) {
                ivErrorIcon.setImageResource(iconId);
            }
            if (!TextUtils.isEmpty(msg)) {
                tvErrorMessage.setText(msg);
            }
        }
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the listeners are
        // wired only when a dialog exists.
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            dialog.setOnDismissListener(this);
            dialog.setOnShowListener(this);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_base_error, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener!=null){
            listener.onDismiss(dialog);
        }
        if(secondaryListener!=null){
            secondaryListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(listener!=null){
            // Returning true consumes the key, while false lets the dialog's default handling run.
            return listener.onKey(dialog,keyCode,event);
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if(listener!=null){
            listener.onShow(dialog);
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Allowing state loss lets a close tap dismiss the dialog even after the host has saved
        // its state, instead of throwing.
        dismissAllowingStateLoss();
    }

    public void setListener(DialogEventListener listener) {
        this.listener = listener;
    }

    public void setListener2(DialogEventListener listener) {
        this.secondaryListener = listener;
    }
}
