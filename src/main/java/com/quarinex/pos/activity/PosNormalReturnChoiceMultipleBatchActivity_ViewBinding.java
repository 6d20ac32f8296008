/*
 * Connects the multiple-batch return activity's title bar, product list and confirm view to its
 * layout, and disconnects them again. The one-argument constructor searches the activity window's
 * decor view, while the two-argument constructor searches any root it is given. ButterKnife's
 * required lookup throws when an id is absent or its view has another type.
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

public class PosNormalReturnChoiceMultipleBatchActivity_ViewBinding implements Unbinder {

  public PosNormalReturnChoiceMultipleBatchActivity target;

  @UiThread
  public PosNormalReturnChoiceMultipleBatchActivity_ViewBinding(
      PosNormalReturnChoiceMultipleBatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosNormalReturnChoiceMultipleBatchActivity_ViewBinding(
      PosNormalReturnChoiceMultipleBatchActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar,
        "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosNormalReturnChoiceMultipleBatchActivity target = this.target;
    // Calling unbind a second time finds the target already cleared and throws instead of passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.comfirm = null;
  }
}
