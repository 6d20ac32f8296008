/*
 * Binds the already-paid row: the total paid, a title, and a collapsible list that gets one
 * inflated pos_paid_item row per payment. Tapping the title shows or hides the list, and the
 * title's selected flag follows that state. Every bind clears the list container before refilling
 * it, so rebinding a recycled holder never stacks old payment rows on top of new ones.
 */
package com.quarinex.pos.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtils
import com.quarinex.pos.R
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PosVSCashierPayTypeModel

class CashierPaidInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
    private val paidView: TextView = itemView.findViewById(R.id.tv_paid)
    private val paidTitleView: TextView = itemView.findViewById(R.id.tv_paid_title)
    private val payListView: LinearLayout = itemView.findViewById(R.id.ll_pay_list)

    init {
        // The title's selected flag follows the list's visibility, so its look can show expanded
        // versus collapsed.
        paidTitleView.setOnClickListener(View.OnClickListener {
            if (payListView.visibility == View.VISIBLE) {
                payListView.visibility = View.GONE
                paidTitleView.isSelected = false
            } else {
                payListView.visibility = View.VISIBLE
                paidTitleView.isSelected = true
            }
        })
    }

    /**
     * Each payment becomes its own row showing the payment name and its payMoney formatted by
     * fenToYuan. Rows are appended in list order.
     */
    private fun addPaidItem(bean: PaidListBean){
        val convertView = inflater.inflate(R.layout.pos_paid_item, null)
        convertView.findViewById<TextView>(R.id.type).text = bean.getPaymentName()
        convertView.findViewById<TextView>(R.id.price).text =
            NumberFormatUtils.fenToYuan(bean.payMoney.toString())
        payListView.addView(convertView)
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.PaidInfo) {
        paidView.text = "\uffe5${NumberFormatUtils.fenToYuan(cashierModel.paidMoney)}"
        paidTitleView.text = cashierModel.paidTitle
        // A null list and an empty list are handled the same way: the container is emptied and
        // hidden.
        if (!cashierModel.payList.isNullOrEmpty()){
            payListView.visibility = View.VISIBLE
            payListView.removeAllViews()
            cashierModel.payList?.forEach {
                addPaidItem(it)
            }
        } else {
            payListView.removeAllViews()
            payListView.visibility = View.GONE
        }
    }

}
