/*
 * Abstract base activity that wires an MVP presenter, a ButterKnife binding and a layout into one
 * fixed creation order. onCreate locks portrait, applies the theme, attaches the presenter,
 * inflates and binds the layout, and then calls the page hooks initPage, initView and, if
 * shouldInitData allows, initData. onDestroy undoes this in reverse. Key presses go first to child
 * UVBaseFragments, and a ReLoginEvent starts re-login only from the activity at the top of its
 * task.
 */
package com.daldenia.component.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import app.config2.StatusBarUtils
import app.config2.ThemeUtils
import app.core2.ReLoginEvent
import app.core2.ServiceHub

import butterknife.ButterKnife
import butterknife.Unbinder

import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.component.base.KidBaseActivity
import com.daldenia.component.R
import com.daldenia.component.ui.fragment.UVBaseFragment

import callback.BaseFragmentCallback

/**
 * 使用MVP模式的Activity 基础类
 */
abstract class UVBaseActivity<V : ExBaseView, P : ExBasePresenter<V>> : KidBaseActivity(), BaseFragmentCallback, ExBaseView {

    /**
     * Assigned by ButterKnife.bind in onCreate and unbound in onDestroy; reading it before
     * onCreate throws.
     */
    lateinit var unBinder: Unbinder
    lateinit var mActivity: Activity
    /**
     * Set by attachPresenter before the layout is inflated, so initPage, initView and initData can
     * already use it.
     */
    var presenter: P? = null
    /**
     * Assigned only when getLayoutId() is positive; onCreate passes it to initView, so a page
     * returning a non-positive id must set it itself first.
     */
    lateinit var mContentView: View

    var pageTag: String? = null

    override fun provideContext(): Context {
        return this
    }

    private fun attachPresenter() {
          presenter = createPresenter()
          // Unchecked cast: a subclass must itself implement V, or the presenter gets a view of
          // the wrong type.
          presenter?.attachView(this as V)
    }

    open fun initStatusBar2() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"))
    }

    fun lockPortrait() {
        StatusBarUtils.setScreenPortrait(this)
    }

    fun identityHash() = hashCode()

    fun postOnDecorView(action: Runnable, delay: Long) {
        window.decorView.postDelayed(action, delay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mActivity = this
        lockPortrait()
        // lockPortrait runs before super.onCreate so the orientation is fixed before the base
        // activity sets itself up.
        super.onCreate(savedInstanceState)
        ThemeUtils.applyCustomTheme(this, false)
        attachPresenter()
        inflateLayout(getLayoutId())
        // Binding comes after setContentView because ButterKnife looks the views up in the content
        // that is already set.
        unBinder = ButterKnife.bind(this)
        initPage(intent.extras, savedInstanceState)
        initView(mContentView)
        initStatusBar2()
        if (shouldInitData()) {
            initData(savedInstanceState)
        }
        // Paired with ServiceHub.delete at the start of onDestroy.
        ServiceHub.release(this)
    }

    override fun onDestroy() {
        ServiceHub.delete(this)
        // The presenter is detached and views unbound before super.onDestroy, so later presenter
        // callbacks find no attached view.
        presenter?.detachView()
        unBinder.unbind()
        super.onDestroy()
    }

    fun onEventMainThread(e: ReLoginEvent?) {
        if (e == null) return

        try {
            // isTopOfTask is a hidden Activity method reached by reflection; any failure is
            // printed and ignored, so no re-login happens.
            val method = Activity::class.java.getDeclaredMethod("isTopOfTask")
            method.setAccessible(true)
            val result = method.invoke(this)
            // Only the activity at the top of its task starts reLogin, so other open activities
            // that get the same event do nothing.
            if (result is Boolean && result) {
                reLogin(provideId(), RE_LOGIN_CODE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val fragments = supportFragmentManager.fragments
        var consumed = false
        // Fragments are asked in list order; the loop stops at the first UVBaseFragment that
        // consumes the key, and other fragment types are skipped.
        for (fragment in fragments) {
            if (fragment is UVBaseFragment<*, *>) {
                consumed = fragment.onKeyDown(keyCode, event)
            }
            if (consumed) {
                break
            }
        }
        return consumed || super.onKeyDown(keyCode, event)
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun provideCache(): MutableMap<String, Any> {
        return super.provideCache()
    }

    override fun initPage(bundle: Bundle?, instanceState: Bundle?) {

    }

    abstract fun shouldInitData(): Boolean

    override fun initData(instanceState: Bundle?) {

    }

    abstract fun createPresenter(): P

    /**
     * 方便动态布局
     */
    fun inflateLayout(layoutId: Int) {
        // A non-positive id leaves the content view untouched so the layout can be built in code.
        if (layoutId <= 0) return
        // Inflating with a null parent means the root's layout_ attributes from XML are not
        // applied.
        mContentView = LayoutInflater.from(this).inflate(layoutId, null)
        setContentView(mContentView)
    }

    /** Drops the views kept by findCachedView; pages that keep views override both. */
    open fun clearViewCache() {
    }

    open fun findCachedView(id: Int): View? {
        // The default does no caching and looks the view up on every call.
        return findViewById(id)
    }

    companion object {
        /**
         * A string resource id reused as a request code; RE_LOGIN_CODE is the next integer.
         */
        val LOGIN_CODE = R.string.app_name
        val RE_LOGIN_CODE = LOGIN_CODE + 1
    }
}
