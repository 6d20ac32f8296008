/*
 * LoadingDialogSmall is a compact loading dialog fragment. It builds a fixed-size
 * SmallProgressDialog with an optional tip text and forwards dismissal to a caller-set listener.
 * The tip text is copied into the inner dialog when onCreateDialog runs. The inner dialog inflates
 * its layout only in its own onCreate, after the tip has been stored.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common2.DisplayUtil;

import com.quarinex.component.R;

public class LoadingDialogSmall extends KidDialogFragment {
    public SmallProgressDialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
    public String tips;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new SmallProgressDialog(getActivity(), tips);
        return dialog;
    }

    /**
     * The listener runs after the fragment's own dismiss handling, and receives the same
     * DialogInterface it was given.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Must be called before onCreateDialog. After that, the inner dialog keeps its own copy of the
     * tip.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    public class SmallProgressDialog extends Dialog {
        public String tips;

        /**
         * Tips is assigned after the themed constructor returns, so it is not available during
         * construction. This is why initView waits for onCreate.
         */
        public SmallProgressDialog(@NonNull Context context, String tips) {
            this(context, R.style.LoadingDialogSmall);
            this.tips = tips;
        }

        public SmallProgressDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        private void initView(Context context){
            this.setCancelable(true);// 设置是否可以通过点击Back键取消
            this.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条

            View contextView = LayoutInflater.from(context).inflate(R.layout.dialog_progressbar_small, null);

            TextView tipview = contextView.findViewById(R.id.tv_load_dialog);
            // When tips is empty, the text view keeps whatever text the layout gives it.
            if(!TextUtils.isEmpty(tips)){
                tipview.setText(tips);
            }

            // Makes the dialog a 100 dp square, converted to pixels for the current screen
            // density.
            int dialogSize = DisplayUtil.dpToPx(context, 100.0F);
            setContentView(contextView, new ViewGroup.LayoutParams(dialogSize, dialogSize));
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initView(getContext());
        }

        @Override
        public void show() {
            super.show();
        }
    }

}
