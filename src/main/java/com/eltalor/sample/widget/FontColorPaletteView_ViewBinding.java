/*
 * Binds FontColorPaletteView's recyclerView field to the ll_color_container view found in the
 * source, and nulls the field again in unbind. The one-argument constructor takes the source to be
 * the view itself.
 */
package com.eltalor.sample.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eltalor.mricheditor.R;

import butterknife.internal.Utils;

public class FontColorPaletteView_ViewBinding implements Unbinder {
    public FontColorPaletteView target;

    @UiThread
    public FontColorPaletteView_ViewBinding(FontColorPaletteView target) {
        this(target, target);
    }

    @UiThread
    public FontColorPaletteView_ViewBinding(FontColorPaletteView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontColorPaletteView target = this.target;
        // Only the first unbind succeeds. It nulls target, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
