/*
 * Wires the dialog's cancel and confirm buttons to its onViewClicked, on top of the bindings the
 * parent class makes.
 */
package com.quarinex.pos.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosSaleManDialog_ViewBinding extends PosInputDialog_ViewBinding {
  private PosSaleManDialog target4;

  private View cancelButton;

  private View confirmButton;

  @UiThread
  public PosSaleManDialog_ViewBinding(final PosSaleManDialog target, View source) {
    super(target, source);

    this.target4 = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the view; each listener filters out
    // rapid repeat clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears this level's listeners and references, then the parent's; a second call throws because
   * target4 is already null.
   */
  @Override
  public void unbind() {
    if (this.target4 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target4 = null;

    this.cancelButton.setOnClickListener(null);
    this.cancelButton = null;
    this.confirmButton.setOnClickListener(null);
    this.confirmButton = null;

    super.unbind();
  }
}
