/*
 * Binds LSNullActivity's only view field, titleBar, to the title_bar id and clears it on unbind. A
 * binding can be unbound only once.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import butterknife.internal.Utils;

public class LSNullActivity_ViewBinding implements Unbinder {
  public LSNullActivity target;

  @UiThread
  public LSNullActivity_ViewBinding(LSNullActivity target) {
    // The decor view is the root, so the lookup searches the whole window content once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSNullActivity_ViewBinding(LSNullActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSNullActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
