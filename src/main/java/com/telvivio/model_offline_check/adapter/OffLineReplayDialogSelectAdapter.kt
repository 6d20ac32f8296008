/*
 * Shows one of three lists in a single RecyclerView (locations, batches or shelves), chosen by the
 * flag passed to setModelList. The flag is stored in mode, and getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on it, so the holder type created matches the
 * cast made when binding. Location rows read the first stored document's replay plan to decide
 * whether stock is shown. Batch rows read a shared setting to decide whether the shelf views are
 * visible. Tapping a row passes its model to the SelectCallback given through setSelectBack.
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
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.ShelfModel
import com.telvivio.model_offline_check.model.BatchGoodsDTO
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.LocationArchivesListDTO

import xp.OfflineCountData
import database.DaoManager as EntityManager

class OffLineReplayDialogSelectAdapter(var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var locationList: ArrayList<LocationArchivesListDTO> = ArrayList()
        set(value) {
            field = value
        }

    private var batchList: ArrayList<BatchGoodsDTO> = ArrayList()
        set(value) {
            field = value
        }

    private var shelfList: ArrayList<ShelfModel> = ArrayList()
        set(value) {
            field = value
        }

    // 0: location list, 1: batch list, 2: shelf list
    private var mode = 0

    /**
     * Reads the shelf setting from the shared OfflineCountData store on each call, defaulting to
     * an empty string when the key is absent; batch binding compares the result with "1".
     */
    private fun getUseShelfConfig(): String? {
        return OfflineCountData.getInstance().getString("COUNTISUSESHELF", "")
    }

    /**
     * Lists every row of the document table and returns the replay plan detail of the first one.
     * It returns null when the DAO is missing or the table is empty. It runs on each location row
     * bind, so rows bound later see any change to that first document.
     */
    private fun queryReplayPlanDetail():DataModel?{
        val daoDoucmentShopCartBuilder = EntityManager.getInstance().documentDao
                ?.queryBuilder()

        val documentProperty =  daoDoucmentShopCartBuilder?.build()?.list()
        if (documentProperty != null && documentProperty.isNotEmpty()) {
            val documentDataModel = documentProperty[0] as DocumentDataModel
            return documentDataModel.replayPlanDetail
        }
        return null
    }

    /**
     * Nullable, so the safe calls below ignore taps made before setSelectBack is called.
     */
    private var selectBack: SelectCallback? = null


    fun setSelectBack(selectBack: SelectCallback) {
        this.selectBack = selectBack
    }

    override fun getItemCount(): Int {
        // Counts only the list for the current mode; any other mode value yields 0 rows.
        return when (mode) {
            0 -> locationList.size
            1 -> batchList.size
            2 -> shelfList.size
            else -> 0
        }
    }

    /**
     * Using mode as the view type keeps holders made for one list apart from those of another, so
     * after a switch RecyclerView does not hand an old holder to the casts in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mode
    }

    /**
     * Replaces the list for the given flag and switches mode to it; the other two lists keep their
     * contents. The caller must pass elements whose type matches the flag (0 locations, 1 batches,
     * 2 shelves). A flag outside 0..2 only changes mode, which then shows no rows.
     */
    fun setModelList(modelList: ArrayList<out Any?>, flag: Int) {
        mode = flag
        when (flag) {
            0 -> locationList = modelList as ArrayList<LocationArchivesListDTO>
            1 -> batchList = modelList as ArrayList<BatchGoodsDTO>
            2 -> shelfList = modelList as ArrayList<ShelfModel>
        }

        // 通知数据变化
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as SpacesItemHolder
                holder.goodsSpacesName.text = locationList[position].locationName
                // Falls back to 1 when there is no stored document or the plan leaves showStock
                // null, so stock is visible by default; a showStock of 0 or 2, for example, shows
                // "**" instead of the amount.
                val showStock =  queryReplayPlanDetail()?.showStock ?: 1
                val amount  =
                    if(1 == showStock){
                        locationList[position].amount
                    }else{
                        "**"
                    }
                holder.goodsInventoryQuantity.text = amount
                // 单击事件：传递选中的 item 数据
                holder.itemView.setOnClickListener {
                    selectBack?.onLocationSelected(locationList[position])
                }
            }

            1 -> {
                holder as DateItemHolder
                val model = batchList[position]
                holder.goodsDetailDateBatch.text = model.batchNum
                holder.goodsDetailDateCheck.text = model.amount
                // Shows one date: a non-empty productDate with the production date label, else a
                // non-empty expirateDate with the expiry date label, else an empty value under the
                // production date label.
                if (!TextUtils.isEmpty(model.productDate)) {
                    holder.goodsDetailDateDom.text = model.productDate
                    holder.goodsDetailDateDomDesc.text = "生产日期"
                } else {
                    if (!TextUtils.isEmpty(model.expirateDate)) {
                        holder.goodsDetailDateDom.text = model.expirateDate
                        holder.goodsDetailDateDomDesc.text = "到期日期"
                    } else {
                        holder.goodsDetailDateDom.text = ""
                        holder.goodsDetailDateDomDesc.text = "生产日期"
                    }
                }
                holder.goodsDetailDataBar.text = model.validityBarCode
                // Shelf views are hidden unless the setting is "1" and the batch has a shelf.
                // Otherwise they are shown.
                if (!TextUtils.equals("1", getUseShelfConfig()) ||
                    TextUtils.isEmpty(model.goodsShelf)) {
                    holder.goodsDetailShelf.visibility = View.GONE
                    holder.goodsDetailShelfStr.visibility = View.GONE
                } else {
                    holder.goodsDetailShelf.visibility = View.VISIBLE
                    holder.goodsDetailShelfStr.visibility = View.VISIBLE
                }
                // The shelf text is set whatever the visibility, so a hidden view still holds
                // shelfStr.
                holder.goodsDetailShelf.text = model.shelfStr
                // 单击事件：传递选中的 item 数据
                holder.itemView.setOnClickListener {
                    selectBack?.onBatchSelected(model)
                }
            }

            2 -> {
                holder as ShlefItemHolder
                // Code and description are joined with no separator, so code A01 and description
                // Cold give A01Cold.
                holder.shelfName.text = shelfList[position].shelf_code + shelfList[position].shelf_desc
                holder.itemView.setOnClickListener {
                    selectBack?.onShelfSelected(shelfList[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on mode rather than viewType; the two hold the same value because
        // getItemViewType returns mode.
        return when (mode) {
            0 -> {
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.offline_add_goods_select_spaces_item, viewGroup, false)
                SpacesItemHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.replay_add_goods_select_date_item, viewGroup, false)
                DateItemHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.offline_add_goods_select_shelf_item, viewGroup, false)
                ShlefItemHolder(view)
            }

            // Default case
            else -> {
                // Reached only with a mode outside 0..2, which has no rows; it reuses the location
                // row layout.
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.offline_add_goods_select_spaces_item, viewGroup, false)
                SpacesItemHolder(view)
            }
        }
    }

    // ViewHolder for SpacesItem
    class SpacesItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsSpacesName = itemView.findViewById<TextView>(R.id.goods_spaces_name)
        val goodsInventoryQuantity = itemView.findViewById<TextView>(R.id.goods_inventory_quantity)
    }

    // ViewHolder for DateItem
    class DateItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsDetailDateBatch = itemView.findViewById<TextView>(R.id.tv_goods_detail_date_batch)
        val goodsDetailDateCheck = itemView.findViewById<TextView>(R.id.tv_goods_detail_date_check)
        val goodsDetailDateDom = itemView.findViewById<TextView>(R.id.tv_goods_detail_date_dom)
        val goodsDetailDataBar = itemView.findViewById<TextView>(R.id.tv_goods_detail_date_validity_barcode)
        val goodsDetailDateDomDesc = itemView.findViewById<TextView>(R.id.tv_goods_detail_date_dom_desc)
        val goodsDetailShelf = itemView.findViewById<TextView>(R.id.tv_goods_detail_shelf)
        val goodsDetailShelfStr = itemView.findViewById<TextView>(R.id.tv_goods_detail_shelf_desc)
    }

    // ViewHolder for ShelfItem
    class ShlefItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shelfName = itemView.findViewById<TextView>(R.id.tv_goods_detail_shelf)
        val shelfLine = itemView.findViewById<TextView>(R.id.tv_goods_detail_shelf_line)
    }

    // 定义选择回调接口
    interface SelectCallback {
        /**
         * Each method receives the model behind the tapped row and is called only for rows of its
         * own mode.
         */
        fun onLocationSelected(location: LocationArchivesListDTO)
        fun onBatchSelected(batch: BatchGoodsDTO)
        fun onShelfSelected(shelf: ShelfModel)
    }
}
