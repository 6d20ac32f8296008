/*
 * Fills the activity's six view fields from its layout and empties them again on unbind. The
 * one-argument constructor looks them up in the window's decor view, so the activity's content
 * must already be set.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

/**
 * Binds this activity's views by id. Click handling is set up in the activity itself, so unbind()
 * only clears fields.
 */
public class H5PosterActivity_ViewBinding implements Unbinder {

    public H5PosterActivity target;

    @UiThread
    public H5PosterActivity_ViewBinding(H5PosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5PosterActivity_ViewBinding(H5PosterActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5PosterActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.frameLayout = null;
        target.scrollView = null;
        target.titleBarLayout = null;
        target.tvSave = null;
        target.tvWeixin = null;
        target.tvCircle = null;
    }
}
