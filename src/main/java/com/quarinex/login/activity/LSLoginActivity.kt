/*
 * Runs the sign-in screen, switching between password and SMS-code modes and passing entered
 * values to LSLoginPresenter, which calls back through the LSLoginContract.View methods here.
 * onCreate clears any saved session, wires the clicks and builds the first captcha from a random
 * code. The same captcha steps run again on refresh and in clearInputs. The platform picker and
 * the "lsupdate" screen are opened for a result, and onActivityResult continues the login from
 * what they return. loginMode is the shared state that decides which fields show and what the
 * submit and third-party calls receive.
 */
package com.quarinex.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.function.model.LSLoginInfoModel
import com.quarinex.common.view.countdown.CountDownButton
import com.quarinex.login.R
import com.quarinex.login.presenter.LSLoginContract
import com.quarinex.login.presenter.LSLoginPresenter
import com.quarinex.monitor.Monitor
import com.quarinex.pushspeak.SpeakServiceUtils
import com.quarinex.router.Router

import statusbar.StatusBarHelper
import account.SessionManager
import app.common2.PackageUtils
import app.config5.PackageChecker
import app.config7.AppConfig
import app.image3.ImageLoaderUtils
import config2.CodeUtils
import push4.PushServiceHolder
import router.RoutePath

import kotlinx.android.synthetic.main.activity_login.*

@RoutePath(path = ["login"]) class LSLoginActivity : BSBaseActivity<LSLoginContract.View, LSLoginPresenter>(), LSLoginContract.View, View.OnClickListener {


    // Starts in password mode to match the masked input type set in onCreate, and only
    // toggleLoginMode changes it.
    private var loginMode = LOGIN_MODE_PASSWORD
    // Assigned in onCreate before any click or presenter callback reads it, and replaced each time
    // the captcha is regenerated.
    lateinit var verifyCode: String
    private var clickCount = 0
    // Distinct request codes let onActivityResult tell a returning platform picker from the update
    // screen.
    private val platformRequestCode = 1000
    private val updateRequestCode = 1001

    override fun setPasswordText(password: String) {
        et_password.setText(password)
    }

    override fun setUserInfo(name: String) {
        et_username.setText(name)
    }
    override fun setUserNameText(mobile: String) {
        this.et_username.setText(mobile)
    }

    override fun onLoginSuccess() {
        // Starts the countdown on the get-code button; the onFinish listener set in onCreate
        // re-evaluates the button when it ends.
        tv_get_ver_code.startCountDown()
    }

    // The activity finishes either way; it navigates to "main" only when the flag is true, and
    // then to the target of a notification tapped before the sign-in.
    override fun setRememberChecked(isChecked: Boolean) {
        if (isChecked) {
            Router.getInstance().build("main").navigation(mContext)
            val jumpUrl = intent.getStringExtra("key_push_jump_url")
            if (!TextUtils.isEmpty(jumpUrl)) Router.getInstance().build(jumpUrl).navigation(mContext)
        }
        finish()
    }

    override fun showLoginForm() {
        // Flips the current mode rather than setting a fixed one, so the result depends on
        // loginMode at call time.
        toggleLoginMode()
    }

    override fun dismissAccountList() {
        et_password.setText("")
        et_password.requestFocus()
    }

    override fun showPlatforms(ssoUserVoList: java.util.ArrayList<LSLoginInfoModel.Platform>) {
        // Opens the platform picker for a result under platformRequestCode and hands it the
        // platform list as parcelables.
        Router.getInstance().build("selectplatform").withParcelableArrayList("platformList", ssoUserVoList).navigation(this, platformRequestCode)
    }

    override fun showLoginError(token: String) {
        // Opens "lsupdate" with the token; an OK result from it reloads platforms in
        // onActivityResult.
        Router.getInstance().build("lsupdate").withString("token", token).navigation(this, updateRequestCode)
    }

    override fun createPresenter(): LSLoginPresenter {
        return LSLoginPresenter(mContext)
    }

