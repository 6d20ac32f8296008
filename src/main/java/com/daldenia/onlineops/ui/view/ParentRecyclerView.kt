/*
 * A vertical RecyclerView that shares scrolling with an inner list taken from its last child when
 * that child is a RecommendShareListLayout. During a touch drag, upward finger motion goes to the
 * inner list once this view can scroll no further. Downward motion goes to the inner list first
 * while it can still scroll back. Whatever is left goes to the nested-scroll parent. Flings are
 * taken over in dispatchNestedPreFling and replayed frame by frame by its own OverScroller in
 * computeScroll, in the same parent-and-inner order. A new touch down or a cancel stops any
 * running fling.
 */
package com.daldenia.onlineops.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class ParentRecyclerView(context: Context, attributeSet: AttributeSet) :  RecyclerView(context, attributeSet) {

    companion object {
        const val DIRECTION_UP = -1
        const val DIRECTION_DOWN = 1
    }

    object QuinticEaseOutInterpolator : Interpolator {
        /**
         * Quintic ease-out: an input of 0.5 gives (-0.5)^5+1 = 0.96875, so most of the distance is
         * covered early.
         */
        override fun getInterpolation(input: Float): Float {
            val t = input - 1f
            return t * t * t * t * t + 1
        }
    }

    private val scroller = OverScroller(context, QuinticEaseOutInterpolator)
    /**
     * Scroller Y from the previous frame; it is reset to 0 because every fling starts at y=0.
     */
    private var lastFlingY = 0
    /**
     * Buffer reused for the amount the super call consumes, so no array is allocated per move
     * event.
     */
    private val scrollConsumed = IntArray(2)


    private fun findInnerRecyclerView(): View? {
        // Only the last child is checked; with no children getChildAt returns null and the method
        // returns null.
        val lastChild = getChildAt(childCount - 1)
        if (lastChild is RecommendShareListLayout) {
            val subView = lastChild.getInnerRecyclerView()
            if (subView != null) {
                return subView
            }
        }
        return null
    }

    private fun startFling(velocity: Float) {
        lastFlingY = 0
        // Y bounds are unlimited, so the fling runs until it decays or computeScroll aborts it.
        this.scroller.fling(0, 0, 0, velocity.toInt(), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val y = scroller.currY
            // Per-frame step: if currY moves from 100 to 120, dy is 20.
            val dy = y - lastFlingY
            lastFlingY = y
            val innerRecyclerView = findInnerRecyclerView()
            // For content moving forward, this view scrolls first, then the inner list; if neither
            // can move, the fling stops.
            if (dy >= 0) {
                if (canScrollVertically(1)) {
                    scrollBy(0, dy)
                }else if (innerRecyclerView != null && innerRecyclerView.canScrollVertically(1)) {
                    innerRecyclerView.scrollBy(0, dy)
                }else if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation()
                }
            }
            // For content moving back, the inner list returns to its top before this view scrolls
            // back.
            if (dy < 0) {
                if (innerRecyclerView != null && innerRecyclerView.canScrollVertically(-1)) {
                    innerRecyclerView.scrollBy(0, dy)
                } else if (canScrollVertically(-1)) {
                    scrollBy(0, dy)
                } else if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation()
                }
            }
            invalidate()
        }
        super.computeScroll()
    }

    // 找到满足屏幕滑动的模块，传给它处理惯性速度
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        // Returning true marks the fling as consumed, so the child does not fling itself and no
        // nested parent sees it.
        startFling(velocityY)
        return true
    }

    // 判断传过来的滑动距离是向上还是向下
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        var targetConsumed = false
        if (type == ViewCompat.TYPE_TOUCH) {
            var innerRecyclerView : View? = null
            if (dy > 0 && !canScrollVertically(1)) {
                innerRecyclerView = findInnerRecyclerView()  // 向上滑 如果满足条件父视图不滑动让子视图滑动
            }
            if (innerRecyclerView != null) {
                innerRecyclerView.scrollBy(0, dy)
                consumed?.set(1, dy)
                targetConsumed = true
            }
            if (dy < 0) {
                val targetView = findInnerRecyclerView()
                if (targetView != null && targetView.canScrollVertically(-1)) {
                    targetView.scrollBy(0, dy)
                    consumed?.set(1, dy)
                    targetConsumed = true
                }
            }
        }
        // Only what the inner list did not take is offered up: with dy=30 fully taken, the super
        // call gets 0.
        val superConsumed = super.dispatchNestedPreScroll(dx, dy - (consumed?.get(1) ?: 0), this.scrollConsumed, offsetInWindow, type)
        // Adds the super call's consumption to ours; the inner list's share counts as the full dy
        // even if it moved less.
        consumed?.set(1, consumed?.get(1)?.plus(this.scrollConsumed[1]) ?: 0)
        return targetConsumed || superConsumed
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A finger touching down, or a cancelled gesture, stops any fling that is still running.
        if ((ev?.actionMasked == MotionEvent.ACTION_DOWN || ev?.actionMasked == MotionEvent.ACTION_CANCEL) && !this.scroller.isFinished()) {
            scroller.abortAnimation()
        }
        return super.dispatchTouchEvent(ev)
    }

}
