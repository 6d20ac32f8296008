/*
 * Hosts a task area whose container is given full width and the parent height at creation. Binding
 * a RefreshSection only clears its isRefresh flag when that flag is set.
 */
package com.quarinex.workbench.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.RefreshSection
import workbench.SectionItem

class WorkBenchTaskViewHolder(
    itemView: View,
    parentHeight: Int,
    private val fragmentManager: FragmentManager
) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    val flTaskContainer: FrameLayout = itemView.findViewById(R.id.fl_task_container)

    init {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            parentHeight
        )
        flTaskContainer.layoutParams = params
    }

    override fun setData(section: SectionItem?) {
        if (section is RefreshSection) {
            // Returns early when no refresh is pending; otherwise the flag is reset, so each
            // refresh request is consumed once.
            if (!section.isRefresh) {
                return
            }
            section.isRefresh = false
        }
    }

}
