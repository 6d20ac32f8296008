/*
 * Wires PosScheduleOrderActivity's submit view to its onClick through a DebouncingOnClickListener.
 * The view is looked up under the decor view unless another source is given. No activity fields
 * are set. unbind removes the listener and throws if it is called twice.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosScheduleOrderActivity_ViewBinding implements Unbinder {
  public PosScheduleOrderActivity target;

  public View submitView;

  @UiThread
  public PosScheduleOrderActivity_ViewBinding(PosScheduleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosScheduleOrderActivity_ViewBinding(final PosScheduleOrderActivity target, View source) {
    this.target = target;

    View view;
    // The view is required: if R.id.submit is missing from the layout, binding fails at once
    // rather than leaving submit unwired.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PosScheduleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
