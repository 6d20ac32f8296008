/*
 * Lists RePlayTaskModel entries by location code and name and reports the tapped entry to an
 * OnStoreSelectedListener. It reuses the shelf item layout. The caller supplies rows through
 * setModelList, which keeps the list by reference and redraws every row, and must call
 * setSelectBack before any tap.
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
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel

class SelectInventoryStoreAdapter(
    var mContext: Context
) : RecyclerView.Adapter<SelectInventoryStoreAdapter.SelectShelfHolder>() {

    /**
     * lateinit, so a tap before setSelectBack throws UninitializedPropertyAccessException.
     */
    private lateinit var selectBack: OnStoreSelectedListener

    private var modelList: ArrayList<RePlayTaskModel> = ArrayList()

    fun setSelectBack(selectBack: OnStoreSelectedListener) {
        this.selectBack = selectBack
    }

    fun setModelList(modelList: ArrayList<RePlayTaskModel>) {
        this.modelList = modelList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = modelList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectShelfHolder, position: Int) {
        // Location code and name run together with no separator; for example, S01 and Central give
        // "S01Central".
        holder.shelfName.text = "${modelList[position].locationCode}${modelList[position].locationName}"

        // The position is captured at bind time and modelList is read when tapped, so replace the
        // list only through setModelList so rows are rebound.
        holder.itemView.setOnClickListener {
            selectBack.onSelected(modelList[position])
        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectShelfHolder {

        val inflate: View = LayoutInflater.from(mContext).inflate(
            R.layout.select_inventory_shelf_item,
            viewGroup,
            false
        )

        return SelectShelfHolder(inflate)


    }


    class SelectShelfHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shelfName: TextView = itemView.findViewById(R.id.select_inventory_name)
    }


    interface OnStoreSelectedListener {

        fun onSelected(replayTaskModel: RePlayTaskModel)

    }

}
