/*
 * Stores the title field and title bar in the activity's fields and routes taps on the clear and
 * save buttons to onViewClicked. It keeps references to those two buttons so unbind can detach
 * their listeners.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationTitleEditActivity_ViewBinding implements Unbinder {
  public DecorationTitleEditActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, whose anonymous class holds the
   * activity.
   */
  public View viewIvClear;

  public View viewTvSave;

  @UiThread
  public DecorationTitleEditActivity_ViewBinding(DecorationTitleEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationTitleEditActivity_ViewBinding(final DecorationTitleEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear = view;
    // DebouncingOnClickListener suppresses rapid repeat taps and calls doClick once for the first,
    // which forwards the tapped view so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationTitleEditActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.titleBar = null;

    // Removing the listeners drops their hold on the activity once the bindings are cleared.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
