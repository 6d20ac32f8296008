/*
 * Binds one selectable payment-method row: an icon loaded by Glide with a placeholder, a name, and
 * an optional count badge. A tap marks the row chosen at once, then passes the bound mode and a
 * callback to the listener. Whatever Boolean the callback later receives becomes the row's final
 * chosen state.
 */
package com.quarinex.pos.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CashierPayTypeViewHolder(itemView: View,
                               var listener: (PosVSCashierPayTypeModel.PayTypeMode,
                                              (Boolean) -> Unit) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val choiceView: ImageView = itemView.findViewById(R.id.iv_choice)
    private val numberView: TextView = itemView.findViewById(R.id.tv_number)
    /**
     * Stays null until the first setData, and taps made before then do nothing.
     */
    private var selectedMode: PosVSCashierPayTypeModel.PayTypeMode? = null

    init {
        itemView.setOnClickListener {
            selectedMode?.let {
                choiceView.isSelected = true
                listener(it) {
                    choiceView.isSelected = it
                }
            }
        }
    }

    fun setData(cashierModel: PosVSCashierPayTypeModel.PayTypeMode) {
        selectedMode = cashierModel
        Glide.with(itemView.context).load(cashierModel.model.icon).placeholder(R.drawable.ls_empty)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView)
        choiceView.isSelected = false
        nameView.text = cashierModel.model.payment_name
        numberView.text = cashierModel.cardNum
        // This compares strings, so "3" shows the badge while "0" or an empty string hides it.
        numberView.visibility = if (cashierModel.cardNum > "0") View.VISIBLE else View.GONE
    }

}
