/*
 * Modal confirmation dialog with a single confirm action. It is not cancelable:
 * setCancelable(false) is applied when the view is built, and onKey consumes back and escape.
 * Tapping tvConfirm calls the DialogActionListener when one is set, then dismisses. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import app.dialog.listener.DialogActionListener;

public class PosConfirmDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    public Unbinder unbinder;
    /**
     * Set by the Builder; when null, confirm only closes the dialog.
     */
    public DialogActionListener listener;

    public static PosConfirmDialog newInstance(DialogActionListener listener) {
        return new PosConfirmDialog.Builder()
                .setListener(listener)
                .build();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_confirm, container, false);
        // Same sizing as the clear-promotion dialog: for a 720 px display, 720 * 86 / 100 = 619 px
        // minimum width.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        // With onKey consuming back and escape, this leaves confirm as the user's way to close the
        // dialog.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind in onCreateView, so each view teardown removes the click binding made
        // for that view.
        unbinder.unbind();
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tvConfirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks back and escape as handled so they do not close the dialog; other
        // keys fall through to default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    public static class Builder {
        public DialogActionListener listener;

        public PosConfirmDialog.Builder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No arguments are set; the listener is passed only through the field.
         */
        public PosConfirmDialog build() {
            PosConfirmDialog dialog = new PosConfirmDialog();
            dialog.listener = listener;
            return dialog;
        }

        /**
         * Builds a new instance and shows it under the given tag.
         */
        public void show5(FragmentManager fm, String TAG_DIALOG) {
            build().show(fm, TAG_DIALOG);
        }
    }
}
