/*
 * Connects TagListActivity to its layout: the constructor looks up R.id.tbl_title under the source
 * view and stores it as titleBarLayout, and unbind clears that field.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class TagListActivity_ViewBinding implements Unbinder {
  public TagListActivity target;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
  }
}
