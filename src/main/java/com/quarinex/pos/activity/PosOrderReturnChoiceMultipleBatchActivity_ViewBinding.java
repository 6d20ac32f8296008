/*
 * Copies three views found by id in the given source view into the activity's titleBarLayout,
 * recyclerView and comfirm fields; the one-argument constructor uses the activity window's decor
 * view as the source. findRequiredViewAsType throws when a view is missing or of another type,
 * naming the field in its message.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

import butterknife.internal.Utils;

public class PosOrderReturnChoiceMultipleBatchActivity_ViewBinding implements Unbinder {
  public PosOrderReturnChoiceMultipleBatchActivity target;

  @UiThread
  public PosOrderReturnChoiceMultipleBatchActivity_ViewBinding(
      PosOrderReturnChoiceMultipleBatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosOrderReturnChoiceMultipleBatchActivity_ViewBinding(
      PosOrderReturnChoiceMultipleBatchActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
  }

  /**
   * Clears the target reference first so a second call hits the IllegalStateException, then nulls
   * the three bound fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    PosOrderReturnChoiceMultipleBatchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.comfirm = null;
  }
}
