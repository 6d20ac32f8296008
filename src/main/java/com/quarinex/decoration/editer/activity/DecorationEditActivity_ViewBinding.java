/*
 * Binds DecorationEditActivity's views into its fields with Butter Knife utilities. The
 * constructor looks up each view by id under the given root, casts it to the field's type, and
 * sets a debounced click listener on the save text that calls onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationEditActivity_ViewBinding implements Unbinder {

    public DecorationEditActivity target;
    public View tvSaveView;

    @UiThread
    public DecorationEditActivity_ViewBinding(DecorationEditActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecorationEditActivity_ViewBinding(final DecorationEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar,
                "field 'titleBarLayout'", TitleBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout,
                "field 'stStateLayout'", StateLayout.class);
        target.rlSave = Utils.findRequiredView(source, R.id.rl_save,
                "field 'rlSave'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save,
                "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save,
                "field 'tvSave'", TextView.class);
        // Kept so that unbind can remove the click listener after the target field has been
        // cleared.
        tvSaveView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationEditActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the activity keeps no references to these views after
        // unbinding.
        this.target = null;
        target.titleBarLayout = null;
        target.recyclerView = null;
        target.stStateLayout = null;
        target.rlSave = null;
        target.tvSave = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
