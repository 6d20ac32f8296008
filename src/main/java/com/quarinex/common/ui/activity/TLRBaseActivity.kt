/*
 * Base activity that implements the BSBaseView contract with platform behavior: loading dialogs,
 * toasts, error dialogs, login navigation, finishing, and a view cache keyed by id. onCreate
 * creates a BaseDialogPresenter and attaches this activity to it. Every showErrorDialog and
 * hideErrorDialog overload goes through that presenter, so these calls do nothing until onCreate
 * has run. Status bar styling needs titleBar to be assigned first, and does nothing otherwise. The
 * onEventMainThread handlers for LoginEvent and CancelLoginEvent act only on events whose eventid
 * equals provideId(), while the UserStateEvent handler runs for every event.
 */
package com.quarinex.common.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.SdkRegistry
import app.config2.StatusBarUtils
import app.dialog.listener.DialogEventListener
import app.util.ToastUtil
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.base.presenter.BaseDialogPresenter
import com.quarinex.common.dialog.BaseDialogFragment
import com.quarinex.common.dialog.BaseLoadingDialog
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.eventbus.CancelLoginEvent
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.component.eventbus.UserStateEvent
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.router.Router
import com.daldenia.component.ui.activity.UVBaseActivity
import id.NotchUtils

/**
 * 功能描述： 本应用基础Activity
 */
abstract class TLRBaseActivity<V : BSBaseView, P : BSBasePresenter<V>> : UVBaseActivity<V, P>(), BSBaseView {

    /**
     * Null until onCreate assigns it, so each error dialog method checks it and skips silently
     * when it is missing.
     */
    var dialogPresenter: BaseDialogPresenter? = null
    var titleBar: TitleBarLayout? = null
    /**
     * Maps a view id to its lookup result; findCachedView creates it lazily and clearViewCache
     * empties it.
     */
    var viewCache2: HashMap<Int, View?>? = null

    override fun shouldInitData(): Boolean {
        return true
    }

    @Deprecated("")
    override fun initStatusBar() {

    }

    /**
     * Not open, so subclasses cannot override it and initStatusBar2 takes the light branch.
     */
    fun isTitleBarWhite(): Boolean {
        return true
    }

    /**
     * Pairs the light mode with the white background drawable and the dark mode with the gradient
     * one, both applied to titleBar.
     */
    override fun initStatusBar2() {
        if (titleBar != null) {
            if (isTitleBarWhite()) {
                StatusBarUtils.setLightViewMode(this, titleBar, com.daldenia.component.R.drawable.titlebar_white_bg, true)
            } else {
                StatusBarUtils.setDarkViewMode(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true)
            }
        }
    }

    /**
     * 屏幕填充模式
     */
    fun applyStatusBarStyle(fullScreen: Boolean) {
        if (fullScreen) {
            NotchUtils.enableFullScreen(this)
        } else {
            NotchUtils.disableFullScreen(this)
        }
    }

    override fun showLoadingProgress() {
        showLoadingDialog(BaseLoadingDialog.getInstance())
    }

    override fun showLoadingProgress(message: String) {
        showLoadingDialog(BaseLoadingDialog.newInstanceWithMessage(message))
    }

    fun showLoadingProgress(dialog: KidDialogFragment) {
        showLoadingDialog(dialog)
    }

    override fun hideLoadingProgress() {
        super.hideLoadingProgress()
    }

    override fun clearViewCache() {
        if (viewCache2 != null) {
            viewCache2?.clear()
        }
    }

    // Looks up a view by id once and keeps it in the cache
    override fun findCachedView(id: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        // A null result is stored too, but get returns null again next time, so a missing id
        // repeats findViewById on every call and only found views are effectively cached.
        var view = viewCache2?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache2?.put(id, view)
        }
        return view
    }

    override fun showToast(message: String) {
        // Posting to the UI thread lets presenters call this from a background thread.
        runOnUiThread { ToastUtil.showToast(mContext, message) }
    }

    override fun showToast(message: String, icon: Int) {
    }

    override fun isAutoDismissErrorDialog(): Boolean {
        return false
    }

    override fun login() {
        // login and reLogin both navigate to the same "login" route using mContext.
        Router.getInstance().build("login").navigation(mContext)
    }

    override fun reLogin() {
        Router.getInstance().build("login").navigation(mContext)
    }

    override fun finishActivity() {
        finish()
    }

    override fun finishActivityForResult(resultCode: Int, data: Intent) {
        // The result must be set before finish so the caller receives it.
        setResult(resultCode, data)
        finish()
    }

    override fun finishAllActivity() {
        UVBaseApplication.getInstance().initLifecycleCallbacks()
    }

    override fun showErrorDialog(errorMsg: String) {
        if (dialogPresenter != null) {
            dialogPresenter?.showErrorDialog(errorMsg)
        }
    }

    override fun showErrorDialog(errorMsg: String, iconId: Int) {
        if (dialogPresenter != null) {
            dialogPresenter?.showErrorDialog(errorMsg, iconId)
        }
    }

    override fun showErrorDialog(errorMsg: String?, listener: DialogEventListener?) {
        if (dialogPresenter != null) {
            dialogPresenter?.showErrorDialog(errorMsg, listener)
        }
    }

    override fun showErrorDialog(errorMsg: String?, iconId: Int, listener: DialogEventListener?) {
        if (dialogPresenter != null) {
            dialogPresenter?.showErrorDialog(errorMsg, iconId, listener)
        }
    }

    override fun showErrorDialog(dialog: BaseDialogFragment?) {
        if (dialogPresenter != null) {
            dialogPresenter?.showErrorDialog(dialog)
        }
    }

    override fun hideErrorDialog() {
        if (dialogPresenter != null) {
            dialogPresenter?.hideErrorDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate and attached to this activity, so the error dialog methods
        // can use it from here on.
        dialogPresenter = BaseDialogPresenter()
        dialogPresenter?.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun onEventMainThread(event: LoginEvent) {
        // Events carry the id of the page they target; any other page returns here without acting.
        if (event.eventid != provideId()) {
            return
        }
        when (event.code) {
            UVBaseActivity.LOGIN_CODE -> {
                // After a successful login the page reloads its data, passing a null Bundle.
                initData(null)
            }
            UVBaseActivity.RE_LOGIN_CODE -> {
            }
        }
    }

    fun onEventMainThread(event: CancelLoginEvent) {
        if (event.eventid != provideId()) {
            return
        }
        // Cancelling the login that this page asked for closes the page.
        finish()
    }

    fun onEventMainThread(event: UserStateEvent) {
        val authAccount = SdkRegistry.getInstance().authAccount
        // pageTag changes only for a non-logout event with a signed-in account and a non-empty
        // uid; otherwise it keeps its previous value.
        if (!event.logOut() && authAccount != null && !TextUtils.isEmpty(authAccount.uid)) {
            pageTag = authAccount.uid
        }
    }
}
