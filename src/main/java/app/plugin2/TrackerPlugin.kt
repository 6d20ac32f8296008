/*
 * Forwards window focus, touch dispatch and layout of the root view group to a ModuleTracker from
 * SdkRegistry, along with that tracker's module. When no tracker is available, every call does
 * nothing and reports false.
 */
package app.plugin2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.account.SdkRegistry
import jc.Module
import jc.ModuleTracker

class TrackerPlugin(val root: ViewGroup): TouchPlugin {

    /**
     * Computed once; reading it also triggers the tracker lookup, and a null module stays cached.
     */
    private val moduleLazy = lazy { getTracker()?.module }
    private val trackerLazy = lazy { SdkRegistry.getInstance().getModuleTracker() }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

    }

    override fun addView(child: View) {

    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        getTracker()?.onWindowFocusChanged(getModule(), root, hasWindowFocus);
    }

    override fun computeScroll() {

    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long) {

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A true result makes PluginLayout skip its own superclass dispatch.
        return getTracker()?.dispatchTouchEvent(getModule(), root, ev)?:false;
    }

    override fun interceptTouchEvent(ev: MotionEvent): Boolean {
        return false;
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false;
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        getTracker()?.layout(getModule(), root, changed, left, top, right, bottom)

        // Always false, which PluginLayout ignores for this plugin anyway.
        return false;
    }

    private fun getModule(): Module? {
        return moduleLazy.value;
    }

    private fun getTracker(): ModuleTracker? {
        return trackerLazy.value;
    }
}
