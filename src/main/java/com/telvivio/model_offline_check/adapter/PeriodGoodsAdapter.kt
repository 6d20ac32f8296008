/*
 * Shows goods paired with their period records, one row per element of the list last given to
 * setModelList. onBindViewHolder fills the goods name and a spec/unit|barcode line from the goods
 * part. It fills the date, batch and period barcode lines from the period part, and clears the
 * views of whichever part is null. Tapping a row passes its element to the PeriodSelectCallback,
 * which must be set through setSelectBack before any row is tapped, because the property is
 * lateinit.
 */
package com.telvivio.model_offline_check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.model.PeriodBarCodeGoodsDetails

class PeriodGoodsAdapter(var mContext: Context):RecyclerView.Adapter<PeriodGoodsAdapter.SelectShelfHolder>() {

    private var modelList:ArrayList<PeriodBarCodeGoodsDetails> = ArrayList()

    fun setModelList(modelList: ArrayList<PeriodBarCodeGoodsDetails>) {
        // Keeps a reference to the caller's list and redraws every row; later changes to that list
        // appear only after another notify call.
        this.modelList = modelList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return modelList.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectShelfHolder, position: Int) {
        // Either part may be null. Views for a null part are cleared in this call.
        val goodsPeriod = modelList[position].goodsPeriod
        val myGoodsDetails = modelList[position].myGoodsDetails
        if(myGoodsDetails != null){
            holder.goodsName.text = myGoodsDetails.goods_name
            // Builds spec/unit|barcode, so 500ml, bottle and 6901 give 500ml/bottle|6901.
            holder.goodsDetils.text = "${myGoodsDetails.goods_spec}/${myGoodsDetails.base_unit}|${myGoodsDetails.bar_code}"
        }else{
            holder.goodsName.text = ""
            holder.goodsDetils.text = ""
        }
        if(goodsPeriod != null){
            // An expiry date takes precedence; the production date is shown only when
            // expirate_date is empty.
            if(!TextUtils.isEmpty(goodsPeriod.expirate_date)){
                holder.goodsDom.text = "到期日期:${goodsPeriod.expirate_date}"
            }else{
                holder.goodsDom.text = "生产日期:${goodsPeriod.product_date}"
            }
            holder.goodsBatch.text = "批号:${goodsPeriod.batch_num}"
            holder.goodsPeriodCode.text = "效期条码:${goodsPeriod.validity_bar_code}"
        }else{
            holder.goodsDom.text = ""
            holder.goodsBatch.text = ""
            holder.goodsPeriodCode.text = ""
        }

        // The listener is replaced on every bind, so a recycled row reports the element it
        // currently shows.
        holder.itemView.setOnClickListener{
            selectBack.onGoodsSelected(modelList[position])
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectShelfHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.period_goods_adapter_item, viewGroup, false)
        return SelectShelfHolder(view)
    }

    private lateinit var selectBack:PeriodSelectCallback

    fun setSelectBack(selectBack: PeriodSelectCallback) {
        this.selectBack = selectBack
    }


    class SelectShelfHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsName = itemView.findViewById<TextView>(R.id.period_goods_name)
        val goodsDetils = itemView.findViewById<TextView>(R.id.period_goods_detils)
        val goodsDom = itemView.findViewById<TextView>(R.id.period_goods_dom)
        val goodsBatch = itemView.findViewById<TextView>(R.id.period_goods_batch)
        val goodsPeriodCode = itemView.findViewById<TextView>(R.id.period_goods_period_code)
    }

    interface PeriodSelectCallback {
        fun onGoodsSelected(goods: PeriodBarCodeGoodsDetails)
    }

}
