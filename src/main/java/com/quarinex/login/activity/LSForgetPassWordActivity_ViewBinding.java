/*
 * Connects LSForgetPassWordActivity to its layout. The constructors find each required view, store
 * it in the activity's public fields, and attach debounced click listeners that call getCheckCode
 * and submitPassWord. unbind undoes this by nulling the fields and removing the listeners, and
 * each binding can be unbound only once. The one-argument constructor searches from the window's
 * decor view, so the activity's content must already be set.
 */
package com.quarinex.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LSForgetPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the binding as cleared.
     */
    public LSForgetPassWordActivity target;

    /**
     * Kept so unbind can detach the listeners; the code button is both cast into getcheck and
     * given a listener.
     */
    public View getCodeView;
    public View submitView;

    @UiThread
    public LSForgetPassWordActivity_ViewBinding(LSForgetPassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSForgetPassWordActivity_ViewBinding(final LSForgetPassWordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type, with the quoted
        // text in the message, so a layout that drops one of these ids fails here at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etCheckMessage = Utils.findRequiredViewAsType(source, R.id.et_check_message, "field 'etCheckMessage'", ClearEditText.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", ClearEditText.class);
        target.etEnsurePass = Utils.findRequiredViewAsType(source, R.id.et_ensure_pass, "field 'etEnsurePass'", ClearEditText.class);

        view = Utils.findRequiredView(source, R.id.tv_getVerCode, "field 'getcheck' and method 'getCheckCode'");
        target.getcheck = Utils.castView(view, R.id.tv_getVerCode, "field 'getcheck'", CountDownButton.class);
        getCodeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
        // re-enable, so a quick double tap calls getCheckCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCheckCode();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitPassWord'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitPassWord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LSForgetPassWordActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.etPhone = null;
        target.etCheckMessage = null;
        target.etNewPass = null;
        target.etEnsurePass = null;
        target.getcheck = null;

        // The listeners are removed before the references are dropped, so the views stop holding
        // the anonymous listeners that capture target.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
