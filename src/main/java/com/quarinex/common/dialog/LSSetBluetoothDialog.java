/*
 * Shows a two-button dialog whose title and button labels come from the arguments set in
 * newInstance. onCreate copies those labels into fields, and onViewCreated puts them on the views.
 * The click listeners are kept only in fields. A left tap calls leftListener with which = 1 and a
 * right tap calls rightListener with which = -1. Neither tap dismisses the dialog, so each
 * listener must do that if it is needed.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.component.R;

public class LSSetBluetoothDialog extends BaseDialogFragment {
    /**
     * These listeners are not stored in the arguments, so after the system re-creates the fragment
     * they are null and taps are ignored.
     */
    public DialogInterface.OnClickListener leftListener;
    public DialogInterface.OnClickListener rightListener;
    public String title;
    public String leftText;
    public String rightText;
    public TypeFaceTextView titleView;
    public TypeFaceTextView leftButtonView;
    public TypeFaceTextView rightButtonView;

    public static LSSetBluetoothDialog newInstance(String title, String left, DialogInterface.OnClickListener leftListener, String right, DialogInterface.OnClickListener rightListener) {
        LSSetBluetoothDialog dialog = new LSSetBluetoothDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("left", left);
        bundle.putString("right", right);
        dialog.setArguments(bundle);
        dialog.setLeftListener(leftListener);
        dialog.setRightListener(rightListener);

        return dialog;
    }

    private void setLeftListener(DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    private void setRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, title, leftText and rightText keep their default of null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString with a default returns "" for a missing key or a null value, so none of
            // the three fields is null once arguments exist.
            title = bundle.getString("title", "");
            leftText = bundle.getString("left", "");
            rightText = bundle.getString("right", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selectbluetooth, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.tv_title);
        leftButtonView = view.findViewById(R.id.tv_left_button);
        rightButtonView = view.findViewById(R.id.tv_right_button);

        titleView.setText(title);
        leftButtonView.setText(leftText);
        rightButtonView.setText(rightText);

        leftButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    // Passes 1, which matches none of the DialogInterface BUTTON_ constants; a
                    // listener shared by both buttons can still tell them apart by this value.
                    leftListener.onClick(getDialog(), 1);
                }
            }
        });

        rightButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    // Passes -1, the value of DialogInterface.BUTTON_POSITIVE.
                    rightListener.onClick(getDialog(), -1);
                }
            }
        });
    }
}
