package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import w.c_2;
import w.g_2;

public class PosInputDialog_ViewBinding implements Unbinder {
  public PosInputDialog target;

  public View cancelView;
  public View confirmView;

  @UiThread
  public PosInputDialog_ViewBinding(PosInputDialog target, View source) {
    this.target = target;

    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = g_2.f(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    target.vLine = g_2.e(source, R.id.line, "field 'vLine'");
    View view;
    view = g_2.e(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = g_2.c(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    // Held so unbind can remove the click listener.
    cancelView = view;
    // onViewClicked tells the two buttons apart by view id.
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = g_2.e(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = g_2.c(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosInputDialog target = this.target;
    // A second unbind throws. target is nulled before the dialog's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Clearing the listeners drops the views' references back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
