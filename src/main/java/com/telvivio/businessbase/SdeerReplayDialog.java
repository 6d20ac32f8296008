/*
 * Bottom dialog with a text box for typing a reply to a comment. The caller builds it with a
 * listener; Confirm passes the typed text to that listener and closes the dialog, while Cancel
 * only closes it. The overridden width helper stretches the dialog window to the full screen
 * width.
 */
package com.telvivio.businessbase;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseDialogFragment;

import app.util.ToastUtil;

public class SdeerReplayDialog extends BaseDialogFragment {
    public EditText editText;
    public View confirmView, cancelView;
    public ReplyListener listener;

    /**
     * The listener is set on the instance after construction, not put in the arguments.
     */
    public static SdeerReplayDialog newInstance(ReplyListener listener) {
        SdeerReplayDialog dialog = new SdeerReplayDialog();
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the up-down animation theme.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Anim_Up_Down);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_replay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.et_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Only zero-length text is rejected, so text made only of spaces is still
                // submitted; on rejection a toast says the reply cannot be empty and the dialog
                // stays open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getContext(), "回复内容不能为空");
                } else {
                    if (listener != null) {
                        listener.onReplySubmitted(content);
                    }
                    // The dialog closes after a valid submit even when no listener is set.
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFullWidth() {
        // Returns quietly when the dialog or its window does not exist yet.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width comes from the system display metrics, the full screen width in pixels, while the
        // height keeps the window's current value.
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        window.setLayout(params.width, params.height);
    }

    public interface ReplyListener {
        void onReplySubmitted(String content);
    }
}
