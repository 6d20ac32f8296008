/*
 * Runs the change-password screen: three main inputs, an optional phone-number and
 * verification-code block, a submit button, and a countdown button for requesting codes. On
 * create, submit starts disabled. The screen then either asks the presenter for system parameters
 * or, for the target package, hides the verification block. Submit is re-enabled once none of the
 * three main inputs is empty. Submit taps and code requests go to the presenter, which answers
 * through onVerifyCodeSent, showPasswordRules and showError.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.presenter.LSUpdatePassWordContract;
import com.quarinex.mine.presenter.LSUpdatePassWordPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

import app.config5.PackageChecker;

@RoutePath(path = "lsupdate")
public class LSUpdatePassWordActivity extends BSBaseActivity<LSUpdatePassWordContract.View, LSUpdatePassWordPresenter> implements LSUpdatePassWordContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    public ClearEditText etPhone;
    @BindView(R2.id.et_new_pass)
    public ClearEditText etNewPass;
    @BindView(R2.id.et_ensure_pass)
    public ClearEditText etEnsurePass;
    @BindView(R2.id.tv_submit)
    public TypeFaceTextView tvSubmit;
    @BindView(R2.id.tv_get_verification_code)
    public CountDownButton countDownButton;
    @BindView(R2.id.et_phone_number)
    public ClearEditText etPhoneNumber;
    @BindView(R2.id.et_verification_code)
    public ClearEditText etVerificationCode;
    @BindView(R2.id.ll_mobile)
    public LinearLayout llMobile;
    @BindView(R2.id.ll_verification_code)
    public LinearLayout llVerificationCode;
    /**
     * Tells whether password rules apply. It is set by showPasswordRules or forced to false in
     * onCreate, and it is forwarded with every changePassword call.
     */
    public boolean passwordRuleShown;

    @Override
    public LSUpdatePassWordPresenter createPresenter() {
        return new LSUpdatePassWordPresenter();
    }

    @Override
    public void onVerifyCodeSent() {
        // The countdown starts only after the presenter confirms a code was sent, not on the tap
        // itself.
        countDownButton.startCountDown();
    }

    @Override
    public void showPasswordRules(boolean passwordRuleShown, boolean needVerifyPhone) {
        this.passwordRuleShown = passwordRuleShown;
        if (needVerifyPhone) {
            llVerificationCode.setVisibility(View.VISIBLE);
            llMobile.setVisibility(View.VISIBLE);
            etVerificationCode.setVisibility(View.VISIBLE);
        } else {
            llVerificationCode.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
            etVerificationCode.setVisibility(View.GONE);
        }
        // Only the true case changes the hints, which ask for 8 to 20 characters containing upper-
        // and lower-case letters and digits. The false case leaves the hints as they were.
        if (passwordRuleShown) {
            etNewPass.setHint("需8-20字符,包含字母大小写和数字");
            etEnsurePass.setHint("需8-20字符,包含字母大小写和数字");
        }
    }

    @Override
    public void showError() {
        // Opens the route named login and then finishes, so this screen leaves the back stack.
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }

    @OnClick(R2.id.tv_submit)
    public void changePasss() {
        // Passes the text of the three main inputs, but passes the verification-code view itself
        // rather than its text, along with the current rule flag.
        mPresenter.changePassword(etPhone.getText().toString(), etNewPass.getText().toString(), etEnsurePass.getText().toString(), etVerificationCode, passwordRuleShown);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepassword;
    }

    @OnClick(R2.id.tv_get_verification_code)
    public void getVerificationCode() {
        // Pairs the typed phone number with the token extra from the launching intent.
        mPresenter.sendVerifyCode(etPhoneNumber.getText().toString(), getIntent().getExtras().getString("token"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 0xFF, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "修改密码", null, true);
        // Stays disabled until onTextChanged sees all three main inputs filled.
        tvSubmit.setEnabled(false);
        // Non-target packages get their rule and verification settings from the presenter. The
        // target package gets the same state that showPasswordRules(false, false) would set.
        if (!PackageChecker.isTargetPackage(mContext)) {
            mPresenter.getSysParams();
        }else{
            passwordRuleShown=false;
            llVerificationCode.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
            etVerificationCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnTextChanged(value = {R2.id.et_phone, R2.id.et_new_pass, R2.id.et_ensure_pass}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.equals with "" is true for an empty input. For example, etPhone "a", etNewPass
        // "b" and etEnsurePass "" keeps the button disabled until etEnsurePass gets a character.
        // The phone-number and code inputs are not checked here.
        tvSubmit.setEnabled(!TextUtils.equals("", etPhone.getText().toString()) &&
                !TextUtils.equals("", etNewPass.getText().toString()) &&
                !TextUtils.equals("", etEnsurePass.getText().toString()));
    }

    @OnTextChanged(value = {R2.id.et_phone, R2.id.et_new_pass, R2.id.et_ensure_pass}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {

    }

    @OnTextChanged(value = {R2.id.et_phone, R2.id.et_new_pass, R2.id.et_ensure_pass}, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, LSUpdatePassWordActivity.class.getName(), LSUpdatePassWordActivity.class.getCanonicalName(), "onResume", false, new Object[]{},null, Void.TYPE, 0, null, null, String.valueOf(""), null, null, null, referUrl);
    }
}
