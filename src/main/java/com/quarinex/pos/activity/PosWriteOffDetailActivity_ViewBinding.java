/*
 * Binds the activity's three text views from a view tree and sends taps on the submit view to
 * target.onClick through a debouncing listener. unbind reverses these steps. The one-argument
 * constructor uses the window's decor view as the source, so it needs the activity's content to be
 * set already. unbind works once, and a second call throws because target is then null.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosWriteOffDetailActivity_ViewBinding implements Unbinder {
    public PosWriteOffDetailActivity target;
    /**
     * Keeps the submit view so that unbind can detach its click listener.
     */
    public View submitView;

    @UiThread
    public PosWriteOffDetailActivity_ViewBinding(PosWriteOffDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosWriteOffDetailActivity_ViewBinding(final PosWriteOffDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The same view object fills the tvSubmit field and receives the listener, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosWriteOffDetailActivity target = this.target;
        // The binding is single-use: a cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSubmit = null;
        target.tvTitleDesc = null;

        // Detaching the listener drops the anonymous listener, which holds a reference to the
        // activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
