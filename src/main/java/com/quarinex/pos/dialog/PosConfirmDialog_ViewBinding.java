/*
 * Connects the confirm view of PosConfirmDialog to its onViewClicked handler through a debounced
 * click listener, and detaches it in unbind. The dialog gets no view field; only the click is
 * bound.
 */
package com.quarinex.pos.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosConfirmDialog_ViewBinding implements Unbinder {
  public PosConfirmDialog target;

  public View tvConfirmView;

  @UiThread
  public PosConfirmDialog_ViewBinding(final PosConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout has no tvConfirm.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosConfirmDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
