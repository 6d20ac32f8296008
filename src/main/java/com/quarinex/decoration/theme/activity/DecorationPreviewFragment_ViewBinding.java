/*
 * Connects DecorationPreviewFragment's title bar, root layout, background image, content list and
 * state layout to the views with matching ids under the given source view, and clears them in
 * unbind. DecorationPreviewFragment.onCreateView creates it through ButterKnife.bind and keeps it
 * as its unbinder.
 */
package com.quarinex.decoration.theme.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import com.quarinex.basic.view.empty.StateLayout;

import butterknife.internal.Utils;

public class DecorationPreviewFragment_ViewBinding implements Unbinder {
  public DecorationPreviewFragment target;

  @UiThread
  public DecorationPreviewFragment_ViewBinding(DecorationPreviewFragment target, View source) {
    this.target = target;

    // Each view is required, so a missing id or a wrong type fails during binding rather than
    // later.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", ViewGroup.class);
    target.ivBackgroundImage = Utils.findRequiredViewAsType(source, R.id.iv_background_image, "field 'ivBackgroundImage'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationPreviewFragment target = this.target;
    // Unbinding twice throws, and the fragment's onDestroy calls unbind once when the unbinder
    // exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which asynchronous callbacks that arrive
    // later must handle.
    target.tblTitle = null;
    target.rootView = null;
    target.ivBackgroundImage = null;
    target.rvContent = null;
    target.stStateLayout = null;
  }
}
