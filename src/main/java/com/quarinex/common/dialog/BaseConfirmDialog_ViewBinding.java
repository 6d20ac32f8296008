/*
 * Connects BaseConfirmDialog to its inflated layout. The constructor looks up the title, message,
 * divider and both button views by id, stores them in the dialog's fields, and sends button clicks
 * to onViewClicked. unbind reverses this, clearing the fields and click listeners so the dialog
 * keeps no views after its view is destroyed.
 */
package com.quarinex.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.daldenia.component.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
  public BaseConfirmDialog target;

  /**
   * Kept, with confirmView, so unbind can detach the click listeners.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public BaseConfirmDialog_ViewBinding(final BaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, naming the field in the
    // error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, across all such listeners. A quick double tap therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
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
    BaseConfirmDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
