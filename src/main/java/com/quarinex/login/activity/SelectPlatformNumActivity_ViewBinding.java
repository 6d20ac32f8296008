/*
 * Binds the tip text, title bar and list of SelectPlatformNumActivity to its layout and routes
 * debounced clicks on the confirm button to onViewClicked. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.quarinex.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 选择平台号Activity Unbinder
 */
public class SelectPlatformNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeated unbind is detected.
   */
  public SelectPlatformNumActivity target;

  public View confirmView;

  @UiThread
  public SelectPlatformNumActivity_ViewBinding(SelectPlatformNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlatformNumActivity_ViewBinding(final SelectPlatformNumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is absent or the view is of another type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    // The confirm button has no field in the activity, so confirmView is the only reference unbind
    // can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlatformNumActivity target = this.target;
    if (target == null) {
      // Guards against a second unbind, where the fields would already be null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTips = null;
    target.titleBar = null;
    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
