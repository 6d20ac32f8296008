/*
 * ButterKnife binding for DecorationProductAddActivity2. The constructor looks up each required
 * view by id in the source view and stores it in the activity's matching field, and unbind clears
 * those fields. Utils.findRequiredViewAsType fails, naming the quoted field, if a view is missing
 * or has another type.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationProductAddActivity2_ViewBinding implements Unbinder {
  public DecorationProductAddActivity2 target;

  @UiThread
  public DecorationProductAddActivity2_ViewBinding(DecorationProductAddActivity2 target) {
    // Uses the window's decor view as the source, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationProductAddActivity2_ViewBinding(DecorationProductAddActivity2 target,
      View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationProductAddActivity2 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.commit = null;
  }
}
