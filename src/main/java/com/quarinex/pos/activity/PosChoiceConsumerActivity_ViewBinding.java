/*
 * Connects the customer screen's four view fields (title bar, search button, search box and list)
 * to their views and later clears them. The one-argument constructor searches the activity's decor
 * view, and each findRequiredViewAsType lookup throws if its id is missing or the view has another
 * type. unbind sets the fields and the target to null, so a second call throws
 * IllegalStateException.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

import butterknife.internal.Utils;

public class PosChoiceConsumerActivity_ViewBinding implements Unbinder {

    public PosChoiceConsumerActivity target;

    @UiThread
    public PosChoiceConsumerActivity_ViewBinding(PosChoiceConsumerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosChoiceConsumerActivity_ViewBinding(PosChoiceConsumerActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosChoiceConsumerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarLayout = null;
        target.tvSearch = null;
        target.edSearch = null;
        target.recyclerView = null;
    }
}
