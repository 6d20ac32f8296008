/*
 * Assigns PosterShareActivity's six bound fields from views looked up in a root view. No click
 * listeners are set here. unbind nulls each field and throws if called again.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class PosterShareActivity_ViewBinding implements Unbinder {

    public PosterShareActivity target;

    @UiThread
    public PosterShareActivity_ViewBinding(PosterShareActivity target) {
        // With only an activity given, ids are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterShareActivity_ViewBinding(PosterShareActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookup fails with an exception naming the field when the id is
        // missing.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivImg'", ImageView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'tvWeixin'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'tvCircle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'tvExit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterShareActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.ivImg = null;
        target.tvWeixin = null;
        target.tvCircle = null;
        target.tvSave = null;
        target.tvExit = null;
    }
}
