/*
 * Connects the activity's title bar, recycler view and confirm button fields to views in its
 * layout by id, and clears them again on unbind. Each lookup is required, so a missing view or a
 * view of the wrong type fails binding with an error naming the field.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosOrderReturnChoiceSingleBatchActivity_ViewBinding implements Unbinder {
  public PosOrderReturnChoiceSingleBatchActivity target;

  @UiThread
  public PosOrderReturnChoiceSingleBatchActivity_ViewBinding(
      PosOrderReturnChoiceSingleBatchActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosOrderReturnChoiceSingleBatchActivity_ViewBinding(
      PosOrderReturnChoiceSingleBatchActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosOrderReturnChoiceSingleBatchActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.comfirm = null;
  }
}
