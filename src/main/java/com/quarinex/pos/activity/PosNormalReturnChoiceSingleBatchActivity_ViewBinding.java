/*
 * Binds the title bar, recycler view and comfirm button of the batch choice screen to the
 * activity's fields by view id, and clears them again on unbind.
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

public class PosNormalReturnChoiceSingleBatchActivity_ViewBinding implements Unbinder {
  public PosNormalReturnChoiceSingleBatchActivity target;

  @UiThread
  public PosNormalReturnChoiceSingleBatchActivity_ViewBinding(
      PosNormalReturnChoiceSingleBatchActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosNormalReturnChoiceSingleBatchActivity_ViewBinding(
      PosNormalReturnChoiceSingleBatchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type, naming the field in
    // its message.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosNormalReturnChoiceSingleBatchActivity target = this.target;
    // A second unbind fails, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.comfirm = null;
  }
}
