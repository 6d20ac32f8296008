/*
 * Shows booking orders as rows of labelled lines: appointment time, store, pet name, service and
 * staff member. Each line goes through setInfoText, which hides lines with no content and grays
 * only the label part of the visible ones. Rows come from furniture_order_to_shop_item. Binding
 * relies on the base adapter's bind running first and on data holding only BookingOrder items.
 */
package com.telvivio.businessbase

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter

import app.business.DateUtils

class FurnitureOrderToShopAdapter(context: Context, view: LTOrderToStoreView) : BaseAppointToShopAdapter(context, view) {

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return RecyclerViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.furniture_order_to_shop_item, parent, false))
    }

    /**
     * A null or empty content hides the view and returns early, leaving its old text in place. The
     * view is shown again as soon as a later bind has content.
     */
    private fun setInfoText(view: TextView, prefix: String, content: String?) {
        if (TextUtils.isEmpty(content)) {
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
        }
        val spRemark = SpannableString(prefix + content)
        // The fixed end index 5 requires each prefix to put its label and colon in the first five
        // characters. Every prefix here is four characters, a colon and two spaces, so indices 0
        // to 4 are gray and the spaces and content are not.
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color._7B7E80))
        // Only the label and its colon are grayed out
        spRemark.setSpan(foregroundColorSpan, 0, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spRemark
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        // The base color applies to the whole text, and the gray foreground span overrides it for
        // the label range.
        view.setTextColor(Color.parseColor("#14181C"))
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindItemViewHolder(holder, position)
        if (holder is RecyclerViewHolder) {
            // The cast throws if an item is not a BookingOrder.
            val order = data[position] as BookingOrder
            var date: String
            // Unlike the common adapter, a space separates date and period. The string therefore
            // always has at least that space, so the time line is never hidden.
            date = DateUtils.formatDateWithWeekday(order.reservationDate) + " " + order.reservationPeriod

            setInfoText(holder.findView(R.id.tv_appoint_time), "预约时间：  ", date)
            setInfoText(holder.findView(R.id.tv_appoint_store), "预约门店：  ", order.storeName)
            setInfoText(holder.findView(R.id.tv_pat_name), "宠物名称：  ", order.petName)
            setInfoText(holder.findView(R.id.tv_serve_project), "服务项目：  ", order.serviceName)
            setInfoText(holder.findView(R.id.tv_server_name), "服务人员：  ", order.employeeName)

        }
    }

}
