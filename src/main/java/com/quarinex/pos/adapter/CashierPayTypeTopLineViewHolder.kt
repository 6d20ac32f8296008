/*
 * Holds a static row that the adapter creates but never binds.
 */
package com.quarinex.pos.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CashierPayTypeTopLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
