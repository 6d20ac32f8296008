/*
 * Binds ActiveSelectMenuFragment's title bar and menu list from the inflated layout, failing if
 * either view is missing or of the wrong type. unbind clears both fields and throws if called a
 * second time.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.activitybar.R;

import butterknife.internal.Utils;

public class ActiveSelectMenuFragment_ViewBinding implements Unbinder {
  private ActiveSelectMenuFragment target;

  @UiThread
  public ActiveSelectMenuFragment_ViewBinding(ActiveSelectMenuFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveSelectMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.titleBar = null;
    target.rv_menu = null;
  }
}
