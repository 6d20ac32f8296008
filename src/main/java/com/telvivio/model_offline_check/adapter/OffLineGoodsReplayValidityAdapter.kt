/*
 * Lists the batch entries of a goods item, each with an editable quantity, and reports the running
 * total and delete taps to a ValidityListener. updateData replaces the list and the display mode.
 * onBindViewHolder fills each row and chooses what is visible from three inputs: the mode, the
 * shelf flag in OfflineCountData and the department type of the first stored document. Edited
 * amounts are written back into the BatchGoodsDTO when the field loses focus or Enter is released,
 * and then the total is recomputed. Listener calls are skipped while setGetData has not been
 * called.
 */
package com.telvivio.model_offline_check.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.model.BatchGoodsDTO
import java.math.BigDecimal
import input.InputHelper
import org.greenrobot.greendao.query.QueryBuilder
import xp.OfflineCountData
import database.DaoManager

class OffLineGoodsReplayValidityAdapter(var mContext: Context) :
    RecyclerView.Adapter<OffLineGoodsReplayValidityAdapter.SelectValidityHolder>() {
    /**
     * Holds the adapter's own list, but the DTO objects are the same references as in the list
     * passed to updateData. Amount edits therefore show in the caller's objects too.
     */
    private var modelList: java.util.ArrayList<BatchGoodsDTO> = java.util.ArrayList()
    private var getDataListener: ValidityListener? = null
    /**
     * The last quantity field that gained focus. clearEditFocus clears it, which triggers the
     * focus-lost path that saves the amount and reports the total.
     */
    private var focusedEditText: EditText? = null
    /**
     * Modes 2, 3 and 12 show the detail block, keep every row visible and report totals on update.
     * Other modes may hide rows.
     */
    private var displayType = 0
    /**
     * Only the value "1" enables shelves in onBindViewHolder; any other value hides them.
     */
    private fun getShelfUseFlag(): String {
        return OfflineCountData.getInstance().getString("COUNTISUSESHELF", "")
    }
    private fun getReplayDeptType(): String {
        // Queries every stored document on each call, and this runs during each bind when shelves
        // are enabled. Only the first document's typeFlag is used. A null typeFlag gives "", and a
        // null DAO or an empty list falls back to the store type.
        val replayDeptTypeF = DaoManager.getInstance().getDocumentDao()
        val queryBuilder: QueryBuilder<DocumentDataModel>? = replayDeptTypeF?.queryBuilder()
        val list: MutableList<DocumentDataModel>? = queryBuilder?.build()?.list()
        if ((list?.size ?: 0) > 0) {
            return list!![0].replayDeptDetail.typeFlag ?: ""
        }
        // no document stored yet: treat as store
        return "门店"
    }
    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Adds amount strings with BigDecimal to keep decimal values exact, and counts null or empty
     * amounts as 0. For example, "1.5", "" and "2" give "3.5".
     */
    fun getTotalAmount(): String {
        var total = "0"
        if (modelList.size > 0) {
            for (model in modelList) {
                total = (BigDecimal(total).add(BigDecimal(if (model.amount.isNullOrEmpty()) "0" else model.amount))).toString()
            }
        }
        return total
    }

    fun clearEditFocus() {
        focusedEditText?.clearFocus()
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectValidityHolder, position: Int) {
        InputHelper.disableKeyboard(holder.goodsValidityCheck)
        val dto = modelList[position]
        // The detail block is visible only in modes 2, 3 and 12.
        if (displayType != 2 && displayType != 3 && displayType != 12) {
            holder.goodsDetailsCons.visibility = View.GONE
        } else {
            holder.goodsDetailsCons.visibility = View.VISIBLE
        }

        holder.goodsValidityBarCode.text = dto.validityBarCode ?: ""

        holder.goodsBatchNumber.text = dto.batchNum ?: ""
        // When productDate is empty, the expiry label is always shown, even if expirateDate is
        // empty too.
        if (dto.productDate.isNullOrEmpty()) {
            holder.goodsProductionDateStr.text = "到期日期："
            holder.goodsProductionDate.text = dto.expirateDate ?: ""
        } else {
            holder.goodsProductionDateStr.text = "生产日期："
            holder.goodsProductionDate.text = dto.productDate ?: ""

        }
        // Every visibility is reset to visible before the rules below, because the holder may come
        // from a row that was hidden.
        holder.itemView.visibility = View.VISIBLE
        holder.goodsShelfStr.visibility = View.VISIBLE
        holder.goodsShelf.visibility = View.VISIBLE
        // shelf is shown only when shelves are enabled and the department is not a distribution one
        if (TextUtils.equals("1", getShelfUseFlag())) {
            if (TextUtils.equals("配送", getReplayDeptType())) {
                holder.goodsShelfStr.visibility = View.GONE
                holder.goodsShelf.visibility = View.GONE
                if (displayType != 2 && displayType != 3 && displayType != 12) {
                    holder.itemView.visibility = View.GONE
                }
            }
        } else {
            holder.goodsShelfStr.visibility = View.GONE
            holder.goodsShelf.visibility = View.GONE
            if (displayType != 2 && displayType != 3 && displayType != 12) {

                holder.itemView.visibility = View.GONE
            }
        }
        holder.goodsShelf.text = dto.shelfStr
        holder.goodsValidityCheck.setText(dto.amount ?: "")
        // A new listener is set on each bind, so it captures this bind's position and holder. The
        // size check skips the write if the list has shrunk since then, but the total is still
        // reported.
        holder.goodsValidityCheck.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    focusedEditText = holder.goodsValidityCheck
                } else {
                    if (position < modelList.size) {
                        val model = modelList[position]
                        model.amount = holder.goodsValidityCheck.text.toString()
                    }
                    getDataListener?.onTotalChanged(getTotalAmount())
                }
            }
        }
        // Enter is consumed on both key down and key up. Only key up saves the text and reports
        // the new total.
        holder.goodsValidityCheck.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        val model = modelList[position]
                        model.amount = holder.goodsValidityCheck.text.toString()
                        getDataListener?.onTotalChanged(getTotalAmount())

                    }
                    return true
                }
                return false

            }
        })

        // The adapter does not remove the entry itself. modelList changes only through updateData.
        holder.validityDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getDataListener?.onItemDelete(dto)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectValidityHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.offline_goods_validity_period_item, parent, false)
        return SelectValidityHolder(view)
    }

    /**
     * A null list is ignored, so the current rows and mode stay as they are. A non-null list
     * replaces the contents, sets the mode, reports the total only in modes 2, 3 and 12, then
     * redraws all rows.
     */
    fun updateData(datas: java.util.ArrayList<BatchGoodsDTO>?, mode: Int) {
        if (datas != null) {
            modelList.clear()
            modelList.addAll(datas)
            displayType = mode
            if (displayType == 2 || displayType == 3 || displayType == 12) {
                getDataListener?.onTotalChanged(getTotalAmount())
            }
            notifyDataSetChanged()
        }
    }

    class SelectValidityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsValidityBarCode: TextView =
            itemView.findViewById(R.id.goods_validity_bar_code)
        val goodsBatchNumber: TextView =
            itemView.findViewById(R.id.goods_batch_number)
        val goodsProductionDateStr: TextView =
            itemView.findViewById(R.id.tv_goods_production_date)
        val goodsProductionDate: TextView =
            itemView.findViewById(R.id.goods_production_date)

        val goodsShelfStr: TextView =
            itemView.findViewById(R.id.tv_goods_shelf_desc)
        val goodsShelf: TextView =
            itemView.findViewById(R.id.tv_goods_shelf)
        val goodsValidityCheck: EditText =
            itemView.findViewById<EditText>(R.id.goods_validity_check)
        val validityDelete: ImageView =
            itemView.findViewById<ImageView>(R.id.goods_validity_delete)
        val goodsDetailsCons: ConstraintLayout =
            itemView.findViewById<ConstraintLayout>(R.id.goods_detail_date_date_cons)
    }

    fun setGetData(getData: ValidityListener) {
        getDataListener = getData
    }

    /**
     * onTotalChanged receives the sum as a decimal string. onItemDelete receives the DTO that was
     * bound to the tapped row.
     */
    interface ValidityListener {
        fun onTotalChanged(amount: String)
        fun onItemDelete(dataModel: BatchGoodsDTO)
    }
}
