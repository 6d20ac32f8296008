/*
 * Binds the fragment's six view fields to views found by id in the given root. Each view is looked
 * up as required and cast to the field's type, with the field name used in error messages. unbind
 * clears the same fields and the stored target, and a second call throws IllegalStateException
 * because the target is already null.
 */
package com.quarinex.tool.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.tool.view.ELSARIOToolsTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

/**
 * 编辑菜单
 */
public class ELSARIOToolsEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; null once unbind has run.
   */
  public ELSARIOToolsEditFragment target;

  @UiThread
  public ELSARIOToolsEditFragment_ViewBinding(ELSARIOToolsEditFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the view is missing or has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBar'", TitleBarLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tabLayout'", ELSARIOToolsTabLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    ELSARIOToolsEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment no longer holds the old view hierarchy.
    target.titleBar = null;
    target.llContent = null;
    target.tabLayout = null;
    target.srlLayout = null;
    target.rvContent = null;
    target.stateLayout = null;
  }
}
