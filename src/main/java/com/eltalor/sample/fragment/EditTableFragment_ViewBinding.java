/*
 * Binds an EditTableFragment's row and column inputs and sends clicks on the back and OK buttons
 * to its handlers. unbind reverses the bindings, and a second call throws.
 */
package com.eltalor.sample.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.eltalor.mricheditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditTableFragment_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, and that null acts as the guard against unbinding twice.
   */
  public EditTableFragment target;

  public View viewBack;

  public View viewOk;

  @UiThread
  public EditTableFragment_ViewBinding(final EditTableFragment target, View source) {
    this.target = target;

    View view;
    target.etRows = Utils.findRequiredViewAsType(source, R.id.et_rows, "field 'etRows'", EditText.class);
    target.etCols = Utils.findRequiredViewAsType(source, R.id.et_cols, "field 'etCols'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    // Debouncing drops a click that follows another too closely, so a double tap on back runs
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOK'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTableFragment target = this.target;
    // The guard runs before any view is touched, so a repeat call throws instead of hitting null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRows = null;
    target.etCols = null;

    // Each listener is detached before its reference is dropped, so the fragment gets no clicks
    // after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
