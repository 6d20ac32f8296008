/*
 * Binds the product-pool edit activity's own views by resource id after the parent binding has
 * bound the shared ones, and clears them on unbind. The target is kept in target2 so unbind can
 * null the same fields, and a second unbind throws.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationProductPoolEdit31202Activity_ViewBinding extends DecorationEditActivity_ViewBinding {

    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already released.
     */
    public DecorationProductPoolEdit31202Activity target2;

    @UiThread
    public DecorationProductPoolEdit31202Activity_ViewBinding(DecorationProductPoolEdit31202Activity target) {
        // With only an activity given, views are searched from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecorationProductPoolEdit31202Activity_ViewBinding(DecorationProductPoolEdit31202Activity target,
                                                               View source) {
        super(target, source);
        this.target2 = target;

        // Each required lookup throws if its id is missing, and the quoted field name appears in
        // that error; the TextView and TabLayout lookups also check the view's type.
        target2.tvProductPoolEditTips = Utils.findRequiredViewAsType(source, R.id.tv_product_pool_edit_tips,
                "field 'tvProductPoolEditTips'", TextView.class);
        target2.rlProductPoolEditTips = Utils.findRequiredView(source, R.id.rl_product_pool_edit_tips,
                "field 'rlProductPoolEditTips'");
        target2.rlProductPoolEditUnsaleTips = Utils.findRequiredView(source, R.id.rl_product_pool_edit_unsale_tips,
                "field 'rlProductPoolEditUnsaleTips'");
        target2.rlCloseProductUnsaleItem = Utils.findRequiredView(source, R.id.rl_close_product_unsale_item,
                "field 'rlCloseProductUnsaleItem'");
        target2.rlAddProducItem = Utils.findRequiredView(source, R.id.rl_add_product_item,
                "field 'rlAddProducItem'");
        target2.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // Clears this class's six fields first, then lets the parent release the views it bound.
        DecorationProductPoolEdit31202Activity target2 = this.target2;
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;
        target2.tvProductPoolEditTips = null;
        target2.rlProductPoolEditTips = null;
        target2.rlProductPoolEditUnsaleTips = null;
        target2.rlCloseProductUnsaleItem = null;
        target2.rlAddProducItem = null;
        target2.tabLayout = null;
        super.unbind();
    }
}
