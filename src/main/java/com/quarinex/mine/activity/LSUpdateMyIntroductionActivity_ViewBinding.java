/*
 * Binds LSUpdateMyIntroductionActivity's title bar and introduction input by id and installs no
 * listeners. unbind nulls both fields and can run only once.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdateMyIntroductionActivity_ViewBinding implements Unbinder {
  public LSUpdateMyIntroductionActivity target;

  @UiThread
  public LSUpdateMyIntroductionActivity_ViewBinding(LSUpdateMyIntroductionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdateMyIntroductionActivity_ViewBinding(LSUpdateMyIntroductionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from this description string.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TypeFaceEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdateMyIntroductionActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
  }
}
