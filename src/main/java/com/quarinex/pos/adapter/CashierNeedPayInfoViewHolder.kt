/*
 * Binds the amount-still-due row. The due amount and the change each go through
 * NumberFormatUtils.fenToYuan and get a fullwidth currency sign in front, while the title comes
 * straight from the model.
 */
package com.quarinex.pos.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtils
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

class CashierNeedPayInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val needPayView: TextView = itemView.findViewById(R.id.tv_need_pay)
    private val needPayTitleView: TextView = itemView.findViewById(R.id.vt_need_pay_title)
    private val changeView: TextView = itemView.findViewById(R.id.tv_change)

    /**
     * Overwrites all three texts on every bind, so a recycled holder keeps nothing from its
     * previous row.
     */
    fun setData(cashierModel: PosVSCashierPayTypeModel.NeedPayInfo) {
        needPayView.text = "\uffe5${NumberFormatUtils.fenToYuan(cashierModel.needPay)}"
        changeView.text = "\uffe5${NumberFormatUtils.fenToYuan(cashierModel.change)}"
        needPayTitleView.text = cashierModel.needPayTitle
    }
}
