/*
 * Attaches clicks on PosSelectGoodsActivity's submit view to its onClick through a debouncing
 * listener, and detaches them in unbind.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosSelectGoodsActivity_ViewBinding implements Unbinder {
  public PosSelectGoodsActivity target;

  public View submitView;

  @UiThread
  public PosSelectGoodsActivity_ViewBinding(PosSelectGoodsActivity target) {
    // The window's decor view is the root that findRequiredView searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSelectGoodsActivity_ViewBinding(final PosSelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    // No field is filled here, only the click method, so unbind has no activity fields to clear.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the view no longer calls into the cleared activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
