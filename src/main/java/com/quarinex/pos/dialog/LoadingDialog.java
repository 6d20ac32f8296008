/*
 * Loading dialog whose message and cancelability come from fragment arguments, with a way to
 * change the text while it is shown. newInstance stores both values, and onActivityCreated applies
 * the cancel flag.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.pos.R;

public class LoadingDialog extends BaseLoadingDialog {

    /**
     * Used when there are no arguments; otherwise overwritten from the "isCancel" argument in
     * onActivityCreated.
     */
    public boolean cancelable = true;

    public static LoadingDialog newInstance(String msg) {

        // In this overload the user can dismiss the dialog.
        return newInstance(msg, true);
    }


    public static LoadingDialog newInstance(String msg, boolean cancelable) {
        LoadingDialog chatLoadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        bundle.putBoolean("isCancel", cancelable);
        chatLoadingDialog.setArguments(bundle);
        return chatLoadingDialog;
    }

    public void updateMessage(String text) {
        // Null or empty text is ignored, and so is any call made before the view is created or
        // after it is gone.
        if (TextUtils.isEmpty(text) || getView() == null) {
            return;
        }
        TextView tvMsg = (TextView) getView().findViewById(R.id.tv_message);
        if (tvMsg == null) return;
        tvMsg.setText(text);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "isCancel" key also falls back to true.
        if (getArguments() != null) {
            cancelable = getArguments().getBoolean("isCancel", true);
        }
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.pos_dialog_base_loading, container, false);
    }
}
