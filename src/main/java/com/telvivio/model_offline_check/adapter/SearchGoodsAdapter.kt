/*
 * Shows goods search results in a RecyclerView, one row per GoodsDetailsModel with its name on one
 * line and spec, unit and bar code on another, and reports a tapped row's model to an
 * OnGoodsSelectedListener. The caller supplies rows through setModelList, which redraws every row,
 * and must register the listener with setSelectBack before any row can be tapped.
 */
package com.telvivio.model_offline_check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel

class SearchGoodsAdapter(
    var mContext: Context
) : RecyclerView.Adapter<SearchGoodsAdapter.SelectShelfHolder>() {

    /**
     * lateinit, so a tap before setSelectBack has run throws UninitializedPropertyAccessException.
     */
    private lateinit var selectBack: OnGoodsSelectedListener

    private var modelList: ArrayList<GoodsDetailsModel> = ArrayList()

    fun setSelectBack(selectBack: OnGoodsSelectedListener) {
        this.selectBack = selectBack
    }

    fun setModelList(modelList: ArrayList<GoodsDetailsModel>) {
        // The caller's list is kept by reference, not copied, so later edits to it show only after
        // another notify call.
        this.modelList = modelList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = modelList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectShelfHolder, position: Int) {
        holder.goodsName.text = modelList[position].goods_name
        // Joined as spec/unit|barcode; for example, spec 500ml, unit bottle and bar code 123 show
        // as "500ml/bottle|123".
        holder.goodsDetils.text =
            "${modelList[position].goods_spec}/${modelList[position].base_unit}|${modelList[position].bar_code}"

        holder.itemView.setOnClickListener {
            selectBack.onSelected(modelList[position])
        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectShelfHolder {

        val inflate: View =
            LayoutInflater.from(mContext).inflate(R.layout.search_goods_adapter_item, viewGroup, false)

        return SelectShelfHolder(inflate)


    }


    class SelectShelfHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsName: TextView = itemView.findViewById(R.id.search_goods_name)
        val goodsDetils: TextView = itemView.findViewById(R.id.search_goods_detils)
    }


    interface OnGoodsSelectedListener {

        fun onSelected(goodsDetailsModel: GoodsDetailsModel)

    }

}
