/*
 * Binds PosSingleValidityPeriodActivity to its layout. The constructor looks up the search text
 * field and wires three clickable views to the activity's single onClick(View): the search button,
 * the scan icon and the submit button. unbind reverses all of this. Each lookup is required, so a
 * layout missing one of these ids fails at bind time with the quoted field or method description.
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

public class PosSingleValidityPeriodActivity_ViewBinding implements Unbinder {
  public PosSingleValidityPeriodActivity target;

  public View searchView;

  public View scanView;

  public View submitView;

  @UiThread
  public PosSingleValidityPeriodActivity_ViewBinding(PosSingleValidityPeriodActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSingleValidityPeriodActivity_ViewBinding(final PosSingleValidityPeriodActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so
    // one quick double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    PosSingleValidityPeriodActivity target = this.target;
    // A second unbind throws; target is nulled first so that any later call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;

    // Each listener captures the activity, so removing it before dropping the view reference stops
    // the views from keeping the activity reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
