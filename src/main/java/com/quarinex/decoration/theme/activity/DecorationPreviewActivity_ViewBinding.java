/*
 * Connects DecorationPreviewActivity's title bar, tab layout and view pager fields to the views
 * with matching ids, and clears those fields again in unbind.
 */
package com.quarinex.decoration.theme.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationPreviewActivity_ViewBinding implements Unbinder {
  public DecorationPreviewActivity target;

  @UiThread
  public DecorationPreviewActivity_ViewBinding(DecorationPreviewActivity target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationPreviewActivity_ViewBinding(DecorationPreviewActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or a wrong type fails here rather than
    // at first use.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationPreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
