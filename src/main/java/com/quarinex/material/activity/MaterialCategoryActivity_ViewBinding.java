/*
 * Fills the activity's five view fields from the layout by id, and clears them again in unbind.
 * The one-argument constructor uses the window's decor view as the root to search.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, so every id
 * must exist in the layout. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.quarinex.material.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MaterialCategoryActivity_ViewBinding implements Unbinder {
    public MaterialCategoryActivity target;

    @UiThread
    public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.tblTitle = null;
        target.srlLayout = null;
        target.stStateLayout = null;
    }
}
