/*
 * Connects four CMSMineFragment fields (title bar, content list, refresh layout and root group) to
 * views found by id in the source view. unbind clears them and detaches the fragment, and it can
 * run only once per binding.
 */
package com.quarinex.mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CMSMineFragment_ViewBinding implements Unbinder {
    public CMSMineFragment target;

    @UiThread
    public CMSMineFragment_ViewBinding(CMSMineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name is used in the error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CMSMineFragment target = this.target;
        // Calling unbind again after it has already run throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.rvContent = null;
        target.srlLayout = null;
        target.rootView = null;
    }
}
