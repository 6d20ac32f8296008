/*
 * Builds the password dialog in code as one column. The column shows the total, then one line for
 * each non-empty amount of the card, wallet and other parts with its name, then a numeric password
 * field capped at six digits. When the field holds six characters, the text goes to the listener.
 * getInstance keeps the newest dialog in a static weak reference so closeWalletPayDialog can
 * dismiss it from anywhere. A cancel finishes the host activity unless setFinish(false) was called
 * first.
 */
package com.quarinex.appcashier.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.appcashier.lisenner.WalletPayListener;
import com.quarinex.common.dialog.BaseDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Asks for the wallet pay password, showing the order total and how it is split between the
 * cards, the wallet and the other pay way (parts that pay nothing are left out). The six-digit
 * password goes to the listener. Leaving the dialog ends the payment screen unless setFinish(false)
 * was called.
 */
public class WalletPayDialog extends BaseDialogFragment {

    public static final int PASSWORD_LENGTH = 6;

    /**
     * Points at the dialog made by the latest getInstance call. It is weak so it does not keep a
     * gone dialog alive.
     */
    public static WeakReference<WalletPayDialog> showing;

    public WalletPayListener listener;
    /**
     * Read by onCancel. It is true by default, so a cancel ends the activity.
     */
    public boolean finish = true;

    public static WalletPayDialog getInstance(WalletPayListener listener, String total, String cardAmount, String walletAmount,
                                              String otherAmount, String cardName, String walletName, String otherName) {
        WalletPayDialog dialog = new WalletPayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("total", total);
        // Parallel arrays in the fixed order card, wallet, other: index i of amounts belongs to
        // index i of names.
        bundle.putStringArray("amounts", new String[]{cardAmount, walletAmount, otherAmount});
        bundle.putStringArray("names", new String[]{cardName, walletName, otherName});
        dialog.setArguments(bundle);
        dialog.listener = listener;
        // Overwrites any earlier reference, even one to a dialog still on screen.
        showing = new WeakReference<>(dialog);
        return dialog;
    }

    public static void closeWalletPayDialog() {
        // Handles both a never-set reference and one whose dialog has already been collected.
        WalletPayDialog dialog = showing == null ? null : showing.get();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Cleared in every case, so a second call does nothing.
        showing = null;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView total = new TextView(inflater.getContext());
        total.setText(args.getString("total"));
        content.addView(total);
        String[] amounts = args.getStringArray("amounts");
        String[] names = args.getStringArray("names");
        // The loop runs only when amounts exists. names is indexed with the same i because
        // getInstance always writes both arrays with three entries.
        for (int i = 0; amounts != null && i < amounts.length; i++) {
            // Null or empty amounts are skipped. For example, amounts {"10.00", "", "5.00"} show
            // only the card and other lines.
            if (!TextUtils.isEmpty(amounts[i])) {
                TextView line = new TextView(inflater.getContext());
                // A null name shows as an empty string, giving a line such as " 10.00".
                line.setText((names[i] == null ? "" : names[i]) + " " + amounts[i]);
                content.addView(line);
            }
        }
        final EditText password = new EditText(inflater.getContext());
        // The number class with the password variation gives a digit keyboard and masked text.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter drops input past six characters, so the text never grows beyond
        // PASSWORD_LENGTH.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes exactly six. Deleting a digit and typing one
                // again sends the password again.
                if (s.length() == PASSWORD_LENGTH && listener != null) {
                    listener.onUserPwdComplete(s.toString());
                }
            }
        });
        content.addView(password);
        return content;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only a cancel, such as back or a touch outside, reaches here. Dismissing through
        // closeWalletPayDialog does not call onCancel, so it leaves the activity running.
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }
}
