/*
 * Connects PosProductReturnActivity to its layout through ButterKnife's Utils. The constructor
 * assigns fifteen view fields on the activity, and unbind sets them back to null. No click
 * listeners are registered here. A binding is single-use, since a second unbind throws
 * IllegalStateException.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.view.ToolBarView;

/**
 * Provides unbinding for {@link PosProductReturnActivity}.
 */
public class PosProductReturnActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null means the bindings are gone and any later unbind throws.
     */
    public PosProductReturnActivity target;

    @UiThread
    public PosProductReturnActivity_ViewBinding(PosProductReturnActivity posProductReturnActivity) {
        // Looks up every id under the window's decor view.
        this(posProductReturnActivity, posProductReturnActivity.getWindow().getDecorView());
    }

    @UiThread
    public PosProductReturnActivity_ViewBinding(PosProductReturnActivity posProductReturnActivity, View view) {
        this.target = posProductReturnActivity;
        // Each lookup throws if the id is absent or the view is of another type; the string names
        // the field for that error.
        posProductReturnActivity.rlRootView = Utils.findRequiredViewAsType(view, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        posProductReturnActivity.tblTitle = Utils.findRequiredViewAsType(view, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        posProductReturnActivity.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        posProductReturnActivity.tvLevel = Utils.findRequiredViewAsType(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        posProductReturnActivity.tvMemberName = Utils.findRequiredViewAsType(view, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        // Field names do not always follow the ids, as with tvScore on tv_member_score and
        // tvUseName on userName, so changes must match by id.
        posProductReturnActivity.tvScore = Utils.findRequiredViewAsType(view, R.id.tv_member_score, "field 'tvScore'", TextView.class);
        posProductReturnActivity.tvUseName = Utils.findRequiredViewAsType(view, R.id.userName, "field 'tvUseName'", TextView.class);
        posProductReturnActivity.tvSaleName = Utils.findRequiredViewAsType(view, R.id.saleName, "field 'tvSaleName'", TextView.class);
        // rlOrder, tvOrder and vOrder, and rlNormal, tvNormal and vNormal, form two parallel
        // groups bound under separate ids.
        posProductReturnActivity.rlOrder = Utils.findRequiredViewAsType(view, R.id.order_layout, "field 'rlOrder'", RelativeLayout.class);
        posProductReturnActivity.tvOrder = Utils.findRequiredViewAsType(view, R.id.order, "field 'tvOrder'", TextView.class);
        // vOrder and vNormal are bound as plain views with no type check, unlike the typed lookups
        // around them.
        posProductReturnActivity.vOrder = Utils.findRequiredView(view, R.id.order_line, "field 'vOrder'");
        posProductReturnActivity.rlNormal = Utils.findRequiredViewAsType(view, R.id.normal_layout, "field 'rlNormal'", RelativeLayout.class);
        posProductReturnActivity.tvNormal = Utils.findRequiredViewAsType(view, R.id.normal, "field 'tvNormal'", TextView.class);
        posProductReturnActivity.vNormal = Utils.findRequiredView(view, R.id.normal_line, "field 'vNormal'");
        // vToolbar is typed as ToolBarView, so the layout must use that view class for v_toolbar.
        posProductReturnActivity.vToolbar = Utils.findRequiredViewAsType(view, R.id.v_toolbar, "field 'vToolbar'", ToolBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosProductReturnActivity posProductReturnActivity = this.target;
        if (posProductReturnActivity != null) {
            this.target = null;
            posProductReturnActivity.rlRootView = null;
            posProductReturnActivity.tblTitle = null;
            posProductReturnActivity.tvShopName = null;
            posProductReturnActivity.tvLevel = null;
            posProductReturnActivity.tvMemberName = null;
            posProductReturnActivity.tvScore = null;
            posProductReturnActivity.tvUseName = null;
            posProductReturnActivity.tvSaleName = null;
            posProductReturnActivity.rlOrder = null;
            posProductReturnActivity.tvOrder = null;
            posProductReturnActivity.vOrder = null;
            posProductReturnActivity.rlNormal = null;
            posProductReturnActivity.tvNormal = null;
            posProductReturnActivity.vNormal = null;
            posProductReturnActivity.vToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
