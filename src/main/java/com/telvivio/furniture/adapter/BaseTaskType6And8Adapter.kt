/*
 * Backs a load-more list of FurnitureTaskRow items, all shown with the furniture_task_type_6_item
 * layout. Each new holder gets the adapter's callback. Binding first fills the buyer fields
 * through setData and then passes the same row to the subclass's bindItem for its own fields.
 */
package com.telvivio.furniture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureTaskRow

abstract class BaseTaskType6And8Adapter<Model>(
    context: Context,
    var callback: (FurnitureTaskRow<Model>) -> Unit
) :
    KWRecyclerLoadMoreAdapter<FurnitureTaskRow<Model>>(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
        (holder as? BaseTaskType6And8ViewHolder<Model>)?.also {
            it.setData(data[i])
            bindItem(it,data[i])
        }
    }

    override fun onCreateItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.furniture_task_type_6_item, group, false)
        return BaseTaskType6And8ViewHolder<Model>(v, callback)
    }

    abstract fun bindItem(holder: BaseTaskType6And8ViewHolder<Model>,item:FurnitureTaskRow<Model>)
}
