/*
 * Binds the views of the LSSMToolsFragment layout into the fragment's fields, wires one click
 * handler, and clears both again on unbind. The constructor looks up each id in the given root
 * view and fails at once if a view is missing or has the wrong type. It stores each result on the
 * target. The search view is also kept in view2634 so unbind can detach its listener. unbind must
 * run only once per binding, because a second call finds target already null and throws.
 */
package com.quarinex.tool.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.tool.view.ELSARIOToolsEntranceLayout;
import com.quarinex.tool.view.ELSARIOToolsTabLayout;
import com.quarinex.component.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LSSMToolsFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public LSSMToolsFragment target;

  /**
   * Holds the clickable search view only so that unbind can remove its click listener.
   */
  public View view2634;

  @UiThread
  public LSSMToolsFragment_ViewBinding(final LSSMToolsFragment target, View source) {
    this.target = target;

    View view;
    target.elEntrance = Utils.findRequiredViewAsType(source, R.id.el_entrance, "field 'elEntrance'", ELSARIOToolsEntranceLayout.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast afterwards. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", TextView.class);
    view2634 = view;
    // DebouncingOnClickListener ignores repeat clicks that land before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.stickyTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'stickyTabLayout'", ELSARIOToolsTabLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    // mSpaceView and mTopBgView are plain View fields, so no type cast is applied.
    target.mSpaceView = Utils.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
    target.mTopBgView = Utils.findRequiredView(source, R.id.ll_top_bg, "field 'mTopBgView'");
    target.ivEnter1 = Utils.findRequiredViewAsType(source, R.id.iv_enter_1, "field 'ivEnter1'", ImageView.class);
    target.ivEnter2 = Utils.findRequiredViewAsType(source, R.id.iv_enter_2, "field 'ivEnter2'", ImageView.class);
    target.ivEnter3 = Utils.findRequiredViewAsType(source, R.id.iv_enter_3, "field 'ivEnter3'", ImageView.class);
    target.ivEnter4 = Utils.findRequiredViewAsType(source, R.id.iv_enter_4, "field 'ivEnter4'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSMToolsFragment target = this.target;
    // Copying target into a local lets the method null the field first and still clear the
    // fragment's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elEntrance = null;
    target.edtSearch = null;
    target.llMenu = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.toolbar = null;
    target.rl_title = null;
    target.rvContent = null;
    target.stickyTabLayout = null;
    target.srlLayout = null;
    target.mSpaceView = null;
    target.mTopBgView = null;
    target.ivEnter1 = null;
    target.ivEnter2 = null;
    target.ivEnter3 = null;
    target.ivEnter4 = null;
    target.ivSearch = null;
    target.emptyLayout = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    view2634.setOnClickListener(null);
    view2634 = null;
  }
}
