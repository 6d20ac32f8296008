/*
 * Binds the five view fields of LSCommentActivity to views looked up by id under a source view,
 * and clears them again on unbind; findRequiredViewAsType is given each field's name for use when
 * a view is missing or of the wrong type.
 */
package com.quarinex.comment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.comment.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import butterknife.internal.Utils;

public class LSCommentActivity_ViewBinding implements Unbinder {
  public LSCommentActivity target;

  @UiThread
  public LSCommentActivity_ViewBinding(LSCommentActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSCommentActivity_ViewBinding(LSCommentActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSCommentActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.llTitleBar = null;
    target.content = null;
    target.recyclerView = null;
    target.commit = null;
  }
}
