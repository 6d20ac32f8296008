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

import w.c_2;
import w.g_2;

/**
 * Binds this activity's views by id and wires the save button to save(). unbind() undoes both.
 */
public class PosterDefineSelfActivity_ViewBinding implements Unbinder {

    public PosterDefineSelfActivity target;

    public View saveView;

    @UiThread
    public PosterDefineSelfActivity_ViewBinding(PosterDefineSelfActivity target) {
        // Looks views up from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterDefineSelfActivity_ViewBinding(final PosterDefineSelfActivity target, View source) {
        this.target = target;
        target.titleBarLayout = g_2.f(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.ivBgImage = g_2.f(source, R.id.iv_bg_image, "field 'ivBgImage'", ImageView.class);
        target.ivZoom = g_2.f(source, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
        target.ivMove = g_2.f(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
        target.ivMiniProgressCode = g_2.f(source, R.id.iv_mini_progress_code, "field 'ivMiniProgressCode'", ImageView.class);
        target.clDefineMaterial = g_2.f(source, R.id.cl_define_material, "field 'clDefineMaterial'", ConstraintLayout.class);
        target.scaleBtnView = g_2.f(source, R.id.scale_btn_view, "field 'scaleBtnView'", PosterScaleButtonView.class);
        target.translationView = g_2.f(source, R.id.translation_view, "field 'translationView'", PosterTranslationView.class);
        // The save button is looked up only as a plain View for its click listener and is not
        // stored on the activity.
        saveView = g_2.e(source, R.id.save, "method 'save'");
        saveView.setOnClickListener(new c_2() {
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
        // A second unbind() call throws, because target is cleared on the first one.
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

        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
