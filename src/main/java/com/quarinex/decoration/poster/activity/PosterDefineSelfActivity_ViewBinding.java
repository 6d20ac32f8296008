/*
 * Connects PosterDefineSelfActivity to its layout. Each annotated field is looked up from a root
 * view and assigned into the activity, and the save view's clicks are routed to the activity's
 * save method through a debouncing listener. unbind reverses this: it nulls every bound field,
 * detaches the click listener, and refuses to run a second time.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.view.PosterScaleButtonView;
import com.quarinex.decoration.view.PosterTranslationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosterDefineSelfActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes it the marker for bindings already cleared.
     */
    public PosterDefineSelfActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    public View saveView;

    @UiThread
    public PosterDefineSelfActivity_ViewBinding(PosterDefineSelfActivity target) {
        // With only an activity given, the window's decor view is the root that all ids are looked
        // up from.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterDefineSelfActivity_ViewBinding(final PosterDefineSelfActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookup fails with an exception naming the field when the id is
        // missing from the layout.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.ivBgImage = Utils.findRequiredViewAsType(source, R.id.iv_bg_image, "field 'ivBgImage'", ImageView.class);
        target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
        target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
        target.ivMiniProgressCode = Utils.findRequiredViewAsType(source, R.id.iv_mini_progress_code, "field 'ivMiniProgressCode'", ImageView.class);
        target.clDefineMaterial = Utils.findRequiredViewAsType(source, R.id.cl_define_material, "field 'clDefineMaterial'", ConstraintLayout.class);
        target.scaleBtnView = Utils.findRequiredViewAsType(source, R.id.scale_btn_view, "field 'scaleBtnView'", PosterScaleButtonView.class);
        target.translationView = Utils.findRequiredViewAsType(source, R.id.translation_view, "field 'translationView'", PosterTranslationView.class);
        saveView = Utils.findRequiredView(source, R.id.save, "method 'save'");
        // The debouncing listener drops rapid repeat clicks, so one tap starts only one save.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterDefineSelfActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.ivBgImage = null;
        target.ivZoom = null;
        target.ivMove = null;
        target.ivMiniProgressCode = null;
        target.clDefineMaterial = null;
        target.scaleBtnView = null;
        target.translationView = null;

        // Removing the listener drops the reference from the view back to the target.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
