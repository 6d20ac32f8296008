/*
 * Shows a list of offline count plans, one row per DataModel, and routes taps on each row.
 * setModelList replaces the whole list and redraws every row. Each bind fills the row's text
 * fields from the model, and any null field is shown as empty text. A tap on the row goes to the
 * listener given to setItemBack, while a tap on the plan number opens the detail route with the
 * model attached. Without a listener, row taps do nothing.
 */
package com.telvivio.model_offline_check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.model.DataModel
import java.io.Serializable

class OffLinePlanSelectAdapter(var mContext: Context) :
    RecyclerView.Adapter<OffLinePlanSelectAdapter.CheckByOderHolder>() {
    /**
     * The caller's list is kept as is, not copied, so later edits to it appear only after another
     * notify call.
     */
    private var modelList = arrayListOf<DataModel>()

    fun setModelList(modelList: ArrayList<DataModel>) {
        this.modelList = modelList
        this.notifyDataSetChanged()
    }

    /**
     * Stays null until setItemBack is called, and the bind code checks for null before calling it.
     */
    private var itemBack: OnPlanItemClickListener? = null
    fun setItemBack(itemBack: OnPlanItemClickListener) {
        this.itemBack = itemBack
    }

    interface OnPlanItemClickListener {
        fun onItemClick(model: DataModel)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CheckByOderHolder, position: Int) {
        // Null parts become empty strings, so the label prefix is always shown even when the value
        // is missing.
        holder.planNumber.text = "计划单号：${modelList[position].planBillNum ?: ""}"
        holder.offlineItemDep.text =
            "${modelList[position].deptCode ?: ""} ${modelList[position].deptName ?: ""}"
        holder.offlineItemDate.text = "日期：${modelList[position].countDate ?: ""}"
        // A null countType becomes -1 and falls to the else branch, so a null type and any code
        // outside 0 to 3 (for example 4) both show the last label.
        holder.offlineItemType.text = "类型：${when(modelList[position].countType ?: -1){
            0-> "日盘"
            1-> "月盘"
            2-> "季盘"
            3-> "年盘"
            else -> "三方"

        }}"
        // Only 0, 1 and 2 have their own labels; null (mapped to -1), 3 or any other value shows
        // the else label.
        holder.offlineItemRange.text = "范围：${when (modelList[position].countLimit ?: -1) {
            0 -> {
                "全场盘点"
            }
            1 -> {
                "品类盘点"
            }
            2 -> {
                "品牌盘点"
            }
            else -> {
                "单品盘点"
            }
        }}"
        holder.offlineItemRemarks.text = modelList[position].remark ?: ""
        holder.offlineItemCreateDate.text =
            "制单：${modelList[position].createUserName ?: ""} ${modelList[position].createTime
                ?: ""}"
        // The listener is set again on every bind, so a recycled row always reports the model it
        // now shows.
        holder.itemView.setOnClickListener {
            if (itemBack != null) {
                itemBack!!.onItemClick(modelList[position])
            }
        }
        holder.planNumber.setOnClickListener {
            // The model is sent as a Serializable extra, so the cast throws ClassCastException on
            // tap if DataModel does not implement Serializable.
            Router.getInstance().build("offlinestartcheckdetail")
                .withSerializable("detailModel", modelList[position] as Serializable)
                .navigation(mContext)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckByOderHolder {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.offline_plan_list_item, parent, false)
        return CheckByOderHolder(view)
    }

    /**
     * Looks up each child view once when a row is inflated, so binding never has to search the
     * layout again.
     */
    class CheckByOderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val conCode: ConstraintLayout = itemView.findViewById(R.id.offline_plan_item_layout)
        val planNumber: TextView = itemView.findViewById(R.id.offline_item_plan_num)
        val offlineItemDep: TextView = itemView.findViewById(R.id.offline_item_dep)
        val offlineItemDate: TextView = itemView.findViewById(R.id.offline_item_date)
        val offlineItemType: TextView = itemView.findViewById(R.id.offline_item_type)
        val offlineItemRange: TextView = itemView.findViewById(R.id.offline_item_range)
        val offlineItemRemarks: TextView = itemView.findViewById(R.id.offline_item_remarks)
        val offlineItemCreateDate: TextView = itemView.findViewById(R.id.offline_item_create_date)
    }
}
