/*
 * Attaches PosRechargeDetailActivity's three TextView fields to views found under a source view,
 * which defaults to the window's decor view. It routes submit taps to the activity's onClick
 * through a DebouncingOnClickListener. unbind nulls the fields and detaches the listener, and it
 * can run only once per binding.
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

public class PosRechargeDetailActivity_ViewBinding implements Unbinder {
  public PosRechargeDetailActivity target;

  public View tvSubmitView;

  @UiThread
  public PosRechargeDetailActivity_ViewBinding(PosRechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosRechargeDetailActivity_ViewBinding(final PosRechargeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source,
        R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view,
        R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The submit view is kept here so unbind can still remove its listener after the activity's
    // field has been cleared.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleDesc = Utils.findRequiredViewAsType(source,
        R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PosRechargeDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSubmit = null;
    target.tvTitleDesc = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
