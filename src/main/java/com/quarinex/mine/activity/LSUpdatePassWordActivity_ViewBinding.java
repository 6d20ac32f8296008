/*
 * Connects LSUpdatePassWordActivity's fields to views under a root view and installs their
 * listeners. Each of the three main inputs gets its own TextWatcher, which forwards all three
 * callbacks to the activity. The submit and code buttons get debounced click listeners that call
 * changePasss and getVerificationCode. Every view that received a listener, and every watcher, is
 * kept in this binding so unbind can remove them after nulling the activity's fields. A second
 * unbind throws.
 */
package com.quarinex.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdatePassWordActivity_ViewBinding implements Unbinder {
  public LSUpdatePassWordActivity target;

  /**
   * These held views and watchers are the exact instances that removeTextChangedListener and
   * setOnClickListener(null) need later in unbind.
   */
  public View viewEtPhone;

  public TextWatcher viewEtPhoneTextWatcher;

  public View viewEtNewPass;

  public TextWatcher viewEtNewPassTextWatcher;

  public View viewEtEnsurePass;

  public TextWatcher viewEtEnsurePassTextWatcher;

  public View viewTvSubmit;

  public View viewTvGetVerificationCode;

  @UiThread
  public LSUpdatePassWordActivity_ViewBinding(LSUpdatePassWordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdatePassWordActivity_ViewBinding(final LSUpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // findRequiredView throws with this description if et_phone is absent. The description names
    // the field and all three methods bound to it.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    viewEtPhone = view;
    // There is one watcher per input, and each forwards to the same three activity methods, so the
    // activity re-checks all inputs on every change.
    viewEtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_pass, "field 'etNewPass', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etNewPass = Utils.castView(view, R.id.et_new_pass, "field 'etNewPass'", ClearEditText.class);
    viewEtNewPass = view;
    viewEtNewPassTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtNewPassTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_ensure_pass, "field 'etEnsurePass', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etEnsurePass = Utils.castView(view, R.id.et_ensure_pass, "field 'etEnsurePass'", ClearEditText.class);
    viewEtEnsurePass = view;
    viewEtEnsurePassTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtEnsurePassTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'changePasss'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    viewTvSubmit = view;
    // Debounced: clicks that arrive before the listener re-enables itself on the next main-thread
    // pass are dropped, which guards changePasss against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changePasss();
      }
    });
    // The view with id tv_get_verification_code fills the countDownButton field. The activity
    // starts its countdown after a code is sent.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'countDownButton' and method 'getVerificationCode'");
    target.countDownButton = Utils.castView(view, R.id.tv_get_verification_code, "field 'countDownButton'", CountDownButton.class);
    viewTvGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getVerificationCode();
      }
    });
    // Views without listeners are only looked up and cast, and this binding keeps no reference of
    // its own to them.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", ClearEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", ClearEditText.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.llVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'llVerificationCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdatePassWordActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling this.target does not release the activity from the listeners, which captured the
    // constructor's target. Removing the listeners below is what releases it.
    target.titleBar = null;
    target.etPhone = null;
    target.etNewPass = null;
    target.etEnsurePass = null;
    target.tvSubmit = null;
    target.countDownButton = null;
    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    target.llMobile = null;
    target.llVerificationCode = null;

    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    // Each watcher is removed from its own input before both references are dropped. Once these
    // fields are null, nothing could remove it any more.
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    ((TextView) viewEtNewPass).removeTextChangedListener(viewEtNewPassTextWatcher);
    viewEtNewPassTextWatcher = null;
    viewEtNewPass = null;
    ((TextView) viewEtEnsurePass).removeTextChangedListener(viewEtEnsurePassTextWatcher);
    viewEtEnsurePassTextWatcher = null;
    viewEtEnsurePass = null;

    // Clearing the click listeners releases the anonymous listeners that capture the activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvGetVerificationCode.setOnClickListener(null);
    viewTvGetVerificationCode = null;
  }
}
