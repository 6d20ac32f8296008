/*
 * Binds ActiveBarFragment's view fields. The constructor looks up each required view by id in the
 * inflated layout and assigns it to the fragment's field. unbind nulls those fields and detaches
 * the target, so a second unbind throws.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.activitybar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ActiveBarFragment_ViewBinding implements Unbinder {
  private ActiveBarFragment target;

  @UiThread
  public ActiveBarFragment_ViewBinding(ActiveBarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted field name appears in that error.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView4'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveBarFragment target = this.target;
    // Guards against a second unbind: the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.smartRefreshLayout = null;
    target.recyclerView4 = null;
  }
}
