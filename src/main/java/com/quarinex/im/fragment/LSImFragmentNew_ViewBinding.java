/*
 * Binds LSImFragmentNew's titleBar to the im_title_bar view inside the given source view, and
 * clears it again in unbind. Utils.findRequiredViewAsType throws if that view is missing or has
 * another type.
 */
package com.quarinex.im.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

import butterknife.internal.Utils;

/**
 * com.quarinex.im.fragment
 */
public class LSImFragmentNew_ViewBinding implements Unbinder {
    public LSImFragmentNew target;

    @UiThread
    public LSImFragmentNew_ViewBinding(LSImFragmentNew target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.im_title_bar, "field 'titleBar'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSImFragmentNew target = this.target;
        // The first call nulls target, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
