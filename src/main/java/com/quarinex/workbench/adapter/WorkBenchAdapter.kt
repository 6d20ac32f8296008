/*
 * A RecyclerView adapter that shows workbench cards stored in a SparseArray keyed by section type.
 * The sorted keys give the positions and also the view types, and onCreateViewHolder builds a
 * matching holder for each type. replaceCards fills the cards and updateCard replaces or inserts
 * one card, and the isRefresh flag makes the next of these calls clear everything first.
 */
package com.quarinex.workbench.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.workbench.R
import com.quarinex.workbench.fragment.WorkBenchTaskDetailFragment
import com.quarinex.workbench.viewholder.WorkBenchBannerViewHolder
import com.quarinex.workbench.viewholder.WorkBenchBelongStoreViewHolder
import com.quarinex.workbench.viewholder.WorkBenchEntranceViewHolder
import com.quarinex.workbench.viewholder.WorkBenchNoticeViewHolder
import com.quarinex.workbench.viewholder.WorkBenchTaskViewHolder
import com.quarinex.workbench.viewholder.WorkBenchToolsViewHolder
import workbench.BelongStoreSection
import workbench.SectionItem

class WorkBenchAdapter(
    private val inflater: LayoutInflater,
    var fragmentManager: FragmentManager,
    var appTabCodes: String?,
    var refreshBelongStore: () -> Unit
) : RecyclerView.Adapter<WorkBenchAdapter.RKCardViewHolder>() {
    /**
     * SparseArray keeps its keys sorted, so the type number alone decides where a card appears.
     */
    private val cards: SparseArray<SectionItem> =
        SparseArray<SectionItem>()
    private var spanCount = 0
    /**
     * While true, the next resetCards call empties cards and then sets it to false.
     */
    var isRefresh = true

    private fun resetCards() {
        synchronized(isRefresh) {
            if (isRefresh) {
                cards.clear()
                isRefresh = false
            }
        }
    }

    /**
     * Returns early while no cards exist. Example: with types 8, 9 and 12 stored and no refresh
     * pending, a type 10 card is absent, so oldIndex is negative, the card lands at index 2 and
     * notifyItemInserted(2) runs. A type 9 card would call notifyItemChanged(1). With a refresh
     * pending, every other card is dropped first and the whole list is redrawn.
     */
    fun updateCard(model: SectionItem) {
        synchronized(cards) {
            if (cards.size() < 1) return
            val wasRefresh = isRefresh
            resetCards()
            val oldIndex = cards.indexOfKey(model.type)
            cards.put(model.type, model)
            val newIndex = cards.indexOfKey(model.type)
            if (wasRefresh) {
                notifyDataSetChanged()
            } else if (oldIndex < 0) {
                notifyItemInserted(newIndex)
            } else notifyItemChanged(oldIndex)
        }
    }

    /**
     * Changes the stored card in place and returns its position for the caller to notify. Returns
     * -1 when there is no type 8 card or when that card is not a BelongStoreSection.
     */
    fun updateBelongStoreName(storeName: String): Int {
        // 8 is the belong-store card type
        cards.get(8).let {
            if (it is BelongStoreSection) {
                it.belongStoreName = storeName
                return cards.indexOfKey(8)
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: RKCardViewHolder, position: Int) {
        holder.run {
            setData(cards.valueAt(position))
        }
    }

    /**
     * Holders take appTabCodes, spanCount and fragmentManager as they are at creation, so later
     * changes reach only new holders.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RKCardViewHolder {
        return when (i) {
            8 -> {
                WorkBenchBelongStoreViewHolder(
                    inflater.inflate(
                        R.layout.work_bench_belong_store,
                        viewGroup,
                        false), refreshBelongStore
                )
            }
            9 -> {
                WorkBenchEntranceViewHolder(
                    inflater.inflate(R.layout.work_bench_entrance, viewGroup, false), appTabCodes
                )
            }
            10 -> {
                WorkBenchToolsViewHolder(
                    inflater.inflate(R.layout.work_bench_tools, viewGroup, false), appTabCodes
                )
            }
            11 -> {
                WorkBenchNoticeViewHolder(inflater.inflate(R.layout.work_bench_notice, viewGroup, false))
            }
            12 -> {
                WorkBenchBannerViewHolder(
                    inflater.inflate(R.layout.work_bench_banner_item, viewGroup, false))
            }
            14 -> {
                WorkBenchTaskViewHolder(inflater.inflate(R.layout.work_bench_task_fragment, viewGroup, false), spanCount, fragmentManager)
            }
            else -> {
                WorkBenchBannerViewHolder(viewGroup)
            }
        }
    }

    override fun getItemCount(): Int {
        return cards.size()
    }

    override fun getItemViewType(position: Int): Int {
        return cards.keyAt(position)
    }

    /**
     * Adds a task detail fragment to the task holder's container only when the manager holds none;
     * the synchronous commit lets the next attach see the fragment.
     */
    override fun onViewAttachedToWindow(holder: RKCardViewHolder) {
        if (holder is WorkBenchTaskViewHolder) {
            var fragment: WorkBenchTaskDetailFragment? = null
            fragmentManager.fragments.firstOrNull { it is WorkBenchTaskDetailFragment }.apply {
                if (this == null) {
                    fragment = WorkBenchTaskDetailFragment()
                }
            }
            fragment?.let {
                fragmentManager.beginTransaction().add(holder.flTaskContainer.id, it)
                    .commitNowAllowingStateLoss()
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Overwrites matching keys and keeps cards with other keys unless a pending refresh cleared
     * them. spanCount is set before the redraw so that new task holders receive it.
     */
    fun replaceCards(modes: SparseArray<SectionItem>, spanCount: Int) {
        synchronized(cards) {
            resetCards()
            val size = modes.size()
            for (i in 0 until size) {
                cards.put(modes.keyAt(i), modes.valueAt(i))
            }
            this.spanCount = spanCount
            notifyDataSetChanged()
        }
    }

    abstract class RKCardViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun setData(model: SectionItem?)
    }
}
