/*
 * Shows a notice card. Each bind of a NoticeSection copies the text and link of every notice into
 * tool base models and passes them to the notice layout, together with the adapter position plus
 * 2.
 */
package com.quarinex.workbench.viewholder

import android.view.View
import com.quarinex.tool.model.ELSARIOToolsBaseModel
import com.quarinex.tool.view.ELSARIOToolsNoticeLayout
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.NoticeSection
import workbench.SectionItem

class WorkBenchNoticeViewHolder(itemView: View) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val noticeLayout: ELSARIOToolsNoticeLayout = itemView.findViewById(R.id.notice_layout)

    override fun setData(section: SectionItem?) {
        // Other section types leave the layout unchanged, and a null noticeList gives an empty
        // list.
        if (section is NoticeSection) {
            val list = mutableListOf<ELSARIOToolsBaseModel>()
            section.noticeList?.forEach {
                list.add(
                    ELSARIOToolsBaseModel().apply {
                        this.text = it.text
                        link = it.link
                    }
                )
            }

            noticeLayout.setIndex(position + 2)
            noticeLayout.setItems(list)
        }
    }
}
