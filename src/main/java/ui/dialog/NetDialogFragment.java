/*
 * Shows a fixed-width dialog from the media_fragment_dialog_net layout with two clickable views,
 * iv_left and iv_right. Each click runs the matching DialogInterface listener, if one is set, and
 * then dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quarinex.kwmodelvideoandimage.R;

public class NetDialogFragment extends DialogFragment implements View.OnClickListener {

    public DialogInterface.OnClickListener rightListener;
    public DialogInterface.OnClickListener leftListener;

    /**
     * The order is right listener first, then left. The listeners live only in fields, not in the
     * arguments Bundle, so a fragment that the system recreates has both null, and clicks then
     * only dismiss.
     */
    public static NetDialogFragment newInstance( DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
        NetDialogFragment dialog = new NetDialogFragment();
        dialog.setListeners(rightListener,leftListener);
        return dialog;
    }

    private void setListeners(DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            if (leftListener != null) {
                // The listener receives the current dialog and 0 as the which value, the same for
                // both buttons.
                leftListener.onClick(getDialog(), 0);
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // state has been saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.iv_right) {
            if (rightListener != null){
                rightListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own drawing show instead of the
        // default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.media_fragment_dialog_net, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing happens after super.onStart, which shows the dialog; the width comes from the
            // _260dp dimension and the height wraps the content.
            int width = getResources().getDimensionPixelOffset(R.dimen._260dp);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_left).setOnClickListener(this);
        view.findViewById(R.id.iv_right).setOnClickListener(this);
    }
}
