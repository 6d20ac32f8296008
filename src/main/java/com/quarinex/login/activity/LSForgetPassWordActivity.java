/*
 * Shows a form with a phone field, a code field and two password fields, a button that requests a
 * verification code and a submit button. The binding class attaches the views and click handlers,
 * and each click hands the raw field text to the presenter. The presenter answers through
 * onCodeSent, which starts the code button's countdown, and onPasswordReset, which closes the
 * screen. onResume reports each entry to Monitor with any referring URL from the intent.
 */
package com.quarinex.login.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import app.common3.TitleBarHelper;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.quarinex.login.R2;
import com.quarinex.login.presenter.LSForgetPassWordContract;
import com.quarinex.login.presenter.LSForgetPassWordPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "forget")
public class LSForgetPassWordActivity extends BSBaseActivity<LSForgetPassWordContract.View, LSForgetPassWordPresenter> implements LSForgetPassWordContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;

    @BindView(R2.id.et_phone)
    public ClearEditText etPhone;

    @BindView(R2.id.et_check_message)
    public ClearEditText etCheckMessage;

    @BindView(R2.id.et_new_pass)
    public ClearEditText etNewPass;

    @BindView(R2.id.et_ensure_pass)
    public ClearEditText etEnsurePass;

    /**
     * The same view is also the click target for getCheckCode; its countdown starts only when the
     * presenter calls onCodeSent, not on the click.
     */
    @BindView(R2.id.tv_getVerCode)
    public CountDownButton getcheck;

    @Override
    public LSForgetPassWordPresenter createPresenter() {
        return new LSForgetPassWordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "忘记密码", null, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.tv_getVerCode)
    public void getCheckCode() {
        // No check is made here, even when the phone field is empty; the text goes through as
        // typed.
        mPresenter.sendVerifyCode(etPhone.getText().toString());
    }

    @OnClick(R2.id.tv_submit)
    public void submitPassWord() {
        // Passes the four texts in the order phone, code, new password, confirmation; the two
        // passwords are not compared here.
        mPresenter.resetPassword(etPhone.getText().toString(), etCheckMessage.getText().toString(),
                etNewPass.getText().toString(), etEnsurePass.getText().toString());
    }

    @Override
    public void onCodeSent() {
        // Runs only after the presenter reports the send, so a failed request leaves the button
        // usable.
        getcheck.startCountDown();
    }

    @Override
    public void onPasswordReset() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when the intent has no key_refer_url extra, and that null is passed on to
        // Monitor.
        String referUrl = null;
        Intent intent = getIntent();
        if (intent != null) {
            referUrl = intent.getStringExtra("key_refer_url");
        }
        android.app.Activity activity = this;
        // Runs on every resume, not only the first, so coming back to this screen is reported
        // again.
        Monitor.onMonitorEnter(activity, "com.quarinex.login.activity.LSForgetPassWordActivity", "com.quarinex.login.activity.LSForgetPassWordActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
