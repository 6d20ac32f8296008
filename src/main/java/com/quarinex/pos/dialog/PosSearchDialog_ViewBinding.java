/*
 * Connects PosSearchDialog's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each required view and casts it into the dialog's field. It
 * also gives the cancel, confirm and scan views a debouncing click listener that calls
 * onViewClicked. unbind later clears those fields and listeners.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosSearchDialog_ViewBinding implements Unbinder {
  private PosSearchDialog target;

  private View cancelView;
  private View confirmView;
  private View scanView;

  @UiThread
  public PosSearchDialog_ViewBinding(final PosSearchDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan icon has no field in the dialog; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    scanView = view;
    scanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosSearchDialog target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Removing the listeners drops their references to the dialog, so these views no longer call
    // into it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
