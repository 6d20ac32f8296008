/*
 * Fills the three view fields of LSLinkManActivity from its layout and clears them again in
 * unbind. Each lookup through Utils.findRequiredViewAsType throws if the id is missing or the view
 * has a different type. unbind works only once: it nulls target, so a second call hits the
 * IllegalStateException check.
 */
package com.quarinex.im.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.common.view.headlistview.QuickScrollBar;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

import butterknife.internal.Utils;

public class LSLinkManActivity_ViewBinding implements Unbinder {

  public LSLinkManActivity target;

  @UiThread
  public LSLinkManActivity_ViewBinding(
      LSLinkManActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSLinkManActivity_ViewBinding(
      LSLinkManActivity target,
      View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.pinnedSectionListView = Utils.findRequiredViewAsType(source, R.id.pinnedSectionListView, "field 'pinnedSectionListView'", PinnedSectionListView.class);
    target.quickbar = Utils.findRequiredViewAsType(source, R.id.quickbar, "field 'quickbar'", QuickScrollBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LSLinkManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above instead of nulling
    // fields again.
    this.target = null;

    target.titleBar = null;
    target.pinnedSectionListView = null;
    target.quickbar = null;
  }
}
