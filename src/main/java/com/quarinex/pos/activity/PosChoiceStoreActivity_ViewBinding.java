/*
 * Connects PosChoiceStoreActivity's four view fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window, and the
 * two-argument one searches a given root. Each lookup throws if the view is absent or has the
 * wrong type, naming the field in the message.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

import butterknife.internal.Utils;

public class PosChoiceStoreActivity_ViewBinding implements Unbinder {
  public PosChoiceStoreActivity target;

  @UiThread
  public PosChoiceStoreActivity_ViewBinding(PosChoiceStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosChoiceStoreActivity_ViewBinding(PosChoiceStoreActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosChoiceStoreActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvSearch = null;
    target.edSearch = null;
    target.recyclerView = null;
  }
}
