/*
 * Connects the fragment's header views and its search and scan buttons to the layout, and undoes
 * this later. The constructor finds each required view by id, stores it in a field of the
 * fragment, and gives both buttons debounced click listeners that call the fragment's onClick.
 * unbind may run only once: it clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.quarinex.pos.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasePosSaleFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null target marks the binding as already released.
     */
    public BasePosSaleFragment target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    public View searchView;
    public View scanView;

    @UiThread
    public BasePosSaleFragment_ViewBinding(final BasePosSaleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when a view is missing or has another type, so the layout
        // must contain all six views.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.saleName = Utils.findRequiredViewAsType(source, R.id.saleName, "field 'saleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        searchView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BasePosSaleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call hits the check above.
        this.target = null;

        target.searchEdit = null;
        target.tblTitle = null;
        target.tvLevel = null;
        target.nickName = null;
        target.userName = null;
        target.saleName = null;

        searchView.setOnClickListener(null);
        searchView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
