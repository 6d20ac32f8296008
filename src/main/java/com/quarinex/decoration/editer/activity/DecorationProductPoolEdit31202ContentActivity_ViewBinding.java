/*
 * Binds the content activity's own views by resource id on top of the parent binding. It keeps the
 * target in target3 so unbind can clear the same fields.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationProductPoolEdit31202ContentActivity_ViewBinding extends DecorationEditActivity_ViewBinding {

    /**
     * Non-null while bound; unbind sets it to null, and a second unbind throws
     * IllegalStateException.
     */
    public DecorationProductPoolEdit31202ContentActivity target3;

    @UiThread
    public DecorationProductPoolEdit31202ContentActivity_ViewBinding(DecorationProductPoolEdit31202ContentActivity target) {
        // With only an activity given, views are searched from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecorationProductPoolEdit31202ContentActivity_ViewBinding(DecorationProductPoolEdit31202ContentActivity target,
                                                               View source) {
        super(target, source);
        this.target3 = target;

        // Each lookup throws if its id is missing, naming the quoted field in the message; the
        // TextView and TabLayout lookups also check the view's type.
        target3.tvProductPoolEditTips = Utils.findRequiredViewAsType(source, R.id.tv_product_pool_edit_tips,
                "field 'tvProductPoolEditTips'", TextView.class);
        target3.rlProductPoolEditTips = Utils.findRequiredView(source, R.id.rl_product_pool_edit_tips,
                "field 'rlProductPoolEditTips'");
        target3.rlProductPoolEditUnsaleTips = Utils.findRequiredView(source, R.id.rl_product_pool_edit_unsale_tips,
                "field 'rlProductPoolEditUnsaleTips'");
        target3.rlCloseProductUnsaleItem = Utils.findRequiredView(source, R.id.rl_close_product_unsale_item,
                "field 'rlCloseProductUnsaleItem'");
        target3.rlAddProducItem = Utils.findRequiredView(source, R.id.rl_add_product_item,
                "field 'rlAddProducItem'");
        target3.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // Clears this class's six fields first, then lets the parent release the views it bound.
        DecorationProductPoolEdit31202ContentActivity target3 = this.target3;
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;
        target3.tvProductPoolEditTips = null;
        target3.rlProductPoolEditTips = null;
        target3.rlProductPoolEditUnsaleTips = null;
        target3.rlCloseProductUnsaleItem = null;
        target3.rlAddProducItem = null;
        target3.tabLayout = null;
        super.unbind();
    }
}
