/*
 * Drives a static return-sale list with loading and paging turned off. Its rows come from outside
 * through deliverResults rather than from a request.
 */
package com.quarinex.pos.presenter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback3.ModelCallback
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVsReturnSelectSaleModel

class PosVSReturnSaleListPresenter : BaseRecyclerRefreshPresenter<PosVSReturnSaleListView, PosVsReturnSelectSaleModel>() {

    /**
     * Set by onRefresh. deliverResults must run after that, or this lateinit property is read
     * before assignment and throws.
     */
    lateinit var callback: ModelCallback<PosVsReturnSelectSaleModel>

    fun deliverResults(list: List<PosVsReturnSelectSaleModel>) {

        callback.onSuccess(list)
    }

    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun isEnableLoadMore(): Boolean {
        return false
    }

    /**
     * Builds the empty state: a full-size centered layout holding grey text with the empty icon
     * above it.
     */
    override fun getEmptyView(): View {

        val context = view.provideContext()

        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        layout.gravity = Gravity.CENTER

        // From here the local name view means this TextView, which shadows the presenter's view.
        val view = TextView(context)
        view.text = "暂时没有内容哦~"
        view.textSize = 14f
        val emptyIcon = ContextCompat.getDrawable(context, R.drawable.pos_icon_empty)!!
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // the icon's minimum size.
        emptyIcon.setBounds(0, 0, emptyIcon.minimumWidth, emptyIcon.minimumHeight)
        view.setCompoundDrawables(null, emptyIcon, null, null)
        view.compoundDrawablePadding = 10
        view.setTextColor(Color.parseColor("#666666"))
        view.gravity = Gravity.CENTER_HORIZONTAL
        layout.addView(view)

        return layout
    }

    override fun onLoadMore(callback: ModelCallback<PosVsReturnSelectSaleModel>?) {}

    /**
     * Keeps the callback for later deliverResults calls and shows an empty list right away.
     */
    override fun onRefresh(callback: ModelCallback<PosVsReturnSelectSaleModel>) {
        this.callback = callback
        callback.onSuccess(emptyList())
    }
}
