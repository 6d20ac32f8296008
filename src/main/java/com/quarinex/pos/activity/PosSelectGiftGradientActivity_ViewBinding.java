/*
 * Looks up three views in PosSelectGiftGradientActivity's layout, stores them in the activity's
 * public fields, and sends clicks on the ensure view to its onClick; unbind reverses all of it.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosSelectGiftGradientActivity_ViewBinding implements Unbinder {
  public PosSelectGiftGradientActivity target;

  public View ensureView;

  @UiThread
  public PosSelectGiftGradientActivity_ViewBinding(PosSelectGiftGradientActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSelectGiftGradientActivity_ViewBinding(final PosSelectGiftGradientActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the view is missing or of
    // another type, so a layout change fails at bind time rather than later.
    target.tvJiner = Utils.findRequiredViewAsType(source, R.id.tv_jiner, "field 'tvJiner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    // The ensure view is kept so that unbind can detach its listener after the activity's field is
    // cleared.
    ensureView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the binding's own reference is
    // dropped.
    PosSelectGiftGradientActivity target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJiner = null;
    target.tvEnsure = null;
    target.searchLayout = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
