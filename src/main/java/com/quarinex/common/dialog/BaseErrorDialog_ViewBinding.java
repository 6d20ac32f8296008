/*
 * Binds BaseErrorDialog's icon and message views by id and routes taps on the close view to
 * onViewClicked. unbind clears both fields and the close listener, and throws if called a second
 * time.
 */
package com.quarinex.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.daldenia.component.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseErrorDialog_ViewBinding implements Unbinder {
  public BaseErrorDialog target;

  public View closeView;

  @UiThread
  public BaseErrorDialog_ViewBinding(final BaseErrorDialog target, View source) {
    this.target = target;

    View view;
    target.ivErrorIcon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'ivErrorIcon'", ImageView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // The close view has no field in the dialog, only a click handler. It is kept in closeView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // Debounced, so a rapid second tap is ignored while the first is being handled.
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
    BaseErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrorIcon = null;
    target.tvErrorMessage = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
