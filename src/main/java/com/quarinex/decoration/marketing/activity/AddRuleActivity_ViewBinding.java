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

import binding.ViewFinder;

/**
 * Looks up each view of AddRuleActivity by R.id and assigns it to the matching field.
 */
public class AddRuleActivity_ViewBinding implements Unbinder {
  public AddRuleActivity target;

  @UiThread
  public AddRuleActivity_ViewBinding(AddRuleActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRuleActivity_ViewBinding(AddRuleActivity target, View source) {
    this.target = target;

    target.titleBarLayout = ViewFinder.findViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvDate = ViewFinder.findViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvAdd = ViewFinder.findViewAsType(source, R.id.add, "field 'tvAdd'", TextView.class);
    target.tvEdit = ViewFinder.findViewAsType(source, R.id.edit, "field 'tvEdit'", TextView.class);
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivExamine = ViewFinder.findViewAsType(source, R.id.examine, "field 'ivExamine'", ImageView.class);
    target.edNumber = ViewFinder.findViewAsType(source, R.id.number, "field 'edNumber'", EditText.class);
    target.edNotice = ViewFinder.findViewAsType(source, R.id.notice, "field 'edNotice'", EditText.class);
    target.tvCount = ViewFinder.findViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    target.tvCommit = ViewFinder.findViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRuleActivity target = this.target;
    // A second unbind is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references its views.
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
