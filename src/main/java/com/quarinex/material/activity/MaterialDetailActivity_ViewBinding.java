/*
 * Fills the activity's title bar and container fields from the layout, and wires the confirm
 * button to onClickConfirm. The one-argument constructor searches the window's decor view. Any id
 * missing from the layout makes construction fail. unbind clears the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
    public MaterialDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    public View confirmButton;

    @UiThread
    public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        confirmButton = view;
        // DebouncingOnClickListener collapses rapid repeat taps into one call, which keeps a
        // double tap from posting two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarLayout = null;
        target.mContainerView = null;

        // Detaching the listener drops the last reference from the button back to the activity.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
