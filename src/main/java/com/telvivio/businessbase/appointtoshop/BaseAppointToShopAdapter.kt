/*
 * Binds booking orders into a load-more RecyclerView list, inflating one item layout for every row
 * and choosing which parts show by reservationState. An item bind sets the name and a default
 * serviced icon, then a per-state method sets the visibility of the status icon, serviced time,
 * cancel block, pending block and divider. Holders are recycled, so each state method must set
 * every view it relies on. Pending rows get click handlers that report completion to the
 * LTOrderToStoreView callback, open a call dialog, or open a member page through the SDK router.
 */
package com.telvivio.businessbase.appointtoshop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.account.SdkRegistry
import app.business.DateUtils
import app.config.Urls

import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.telvivio.businessbase.BookingOrder
import com.telvivio.businessbase.LTOrderToStoreView
import com.telvivio.businessbase.R

open class BaseAppointToShopAdapter constructor(context: Context, callback: LTOrderToStoreView) : KWRecyclerLoadMoreAdapter<BookingOrder>(context) {

    /**
     * Click lambdas read this property when the click happens, so replacing it also affects rows
     * that are already bound.
     */
    var callback: LTOrderToStoreView = callback

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KWRecyclerLoadMoreAdapter.FooterHolder) {
            // The finish text is set before delegating, so the base class binds the footer with
            // this text in place.
            holder.footerView.setLoadFinishText(R.string.order_to_shop_no_data)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
        if (holder is RecyclerViewHolder) {
            var order = data[i] as BookingOrder
            var holder = holder as RecyclerViewHolder
            holder.findView<TextView>(R.id.tv_name).text = order.reservationName ?: ""
            holder.findView<ImageView>(R.id.iv_order_status).let {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.icon_order_serviced)
            }
            // States 1, 3, 2 and 4 map to pending, serviced, cancelled and expired. Any other
            // value keeps the default icon above and leaves the other views as the recycled holder
            // last had them.
            when (order.reservationState) {
                1 -> bindPendingOrder(holder, order)
                3 -> bindServicedOrder(holder, order)
                2 -> bindCancelledOrder(holder, order)
                4 -> bindExpiredOrder(holder, order)
                else -> { }
            }
        }
    }

    /**
     * Expired rows hide the time, cancel block, pending block and divider, leaving only the expire
     * icon.
     */
    private fun bindExpiredOrder(holder: RecyclerViewHolder, order: BookingOrder) {
        holder.findView<TextView>(R.id.tv_order_serviced_time).also {
            it.visibility = View.GONE
        }
        holder.findView<View>(R.id.ll_order_cancel).also {
            it.visibility = View.GONE
        }
        holder.findView<View>(R.id.ll_order_no_serviced).also {
            it.visibility = View.GONE
        }
        holder.findView<View>(R.id.view_line).also {
            it.visibility = View.GONE
        }
        holder.findView<ImageView>(R.id.iv_order_status).also {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.icon_order_expire)
        }
    }

    private fun bindPendingOrder(holder: RecyclerViewHolder, order: BookingOrder) {
        holder.findView<View>(R.id.iv_order_status).visibility = View.GONE
        holder.findView<View>(R.id.tv_order_serviced_time).visibility = View.GONE
        holder.findView<View>(R.id.ll_order_cancel).visibility = View.GONE
        holder.findView<View>(R.id.ll_order_no_serviced).visibility = View.VISIBLE
        holder.findView<View>(R.id.view_line).visibility = View.VISIBLE
        // Listeners are replaced on every bind and capture this row's order, so a recycled holder
        // never acts on the previous order's id.
        holder.findView<View>(R.id.iv_maintain).setOnClickListener {
            callback.onOrderFinished(order.id)
        }
        holder.findView<View>(R.id.iv_contact_vip).setOnClickListener {
            // The dialog needs a FragmentManager, so nothing happens when the adapter's context is
            // not a FragmentActivity.
            if (mContext is FragmentActivity) {
                val fragment = SdeerCallPhoneDialog.newInstance(order.shopKeeperTel)
                fragment.show((mContext as FragmentActivity).supportFragmentManager, null)
            }
        }
        holder.findView<View>(R.id.iv_look_vip).setOnClickListener {
            // With a null SdkRegistry instance or router the click does nothing. For
            // reservationUid 42 the route is the host URL followed by
            // m/module/workwx-member/detail?uid=42.
            SdkRegistry.getInstance()?.apply {
                router?.apply {
                    kwOpenRouter(mContext, "${Urls.Endpoints.hostUrl}m/module/workwx-member/detail?uid=${order.reservationUid}" )
                }
            }
        }
    }

    private fun bindServicedOrder(holder: RecyclerViewHolder, order: BookingOrder) {
        holder.findView<View>(R.id.ll_order_cancel).visibility = View.GONE
        holder.findView<View>(R.id.ll_order_no_serviced).visibility = View.GONE
        holder.findView<ImageView>(R.id.iv_order_status).let {
            holder.findView<View>(R.id.view_line).visibility = View.VISIBLE
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.icon_order_serviced)
        }
        holder.findView<TextView>(R.id.tv_order_serviced_time).let {
            it.visibility = View.VISIBLE
            it.text = "服务时间：${DateUtils.formatDotDateTime(order.writeoffTime)}"
        }
    }

    private fun bindCancelledOrder(holder: RecyclerViewHolder, order: BookingOrder) {
        holder.findView<View>(R.id.tv_order_serviced_time).visibility = View.GONE
        holder.findView<View>(R.id.ll_order_cancel).visibility = View.VISIBLE
        holder.findView<View>(R.id.ll_order_no_serviced).visibility = View.GONE
        holder.findView<View>(R.id.view_line).visibility = View.VISIBLE
        holder.findView<ImageView>(R.id.iv_order_status).let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.icon_order_cancle)
        }
        holder.findView<TextView>(R.id.tv_order_cancel_reason).let {
            it.text = "取消原因：${order.cancelRemark}"
        }
        // The cancel time label also uses writeoffTime, the same field the serviced time shows.
        holder.findView<TextView>(R.id.tv_order_cancel_time).let {
            it.text = "取消时间：${DateUtils.formatDotDateTime(order.writeoffTime)}"
        }
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout whatever the view type. attachToRoot is false because
        // RecyclerView adds the view itself.
        return RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.base_appoint_to_store_item, group, false))
    }
}
