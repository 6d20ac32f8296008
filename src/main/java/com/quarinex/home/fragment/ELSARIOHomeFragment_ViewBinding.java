/*
 * Binds eleven views from an inflated layout into the fragment's fields and later clears them. The
 * constructor looks each one up by resource id under the given source view and casts it to the
 * field's declared type, so it must run after that layout exists and before the fragment uses
 * those fields. unbind drops the stored target and sets every bound field back to null. The
 * binding is single-use: a second unbind call throws.
 */
package com.quarinex.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.home.R;

import app.adapter.constants.StateLayout2;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ELSARIOHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    public ELSARIOHomeFragment target;

    @UiThread
    public ELSARIOHomeFragment_ViewBinding(ELSARIOHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the requested
        // class, and the quoted field name appears in that error, so a layout mismatch fails at
        // bind time rather than later.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout2.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
        target.titleLeftAction = Utils.findRequiredViewAsType(source, R.id.title_left_action, "field 'titleLeftAction'", ImageView.class);
        target.titleSearchDesc = Utils.findRequiredViewAsType(source, R.id.title_search_desc, "field 'titleSearchDesc'", TextView.class);
        target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", LinearLayout.class);
        target.titleRightAction1 = Utils.findRequiredViewAsType(source, R.id.title_right_action_1, "field 'titleRightAction1'", ImageView.class);
        target.titleRightAction2 = Utils.findRequiredViewAsType(source, R.id.title_right_action_2, "field 'titleRightAction2'", ImageView.class);
        target.titleRightAction3 = Utils.findRequiredViewAsType(source, R.id.title_right_action_3, "field 'titleRightAction3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ELSARIOHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before nulling the fields makes any repeated call hit the check above.
        this.target = null;

        target.rvContent = null;
        target.srlLayout = null;
        target.stStateLayout = null;
        target.rootView = null;
        target.llTitleContent = null;
        target.titleLeftAction = null;
        target.titleSearchDesc = null;
        target.titleSearch = null;
        target.titleRightAction1 = null;
        target.titleRightAction2 = null;
        target.titleRightAction3 = null;
    }
}