    override fun clearInputs() {
        // Does the same captcha regeneration as onCreate and the refresh click, so the old code
        // and image are replaced together.
        verifyCode = CodeUtils.getRandom12Code()
        ImageLoaderUtils.loadBitmapWithFallback(mContext, mPresenter.encryptPassword(verifyCode), img_yz_code, 0)
        mPresenter.loadUserInfo(verifyCode)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored, and only RESULT_OK moves the flow on.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == updateRequestCode) {
                mPresenter?.loadPlatforms()
            } else if (requestCode == platformRequestCode) {
                // platformNum is null when the result carries no Intent, and it is passed on
                // unchanged.
                val platformNum = data?.getStringExtra("platformNum")
                // The current mode and captcha text go along with the chosen platform, so the
                // presenter can finish the same attempt.
                mPresenter?.loginByThirdParty(platformNum, loginMode, et_yzVode.text.toString())
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, finishAllActivity is also called.
        finishAllActivity()
    }

    override fun onClick(v: View?) {
        // A null view maps to id 0, which matches no branch, so that click does nothing.
        val viewId: Int = v?.id ?: 0
        when (viewId) {
            R.id.tv_submit -> {
                submitLogin()
            }
            R.id.tv_forget_password -> {
                openForgetPassword()
            }
            R.id.tv_type_switch -> {
                toggleLoginMode()
            }
            R.id.tv_get_ver_code -> {
                mPresenter?.requestSmsCode(et_username.text.toString())
            }
            R.id.img_refresh_yzcode -> {
                verifyCode = CodeUtils.getRandom12Code()
                ImageLoaderUtils.loadBitmapWithFallback(mContext, mPresenter.encryptPassword(verifyCode), img_yz_code, 0)
                mPresenter.loadUserInfo(verifyCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, 0, R.color.transparent, null)
        // Saved login info is cleared before the presenter reads the launch intent, so the screen
        // starts with no stored session.
        SessionManager.getInstance().clearLoginInfo()
        SpeakServiceUtils.managerSpeakSerivice(mContext, false)
        // The password field starts masked to match the initial password mode.
        et_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // Color.parseColor throws on a string it cannot parse, so a non-empty configured color
        // must be a valid color string.
        if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
            tv_submit.setTextColor(Color.parseColor(AppConfig.getTitleBarTextColor()))
        }

        tv_submit.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
        tv_type_switch.setOnClickListener(this)
        tv_get_ver_code.setOnClickListener(this)
        img_refresh_yzcode.setOnClickListener(this)

        val msg = "欢迎使用" + PackageUtils.getAppLabel(this)
        tv_logo_name.text = msg

        mPresenter?.handleLoginIntent(intent)
        mPresenter?.clearCache()

        et_username.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The get-code button's look depends on the username only in SMS mode, so edits in
                // password mode leave it alone.
                if (loginMode == LOGIN_MODE_SMS_CODE) {
                    updateGetCodeButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tv_get_ver_code.setCountDownListener(object : CountDownButton.CountDownListener {
            override fun onTick(time: Long) {
            }

            override fun onFinish() {
                if (loginMode == LOGIN_MODE_SMS_CODE) {
                    updateGetCodeButton()
                }
            }
        })

        // The random code goes through encryptPassword to get the image source for img_yz_code,
        // with 0 as the fallback. The raw code goes to loadUserInfo.
        verifyCode = CodeUtils.getRandom12Code()
        ImageLoaderUtils.loadBitmapWithFallback(mContext, mPresenter.encryptPassword(verifyCode), img_yz_code, 0)
        mPresenter.loadUserInfo(verifyCode)

        // For the target package, both the mode switch and forgot-password views are hidden, so
        // there is no button to leave password mode.
        tv_type_switch.visibility = if (PackageChecker.isTargetPackage(mContext)) View.GONE else View.VISIBLE
        tv_forget_password.visibility = if (PackageChecker.isTargetPackage(mContext)) View.GONE else View.VISIBLE

        // Tapping the logo 20 times opens the environment switch dialog
        iv_logo.setOnClickListener {
            clickCount++
            clickCount
            if (clickCount >=20) {

                EnvironmentSwitchDialog().show(supportFragmentManager, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Any Throwable from the push service is swallowed, so a push failure cannot stop the
        // screen from resuming.
        try {
            PushServiceHolder.pushService?.bindToken("")
        } catch (e: Throwable) {
        }
        // The refer URL stays null when there is no intent or no "key_refer_url" extra, and it is
        // passed last to the monitor entry call.
        var referURL: String? = null
        if (intent != null) {
            referURL = intent.getStringExtra("key_refer_url")
        }
        Monitor.onMonitorEnter(this, "com.quarinex.login.activity.LSLoginActivity",
                "com.quarinex.login.activity.LSLoginActivity", "onResume", false, arrayOf<Any>(), null, Void.TYPE, 0,
                null, null, "", null, null, null, referURL)
    }

    private fun submitLogin() {
        // Session info is cleared again before each attempt. The second field holds a password or
        // an SMS code depending on loginMode, and the captcha text is sent in both modes.
        SessionManager.getInstance().clearLoginInfo()
        mPresenter?.run {
            loginByPassword(et_username.text.toString(), et_password.text.toString(), loginMode, et_yzVode.text.toString())
        }
    }

    private fun toggleLoginMode() {
        when (loginMode) {
            // Going from password to SMS, the field shows plain text and the captcha row is
            // hidden. updateGetCodeButton then makes the get-code button visible.
            LOGIN_MODE_PASSWORD -> {
                loginMode = LOGIN_MODE_SMS_CODE
                tv_verification_or_pwd_title.text = "短信验证码"
                et_password.inputType = InputType.TYPE_CLASS_TEXT
                et_password.setText("")
                et_password.hint = "请输入短信验证码"
                tv_type_switch.text = "账号密码登录"
                tv_yzCode_title.visibility = View.GONE
                lin_zy_code.visibility = View.GONE
                updateGetCodeButton()
            }
            LOGIN_MODE_SMS_CODE -> {
                // Going from SMS to password, masking comes back, the get-code button hides and
                // the captcha row shows. Both directions empty the field, so a code is never kept
                // as a password or the reverse.
                loginMode = LOGIN_MODE_PASSWORD
                tv_verification_or_pwd_title.text = "密码"
                et_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                et_password.setText("")
                et_password.hint = "请输入密码"
                tv_type_switch.text = "短信验证码登录"
                tv_get_ver_code.visibility = View.GONE
                tv_yzCode_title.visibility = View.VISIBLE
                lin_zy_code.visibility = View.VISIBLE
            }
        }
    }

    private fun openForgetPassword() {
        Router.getInstance().build("forget").navigation(mContext)
    }


    private fun updateGetCodeButton() {
        tv_get_ver_code.visibility = View.VISIBLE
        // Colour and selection change only while the button is enabled and shows its idle label;
        // during a countdown the label differs, so the button is just deselected. Example: an idle
        // button with an empty username gets the resource colour and isSelected false, and typing
        // one character gives "#14181C" and isSelected true.
        if (tv_get_ver_code.isEnabled && TextUtils.equals(tv_get_ver_code.text.toString(), "获取验证码")) {
            if (TextUtils.isEmpty(et_username.text.toString())) {
                tv_get_ver_code.setTextColor(resources.getColor(R.color.ls_login_55585B))
                tv_get_ver_code.isSelected = false
            } else {
                tv_get_ver_code.setTextColor(Color.parseColor("#14181C"))
                tv_get_ver_code.isSelected = true
            }
        } else {
            tv_get_ver_code.isSelected = false
        }
    }

    companion object {
        /**
         * These mode values are compared in the text watcher, the countdown listener and
         * toggleLoginMode.
         */
        const val LOGIN_MODE_PASSWORD = 0

        const val LOGIN_MODE_SMS_CODE = 1
    }
}
