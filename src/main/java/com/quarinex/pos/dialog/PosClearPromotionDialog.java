/*
 * Dialog that lets the user choose one of two promotion-clearing options and reports the choice
 * through ClearPromotionListener. The two checkboxes act as a single-choice pair: tapping either
 * row checks its box and clears the other. Confirm passes a type code to the listener and cancel
 * calls cancel(), and both then close the dialog. A separate DialogEventListener, when set, is
 * told about dismissal. Views are bound with ButterKnife in onCreateView and unbound in onDestroy.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import app.dialog.listener.DialogEventListener;

//选择清除促销方案
public class PosClearPromotionDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    @BindView(R.id.btnCancel)
    public TextView btnCancel;
    @BindView(R.id.btnConfirm)
    public TextView btnConfirm;

    @BindView(R.id.checkbox_1)
    public CheckBox checkbox_1;
    @BindView(R.id.checkbox_2)
    public CheckBox checkbox_2;

    @BindView(R.id.checkbox_layout1)
    public LinearLayout checkbox_layout1;
    @BindView(R.id.checkbox_layout2)
    public LinearLayout checkbox_layout2;

    public Unbinder unbinder;
    /**
     * Forwarded the dismissing DialogInterface from onDismiss when not null.
     */
    public DialogEventListener dismissListener;
    /**
     * When null, the confirm and cancel buttons still close the dialog but report nothing.
     */
    public ClearPromotionListener listener;

    /**
     * Builder.setListener2 stores the ClearPromotionListener; dismissListener stays null unless
     * setListener2 is called on the dialog itself.
     */
    public static PosClearPromotionDialog newInstance(ClearPromotionListener listener) {
        return new PosClearPromotionDialog.Builder()
                .setListener2(listener)
                .build();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The fragment receives the dialog's key, dismiss and show events through the interfaces
        // it implements.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_clear_promotion, container, false);
        // The minimum width is 86% of the system display width in pixels, using integer math: for
        // 1080 px, 1080 * 86 / 100 = 928 px.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView; unbind sets the view fields to null, so they
        // must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.checkbox_layout1, R.id.checkbox_layout2})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Both branches give the same result: the tapped row's box ends checked and the other
        // unchecked whatever the prior state, so the two are never both checked this way.
        if (i == R.id.checkbox_layout1) {
            if (checkbox_1.isChecked()) {
                checkbox_1.setChecked(true);
                checkbox_2.setChecked(false);
            } else {
                checkbox_1.setChecked(true);
                checkbox_2.setChecked(false);
            }
        } else if (i == R.id.checkbox_layout2) {
            if (checkbox_2.isChecked()) {
                checkbox_2.setChecked(true);
                checkbox_1.setChecked(false);
            } else {
                checkbox_2.setChecked(true);
                checkbox_1.setChecked(false);
            }
        } else if (i == R.id.btnCancel) {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        } else if (i == R.id.btnConfirm) {
            if (listener != null) {
                if (checkbox_1.isChecked()) {
                    listener.onSelect("1");
                } else if (checkbox_2.isChecked()) {
                    listener.onSelect("3");
                } else {
                    listener.onSelect("1");
                }
            }
            // The dialog closes even when there is no listener.
            dismiss();
        }
    }

    public void setListener(ClearPromotionListener listener) {
        this.listener = listener;
    }

    public void setListener2(DialogEventListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves each key, back included, to the dialog's default handling.
        return false;// 默认返回 false
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public static class Builder {
        public ClearPromotionListener listener;

        public PosClearPromotionDialog.Builder setListener2(ClearPromotionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The arguments Bundle is empty; the listener is held only in a field and is not part of
         * the arguments.
         */
        public PosClearPromotionDialog build() {
            Bundle args = new Bundle();
            PosClearPromotionDialog dialog = new PosClearPromotionDialog();
            dialog.setArguments(args);
            dialog.setListener(listener);
            return dialog;
        }

        /**
         * Builds a new dialog each call and shows it under the given tag.
         */
        public void show4(FragmentManager fm, String TAG_DIALOG) {
            build().show(fm, TAG_DIALOG);
        }
    }

    public interface ClearPromotionListener {
        void onSelect(String type);

        void cancel();
    }

}
