/*
 * Binds the activity's ten view fields with ButterKnife's helper by resource id, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the search root.
 * Each lookup is required, so a view missing from the layout or of the wrong type fails at bind
 * time with the field name in its message.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class AddRuleActivity_ViewBinding implements Unbinder {
  public AddRuleActivity target;

  @UiThread
  public AddRuleActivity_ViewBinding(AddRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRuleActivity_ViewBinding(AddRuleActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'tvAdd'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'tvEdit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivExamine = Utils.findRequiredViewAsType(source, R.id.examine, "field 'ivExamine'", ImageView.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'edNumber'", EditText.class);
    target.edNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'edNotice'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRuleActivity target = this.target;
    // A second unbind throws, because target is set to null below after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvDate = null;
    target.tvAdd = null;
    target.tvEdit = null;
    target.recyclerView = null;
    target.ivExamine = null;
    target.edNumber = null;
    target.edNotice = null;
    target.tvCount = null;
    target.tvCommit = null;
  }
}
