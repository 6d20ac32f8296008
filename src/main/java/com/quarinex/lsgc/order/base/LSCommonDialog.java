/*
 * Shows an AlertDialog with a message and a negative and a positive button. newInstance stores the
 * texts and the gravity both in fields and in the argument bundle, and onCreateDialog reads the
 * bundle back, so those values return when the fragment is recreated. The two click listeners are
 * kept only in fields and are not put in the bundle, so after recreation they are null.
 */
package com.quarinex.lsgc.order.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with two buttons; the message text is aligned by the given gravity.
 */
public class LSCommonDialog extends DialogFragment {

    public String message;
    public int gravity;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_GRAVITY = "gravity";
    private static final String ARG_NEGATIVE_TEXT = "negativeText";
    private static final String ARG_POSITIVE_TEXT = "positiveText";

    public static LSCommonDialog newInstance(String message, int gravity, String negativeText, DialogInterface.OnClickListener negativeListener,
                                             String positiveText, DialogInterface.OnClickListener positiveListener) {
        LSCommonDialog dialog = new LSCommonDialog();
        dialog.message = message;
        dialog.gravity = gravity;
        dialog.negativeText = negativeText;
        dialog.negativeListener = negativeListener;
        dialog.positiveText = positiveText;
        dialog.positiveListener = positiveListener;
        // The bundle copies the string and int values so that onCreateDialog can restore them.
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_GRAVITY, gravity);
        args.putString(ARG_NEGATIVE_TEXT, negativeText);
        args.putString(ARG_POSITIVE_TEXT, positiveText);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString(ARG_MESSAGE);
            // getInt gives 0 if the key is missing.
            gravity = args.getInt(ARG_GRAVITY);
            negativeText = args.getString(ARG_NEGATIVE_TEXT);
            positiveText = args.getString(ARG_POSITIVE_TEXT);
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The gravity is applied here rather than in onCreateDialog, because the dialog's message
        // view only exists once super.onStart has shown the dialog.
        TextView messageView = getDialog() == null ? null : (TextView) getDialog().findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
    }
}
