/*
 * Shows booking orders as list rows. It inflates layout_order_to_shop_item and fills one time line
 * and one store line per row. BaseAppointToShopAdapter calls these hooks and its own bind step
 * runs first. Every item in data must be a BookingOrder, or the cast throws.
 */
package com.telvivio.businessbase

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter

import app.business.DateUtils

class CommonOrderToShopAdapter(context: Context, view: LTOrderToStoreView) : BaseAppointToShopAdapter(context, view) {
    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return RecyclerViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.layout_order_to_shop_item, parent, false))
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindItemViewHolder(holder, position)
        val `object` = data[position]
        val order = `object` as BookingOrder
        if (holder is RecyclerViewHolder) {
            var date: String
            // No separator is inserted, so the weekday-formatted date runs straight into the
            // period text, and a null period appends the text null.
            date = DateUtils.formatDateWithWeekday(order.reservationDate) + order.reservationPeriod
            holder.findView<TextView>(R.id.tv_time).setText(date)
            val address = holder.findView<TextView>(R.id.tv_address)
            // A null or empty store name is set as an empty string, so the row shows no store.
            address.setText(if (TextUtils.isEmpty(order.storeName)) "" else order.storeName)
        }
    }
}
