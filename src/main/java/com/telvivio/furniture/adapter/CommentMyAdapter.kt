/*
 * Reuses the shared comment list adapter for the user's own comments and changes only one thing.
 * After the base class binds a row, the iv_look_order image is hidden. Calling super first means
 * this GONE overrides whatever visibility the base binding set.
 */
package com.telvivio.furniture.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.telvivio.businessbase.BaseCommentListAdapter
import com.telvivio.businessbase.CommentListView
import com.telvivio.businessbase.ExtendMyComment
import com.telvivio.furniture.R

class CommentMyAdapter(context: Context, view: CommentListView<ExtendMyComment>) :
    BaseCommentListAdapter<ExtendMyComment>(context, view) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
        super.onBindItemViewHolder(holder, i)
        if (holder is RecyclerViewHolder) {
            holder.findView<ImageView>(R.id.iv_look_order).visibility = View.GONE
        }
    }

}
