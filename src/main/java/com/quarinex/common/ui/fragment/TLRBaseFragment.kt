/*
 * Base fragment that implements the same BSBaseView contract mostly by forwarding to the hosting
 * activity. Error dialogs, login and re-login are cast straight to TLRBaseActivity. Loading
 * progress and finish-all first check that the host is a UVBaseActivity. Every forwarded call
 * first checks that the fragment is attached and that the host is not finishing, and does nothing
 * otherwise. Views are looked up in the fragment's root view and cached by id. onDestroyView
 * clears the cache so that views from a destroyed hierarchy are not returned. Status bar styling
 * uses titleBar and the overridable isTitleBarWhite.
 */
package com.quarinex.common.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.account.SdkRegistry
import app.config2.StatusBarUtils
import app.dialog.listener.DialogEventListener
import app.util.ToastUtil
import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.dialog.BaseDialogFragment
import com.quarinex.common.ui.activity.TLRBaseActivity
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.component.eventbus.UserStateEvent
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.daldenia.component.R
import com.daldenia.component.ui.activity.UVBaseActivity
import com.daldenia.component.ui.fragment.UVLazyFragment
import id.NotchUtils

/**
 * 功能描述： 本应用基础Fragment
 */
abstract class TLRBaseFragment<V : BSBaseView, P : BSBasePresenter<V>> : UVLazyFragment<V, P>(), BSBaseView {

    var titleBar: TitleBarLayout? = null
    /**
     * Created lazily by getCachedView and emptied in onDestroyView, so it only holds views of the
     * current root view.
     */
    var viewCache3: HashMap<Int, View?>? = null

    override fun lazyLoad() {
    }

    override fun onUserVisible() {
    }

    /**
     * Same light and dark choice as the activity, but applied through the host activity and
     * steered by the open isTitleBarWhite.
     */
    override fun setStatusBarColor() {
        if (titleBar != null) {
            if (isTitleBarWhite()) {
                StatusBarUtils.setLightViewMode(activity, titleBar, R.drawable.titlebar_white_bg, true)
            } else {
                StatusBarUtils.setDarkViewMode(activity, titleBar, R.drawable.titlebar_gradient_bg, true)
            }
        }
    }

    /**
     * Subclasses return false to get the dark mode with the gradient background.
     */
    open fun isTitleBarWhite(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a fragment whose view is recreated would get views from the old, detached
        // hierarchy.
        clearViewCache()
    }

    override fun clearViewCache() {
        if (viewCache3 != null) {
            viewCache3?.clear()
        }
    }

    // Looks up a view by id in the fragment's root view once and keeps it in the cache
    override fun getCachedView(id: Int): View? {
        if (viewCache3 == null) {
            viewCache3 = HashMap()
        }
        var view: View? = viewCache3?.get(id)
        if (view == null) {
            // Before the view is created, or after it is destroyed, this returns null and caches
            // nothing.
            val v = getView() ?: return null
            view = v.findViewById(id)
            viewCache3?.put(id, view)
        }

        return view
    }

    override fun showToast(message: String) {
        // Unlike the activity, this does not post to the UI thread; the icon overload below also
        // ignores the icon.
        ToastUtil.showToast(mContext, message)
    }

    override fun showToast(message: String, icon: Int) {
        ToastUtil.showToast(mContext, message)
    }

    override fun showLoadingProgress(message: String) {
        // A host that is not a UVBaseActivity is skipped silently.
        if (activity != null && !activity!!.isFinishing && activity is UVBaseActivity<*, *>) {
            (activity as UVBaseActivity<*, *>).showLoadingProgress(message)
        }
    }

    override fun isAutoDismissErrorDialog(): Boolean {
        if (activity != null && !activity!!.isFinishing) {
            // The cast requires the host to be a TLRBaseActivity; any other host throws
            // ClassCastException here and in the forwarding methods below.
            return (activity as TLRBaseActivity<*, *>).isAutoDismissErrorDialog()
        }
        // Reports false while detached or while the host is finishing.
        return false
    }

    override fun showErrorDialog(errorMsg: String) {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).showErrorDialog(errorMsg)
        }
    }

    override fun showErrorDialog(errorMsg: String, iconId: Int) {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).showErrorDialog(errorMsg, iconId)
        }
    }

    override fun showErrorDialog(errorMsg: String?, listener: DialogEventListener?) {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).showErrorDialog(errorMsg, listener)
        }
    }

    override fun showErrorDialog(errorMsg: String?, iconId: Int, listener: DialogEventListener?) {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).showErrorDialog(errorMsg, iconId, listener)
        }
    }

    override fun showErrorDialog(dialog: BaseDialogFragment?) {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).showErrorDialog(dialog)
        }
    }

    override fun hideErrorDialog() {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).hideErrorDialog()
        }
    }

    override fun login() {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).login()
        }
    }

    override fun reLogin() {
        if (activity != null && !activity!!.isFinishing) {
            (activity as TLRBaseActivity<*, *>).reLogin()
        }
    }

    override fun finishActivity() {
        if (activity != null && !activity!!.isFinishing) {
            // Goes through the host's back handling instead of finish, so the host's back behavior
            // decides what closes.
            activity?.onBackPressed()
        }
    }

    override fun finishActivityForResult(resultCode: Int, data: Intent) {
        if (activity != null && !activity!!.isFinishing) {
            // The result is set before the back press so that it is in place if the activity then
            // finishes.
            activity?.setResult(resultCode, data)
            activity?.onBackPressed()
        }
    }

    override fun finishAllActivity() {
        if (activity != null && !activity!!.isFinishing) {
            if (activity is UVBaseActivity<*, *>) {
                (activity as UVBaseActivity<*, *>).finishAllActivity()
            }
        }
    }

    open fun onEventMainThread(event: LoginEvent) {
        // Ignores events meant for another page; the only code handled, RE_LOGIN_CODE, has an
        // empty branch.
        if (event.eventid != provideId()) {
            return
        }
        when (event.code) {
            UVBaseActivity.RE_LOGIN_CODE -> {
            }
        }
    }

    fun onEventMainThread(event: UserStateEvent) {
        val authAccount = SdkRegistry.getInstance().authAccount
        if (!event.logOut() && authAccount != null && !TextUtils.isEmpty(authAccount.uid)) {
            // userId changes only for a non-logout event with a signed-in account and a non-empty
            // uid; otherwise it keeps its previous value.
            userId = authAccount.uid
        }
    }

    /**
     * 屏幕填充模式
     */
    fun applyStatusBarStyle(fullScreen: Boolean) {
        // Applies the mode to the host activity, read at call time through activity.
        if (fullScreen) {
            NotchUtils.enableFullScreen(activity)
        } else {
            NotchUtils.disableFullScreen(activity)
        }
    }

}
