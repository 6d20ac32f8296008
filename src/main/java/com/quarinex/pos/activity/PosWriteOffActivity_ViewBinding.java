/*
 * Binds PosWriteOffActivity's header view, two filter inputs and filter button to its fields, and
 * routes clicks on the submit button to onClick(View). unbind clears them again. Each view is
 * required, so a layout missing one fails when binding. Only the submit click is wired here; the
 * activity sets the filter button's listener itself.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;
import com.quarinex.pos.view.PosWriteHeadView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosWriteOffActivity_ViewBinding implements Unbinder {
  public PosWriteOffActivity target;

  public View submitView;

  @UiThread
  public PosWriteOffActivity_ViewBinding(PosWriteOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosWriteOffActivity_ViewBinding(final PosWriteOffActivity target, View source) {
    this.target = target;

    View view;
    target.vMember = Utils.findRequiredViewAsType(source, R.id.v_member, "field 'vMember'", PosWriteHeadView.class);
    target.search_edit_1 = Utils.findRequiredViewAsType(source, R.id.search_edit_1, "field 'search_edit_1'", EditText.class);
    target.search_edit_2 = Utils.findRequiredViewAsType(source, R.id.search_edit_2, "field 'search_edit_2'", EditText.class);
    target.search_1 = Utils.findRequiredViewAsType(source, R.id.search_1, "field 'search_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so a double tap
    // sends only one write-off submit.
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
    PosWriteOffActivity target = this.target;
    // A second unbind throws; target is nulled first so that call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMember = null;
    target.search_edit_1 = null;
    target.search_edit_2 = null;
    target.search_1 = null;

    // Removing the listener drops its captured reference to the activity before the view field is
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
