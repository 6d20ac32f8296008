/*
 * Binds PosCombinationValidityPeriodActivity's search field and routes clicks on the search, scan
 * and submit views to its onClick, which branches on the clicked view's id. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are dropped before they reach onClick. The
 * three clicked views are kept in fields so that unbind can remove their listeners.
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

public class PosCombinationValidityPeriodActivity_ViewBinding implements Unbinder {
  public PosCombinationValidityPeriodActivity target;

  public View searchView;

  public View scanView;

  public View submitView;

  @UiThread
  public PosCombinationValidityPeriodActivity_ViewBinding(
      PosCombinationValidityPeriodActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosCombinationValidityPeriodActivity_ViewBinding(
      final PosCombinationValidityPeriodActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
    // Throws if the view is missing, naming the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosCombinationValidityPeriodActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;

    // Detaching the listeners stops later clicks from reaching the activity after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
