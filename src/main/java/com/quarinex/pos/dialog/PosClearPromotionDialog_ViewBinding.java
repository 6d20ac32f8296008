/*
 * Binds the views and click handling of PosClearPromotionDialog. The constructor looks up each
 * view by id in the inflated layout, stores it on the dialog and sends clicks on the two buttons
 * and two checkbox rows to onViewClicked. unbind reverses this by clearing the dialog's view
 * fields and the click listeners, and it may run only once per binding.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosClearPromotionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public PosClearPromotionDialog target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  public View btnCancelView;

  public View btnConfirmView;

  public View checkboxLayout1View;

  public View checkboxLayout2View;

  @UiThread
  public PosClearPromotionDialog_ViewBinding(final PosClearPromotionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes get no click listener here; their state is changed through the row layouts.
    target.checkbox_1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'checkbox_1'", CheckBox.class);
    target.checkbox_2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'checkbox_2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkbox_layout1, "field 'checkbox_layout1' and method 'onViewClicked'");
    target.checkbox_layout1 = Utils.castView(view, R.id.checkbox_layout1, "field 'checkbox_layout1'", LinearLayout.class);
    checkboxLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_layout2, "field 'checkbox_layout2' and method 'onViewClicked'");
    target.checkbox_layout2 = Utils.castView(view, R.id.checkbox_layout2, "field 'checkbox_layout2'", LinearLayout.class);
    checkboxLayout2View = view;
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
    PosClearPromotionDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.checkbox_1 = null;
    target.checkbox_2 = null;
    target.checkbox_layout1 = null;
    target.checkbox_layout2 = null;

    // Detaching the listeners removes the views' references back to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    checkboxLayout1View.setOnClickListener(null);
    checkboxLayout1View = null;
    checkboxLayout2View.setOnClickListener(null);
    checkboxLayout2View = null;
  }
}
