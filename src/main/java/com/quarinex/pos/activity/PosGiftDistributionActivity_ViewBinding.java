/*
 * Binds the gift distribution screen's views. It finds the salesperson label and the submit
 * button, stores the label in the activity's tvYyy field, and sends clicks on both through
 * debouncing listeners to the activity's onClick. unbind reverses all of this and may run only
 * once.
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

public class PosGiftDistributionActivity_ViewBinding implements Unbinder {
    public PosGiftDistributionActivity target;

    public View tvYyyView;
    public View submitView;

    @UiThread
    public PosGiftDistributionActivity_ViewBinding(PosGiftDistributionActivity target) {
        // With no source view given, lookups start from the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosGiftDistributionActivity_ViewBinding(final PosGiftDistributionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_yyy, "field 'tvYyy' and method 'onClick'");
        target.tvYyy = Utils.castView(view, R.id.tv_yyy, "field 'tvYyy'", TextView.class);
        tvYyyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosGiftDistributionActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYyy = null;

        tvYyyView.setOnClickListener(null);
        tvYyyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
