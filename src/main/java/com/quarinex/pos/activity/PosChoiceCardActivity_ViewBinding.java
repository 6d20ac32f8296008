/*
 * Connects the card screen's seven view fields to their views and later clears them. The
 * one-argument constructor uses the activity window's decor view as the root. Both constructors
 * look up each id with findRequiredViewAsType, which throws when a view is missing or has the
 * wrong type, so the layout must contain all seven ids. unbind sets the fields and the target to
 * null, so a second call throws IllegalStateException.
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

public class PosChoiceCardActivity_ViewBinding implements Unbinder {

    public PosChoiceCardActivity target;

    @UiThread
    public PosChoiceCardActivity_ViewBinding(PosChoiceCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosChoiceCardActivity_ViewBinding(PosChoiceCardActivity target, View source) {
        this.target = target;

        // The string names the field for the error message when that lookup fails.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.contentDesc = Utils.findRequiredViewAsType(source, R.id.content_desc, "field 'contentDesc'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
        target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosChoiceCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarLayout = null;
        target.tv1 = null;
        target.tv2 = null;
        target.contentDesc = null;
        target.recyclerView = null;
        target.cancle = null;
        target.comfirm = null;
    }
}
