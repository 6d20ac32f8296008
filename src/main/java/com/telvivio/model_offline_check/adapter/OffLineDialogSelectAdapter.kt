/*
 * Shows one of two pick lists in a RecyclerView: storage locations (mode 0) or stock batches (mode
 * 1). `updateItems` sets the mode and swaps in that mode's list. The mode then decides the item
 * count, the view type, which holder is inflated and how each row is bound. On every bind the
 * adapter reads the first stored document's plan detail, and its `showStock` flag decides whether
 * quantities appear or are masked as "**". A tapped row hands its model object to the registered
 * `SelectBack`.
 */
package com.telvivio.model_offline_check.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.router.util.TextUtils
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.StocksBatchModel
import com.telvivio.model_offline_check.daomodel.StocksLocModel
import com.telvivio.model_offline_check.model.DataModel

import database.DaoManager

class OffLineDialogSelectAdapter(var mContext: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var spacesList = ArrayList<StocksLocModel>()
    private var batchList =  ArrayList<StocksBatchModel>()
    private var selectBack: SelectBack?=null
    /**
     * 0 selects locations and 1 selects batches; only `updateItems` changes it, and every other
     * override branches on it.
     */
    private var mode=0

    fun setSelectBack(selectBack: SelectBack) {
        this.selectBack = selectBack
    }

    /**
     * Every row gets the current mode as its type, so after a mode switch RecyclerView will not
     * rebind a holder of the other layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mode
    }
    override fun getItemCount(): Int {
        when(mode){
            0->{
                return spacesList.size
            }
            1->{
                return batchList.size
            }
        }
        // Any mode other than 0 or 1 shows an empty list.
        return 0
    }

    /**
     * The caller must pass a list whose elements match `type`. The cast is unchecked, so a
     * mismatch only fails when a row is bound. An unknown type changes the mode without replacing
     * either list.
     */
    fun updateItems(modelList: ArrayList<*>, type: Int) {
        mode=type
        when (type) {
            0 -> {
                // The caller's list is stored by reference, so later edits to it only appear after
                // another notify call.
                spacesList = modelList as ArrayList<StocksLocModel>
            }
            1 -> {
                batchList = modelList as ArrayList<StocksBatchModel>
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Branches on `mode` rather than `viewType`; the two are equal because `getItemViewType`
     * returns `mode`. Unknown modes fall back to the location layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder?
        when (mode) {
            0 -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.offline_add_goods_select_spaces_item, viewGroup, false)
                holder = SpacesItemHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.offline_add_goods_select_date_item, viewGroup, false)
                holder = DateItemHolder(view)
            }else->{
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.offline_add_goods_select_spaces_item, viewGroup, false)
                holder = SpacesItemHolder(view)
            }
        }
        return holder
    }

    /**
     * The document table is queried on every bind. A `showStock` of 1 shows real amounts. When no
     * document, plan detail or flag exists, the value defaults to 1 and amounts also show. Any
     * other value, for example 0, prints "**".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, positon: Int) {
        val entry = loadPlanDetail()
        val transactionNo = entry?.showStock?:1

        when (mode) {
            0 -> {
                val spacesItemHolder = (holder as SpacesItemHolder)
                spacesItemHolder.goodsSpacesName.text = spacesList.get(positon).location_name
                spacesItemHolder.goodsInventoryQuantity.text =
                    if(1 == transactionNo) spacesList[positon].amount else "**"
                // The row's location is fixed at bind time.
                val location = spacesList[positon]
                // The listener is reset on each bind, so a recycled row reports the item it now
                // shows, not an earlier one.
                holder.itemView.setOnClickListener {
                    selectBack?.onSpacesSelected(location)
                }
            }
            1 -> {
                val dateItemHolder = (holder as DateItemHolder)
                val data = batchList[positon]
                dateItemHolder.goodsDetailDateBatch.text = data.batch_num
                dateItemHolder.goodsDetailDateCheck.text =
                    if(1 == transactionNo) data.amount else  "**" // 库存数量
                // 如果生产日期不为空显示生产日期，否则显示有效期日期
                if (!TextUtils.isEmpty(data.product_date)) {
                    dateItemHolder.goodsDetailDateDom.text = data.product_date
                    dateItemHolder.goodsDetailDateDomDesc.text = "生产日期："
                } else if (!TextUtils.isEmpty(data.expirate_date)) {
                    dateItemHolder.goodsDetailDateDom.text = data.expirate_date
                    dateItemHolder.goodsDetailDateDomDesc.text = "到期日期："
                } else {
                    // Both texts are set even when both dates are empty, so a recycled row never
                    // keeps the previous batch's date.
                    dateItemHolder.goodsDetailDateDom.text = ""
                    dateItemHolder.goodsDetailDateDomDesc.text = "生产日期："
                }
                dateItemHolder.goodsDetailDataBar.text = data.validity_bar_code
                holder.itemView.setOnClickListener {
                    selectBack?.onBatchSelected(data)
                }
            }
        }
    }


    /**
     * Looks up the row's views once, so binding does not search the view tree again.
     */
    class SpacesItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsSpacesName: TextView
        val goodsInventoryQuantity: TextView

        init {
            goodsSpacesName = itemView.findViewById(R.id.goods_spaces_name)
            goodsInventoryQuantity = itemView.findViewById(R.id.goods_inventory_quantity)
        }
    }

    class DateItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsDetailDateBatch: TextView
        val goodsDetailDateCheck: TextView
        val goodsDetailDateDom: TextView
        val goodsDetailDateDomDesc: TextView
        val goodsDetailDataBar: TextView

        init {
            goodsDetailDateBatch = itemView.findViewById(R.id.tv_goods_detail_date_batch)
            goodsDetailDateCheck = itemView.findViewById(R.id.tv_goods_detail_date_check)
            goodsDetailDateDom = itemView.findViewById(R.id.tv_goods_detail_date_dom)
            goodsDetailDateDomDesc = itemView.findViewById(R.id.tv_goods_detail_date_dom_desc)
            goodsDetailDataBar = itemView.findViewById(R.id.tv_goods_detail_date_validity_barcode)
        }
    }

    /**
     * Receives the tapped row's model object; taps do nothing until a callback is set.
     */
    interface SelectBack{
        fun onSpacesSelected(data: StocksLocModel)
        fun onBatchSelected(data: StocksBatchModel)
    }

    /**
     * Lists every document record and uses only the first in query order. It returns null when the
     * DAO is missing or the table is empty.
     */
    private fun loadPlanDetail(): DataModel? {
        val daoModeList =DaoManager.getInstance().documentDao?.queryBuilder()?.build()?.list()
        if(daoModeList!=null&& daoModeList.size>0){
            val entry: DocumentDataModel = daoModeList[0]
            return entry.planDetail
        }
        return null
    }
}
