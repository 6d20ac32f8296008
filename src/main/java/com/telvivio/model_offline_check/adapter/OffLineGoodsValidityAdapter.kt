/*
 * Shows one row per StocksBatchModel batch, with its bar code, batch number and either a
 * production or an expiration date, and hides each label whose value is empty; each row also has
 * an editable amount field and a delete icon. setModelList copies the given list into the adapter,
 * reports the new total through ValidityListener and redraws the rows. An edited amount is written
 * back into the bound model when the field loses focus or Enter is released, and then the total of
 * all rows is recomputed and reported. The focused field is tracked so that the host can call
 * clearFocusedEditText, which triggers the same write-back.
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
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.daomodel.StocksBatchModel
import java.math.BigDecimal
import input.InputHelper

class OffLineGoodsValidityAdapter(var mContext: Context) :
    RecyclerView.Adapter<OffLineGoodsValidityAdapter.SelectValidityHolder>() {
    /**
     * Set by the focus listener during binding; holds the amount field being edited so it can be
     * cleared from outside.
     */
    private var focusedEditText: EditText? = null

    /**
     * Receives total updates and delete taps; until setGetData is called, both are silently
     * dropped.
     */
    private var listener: ValidityListener? = null

    /**
     * The adapter's own list, but it holds the same StocksBatchModel objects as the caller's list,
     * so amount edits also change the caller's models.
     */
    private val modelList = arrayListOf<StocksBatchModel>()

    /**
     * A null argument leaves the current rows untouched; otherwise the rows are replaced and the
     * total is reported before the redraw.
     */
    fun setModelList(modelList: ArrayList<StocksBatchModel>?) {
        if (modelList != null) {
            this.modelList.clear()
            this.modelList.addAll(modelList)
            listener?.onTotalChanged(getTotalAmount())
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Sums the amounts exactly with BigDecimal, counting null, empty or "-" as zero; for example
     * "1.5", "-" and "2" give "3.5". An empty list returns "" rather than "0", and a non-numeric
     * amount makes BigDecimal throw NumberFormatException.
     */
    fun getTotalAmount(): String {
        var total = "0"
        if (modelList.size > 0) {
            for (good in modelList) {
                var num = good.getAmount()
                if (TextUtils.equals("-", num) || num.isNullOrEmpty()) num = "0"
                // Keeps the decimal scale, so "1.50" plus "2" gives "3.50".
                total = BigDecimal(total).add(BigDecimal(num)).toString()
            }
        } else {
            total = ""
        }
        return total
    }

    //清除输入框焦点
    fun clearFocusedEditText() {
        // Clearing focus fires the row's focus listener with hasFocus false, which saves the typed
        // amount and reports the total before the reference is dropped.
        if (focusedEditText != null) {
            focusedEditText!!.clearFocus()
            focusedEditText = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SelectValidityHolder, position: Int) {
        if (position > modelList.count()) return
        val itemObj = modelList[position]

        // The shelf label is hidden in every row.
        holder.goodsShelfDesc.visibility = View.GONE

        if (TextUtils.isEmpty(itemObj.getValidity_bar_code())) {
            holder.goodsValidityBarCodeDesc.visibility = View.GONE
            holder.goodsValidityBarCode.visibility = View.GONE
        } else {
            holder.goodsValidityBarCodeDesc.visibility = View.VISIBLE
            holder.goodsValidityBarCode.visibility = View.VISIBLE
            holder.goodsValidityBarCode.text = itemObj.getValidity_bar_code() ?: ""
        }

        if (TextUtils.isEmpty(itemObj.getBatch_num())) {
            holder.goodsBatchNumberDesc.visibility = View.GONE
            holder.goodsBatchNumber.visibility = View.GONE
        } else {
            holder.goodsBatchNumberDesc.visibility = View.VISIBLE
            holder.goodsBatchNumber.visibility = View.VISIBLE
            holder.goodsBatchNumber.text = itemObj.getBatch_num() ?: ""
        }

        //有生产日期显示生产日期，否则显示到期日期
        val productDate = itemObj.getProduct_date()
        val expirationDate = itemObj.getExpirate_date()
        // The production date wins; the expiration date is shown only when there is no production
        // date, and both views hide when neither date is set.
        if (!TextUtils.isEmpty(productDate)){
            holder.goodsProductionDateDesc.visibility = View.VISIBLE
            holder.goodsProductionDate.visibility = View.VISIBLE
            holder.goodsProductionDateDesc.text = "生产日期："
            holder.goodsProductionDate.text = itemObj.getProduct_date()
        }else if (!TextUtils.isEmpty(expirationDate)){
            holder.goodsProductionDateDesc.visibility = View.VISIBLE
            holder.goodsProductionDate.visibility = View.VISIBLE
            holder.goodsProductionDateDesc.text = "到期日期："
            holder.goodsProductionDate.text = itemObj.getExpirate_date()
        }else{
            holder.goodsProductionDateDesc.visibility = View.GONE
            holder.goodsProductionDate.visibility = View.GONE
        }

        //--------------------------------------货道数量列表可编辑----------------------------
        var amount = ""
        // A null amount shows as an empty field.
        amount = itemObj.getAmount() ?: amount
        holder.goodsValidityCheck.setText(amount)
        InputHelper.setupInput(holder.goodsValidityCheck)
        // Listeners are replaced on every bind, so a recycled view always writes into the model of
        // its current position.
        holder.goodsValidityCheck.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusedEditText = holder.goodsValidityCheck
            } else {
                // Stores the raw text, which may be empty; getTotalAmount counts an empty amount
                // as zero.
                itemObj.setAmount(holder.goodsValidityCheck.text.toString())
                listener?.onTotalChanged(getTotalAmount())
            }
        }
        holder.goodsValidityCheck.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter is consumed on both key down and key up, but only key up saves the amount
                // and reports the total.
                if (event.action == KeyEvent.ACTION_UP) {
                    itemObj.setAmount(holder.goodsValidityCheck.text.toString())
                    listener?.onTotalChanged(getTotalAmount())
                }
                return@setOnKeyListener true
            }
            false
        }

        // Only notifies the listener; the row stays in the list until setModelList replaces it.
        holder.validityDelete.setOnClickListener {
            listener?.onValidityDelete(itemObj)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): SelectValidityHolder {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.offline_goods_validity_period_item, viewGroup, false)
        return SelectValidityHolder(v)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setGetData(getData: ValidityListener) {
        listener = getData
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    class SelectValidityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsValidityBarCodeDesc = itemView.findViewById<TextView>(R.id.tv_goods_validity_bar_code)
        val goodsValidityBarCode = itemView.findViewById<TextView>(R.id.goods_validity_bar_code)
        val goodsBatchNumberDesc = itemView.findViewById<TextView>(R.id.tv_goods_batch_number)
        val goodsBatchNumber = itemView.findViewById<TextView>(R.id.goods_batch_number)
        val goodsProductionDate = itemView.findViewById<TextView>(R.id.goods_production_date)
        val goodsProductionDateDesc = itemView.findViewById<TextView>(R.id.tv_goods_production_date)
        val goodsValidityCheck = itemView.findViewById<EditText>(R.id.goods_validity_check)
        val validityDelete = itemView.findViewById<ImageView>(R.id.goods_validity_delete)
        val goodsShelfDesc = itemView.findViewById<TextView>(R.id.tv_goods_shelf_desc)
    }

    /**
     * onTotalChanged gets the result of getTotalAmount, which may be empty; onValidityDelete gets
     * the model bound to the tapped row.
     */
    interface ValidityListener {
        fun onTotalChanged(total: String)
        fun onValidityDelete(s: StocksBatchModel)
    }
}
