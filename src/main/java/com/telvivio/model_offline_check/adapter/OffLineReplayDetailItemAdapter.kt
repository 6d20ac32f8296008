/*
 * Lists the batch entries of one goods item, one row per BatchGoodsDTO, showing batch number,
 * amount, validity barcode and one date. setModelList swaps in the new list and redraws all rows.
 * The date cell shows the production date first, falls back to the expiry date, and is blank when
 * neither is set.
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

class OffLineReplayDetailItemAdapter(var mContext: Context) :
    RecyclerView.Adapter<OffLineReplayDetailItemAdapter.DateItemHolder>() {

    private var modelList = arrayListOf<BatchGoodsDTO>()

    fun setModelList(modelList: ArrayList<BatchGoodsDTO>) {
        this.modelList = modelList
        notifyDataSetChanged()
    }

    /**
     * Values are assigned without null checks, and TextView shows an empty string for null text.
     */
    override fun onBindViewHolder(holder: DateItemHolder, position: Int) {
        holder.goodsBatch.text = modelList[position].batchNum
        holder.goodsCheck.text = modelList[position].amount

        holder.goodsVBar.text = modelList[position].validityBarCode
        // TextUtils.isEmpty treats both null and "" as empty. When both dates are set, the
        // production date wins. When only the expiry date is set, the label changes to the expiry
        // label.
        if (!TextUtils.isEmpty(modelList[position].productDate)) {
            holder.goodsDomDesc.text = "生产日期："
            holder.goodsDom.text = modelList[position].productDate
        } else if (!TextUtils.isEmpty(modelList[position].expirateDate)) {
            holder.goodsDomDesc.text = "到期日期："
            holder.goodsDom.text = modelList[position].expirateDate
        } else {
            // Both views are reset here so a recycled row does not keep the previous row's date or
            // label.
            holder.goodsDomDesc.text = "生产日期："
            holder.goodsDom.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.offline_goods_details_date_item, parent, false)
        return DateItemHolder(view)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class DateItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsBatch: TextView = itemView.findViewById(R.id.tv_goods_detail_date_batch)
        val goodsCheck: TextView = itemView.findViewById(R.id.tv_goods_detail_date_check)
        val goodsVBar: TextView = itemView.findViewById(R.id.tv_goods_detail_date_validity_barcode)
        val goodsDom: TextView = itemView.findViewById(R.id.tv_goods_detail_date_dom)
        val goodsDomDesc: TextView = itemView.findViewById(R.id.tv_goods_detail_date_dom_desc)
    }

}
