package app.plugin2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * PluginLayout's first plugin. No caller shows what it adds to the layout, so it is the plainest
 * one: it consumes no event and leaves the children to the layout's own pass.
 */
class NoOpTouchPlugin(val context: Context, val root: ViewGroup) : TouchPlugin {

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    }

    override fun addView(child: View) {
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    }

    override fun computeScroll() {
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun interceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        return false
    }
}
