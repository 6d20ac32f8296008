/*
 * Drives a mixed RecyclerView for the cashier screen, where each item's type field picks the row
 * kind. onCreateViewHolder turns that type into a matching holder and layout. onBindViewHolder
 * then chooses the setData overload by the holder's class and casts the item to the subclass that
 * holder expects. The top-line row gets no binding, and only pay-type rows receive the payment
 * listener.
 */
package com.quarinex.pos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.pos.R
import com.quarinex.pos.model.PosVSCashierPayTypeModel

/**
 * Pay-type holders copy this listener when they are created, so a listener assigned later reaches
 * only holders created after that.
 */
class PosVSCashierAdapter(var listener : (PosVSCashierPayTypeModel.PayTypeMode, (Boolean) -> Unit) -> Unit) : AbsAdapter<PosVSCashierPayTypeModel>() {


    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * An item whose type number does not match its model subclass, such as type 10 on a
     * TotalMoney, fails the cast here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       when (holder) {
           is CashierTotalMoneyViewHolder -> {
               holder.setData(getItem(position) as PosVSCashierPayTypeModel.TotalMoney)
           }

           is CashierPaidInfoViewHolder -> {
               holder.setData(getItem(position) as PosVSCashierPayTypeModel.PaidInfo)
           }

           is CashierNeedPayInfoViewHolder -> {
               holder.setData(getItem(position) as PosVSCashierPayTypeModel.NeedPayInfo)
           }

           is CashierPayTypeViewHolder -> {
               holder.setData(getItem(position) as PosVSCashierPayTypeModel.PayTypeMode)
           }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when(viewType) {
            0 -> {
                return CashierTotalMoneyViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.pos_vs_cashier_item1_total_money, parent, false))
            }

            10 -> {
                return CashierPaidInfoViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.pos_vs_cashier_item2_paid_info, parent, false))
            }

           11 -> {
               return CashierNeedPayInfoViewHolder(
                       LayoutInflater.from(parent.context)
                               .inflate(R.layout.pos_vs_cashier_item3_need_pay_info, parent, false))
           }

           12 -> {
               return CashierPayTypeTopLineViewHolder(
                       LayoutInflater.from(parent.context)
                               .inflate(R.layout.pos_vs_cashier_item12_top_line, parent, false))
           }

           13 -> {
               return CashierPayTypeViewHolder(
                       LayoutInflater.from(parent.context)
                               .inflate(R.layout.pos_vs_cashier_item_pay_type, parent, false), listener)
           }

           else -> {
               CashierPayTypeTopLineViewHolder(
                       LayoutInflater.from(parent.context)
                               .inflate(R.layout.pos_vs_cashier_item12_top_line, parent, false))
           }
        }
    }

}
