/*
 * Binds the sale-state screen's confirm view to its field and routes its clicks through a
 * debouncing listener to selectFinish. unbind clears the field and removes the listener, and a
 * second unbind throws.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.decoration.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationProductToogleSaleStatectivity_ViewBinding implements Unbinder {
  public DecorationProductToogleSaleStatectivity target;

  public View confirmView;

  @UiThread
  public DecorationProductToogleSaleStatectivity_ViewBinding(
      DecorationProductToogleSaleStatectivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationProductToogleSaleStatectivity_ViewBinding(
      final DecorationProductToogleSaleStatectivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'selectFinish'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    // The raw view is kept so unbind can still detach the listener after the field is cleared.
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap calls selectFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationProductToogleSaleStatectivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;

    // Removing the listener drops its reference to the target activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
