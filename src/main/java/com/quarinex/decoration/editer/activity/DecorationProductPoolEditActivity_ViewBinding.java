/*
 * Binds the product pool edit screen's six views onto the activity's public fields on top of the
 * base binding, and clears them again on unbind. The single-argument constructor uses the window's
 * decor view as the lookup root and hands off to the two-argument one.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationProductPoolEditActivity_ViewBinding extends DecorationEditActivity_ViewBinding {

    public DecorationProductPoolEditActivity activity;

    @UiThread
    public DecorationProductPoolEditActivity_ViewBinding(DecorationProductPoolEditActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DecorationProductPoolEditActivity_ViewBinding(DecorationProductPoolEditActivity activity, View source) {
        // The base binding runs first, so inherited fields are set before these; unbind reverses
        // the order, clearing these fields before calling super.unbind.
        super(activity, source);
        this.activity = activity;
        // findRequiredView fails when the id is missing under source, and the AsType variant also
        // checks that the view has the expected class.
        activity.tvProductPoolEditTips = Utils.findRequiredViewAsType(source, R.id.tv_product_pool_edit_tips, "field 'tvProductPoolEditTips'", TextView.class);
        activity.rlProductPoolEditTips = Utils.findRequiredView(source, R.id.rl_product_pool_edit_tips, "field 'rlProductPoolEditTips'");
        activity.rlProductPoolEditUnsaleTips = Utils.findRequiredView(source, R.id.rl_product_pool_edit_unsale_tips, "field 'rlProductPoolEditUnsaleTips'");
        activity.rlCloseProductUnsaleItem = Utils.findRequiredView(source, R.id.rl_close_product_unsale_item, "field 'rlCloseProductUnsaleItem'");
        activity.rlAddProducItem = Utils.findRequiredView(source, R.id.rl_add_product_item, "field 'rlAddProducItem'");
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        DecorationProductPoolEditActivity activity = this.activity;
        // A second unbind finds activity already nulled and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.tvProductPoolEditTips = null;
        activity.rlProductPoolEditTips = null;
        activity.rlProductPoolEditUnsaleTips = null;
        activity.rlCloseProductUnsaleItem = null;
        activity.rlAddProducItem = null;
        activity.tabLayout = null;
        super.unbind();
    }
}
