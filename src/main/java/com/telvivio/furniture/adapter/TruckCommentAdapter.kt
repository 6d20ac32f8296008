/*
 * Shows truck service comments. Each holder inflates comment_truck_item as a RecyclerViewHolder.
 * After the base binding, the adapter hides iv_look_order and fills tv_truck_name with a rating
 * title built from the row's extend.dw_name.
 */
package com.telvivio.furniture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.router.util.TextUtils
import com.telvivio.businessbase.BaseCommentListAdapter
import com.telvivio.businessbase.CommentListView
import com.telvivio.businessbase.ExtendTruckComment
import com.telvivio.furniture.R

class TruckCommentAdapter(context: Context, view: CommentListView<ExtendTruckComment>) :
    BaseCommentListAdapter<ExtendTruckComment>(context, view) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
        super.onBindItemViewHolder(holder, i)
        if (holder is RecyclerViewHolder) {
            holder.findView<ImageView>(R.id.iv_look_order).visibility = View.GONE
            val tv_truck_name = holder.findView<TextView>(R.id.tv_truck_name)
            // With dw_name "A" this reads "对A车组的服务评分" and is shown. When dw_name is null the text
            // is still built, but the next statement hides the view.
            tv_truck_name.text = "对${data[i]?.extend?.dw_name}车组的服务评分"
            tv_truck_name.visibility =
                if (TextUtils.isEmpty(data[i]?.extend?.dw_name)
                ) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.comment_truck_item, group, false)
        // The holder must be a RecyclerViewHolder, or the type check in onBindItemViewHolder skips
        // the extra fields.
        return RecyclerViewHolder(mContext, view)
    }

}
