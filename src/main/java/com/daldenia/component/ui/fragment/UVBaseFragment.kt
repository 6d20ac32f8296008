/*
 * Base fragment that ties an MVP presenter to this page, keeps and reuses its root view, binds
 * ButterKnife and forwards the back key to child fragments. The lifecycle sets things up in a
 * fixed order. onAttach stores the activity in mContext. onCreateView inflates or reuses the root
 * view and binds it. onViewCreated runs initPage, which reads the uid, creates and attaches the
 * presenter and picks up the refresh listener. onActivityCreated then runs initView, sets
 * isViewCreated and runs initData. The presenter is detached in onDestroyView and the binding is
 * released in onDestroy.
 */
package com.daldenia.component.ui.fragment

import app.account.SdkRegistry
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import callback.BaseFragmentCallback
import refresh.BbsRefreshListener
import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.component.base.KidBaseFragment
import com.daldenia.component.ui.activity.UVBaseActivity
import app.core2.ServiceHub
import app.config2.StatusBarUtils

/**
 * The presenter is attached with this instance cast to V, so each subclass must also implement its
 * V view type.
 */
abstract class UVBaseFragment<V : ExBaseView, P : ExBasePresenter<V>> : KidBaseFragment(), BaseFragmentCallback {
    lateinit var inflater: LayoutInflater
    lateinit var unbinder: Unbinder


    /**
     * This is set in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Activity

    /**
     * This becomes true only after initView has run in onActivityCreated and false again in
     * onDestroy; it gates the status bar colour in setUserVisibleHint.
     */
    var isViewCreated = false
    var presenter: P? = null

    var userId: String? = null

    val fragmentId: Int
        get() = hashCode()

    var refreshCallback: BbsRefreshListener? = null

    /**
     * This is cleared only in onDestroy.
     */
    var isActive = true
    abstract fun createPresenter(): P

    private fun initPresenter() {
        presenter = createPresenter()?.apply {
            this.attachView(this@UVBaseFragment as V)
        }
    }

    override fun initPage(bundle: Bundle?, bundle1: Bundle?) {
        // This stays null when the registry or its account is absent; initData reads it again if
        // it is still empty.
        userId = SdkRegistry.getInstance()?.authAccount?.uid
        initPresenter()
        // This is set only when the host activity implements BbsRefreshListener; otherwise
        // refreshCallback stays null.
        if (mContext is BbsRefreshListener) {
            refreshCallback = mContext as BbsRefreshListener
        }
        // This call is paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this)
    }

    fun runOnUi(action: Runnable) {
        // When the fragment has no activity, the action is dropped without running.
        activity?.runOnUiThread(action)
    }

    fun postDelayed(action: Runnable, delay: Long) {
        // The delay is in milliseconds and the action runs on the window's decor view; it is
        // dropped when there is no activity or window.
        activity?.window?.decorView?.postDelayed(action, delay)
    }

    override fun initData(bundle: Bundle?) {
        if (TextUtils.isEmpty(userId)) {
            userId = SdkRegistry.getInstance()?.authAccount?.uid
        }
    }

    fun findViewById(id: Int): View? {
        // This returns null before onCreateView and after the view is destroyed.
        return view?.findViewById(id)
    }

    /** Drops the views kept by getCachedView; pages that keep views override both. */
    open fun clearViewCache() {
    }

    /**
     * By default nothing is cached, so each call searches the view tree again.
     */
    open fun getCachedView(id: Int): View? {
        return findViewById(id)
    }

    //添加返回键按下处理方法
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Each child UVBaseFragment is asked in turn, and it recurses into its own children. The
        // first one that returns true stops the loop. With no children, or none that handle the
        // key, this returns false so the caller handles it.
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is UVBaseFragment<*, *>) {
                    val result = fragment.onKeyDown(keyCode, event)
                    if (result) {//如果内层fragment在处理返回键，则外层fragment不再处理
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before isViewCreated is set and before initData, so initData can rely on
        // the views already being set up.
        initView(view)
        isViewCreated = true
        initData(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mContext = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        var view: View
        // When the fragment still holds its old root view, it is returned instead of inflating a
        // new one. It is first removed from its previous parent, because a view can have only one
        // parent.
        view =
            if (getView() == null) {
                inflateView(getLayoutId())
            } else {
                val parent = getView()?.parent
                if (parent is ViewGroup) {
                    parent.removeView(getView())
                }

                getView()!!

            }
        // The binding is redone on every onCreateView, and unbinder always holds the latest one.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroy() {
        isViewCreated = false
        isActive = false
        ServiceHub.delete(this)
        unbinder.unbind()
        super.onDestroy()

    }

    override fun onDestroyView() {
        // The root view is detached here so that a later onCreateView can attach it to a new
        // container.
        if (getView() != null) {
            val parent = view!!.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
        super.onDestroyView()
        // The presenter is detached after every view teardown; the next onViewCreated runs
        // initPage again, which creates a new presenter.
        presenter?.detachView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initPage runs here, before onActivityCreated calls initView and initData.
        initPage(arguments, savedInstanceState)
    }

    override fun provideCache(): Map<String, Any> {
        return super.provideCache()
    }

    override fun provideContext(): Context {
        return mContext
    }

    open fun reLogin() {
        reLogin(provideId(), UVBaseActivity.RE_LOGIN_CODE)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visibility hint that arrives before onActivityCreated does not change the status bar.
        if (isVisibleToUser && isViewCreated) {
            setStatusBarColor()
        }
    }

    override fun startActivity(intent: Intent) {
        // Every launch is flagged with FLAG_ACTIVITY_NO_USER_ACTION, so the current activity's
        // onUserLeaveHint is not called for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * @param viewId 布局id
     * @return 获取布局对象
     */
    fun inflateView(viewId: Int): View {
        // The inflater is stored in onCreateView, so calling this earlier throws. Because no
        // parent is given, the layout params of the XML root are ignored.
        return inflater.inflate(viewId, null)
    }

    /**
     * 设置状态栏颜色
     *
     */
    open fun setStatusBarColor() {
        // The default colour is white; subclasses override this to use their own.
        StatusBarUtils.setStatusBarColor(
                activity,
                Color.parseColor("#ffffff")
        )
    }

}
