/*
 * Shows offline replay tasks as rows, each with nested batch and shelf lists, and lets rows be
 * selected, discarded or opened for editing. The host sets modelList and adapterBack. The
 * selection and discard methods change items in place, redraw every row and report through the
 * callback. Each bind reads the shelf switch from OfflineCountData and the first stored document
 * through DaoManager. These decide whether shelves, original amounts and stock amounts are shown.
 * Touches on the nested lists are passed to the row view by the two touch listener classes, so the
 * whole row opens the edit screen.
 */
package com.telvivio.model_offline_check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.BatchGoodsDTO
import com.telvivio.model_offline_check.model.DataModel
import xp.OfflineCountData
import database.DaoManager

class OffLineReplayDetailsAdapter(var mContext: Context) : RecyclerView.Adapter<OffLineReplayDetailsAdapter.GoodesDatailHolder>() {

    /**
     * The host implements this callback. onDataChanged follows a discard, and onSelectAllChanged
     * follows every selection change with whether all items are now selected.
     */
    interface AdapterBackCallback {
        fun onDataChanged()
        fun onSelectAllChanged(isAllSelected: Boolean)
    }

    /**
     * It may stay null; the adapter then still updates its rows but reports nothing.
     */
    var adapterBack: AdapterBackCallback? = null
    var modelList = ArrayList<RePlayTaskModel>()
        set(value) {
            // Only assigning a new list redraws the rows. Changing items inside the current list
            // needs one of the methods below.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns the stored shelf switch, or an empty string if none is stored. Only the value "1"
     * turns the shelf list on during binding.
     */
    private fun getCountIsUseShelf(): String {
        return OfflineCountData.getInstance().getString("COUNTISUSESHELF", "")
    }

    /**
     * Queries every stored document but uses only the first one's replay plan detail; returns null
     * when nothing is stored.
     */
    private fun getReplayPlanDetail2(): DataModel? {
        val mList = DaoManager.getInstance().getDocumentDao()?.queryBuilder()?.build()?.list()
        return if (mList != null && mList.size > 0) {
            val model = mList[0]
            model.replayPlanDetail
        } else {
            null
        }
    }

    /**
     * Takes the type flag of the first stored document's department detail. It gives an empty
     * string when that flag is null and a fixed default label when no document is stored.
     */
    private fun getReplayDeptTypeFlag(): String {
        val mList = DaoManager.getInstance().getDocumentDao()?.queryBuilder()?.build()?.list()
        return if (mList != null && mList.size > 0) {
            val model = mList[0]
            model.replayDeptDetail.typeFlag ?: ""
        } else {
            "门店"
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Acts only on selected items and toggles them: an item in state "4" goes back to its old
     * state, and any other item goes to "4". Selection is left unchanged.
     */
    fun discardSelectedTasks() {
        for (modelFor in modelList) {
            if (modelFor.isSelect) {
                if (TextUtils.equals("4", modelFor.taskState)) {
                    modelFor.taskState = modelFor.oldTaskState
                    // The label follows the old state: "0" to "2" share one label, "3" gets
                    // another, and anything else is blank.
                    modelFor.stateDescribe = when (modelFor.oldTaskState) {
                        "0", "1", "2" -> "新任务"
                        "3" -> "已复盘"
                        else -> ""
                    }
                    // An entered amount overrides the old state. For example, oldTaskState "1"
                    // with amount "7" ends as state "3" with the state-3 label.
                    if (!TextUtils.isEmpty(modelFor.amount)) {
                        modelFor.taskState = "3"
                        modelFor.stateDescribe = "已复盘"
                    }
                } else {
                    modelFor.taskState = "4"
                    modelFor.stateDescribe = "已放弃"
                }
            }
        }
        // The whole list is redrawn because any number of rows may have changed.
        notifyDataSetChanged()
        adapterBack?.onDataChanged()
    }
    
    
    /**
     * Unselects every item, then reports the all-selected flag, which is false unless the list is
     * empty.
     */
    fun clearSelection() {
        for (modelFor in modelList) {
            modelFor.isSelect = false
        }
        notifyDataSetChanged()
        updateAllSelectedState()
    }

    /**
     * Gives every item the same choice. With an empty list the callback reports true, because
     * updateAllSelectedState counts no items as all selected.
     */
    fun setAllSelected(isAllSelected: Boolean) {
        for (modelFor in modelList) {
            modelFor.isSelect = isAllSelected
        }
        notifyDataSetChanged()
        updateAllSelectedState()
    }

    /**
     * Starts from true and drops to false at any unselected item, so an empty list counts as all
     * selected. It does not redraw rows itself.
     */
    fun updateAllSelectedState() {
        var allSelected = true
        for (modelFor in modelList) {
            if (!modelFor.isSelect) {
                allSelected = false
            }
        }
        adapterBack?.onSelectAllChanged(allSelected)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: GoodesDatailHolder, position: Int) {
        val mltem = modelList[position]
        // Fresh layout managers and date and shelf adapters are made on every bind. A recycled row
        // therefore never shows the previous item's batches or shelves; the batch list stays empty
        // for goods without batches, and the shelf list when shelves are off.
        holder.dateRecycler.layoutManager = LinearLayoutManager(mContext)
        val offlineReplayDetailItemAdapter = OffLineReplayDetailItemAdapter(mContext)
        holder.dateRecycler.adapter = offlineReplayDetailItemAdapter
        // Batches are listed only when isBatchGood is "1"; a null batch list becomes an empty one.
        if (TextUtils.equals("1", mltem.isBatchGood)) {
            offlineReplayDetailItemAdapter.setModelList(mltem.batchGoods ?: arrayListOf())
        }
        holder.shelfRecycler.layoutManager = LinearLayoutManager(mContext)
        val offlineReplayDetailItemShelfAdapter = OffLineReplayDetailItemShelfAdapter(mContext)
        holder.shelfRecycler.adapter = offlineReplayDetailItemShelfAdapter
        //启用货架并且不是配送
        if (TextUtils.equals("1", getCountIsUseShelf()) && !TextUtils.equals("配送", getReplayDeptTypeFlag())) {
            //去除货架相同的脏数据
            val set = HashSet<Any?>()
            // The shelf list is filled only when the shelf switch is "1" and the department type
            // flag differs from the excluded type. It reuses the batch entries and keeps one per
            // shelf.
            val newList = ArrayList<BatchGoodsDTO>()
            val list = mltem.batchGoods ?: arrayListOf()
            for (cd in list) {
                // HashSet.add returns false for a shelf already seen, so the first entry per
                // goodsShelf is kept in its original order. For example, shelves A, B, A give A,
                // B, and all null shelves collapse into one entry.
                if (set.add(cd.goodsShelf)) {
                    newList.add(cd)
                }
            }
            offlineReplayDetailItemShelfAdapter.setModelList(newList)
        }

        mltem.isSelect = mltem.isSelect ?: false
        if (mltem.isSelect) {
            holder.goodsCheck.setImageResource(R.drawable.img_radio_select)
        } else {
            holder.goodsCheck.setImageResource(R.drawable.img_radio_unselect)
        }
        // States "0", "1" and "2" share one label; state "3" is split below by comparing amounts.
        when (mltem.taskState) {
            "0" -> holder.goodsStatas.text = "新任务"
            "1" -> holder.goodsStatas.text = "新任务"
            "2" -> holder.goodsStatas.text = "新任务"
            "3" -> {
                // Compares the counted amount with the stock amount as numbers, treating missing
                // or unparsable text as 0.0. For example, "5" and "5.0" match, while "" and "3"
                // get the difference label.
                if (mltem.amount.toDoubleOrNull() ?: 0.0 == mltem.storeAmount.toDoubleOrNull() ?: 0.0) {
                    holder.goodsStatas.text = "已复盘"
                } else {
                    holder.goodsStatas.text = "已复盘(有差异)"
                }
            }
            "4" -> holder.goodsStatas.text = "已放弃"
        }

        // Both flags default to 1, which shows the value. They stay 1 when no plan is stored or
        // the plan field is null, and any other value masks the amount as "**".
        var isShowOriginal = 1
        var isShowStock = 1

        getReplayPlanDetail2()?.let {
            isShowOriginal = it.showOriginal ?: 1
        }
        getReplayPlanDetail2()?.let {
            isShowStock = it.showStock ?: 1
        }

        holder.goodsName.text = mltem.goodsName
        // Joined as spec/unitRate|barCode; for example, spec 500g, rate 12 and code X give
        // "500g/12|X".
        holder.goodsFormat.text = mltem.goodsSpec + "/" + mltem.unitRate + "|" + mltem.barCode
        holder.goodsOldNum.text = if (1 == isShowOriginal) mltem.originalAmount else "**"
        holder.goodsCheckNum.text = mltem.amount
        // The location text and its caption are hidden together when there is no location name.
        // Both are set back to visible otherwise, because the row view may be recycled.
        if (TextUtils.isEmpty(mltem.locationName)) {
            holder.goodsSpace.visibility = View.GONE
            holder.goodsSpaceDesc.visibility = View.GONE
        } else {
            holder.goodsSpace.visibility = View.VISIBLE
            holder.goodsSpaceDesc.visibility = View.VISIBLE
            holder.goodsSpace.text = mltem.locationName
        }
        holder.goodsStock.text = if (1 == isShowStock) mltem.storeAmount else "**"

        // Only items not in state "4" open the edit screen, which receives the item as a
        // parcelable under "itemModel". The touch listeners make taps on the nested lists act on
        // the row.
        if (!TextUtils.equals("4", mltem.taskState)) {
            holder.itemView.setOnClickListener {
                Router.getInstance().build("offlinereplayeditgoods").withParcelable("itemModel", mltem).navigation(mContext)
            }
            //dateRecycler和shelfRecycler上的触摸事件交给itemView处理
            holder.dateRecycler.setOnTouchListener(DateRecyclerTouchListener(holder))
            holder.shelfRecycler.setOnTouchListener(ShelfRecyclerTouchListener(holder))
        } else {
            // Clears any click listener the recycled row still carries from an earlier item.
            holder.itemView.setOnClickListener(null)
        }

        // Toggles the item captured by this bind, redraws every row and reports whether all items
        // are now selected.
        holder.goodsCheck.setOnClickListener {
            mltem.isSelect = !mltem.isSelect
            notifyDataSetChanged()
            updateAllSelectedState()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GoodesDatailHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        return GoodesDatailHolder(LayoutInflater.from(mContext).inflate(R.layout.offline_replay_details_item, viewGroup, false))
    }

    /**
     * Looks up each child view once per created holder, so binds only set values.
     */
    class GoodesDatailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateRecycler: RecyclerView = itemView.findViewById(R.id.tv_goods_detail_date_item)
        val shelfRecycler: RecyclerView = itemView.findViewById(R.id.tv_goods_detail_shelf_item)
        val goodsName: TextView = itemView.findViewById(R.id.tv_goods_detail_goods_name)
        val goodsCheck: ImageView = itemView.findViewById(R.id.img_replay_check_statas)
        val goodsStatas: TextView = itemView.findViewById(R.id.tv_goods_detail_statas)
        val goodsFormat: TextView = itemView.findViewById(R.id.tv_goods_detail_format)
        val goodsOldNum: TextView = itemView.findViewById(R.id.goods_detail_former_num)
        val goodsCheckNum: TextView = itemView.findViewById(R.id.tv_replay_goods_check_num)
        val goodsStock: TextView = itemView.findViewById(R.id.tv_goods_detail_sales_area)
        val goodsSpace: TextView = itemView.findViewById(R.id.goods_detail_space)
        val goodsSpaceDesc: TextView = itemView.findViewById(R.id.tv_goods_detail_space_desc)
    }
}
