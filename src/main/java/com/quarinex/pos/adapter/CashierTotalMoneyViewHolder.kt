/*
 * Binds the total-amount row. It shows totalMoney through fenToYuan with no currency prefix and
 * gives the repay button a listener that does nothing.
 */
package com.quarinex.pos.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtils
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

class CashierTotalMoneyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val totalMoneyView: TextView = itemView.findViewById(R.id.tv_total_money)
    private val repayButton: TextView = itemView.findViewById(R.id.tv_repay_btn)

    init {
        // Attaching a listener makes the button clickable, so taps on it are consumed here and
        // have no effect.
        repayButton.setOnClickListener(NoOpClickListener)
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.TotalMoney) {
        totalMoneyView.text = NumberFormatUtils.fenToYuan(cashierModel.totalMoney)
    }

    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

}
