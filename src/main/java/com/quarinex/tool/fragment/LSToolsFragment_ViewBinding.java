/*
 * Sets the five views that the fragment marks with BindView by finding each by id in the source
 * view and casting it to the field's type, and clears the same fields again on unbind. unbind can
 * run only once, because target is set to null and a second call throws.
 */
package com.quarinex.tool.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class LSToolsFragment_ViewBinding implements Unbinder {
    public LSToolsFragment target;

    @UiThread
    public LSToolsFragment_ViewBinding(LSToolsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when an id is absent or has the
        // wrong type, so the layout must contain all five views.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mStateeLayout = Utils.findRequiredViewAsType(source, R.id.error_view_rl, "field 'mStateeLayout'", StateLayout.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSToolsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that a repeat call hits the check above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTabLayout = null;
        target.mStateeLayout = null;
        target.tblTitle = null;
    }
}
