/*
 * Connects the views of the scan-input dialog layout to the fields of PosPaySacanInputDialog and
 * sends clicks on the scan icon and the cancel and confirm buttons to the dialog's single
 * onViewClicked handler. The constructor finds each view by id in source through ButterKnife's
 * Utils, which throws when a required view is missing or has the wrong type. It also keeps its own
 * references to the three clickable views. unbind reverses this once: it nulls the dialog's
 * fields, removes the click listeners and drops its own references.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosPaySacanInputDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses a null value to detect a second call.
   */
  public PosPaySacanInputDialog target;

  /**
   * Kept apart from target.scan so unbind can still reach the view to remove its listener after
   * the target fields are nulled.
   */
  public View viewScan;

  public View viewBtnCancel;

  public View viewBtnConfirm;

  @UiThread
  public PosPaySacanInputDialog_ViewBinding(final PosPaySacanInputDialog target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    viewScan = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The scan, cancel and confirm views all share this handler, which can tell them apart by
        // the view passed in.
        target.onViewClicked(v);
      }
    });
    target.wxShow = Utils.findRequiredViewAsType(source, R.id.wx_show, "field 'wxShow'", LinearLayout.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message_1, "field 'tvMessage1'", EditText.class);
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosPaySacanInputDialog target = this.target;
    // Calling unbind a second time fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.scan = null;
    target.wxShow = null;
    target.tvMessage1 = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
