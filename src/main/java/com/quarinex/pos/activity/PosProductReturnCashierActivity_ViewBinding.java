/*
 * Wires the cashier activity's amount text and its confirm button, whose debounced clicks go to
 * the activity's onClick. The one-argument constructor binds against the window's decor view.
 * unbind clears the field and the click listener, and a second call throws because the target is
 * already null.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosProductReturnCashierActivity_ViewBinding implements Unbinder {
    public PosProductReturnCashierActivity target;

    /**
     * Kept so unbind can remove the click listener from the same button.
     */
    public View ensureView;

    @UiThread
    public PosProductReturnCashierActivity_ViewBinding(PosProductReturnCashierActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public PosProductReturnCashierActivity_ViewBinding(final PosProductReturnCashierActivity target, View source) {
        this.target = target;

        View view;
        target.needPay1 = Utils.findRequiredViewAsType(source, R.id.need_pay1, "field 'needPay1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosProductReturnCashierActivity target = this.target;
        // Guards against unbinding twice; the target is cleared just after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.needPay1 = null;

        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
