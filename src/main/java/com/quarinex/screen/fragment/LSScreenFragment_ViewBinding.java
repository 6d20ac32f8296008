/*
 * Butter Knife binding for LSScreenFragment. The constructor finds title_bar in the given root
 * view and assigns it to titleBar, failing if the view is missing or of another type. unbind
 * clears that field.
 */
package com.quarinex.screen.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.screen.R;

import butterknife.internal.Utils;

public class LSScreenFragment_ViewBinding implements Unbinder {
  public LSScreenFragment target;

  @UiThread
  public LSScreenFragment_ViewBinding(LSScreenFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSScreenFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind on the same binding throws
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
