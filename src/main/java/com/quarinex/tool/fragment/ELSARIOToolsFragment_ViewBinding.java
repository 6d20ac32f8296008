/*
 * Binds ELSARIOToolsFragment's view fields by looking each one up by id in the source view. A
 * missing id or a wrong type fails at once through Utils, with a message naming the field. The
 * search field also gets a debounced click listener that calls the fragment's onViewClicked.
 * unbind clears every field and that listener, and can run only once per binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binder for ELSARIOToolsFragment: fills its view fields from source and sends search clicks to
 * onViewClicked.
 */
public class ELSARIOToolsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  public ELSARIOToolsFragment target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  public View viewSearch;

  @UiThread
  public ELSARIOToolsFragment_ViewBinding(final ELSARIOToolsFragment target, View source) {
    this.target = target;

    View view;
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.stickyTabLayout = Utils.findRequiredViewAsType(source, R.id.stickyTabLayout, "field 'stickyTabLayout'", ELSARIOToolsTabLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.llFirstTitle = Utils.findRequiredViewAsType(source, R.id.ll_first_title, "field 'llFirstTitle'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.titleMessage = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'titleMessage'", ImageView.class);
    target.ivEnter1 = Utils.findRequiredViewAsType(source, R.id.iv_enter_1, "field 'ivEnter1'", ImageView.class);
    target.ivEnter2 = Utils.findRequiredViewAsType(source, R.id.iv_enter_2, "field 'ivEnter2'", ImageView.class);
    target.ivEnter3 = Utils.findRequiredViewAsType(source, R.id.iv_enter_3, "field 'ivEnter3'", ImageView.class);
    target.ivEnter4 = Utils.findRequiredViewAsType(source, R.id.iv_enter_4, "field 'ivEnter4'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    // Looked up as a plain View first, because the same view serves as both the typed field and
    // the click target. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops taps that follow too closely on an accepted one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler reads the captured target, so it must not fire after unbind; the listener is
        // removed there.
        target.onViewClicked();
      }
    });
    target.titleMessageTip = Utils.findRequiredViewAsType(source, R.id.info_title_message, "field 'titleMessageTip'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mTopBgView = Utils.findRequiredView(source, R.id.mTopBgView, "field 'mTopBgView'");
    target.elEntrance = Utils.findRequiredViewAsType(source, R.id.el_entrance, "field 'elEntrance'", ELSARIOToolsEntranceLayout.class);
    target.mSpaceView = Utils.findRequiredView(source, R.id.tv_top_place, "field 'mSpaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ELSARIOToolsFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even before the fields are nulled.
    this.target = null;

    target.srlLayout = null;
    target.rvContent = null;
    target.stickyTabLayout = null;
    target.toolbarLayout = null;
    target.toolbar = null;
    target.rl_title = null;
    target.appBar = null;
    target.llFirstTitle = null;
    target.llMenu = null;
    target.titleMessage = null;
    target.ivEnter1 = null;
    target.ivEnter2 = null;
    target.ivEnter3 = null;
    target.ivEnter4 = null;
    target.ivMenu = null;
    target.edtSearch = null;
    target.titleMessageTip = null;
    target.mTopBgView = null;
    target.elEntrance = null;
    target.mSpaceView = null;

    // Removing the listener drops the view's hold on the anonymous class, and with it the
    // fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
