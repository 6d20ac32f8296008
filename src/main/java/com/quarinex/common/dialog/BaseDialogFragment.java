package com.quarinex.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.quarinex.component.dialog.KidDialogFragment;

/**
 * Base of the app's dialogs. Each time the dialog starts, initDialog sets up its window: a
 * transparent window background, so the layout draws its own, then adjustDialogWindow and
 * setFullWidth, which a dialog overrides to place or size its window.
 */
public class BaseDialogFragment extends KidDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    /** The default window set-up; a dialog that sets up its own window overrides this. */
    public void initDialog() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adjustDialogWindow();
    }

    /** Place and size of the window; by default the window keeps the size of its content. */
    public void adjustDialogWindow() {
        setFullWidth();
    }

    /** For a dialog that spans the screen's width: sets the window's width. */
    public void setFullWidth() {
    }
}
