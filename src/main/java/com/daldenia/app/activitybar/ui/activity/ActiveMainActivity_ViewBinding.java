/*
 * Binds the tab layout and view pager of ActiveMainActivity by id and clears them again on unbind.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.daldenia.app.activitybar.R;

import butterknife.internal.Utils;

public class ActiveMainActivity_ViewBinding implements Unbinder {
  public ActiveMainActivity target;

  @UiThread
  public ActiveMainActivity_ViewBinding(ActiveMainActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveMainActivity_ViewBinding(ActiveMainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
