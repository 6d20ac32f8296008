/*
 * LoadingDialog is a loading dialog fragment that wraps a platform ProgressDialog with an
 * indeterminate spinner. Its message is the caller's tips text, or a default loading string when
 * tips is empty.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarinex.component.R;

public class LoadingDialog extends KidDialogFragment {
    public String tips;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog pd = new ProgressDialog(getActivity());
        if (TextUtils.isEmpty(tips)) {
            pd.setMessage(getString(R.string.base_loading));
        } else {
            pd.setMessage(tips);
        }
        pd.setIndeterminate(true);
        pd.setCancelable(true);
        return pd;
    }

    /**
     * Takes effect only if called before the fragment builds its dialog in onCreateDialog.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }
}
