/*
 * Lists saved check-goods rows held by `AbsAdapter`. Each row shows name, spec/unit/barcode,
 * optional location, stock and counted amount. Stock is masked as "**" unless the first stored
 * document's `showStock` is 1 or absent. Delete taps, row taps and summary totals go out through
 * `AdapterBack`, which owns any change to the list. `reportSummary` must be called explicitly
 * after the data changes; binding never triggers it.
 */
package com.telvivio.model_offline_check.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.adapter.adapters.AbsAdapter
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.model.DataModel

import java.math.BigDecimal

import database.DaoManager

class OffLineGoodesDetailsAdapter(var mContext: Context): AbsAdapter<CheckSaveGoodsModel>(){
    private var goodsList = ArrayList<CheckSaveGoodsModel>()
    private var adapterBack: AdapterBack?= null

    fun setAdapterBack(adapterBack: AdapterBack) {
        this.adapterBack = adapterBack
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GoodesDatailHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.offline_goods_details_item,viewGroup,false)
        return GoodesDatailHolder(view)
    }

    /**
     * Rows come from `getItem`, which reads `AbsAdapter`'s `dataList`.
     */
    override fun onBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        val holder =mHolder as GoodesDatailHolder
        val model = getItem(position)
        holder.goodsName.text = model.goodsName
        // Builds text such as "500g/box|123": spec, then unit, then barcode.
        holder.goodsFormat.text = model.goodsSpec + "/" + model.basicUnit + "|" + model.barCode
        // Both visibilities are set on every bind, so a recycled row with a location shows it
        // again after an earlier row hid it.
        if (TextUtils.isEmpty(model.locationName)) {
            holder.goodsAreaDesc.visibility = View.GONE
            holder.goodsArea.visibility = View.GONE
        } else {
            holder.goodsAreaDesc.visibility = View.VISIBLE
            holder.goodsArea.visibility = View.VISIBLE
            holder.goodsArea.text = model.locationName
        }

        // Same masking rule as the location/batch dialog: 1 or no value shows stock, anything else
        // shows "**".
        val entry = loadPlanDetail()
        val transactionNo = entry?.showStock ?:1
        holder.goodsInventory.text = if(transactionNo==1) model.commodityStocks else "**"
        holder.goodsAmount.text = model.amount

        // The receiver gets the whole backing list plus this row's bound position; removing the
        // item and refreshing are left to it.
        holder.goodsDelete.setOnClickListener {
            adapterBack?.onDeleteItem(dataList as ArrayList<CheckSaveGoodsModel>, position)
        }
        holder.itemView.setOnClickListener {
            adapterBack?.onItemClick(model)
        }
    }

    private fun loadPlanDetail(): DataModel? {
        val daoModeList =DaoManager.getInstance().documentDao?.queryBuilder()?.build()?.list()
        if(daoModeList!=null&& daoModeList.size>0){
            val entry: DocumentDataModel = daoModeList[0]
            return entry.planDetail
        }
        return null
    }

    private fun loadCheckSaveDao(): CheckSaveGoodsModelDao {
        return DaoManager.getInstance().getCheckSaveGoodsDao()
    }

    class GoodesDatailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsName: TextView
        val goodsFormat: TextView
        val goodsAreaDesc:TextView
        val goodsArea: TextView
        val goodsInventory: TextView
        val goodsAmount: TextView
        val goodsDelete: ImageView

        init {
            goodsName = itemView.findViewById(R.id.tv_goods_detail_goods_name)
            goodsFormat = itemView.findViewById(R.id.tv_goods_detail_format)
            goodsAreaDesc = itemView.findViewById(R.id.tv_goods_detail_sales_area_desc)
            goodsArea = itemView.findViewById(R.id.tv_goods_detail_sales_area)
            goodsInventory = itemView.findViewById(R.id.tv_goods_detail_inventory)
            goodsAmount = itemView.findViewById(R.id.tv_goods_detail_check)
            goodsDelete = itemView.findViewById(R.id.tv_goods_detail_delete)
        }
    }
    /**
     * Counts distinct goods and sums amounts over `dataList`. A kind is a unique name and barcode
     * pair. Example: (A,111,"2"), (A,111,"1.5"), (B,222,"") gives kinds "2" and count "3.5". An
     * empty amount counts as "0"; a non-numeric one throws NumberFormatException.
     */
    fun reportSummary(){
        val goodsKindList = ArrayList<CheckSaveGoodsModel>()
        var goodsCount = "0"
        dataList.forEach {data->
            var isExist = false
            // Linear scan of the kinds found so far, so the summary costs quadratic time in the
            // row count.
            goodsKindList.forEach{goods->
                if(TextUtils.equals(data.goodsName,goods.goodsName)&&TextUtils.equals(data.barCode,goods.barCode)) {
                    isExist=true
                }
            }
            var amount = if(TextUtils.isEmpty(data.amount))"0"
            else data.amount
            // Sums as BigDecimal strings, so decimal amounts add without floating-point rounding.
            goodsCount =BigDecimal(goodsCount).add(BigDecimal(amount)).toString()
            if(!isExist) goodsKindList.add(data)
        }
        adapterBack?.onSummaryChanged(goodsKindList.size.toString(),goodsCount)
    }

    /**
     * Implemented by the screen hosting the list. `onSummaryChanged` receives the kind and total
     * counts as strings.
     */
    interface AdapterBack{
        fun onItemClick(data:CheckSaveGoodsModel)
        fun onSummaryChanged(goodsKInd:String, goodsCount:String)
        fun onDeleteItem(list : ArrayList<CheckSaveGoodsModel>,position :Int)
    }

}
