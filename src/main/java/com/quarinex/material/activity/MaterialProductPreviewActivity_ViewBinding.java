/*
 * Binds MaterialProductPreviewActivity's four view fields to the inflated layout, with no click
 * handlers, and clears them in unbind. Each lookup throws an exception naming the field if the
 * view is missing or is not of the expected type.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MaterialProductPreviewActivity_ViewBinding implements Unbinder {
  public MaterialProductPreviewActivity target;

  @UiThread
  public MaterialProductPreviewActivity_ViewBinding(MaterialProductPreviewActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductPreviewActivity_ViewBinding(MaterialProductPreviewActivity target,
      View source) {
    this.target = target;

    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerView'", FrameLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialProductPreviewActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.mTitleBarLayout = null;
    target.mContainerView = null;
    target.mStateLayout = null;
    target.mSmartRefreshLayout = null;
  }
}
