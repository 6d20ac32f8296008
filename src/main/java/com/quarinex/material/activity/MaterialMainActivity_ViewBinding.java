/*
 * Connects MaterialMainActivity's seven view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source. Each lookup is required, and a missing view or a view of the wrong type fails the
 * binding.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MaterialMainActivity_ViewBinding implements Unbinder {
  public MaterialMainActivity target;

  @UiThread
  public MaterialMainActivity_ViewBinding(MaterialMainActivity target) {
    // The decor view covers the whole window, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialMainActivity_ViewBinding(MaterialMainActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is absent.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.mSpaceView = Utils.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
    target.mTopBgView = Utils.findRequiredView(source, R.id.ll_top_bg, "field 'mTopBgView'");
    target.mStatusView = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvContent = null;
    target.srlLayout = null;
    target.rootView = null;
    target.mSpaceView = null;
    target.mTopBgView = null;
    target.mStatusView = null;
  }
}
