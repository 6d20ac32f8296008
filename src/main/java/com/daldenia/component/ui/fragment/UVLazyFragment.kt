/*
 * Runs lazyLoad at most once, the first time the fragment is both visible and has had initView
 * run. Whichever comes last, initData or a visible hint, triggers it.
 */
package com.daldenia.component.ui.fragment

import android.os.Bundle
import android.view.View
import com.quarinex.basic.base.mvp.ExBasePresenter
import com.quarinex.basic.base.mvp.ExBaseView

abstract class UVLazyFragment<V : ExBaseView, P : ExBasePresenter<V>> : UVBaseFragment<V, P>() {

    /**
     * This is never reset, so a single instance calls lazyLoad at most once.
     */
    private var lazyLoaded: Boolean = false
    //是否已经执行了initView()，用于setUserVisibleHint()
    private var viewInitialized = false

    /**
     * 懒加载回调
     */
    abstract fun lazyLoad()

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        //当用户当前可见，并且没有懒加载过时，执行懒加载
        if (userVisibleHint && !lazyLoaded) {
            lazyLoad()
            lazyLoaded = true
        }

    }


    override fun initView(view: View?) {
        // Subclasses that override initView must call super; otherwise the flag stays false and
        // the visibility path never triggers lazyLoad.
        viewInitialized = true
    }

    /**
     * To Set fragment first visible
     * @param isVisibleToUser Boolean
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // This runs on every visible hint, even before the view exists.
            onUserVisible()
            //当view已经initView之后，并且未执行过懒加载时，执行懒加载
            if (!lazyLoaded && viewInitialized) {
                lazyLoad()
                lazyLoaded = true
            }
            if (isViewCreated) {
                setStatusBarColor()
            }
        }
    }

    abstract fun onUserVisible()

}
