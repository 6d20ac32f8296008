/*
 * Shows a frameless dialog that cannot be cancelled, with a close icon and a go-to button whose
 * tap is passed to a listener given to newInstance. When the view is created, the content panel is
 * sized to 86% of the screen width with a 900:1080 width-to-height ratio. The button is then
 * pushed down by a top margin so that it sits near the bottom of that panel. The close icon only
 * dismisses; the go-to button never dismisses on its own.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.DisplayUtil;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.component.R;

public class LSNotificationOpenDialog extends BaseDialogFragment {
    public ImageView closeView;

    /**
     * Held only in a field, not in the arguments, so after the system re-creates the fragment it
     * is null and the button does nothing.
     */
    public DialogInterface.OnClickListener gotoSetListener;
    public TypeFaceTextView gotoSetView;

    public static LSNotificationOpenDialog newInstance(DialogInterface.OnClickListener gotoSetListener) {
        LSNotificationOpenDialog dialog = new LSNotificationOpenDialog();
        dialog.setListener(gotoSetListener);

        return dialog;
    }

    private void setListener(DialogInterface.OnClickListener gotoSetListener) {
        this.gotoSetListener = gotoSetListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_open_notification, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RelativeLayout mDialogContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        // Integer maths truncates. For a 1080 px wide screen the width is 1080*86/100 = 928 and
        // the height is 928*1080/900 = 1113.
        int mDialogWidth = Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100;
        int mDialogHeight = mDialogWidth * 1080 / 900;
        // The cast needs the parent of rl_content to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) mDialogContent
                .getLayoutParams();
        parms.height = mDialogHeight;
        parms.width = mDialogWidth;
        mDialogContent.setLayoutParams(parms);

        gotoSetView = view.findViewById(R.id.tv_gotoSet);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gotoSetView.getLayoutParams();
        // The button's bottom is placed 17dp above the panel height, using the button's declared
        // layout height. For example, with a height of 1113, density 3 (51 px) and a 132 px
        // button, the margin is 1113 - 51 - 132 = 930.
        layoutParams.topMargin = mDialogHeight - DisplayUtil.dpToPx(view.getContext(), 17.0F) - layoutParams.height;
        gotoSetView.setLayoutParams(layoutParams);

        closeView = (ImageView) view.findViewById(R.id.img_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids an exception if the icon is tapped after the
                // activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        gotoSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gotoSetListener != null) {
                    // Passes which = 1 and leaves any dismissing to the listener.
                    gotoSetListener.onClick(getDialog(), 1);
                }
            }
        });
    }
}
