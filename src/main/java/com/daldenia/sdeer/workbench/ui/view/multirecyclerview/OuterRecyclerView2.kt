/*
 * A vertical RecyclerView that shares scrolling with an inner list found inside its last child.
 * During a drag, it hands downward movement to the inner list once it is at its own bottom, and
 * upward movement to the inner list while that list can still move up; the rest goes to the normal
 * nested-scroll parent. Flings are taken before RecyclerView runs them and are replayed by its own
 * OverScroller in computeScroll, which splits each frame's step by the same rules. A touch down
 * stops a running fling. It also keeps a lazy id-to-view cache.
 */
package com.daldenia.sdeer.workbench.ui.view.multirecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.view.bbsview.BBSRecyclerView

class OuterRecyclerView2(context: Context,attributeSet: AttributeSet):RecyclerView(context,attributeSet) {
    private val scroller = OverScroller(context, DecelerateQuinticInterpolator)
    /**
     * Scroller position at the previous frame; computeScroll subtracts it to get each frame's
     * step, so startFling resets it to 0 to match the fling's start at 0.
     */
    private var lastScrollY: Int = 0
    /**
     * Receives what the nested parent consumes, kept apart from the caller's array so it can be
     * added on top of the inner list's share.
     */
    private val nestedOffset = IntArray(2)

    // The inner list is the BBSRecyclerView tagged "wb_0" in the second container of the last child.
    private fun findInnerRecyclerView(): RecyclerView? {
        val topChild = getChildAt(childCount - 1)
        if (topChild is ViewGroup && topChild.childCount > 0) {
            val insideParentContainer = topChild.getChildAt(0)
            if (insideParentContainer is ViewGroup && insideParentContainer.childCount > 1) {
                val mainTabContainer = insideParentContainer.getChildAt(1)
                val bbsRecycleView: BBSRecyclerView? = mainTabContainer.findViewWithTag("wb_0")
                return bbsRecycleView?.recyclerView
            }
        }
        return null;
    }

    private object DecelerateQuinticInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            val result = input - 1.0f
            // (t-1)^5 + 1 runs from 0 at t=0 to 1 at t=1, steep first and flat at the end; at
            // t=0.5 it gives 1 - 0.03125 = 0.96875.
            return result * result * result * result * result + 1.0f
        }
    }

    private fun startFling(velocityY: Float){
        lastScrollY = 0
        // Only Y moves, and the bounds span the whole Int range, so the distance comes only from
        // velocity and friction.
        scroller.fling(0, 0, 0, velocityY.toInt(), 0, 0,Int.MIN_VALUE,
            Int.MAX_VALUE)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()){
            val curY = scroller.currY
            // Example: currY going from 120 to 150 gives dy 30 for this frame.
            val dy = curY - lastScrollY
            lastScrollY = curY
            val childRecyclerView = findInnerRecyclerView()
            // Downward: this list moves first, and once it is at its bottom the inner list takes
            // the step.
            if (dy > 0) {
                if (canScrollVertically(1)) {
                    scrollBy(0, dy)
                } else childRecyclerView?.scrollBy(0, dy)
            }
            // Upward: the inner list returns to its top first, and only then does this list move.
            if (dy < 0) {
                if (childRecyclerView != null && childRecyclerView.canScrollVertically(-1)) {
                    childRecyclerView.scrollBy(0, dy)
                }else{
                    scrollBy(0,dy) }
            }
            // Asks for another frame so computeScroll keeps running until the scroller finishes.
            invalidate()
        }
        super.computeScroll()
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        // Returning true keeps RecyclerView from starting its own fling, so all fling movement
        // comes from the scroller.
        startFling(velocityY)
        return true
    }

    // Touch scrolls are handed to the inner list when this list cannot take them.
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        var hasConsumedY = false
        if (type == ViewCompat.TYPE_TOUCH) {
            var childRecyclerView: RecyclerView? = null
            // The inner list is looked up only once this list can no longer scroll down.
            if (dy > 0 && !canScrollVertically(1)) {
                childRecyclerView = findInnerRecyclerView()
            }
            if (childRecyclerView != null) {
                childRecyclerView.scrollBy(0, dy)
                // All of dy is reported as consumed, whatever the inner list actually moved.
                consumed?.set(1, dy)
                hasConsumedY = true
            }
            if (dy < 0) {
                val childRecyclerView = findInnerRecyclerView()
                if (childRecyclerView != null && childRecyclerView.canScrollVertically(-1)) {
                    childRecyclerView.scrollBy(0, dy)
                    consumed?.set(1, dy)
                    hasConsumedY = true
                }
            }
        }
        // Only the remainder goes to the nested parent; with dy 40 fully taken by the inner list,
        // the parent receives 0.
        val res = super.dispatchNestedPreScroll(dx, dy - (consumed?.get(1) ?: 0), nestedOffset, offsetInWindow, type)
        consumed?.set(1, consumed[1] + nestedOffset[1])
        // True when either the inner list or the nested parent took part of the scroll.
        return hasConsumedY || res
    }




    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked){
            MotionEvent.ACTION_DOWN -> {

            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {

            }
        }
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            // A new touch halts the fling so the finger takes over at once.
            if (!scroller.isFinished) {
                scroller.abortAnimation()
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Created on the first getCachedView call; stays null until then.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun clearCache() {
        // Entries stay until this is called, so views looked up earlier keep being returned.
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        viewCache = viewCache ?: HashMap()
        // A null lookup result counts as absent to getOrPut, so a missing id is searched again on
        // every call.
        return viewCache!!.getOrPut(id, {
            findViewById(id)
        })
    }
}
