/*
 * Binds PosViolationOrderActivity's search layout, search text and search button to its fields,
 * and routes clicks on the search button and the confirm button to the activity's onClick(View).
 * unbind clears these fields and listeners. Every lookup is required, so a layout missing one of
 * these ids fails when binding.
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

public class PosViolationOrderActivity_ViewBinding implements Unbinder {
  public PosViolationOrderActivity target;

  public View searchView;

  public View ensureView;

  @UiThread
  public PosViolationOrderActivity_ViewBinding(PosViolationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosViolationOrderActivity_ViewBinding(final PosViolationOrderActivity target, View source) {
    this.target = target;

    View view;
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
    // The search view is both a bound field and a click source. It is found once, cast to TextView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so a quick double
    // tap sends only one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    ensureView = view;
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
    PosViolationOrderActivity target = this.target;
    // Calling unbind twice throws; target is nulled first so the second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.searchEdit = null;
    target.search = null;

    // Removing the listeners breaks their captured reference to the activity before the view
    // fields are dropped.
    searchView.setOnClickListener(null);
    searchView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
