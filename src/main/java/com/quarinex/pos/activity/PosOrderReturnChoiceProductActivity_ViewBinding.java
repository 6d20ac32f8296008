/*
 * Follows the same binding pattern for PosOrderReturnChoiceProductActivity, adding tvSelectAll
 * from tv_select_all to the title bar, list and confirm views; with one argument the source is the
 * window's decor view. Each lookup goes through findRequiredViewAsType, which throws on a missing
 * or mistyped view and names the field.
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

public class PosOrderReturnChoiceProductActivity_ViewBinding implements Unbinder {
  public PosOrderReturnChoiceProductActivity target;

  @UiThread
  public PosOrderReturnChoiceProductActivity_ViewBinding(PosOrderReturnChoiceProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosOrderReturnChoiceProductActivity_ViewBinding(PosOrderReturnChoiceProductActivity target,
      View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
  }

  /**
   * Works once per binding: the target is nulled before the four fields are cleared, so a repeated
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PosOrderReturnChoiceProductActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.comfirm = null;
    target.tvSelectAll = null;
  }
}
