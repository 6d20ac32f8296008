/*
 * Binds an EditHyperlinkFragment's address and display text inputs and sends clicks on the back
 * and OK buttons to its handlers. unbind clears the two input fields and removes both listeners,
 * and it may run only once.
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

public class EditHyperlinkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes any later unbind call throw.
   */
  public EditHyperlinkFragment target;

  public View viewBack;

  public View viewOk;

  @UiThread
  public EditHyperlinkFragment_ViewBinding(final EditHyperlinkFragment target, View source) {
    this.target = target;

    View view;
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDisplayText = Utils.findRequiredViewAsType(source, R.id.et_display_text, "field 'etDisplayText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    // A debounced listener ignores a click that follows another too closely, so one double tap
    // cannot run onClickBack twice.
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
    EditHyperlinkFragment target = this.target;
    // A repeat call fails here before it reaches the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.etDisplayText = null;

    // Removing the listeners stops the captured fragment from getting clicks after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
