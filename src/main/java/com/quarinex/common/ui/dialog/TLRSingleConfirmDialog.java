/*
 * A dialog fragment with a title and one confirm button. newInstance packs the title and button
 * text into the arguments and sets the listener on the instance. onCreate reads the texts back,
 * onViewCreated fills the views with fallbacks, and onStart sizes the window to the screen width.
 * A tap on confirm calls the listener first and then dismisses the dialog. The listener lives only
 * in a field, not in the arguments, so a recreated instance has none unless setPosListener is
 * called again.
 */
package com.quarinex.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.R;

/**
 * Description：单个确认按钮的提示框
 */

public class TLRSingleConfirmDialog extends KidDialogFragment implements View.OnClickListener {

    public String title;
    public String buttonText;
    public TextView titleView;
    public TextView confirmView;
    public DialogInterface.OnClickListener posListener;

    /**
     * Stores the button text under "pos". onCreate reads it back under that same key, so both
     * places must change together.
     */
    public static KidDialogFragment newInstance(String title, String buttonText, DialogInterface.OnClickListener confirmListener) {
        Bundle arg = new Bundle();
        arg.putString("title", title);
        arg.putString("pos", buttonText);
        TLRSingleConfirmDialog dialog = new TLRSingleConfirmDialog();
        dialog.setArguments(arg);
        dialog.setPosListener(confirmListener);
        return dialog;
    }

    public DialogInterface.OnClickListener getPosListener() {
        return posListener;
    }

    public void setPosListener(DialogInterface.OnClickListener posListener) {
        this.posListener = posListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle arg = getArguments();
        // Assumes the arguments exist, which holds for instances made through newInstance.
        title = arg.getString("title");
        buttonText = arg.getString("pos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_singel_confirm, container, false);
        // Sets a minimum width of 100/375 of the screen width. On a screen 1080 px wide, 1080 *
        // 100 / 375 gives 288 px.
        view.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels * 100 / 375);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_title);
        confirmView = view.findViewById(R.id.tv_confirm);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // A null or empty title shows as empty text. A null or empty button text falls back to the
        // default label "确定".
        confirmView.setText(TextUtils.isEmpty(buttonText) ? "确定" : buttonText);
        confirmView.setOnClickListener(this);
    }

    public void bindViews(String clickActionId, TextView firstView, TextView secondView, TextView thirdView) {

    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // The window width is fixed here because the dialog window exists by onStart. On a
            // screen 1080 px wide, 1080 * 280 / 375 = 806 px after integer division. The
            // multiplication happens before the division so precision is not lost.
            dialog.getWindow().setLayout(
                    getActivity().getResources().getDisplayMetrics().widthPixels * 280 / 375,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the dialog does not close it, so the confirm button is the only way out
        // the code provides.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view has this class as its listener, but the id check keeps other views
        // from triggering it.
        if (v.getId() == R.id.tv_confirm) {
            if (posListener != null) {
                // The listener gets the dialog and which = 0, and it runs before the dismiss.
                posListener.onClick(getDialog(), 0);
            }
            // The dialog closes even when no listener is set.
            dismissAllowingStateLoss();
        }
    }
}
