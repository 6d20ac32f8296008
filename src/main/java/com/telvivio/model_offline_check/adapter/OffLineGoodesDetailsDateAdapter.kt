/*
 * Shows each batch record of a goods item as a row with its batch number, one date and its
 * validity barcode. Each label and value pair is hidden when its data is empty. onCreateViewHolder
 * inflates the row layout, and DateItemHolder looks up its text views once per row.
 * onBindViewHolder then sets both text and visibility in every branch, because a recycled row
 * still carries the state of the item it showed before.
 */
package com.telvivio.model_offline_check.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.adapter.adapters.AbsAdapter
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel

class OffLineGoodesDetailsDateAdapter(var mContext: Context) :
    AbsAdapter<CheckSaveGoodsBatchModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateItemHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.offline_goods_details_date_item,
            parent,
            false
        )
        return DateItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here only creates DateItemHolder instances.
        val mHolder = holder as DateItemHolder
        val item = getItem(position)
        if (TextUtils.isEmpty(item.batchNum)) {
            mHolder.goodsBatchNum.visibility = View.GONE
            mHolder.goodsBatchNumDesc.visibility = View.GONE
        } else {
            mHolder.goodsBatchNum.visibility = View.VISIBLE
            mHolder.goodsBatchNumDesc.visibility = View.VISIBLE
            mHolder.goodsBatchNum.text = item.batchNum
        }
        // The check-count pair is hidden for every item, and nothing from the item is written to
        // it.
        mHolder.goodsCheckNum.visibility = View.GONE
        mHolder.goodsCheckNumDesc.visibility = View.GONE
        // The date pair is made visible first, so a row recycled from an item with no dates shows
        // its dates again.
        mHolder.goodsDomDesc.visibility = View.VISIBLE
        mHolder.goodsDom.visibility = View.VISIBLE
        // The production date wins over the expiry date. If both are set, the production-date
        // label is shown. If only expirateDate is set, the expiry label is shown. If neither is
        // set, both views stay hidden.
        if (!TextUtils.isEmpty(item.productDate)) {
            mHolder.goodsDomDesc.text = "生产日期："
            mHolder.goodsDom.text = item.productDate
        } else if (!TextUtils.isEmpty(item.expirateDate)) {
            mHolder.goodsDomDesc.text = "到期日期："
            mHolder.goodsDom.text = item.expirateDate
        } else {
            mHolder.goodsDomDesc.visibility = View.GONE
            mHolder.goodsDom.visibility = View.GONE
        }
        if (TextUtils.isEmpty(item.validityBarCode)) {
            mHolder.goodsDateBarCode.visibility = View.GONE
            mHolder.goodsDateBarCodeDesc.visibility = View.GONE
        } else {
            mHolder.goodsDateBarCode.visibility = View.VISIBLE
            mHolder.goodsDateBarCodeDesc.visibility = View.VISIBLE
            mHolder.goodsDateBarCode.text = item.validityBarCode
        }
    }

    class DateItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsBatchNum: TextView = itemView.findViewById(R.id.tv_goods_detail_date_batch)
        val goodsBatchNumDesc: TextView = itemView.findViewById(R.id.tv_goods_detail_date_batch_desc)
        val goodsCheckNum: TextView = itemView.findViewById(R.id.tv_goods_detail_date_check)
        val goodsCheckNumDesc: TextView = itemView.findViewById(R.id.tv_goods_detail_date_check_desc)
        val goodsDom: TextView = itemView.findViewById(R.id.tv_goods_detail_date_dom)
        val goodsDomDesc: TextView = itemView.findViewById(R.id.tv_goods_detail_date_dom_desc)
        val goodsDateBarCode: TextView =
            itemView.findViewById(R.id.tv_goods_detail_date_validity_barcode)
        val goodsDateBarCodeDesc: TextView =
            itemView.findViewById(R.id.tv_goods_detail_date_validity_barcode_desc)
    }

}
