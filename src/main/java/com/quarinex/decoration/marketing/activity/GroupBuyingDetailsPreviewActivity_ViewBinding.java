/*
 * Binds the title bar, recycler view and state layout of GroupBuyingDetailsPreviewActivity from a
 * root view, throwing IllegalStateException if any id is missing or has the wrong type; unbind
 * nulls those three fields.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class GroupBuyingDetailsPreviewActivity_ViewBinding implements Unbinder {
    public GroupBuyingDetailsPreviewActivity activity;

    @UiThread
    public GroupBuyingDetailsPreviewActivity_ViewBinding(GroupBuyingDetailsPreviewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingDetailsPreviewActivity_ViewBinding(GroupBuyingDetailsPreviewActivity activity, View source) {
        this.activity = activity;
        activity.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyingDetailsPreviewActivity activity = this.activity;
        // A second unbind throws, because the first one clears the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.titleBarLayout = null;
            activity.recyclerView = null;
            activity.stStateLayout = null;
        }
    }
}
