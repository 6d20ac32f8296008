/*
 * Copies six views of a SelectCouponActivity into its fields and wires clicks on the commit and
 * shop views to setCouponList and selectShop through DebouncingOnClickListener. Those two
 * clickable views are also kept in this object so unbind can remove their listeners. Lookups are
 * required and throw on a missing id or wrong class. unbind works only once and throws
 * IllegalStateException on a second call.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCouponActivity_ViewBinding implements Unbinder {

    public SelectCouponActivity target;

    /**
     * Kept only so unbind can detach the click listener; the activity field of the same view is
     * nulled separately.
     */
    public View commitView;
    public View shopLayoutView;

    @UiThread
    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
        View view;
        // Looked up untyped first, because the same view serves both as a field, after the cast
        // below, and as a click target.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'setCouponList'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", RelativeLayout.class);
        commitView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession, so
        // a double tap on commit calls setCouponList once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setCouponList();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout1, "field 'shopLayout' and method 'selectShop'");
        target.shopLayout = Utils.castView(view, R.id.layout1, "field 'shopLayout'", LinearLayout.class);
        shopLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectShop();
            }
        });
        target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponActivity target = this.target;
        // Fails fast on a second unbind, because the fields and views below were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.commit = null;
        target.shopLayout = null;
        target.shop = null;
        target.total = null;
        target.smartRefreshLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners that hold
        // the activity.
        commitView.setOnClickListener(null);
        commitView = null;
        shopLayoutView.setOnClickListener(null);
        shopLayoutView = null;
    }

}
