/*
 * Shows a frameless loading dialog that the user cannot dismiss, with an optional message. The
 * message can arrive in two ways: as the "message" argument from newInstanceWithMessage, which
 * onActivityCreated applies, or later through setMessage, which writes to the messageView that
 * onViewCreated caches. The lifecycle fixes the order: onCreate sets the style, onCreateDialog
 * turns off cancelling, onCreateView inflates the layout, onViewCreated caches the text view, and
 * onActivityCreated applies the argument message.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldenia.component.R;

/**
 * loading dialog
 */
public class BaseLoadingDialog extends BaseDialogFragment {

    /**
     * Stays null until onViewCreated runs, so calls to setMessage made before then have no effect.
     */
    public TextView messageView;

    public static BaseLoadingDialog getInstance() {
        return new BaseLoadingDialog();
    }

    /**
     * The message is kept in the arguments bundle, so it is still there when the system re-creates
     * the fragment.
     */
    public static BaseLoadingDialog newInstanceWithMessage(String message) {
        BaseLoadingDialog dialog = new BaseLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * A call made before the view exists is dropped, not queued; once the view exists, the message
     * is shown and made visible.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty argument message leaves tv_message at whatever visibility its layout
        // gives it.
        if (getArguments() != null && getView() != null) {
            String message = getArguments().getString("message");
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = getView().findViewById(R.id.tv_message);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelling is turned off on both the fragment and the dialog itself, and outside touches
        // are ignored, so only code can dismiss the dialog.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_base_loading, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.tv_message);
    }
}
