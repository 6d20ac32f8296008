/*
 * Binds the five views that PosterCreateActivity marks with @BindView by looking each id up under
 * a root view and assigning it to the matching public field. unbind clears those fields and the
 * target reference.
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

public class PosterCreateActivity_ViewBinding implements Unbinder {
    public PosterCreateActivity target;

    @UiThread
    public PosterCreateActivity_ViewBinding(PosterCreateActivity target) {
        // Uses the activity window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterCreateActivity_ViewBinding(PosterCreateActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.tvChangeBg = Utils.findRequiredViewAsType(source, R.id.changebg, "field 'tvChangeBg'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCreateActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.scrollView = null;
        target.frameLayout = null;
        target.tvChangeBg = null;
        target.tvSave = null;
    }
}
