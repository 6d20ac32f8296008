/*
 * Connects five views of the fragment's inflated layout to its fields. The constructor looks each
 * one up by id in the source view as a required view of the expected type. unbind clears those
 * fields and drops the fragment reference, so the binder can be used only once.
 */
package com.quarinex.common.cms.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;

import app.adapter.constants.StateLayout2;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseCmsFragment_ViewBinding implements Unbinder {
    public BaseCmsFragment target;

    @UiThread
    public BaseCmsFragment_ViewBinding(BaseCmsFragment target, View source) {
        this.target = target;

        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout2.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCmsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same set the constructor filled, so the fragment holds no views
        // after unbinding.
        target.tblTitle = null;
        target.rvContent = null;
        target.srlLayout = null;
        target.stStateLayout = null;
        target.rootView = null;
    }
}
