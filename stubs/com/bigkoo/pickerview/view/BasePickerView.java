// Stand-in for BasePickerView of the time picker library Android-PickerView (com.bigkoo.pickerview),
// which no registry serves. Written from the app's callers: a panel shown
// at the bottom of a decor view (the activity's content view by default), or in a dialog window.
// Touching outside the panel dismisses it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {
    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final FrameLayout dialogContainerLayout;
    private Dialog dialog;
    private boolean showing;

    protected BasePickerView(Context context, ViewGroup decorView, boolean asDialog) {
        this.context = context;
        if (decorView == null && context instanceof Activity) {
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
        this.decorView = decorView;
        dialogContainerLayout = new FrameLayout(context);
        dialogContainerLayout.setBackgroundColor(Color.WHITE);
        dialogContainerLayout.setClickable(true);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        if (asDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(dialogContainerLayout);
            dialog.setOnDismissListener(d -> showing = false);
        } else {
            rootView.addView(dialogContainerLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** The panel that holds the picker. */
    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    /** The dialog window, or null when the picker shows over the decor view. */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (dialog != null) {
            dialog.show();
        } else if (decorView != null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
        } else if (decorView != null) {
            decorView.removeView(rootView);
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
