/*
 * Butter Knife view binding for the sale activity: the constructor looks up the required toolbar
 * view and assigns it to vToolbar, and unbind clears it.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;
import com.quarinex.pos.view.ToolBarView;

import butterknife.internal.Utils;

public class PosProductSaleActivity_ViewBinding implements Unbinder {
  public PosProductSaleActivity target;

  @UiThread
  public PosProductSaleActivity_ViewBinding(PosProductSaleActivity target) {
    // Without an explicit source view, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosProductSaleActivity_ViewBinding(PosProductSaleActivity target, View source) {
    this.target = target;

    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.v_toolbar, "field 'vToolbar'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosProductSaleActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
  }
}
