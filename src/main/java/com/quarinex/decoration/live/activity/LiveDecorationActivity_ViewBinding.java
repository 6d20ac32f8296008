/*
 * Binds the activity's annotated fields to views and releases them again. The constructor looks
 * each view up by id in source, the window's decor view by default, and writes it into the
 * activity; unbind nulls those fields and the stored target.
 */
package com.quarinex.decoration.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class LiveDecorationActivity_ViewBinding implements Unbinder {
  public LiveDecorationActivity target;

  @UiThread
  public LiveDecorationActivity_ViewBinding(LiveDecorationActivity target) {
    // The decor view holds the whole window content, so this form needs the activity's layout to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDecorationActivity_ViewBinding(LiveDecorationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, so the layout must
    // contain all six ids.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ll_left_container = Utils.findRequiredViewAsType(source, R.id.ll_left_container, "field 'll_left_container'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivRight1Switch = Utils.findRequiredViewAsType(source, R.id.iv_right1_switch, "field 'ivRight1Switch'", ImageView.class);
    target.ivRight1Icon = Utils.findRequiredViewAsType(source, R.id.iv_right1_icon, "field 'ivRight1Icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDecorationActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvTips = null;
    target.ll_left_container = null;
    target.tvSave = null;
    target.ivRight1Switch = null;
    target.ivRight1Icon = null;
  }
}
