/*
 * Fills ColorPaletteView's llColorContainer field with the ll_color_container view found in the
 * source, typed as a LinearLayout, and clears it again on unbind. With one argument, the target is
 * its own source.
 */
package com.eltalor.sample.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.eltalor.mricheditor.R;

import butterknife.internal.Utils;

public class ColorPaletteView_ViewBinding implements Unbinder {
    public ColorPaletteView target;

    @UiThread
    public ColorPaletteView_ViewBinding(ColorPaletteView target) {
        this(target, target);
    }

    @UiThread
    public ColorPaletteView_ViewBinding(ColorPaletteView target, View source) {
        this.target = target;

        target.llColorContainer = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'llColorContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorPaletteView target = this.target;
        // Unbinding twice throws, because the first call nulls target before clearing the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llColorContainer = null;
    }
}
