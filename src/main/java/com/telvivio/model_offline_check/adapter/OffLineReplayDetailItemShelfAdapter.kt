/*
 * Shows the shelf and counted amount for each BatchGoodsDTO. Entries without shelf data are hidden
 * rather than removed, so getItemCount still counts them. setModelList replaces the list and
 * redraws every row.
 */
package com.telvivio.model_offline_check.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.model.BatchGoodsDTO

class OffLineReplayDetailItemShelfAdapter(var mContext: Context) :
    RecyclerView.Adapter<OffLineReplayDetailItemShelfAdapter.DateItemHolder>() {

    private var modelList = arrayListOf<BatchGoodsDTO>()

    fun setModelList(modelList: ArrayList<BatchGoodsDTO>) {
        this.modelList = modelList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DateItemHolder, position: Int) {

        // A row is hidden when either shelfStr or goodsShelf is null or empty, even if the other
        // is set.
        if (TextUtils.isEmpty(modelList[position].shelfStr) || TextUtils.isEmpty(modelList[position].goodsShelf)) {
            // A hidden row keeps whatever text it last showed, and GONE takes it out of the
            // layout.
            holder.itemView.visibility = View.GONE
        } else {
            // VISIBLE has to be set again because a recycled holder may have been hidden by an
            // earlier bind.
            holder.itemView.visibility = View.VISIBLE
            holder.goodsShelf.text = modelList[position].shelfStr
            holder.goodsCheckNum.text = modelList[position].amount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.offline_goods_details_shelf_item, parent, false)
        return DateItemHolder(view)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class DateItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsShelf: TextView = itemView.findViewById(R.id.tv_goods_detail_shelf)
        val goodsCheckNum: TextView = itemView.findViewById(R.id.tv_goods_detail_check_num)
    }

}
