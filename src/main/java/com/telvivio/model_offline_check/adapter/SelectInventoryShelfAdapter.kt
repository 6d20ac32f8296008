/*
 * Lists shelves as ShelfModel rows, each showing shelf code and description, and passes the tapped
 * shelf to an OnShelfSelectedListener. setModelList swaps in the caller's list by reference and
 * redraws all rows, and setSelectBack must be called before the first tap.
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
import com.telvivio.model_offline_check.daomodel.ShelfModel

class SelectInventoryShelfAdapter(
    var mContext: Context
) : RecyclerView.Adapter<SelectInventoryShelfAdapter.SelectShelfHolder>() {

    /**
     * lateinit, so a tap before setSelectBack throws UninitializedPropertyAccessException.
     */
    private lateinit var selectBack: OnShelfSelectedListener

    private var modelList: ArrayList<ShelfModel> = ArrayList()

    fun setSelectBack(selectBack: OnShelfSelectedListener) {
        this.selectBack = selectBack
    }

    fun setModelList(modelList: ArrayList<ShelfModel>) {
        this.modelList = modelList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = modelList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectShelfHolder, position: Int) {
        // Code and description are joined with no separator; for example, A01 and Drinks show as
        // "A01Drinks".
        holder.shelfName.text = "${modelList[position].shelf_code}${modelList[position].shelf_desc}"

        // The listener keeps the bind-time position and reads modelList on tap, so list changes
        // must go through setModelList to rebind rows.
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


    interface OnShelfSelectedListener {

        fun onSelected(shelfModel: ShelfModel)

    }

}
