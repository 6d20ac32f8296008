/*
 * Connects the submit button of PosProductSuitVariousSpecificationActivity to its onClick handler
 * and detaches it again on unbind. The button is kept in submitView only so that unbind can remove
 * the listener. A second unbind throws.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosProductSuitVariousSpecificationActivity_ViewBinding implements Unbinder {
  public PosProductSuitVariousSpecificationActivity target;
  public View submitView;

  @UiThread
  public PosProductSuitVariousSpecificationActivity_ViewBinding(
      PosProductSuitVariousSpecificationActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs or
    // the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosProductSuitVariousSpecificationActivity_ViewBinding(
      final PosProductSuitVariousSpecificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // confirms only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
