/*
 * Lists departments as StoreInfo rows showing code and name, and passes the tapped row's StoreInfo
 * to an optional OnDeptSelectedListener. Rows are fed through setModelList and built from the
 * select_inventory_shelf_item layout, which the shelf and store pickers also inflate.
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
import com.telvivio.model_offline_check.model.StoreInfo

class SelectDeptListAdapter(
    var mContext: Context
) : RecyclerView.Adapter<SelectDeptListAdapter.SelectDeptHolder>() {

    /**
     * Nullable, so taps made before setItemBack is called are ignored rather than failing.
     */
    private var itemBack: OnDeptSelectedListener? = null

    private var modelList: ArrayList<StoreInfo> = ArrayList()

    fun setItemBack(itemBack: OnDeptSelectedListener) {
        this.itemBack = itemBack
    }

    override fun getItemCount(): Int = modelList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectDeptHolder, position: Int) {
        // Code and name are separated by one space; for example, code 01 and name Fresh show as
        // "01 Fresh".
        holder.shelfName.text = modelList[position].deptCode+" "+modelList[position].deptName
        holder.itemView.setOnClickListener {
            itemBack?.onSelected(modelList[position])
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectDeptHolder {

        val inflate = LayoutInflater.from(mContext).inflate(
            R.layout.select_inventory_shelf_item,
            viewGroup,
            false
        )

        return SelectDeptHolder(inflate)


    }

    fun setModelList(modelList: ArrayList<StoreInfo>?) {
        // A null list leaves the current rows in place, yet every row is still redrawn below.
        if (modelList != null) {
            this.modelList = modelList
        }
        notifyDataSetChanged()
    }

    class SelectDeptHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shelfName: TextView = itemView.findViewById(R.id.select_inventory_name)
    }

    interface OnDeptSelectedListener {

        fun onSelected(storeInfo: StoreInfo)

    }

}
