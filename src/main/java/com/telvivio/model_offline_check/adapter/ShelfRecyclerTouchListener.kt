/*
 * Forwards each touch on the shelf list to its row's view, returning whether the row handled it.
 */
package com.telvivio.model_offline_check.adapter

import android.view.MotionEvent
import android.view.View

class ShelfRecyclerTouchListener(private val holder: OffLineReplayDetailsAdapter.GoodesDatailHolder): View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return holder.itemView.onTouchEvent(event)
    }
}
