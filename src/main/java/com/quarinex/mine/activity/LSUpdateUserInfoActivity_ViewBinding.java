/*
 * Binds LSUpdateUserInfoActivity's title bar and single input by id and installs no listeners.
 * unbind nulls both fields once and throws if called again.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdateUserInfoActivity_ViewBinding implements Unbinder {
  public LSUpdateUserInfoActivity target;

  @UiThread
  public LSUpdateUserInfoActivity_ViewBinding(LSUpdateUserInfoActivity target) {
    // Decor view root: the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdateUserInfoActivity_ViewBinding(LSUpdateUserInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // Throws if et_phone is missing or is not a ClearEditText, naming etPhone in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent.
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
  }
}
