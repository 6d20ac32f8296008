package app.plugin2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A part of a PluginLayout's work: the layout hands each plugin its calls in turn. A plugin that
 * returns true from a touch call consumes the event; one that returns true from layout has laid
 * the children out itself.
 */
interface TouchPlugin {

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int)

    fun addView(child: View)

    fun onWindowFocusChanged(hasWindowFocus: Boolean)

    fun computeScroll()

    fun drawChild(canvas: Canvas, child: View, drawingTime: Long)

    fun dispatchTouchEvent(ev: MotionEvent): Boolean

    fun interceptTouchEvent(ev: MotionEvent): Boolean

    fun onTouchEvent(event: MotionEvent): Boolean

    fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int): Boolean
}
