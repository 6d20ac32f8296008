/*
 * Binds the preset-button container of PosGoodsSaleFragment on top of the bindings made by
 * BasePosSaleFragment_ViewBinding, and clears it again on unbind.
 */
package com.quarinex.pos.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import com.quarinex.pos.R;

import butterknife.internal.Utils;

public class PosGoodsSaleFragment_ViewBinding extends BasePosSaleFragment_ViewBinding {
    public PosGoodsSaleFragment fragment;

    @UiThread
    public PosGoodsSaleFragment_ViewBinding(PosGoodsSaleFragment fragment, View source) {
        // The base binding runs first, so the inherited views are in place before this field is
        // set.
        super(fragment, source);

        this.fragment = fragment;

        // Bind fields with ButterKnife.
        fragment.ll_add_click = Utils.findRequiredViewAsType(source, R.id.ll_add_click, "field 'll_add_click'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PosGoodsSaleFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Clear ButterKnife-managed views.
        fragment.ll_add_click = null;
        // This class clears its own field and drops the fragment reference before the base
        // unbinds; a second unbind throws at the null check above.
        super.unbind();
    }
}
