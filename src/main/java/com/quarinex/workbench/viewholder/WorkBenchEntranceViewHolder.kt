/*
 * Renders a card of up to four entrance shortcuts from a content section and routes taps on them.
 * Tapping a shortcut navigates to its link through Router, passing a behaviour-tracking model when
 * the entry has a limitId, and then reports a monitor event that carries the tab name and
 * referUrl. The "all" button opens the tool editing page in non-edit state with the appTabCodes
 * given at construction.
 */
package com.quarinex.workbench.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.quarinex.tool.model.ELSARIOToolsBaseModel
import com.quarinex.tool.view.ELSARIOToolsCustomMenuLayout
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import app.common2.DisplayUtil
import workbench.ContentSection
import workbench.SectionItem

class WorkBenchEntranceViewHolder(itemView: View, var appTabCodes: String?) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val context: Context = itemView.context
    private val menuLayout: ELSARIOToolsCustomMenuLayout =
        itemView.findViewById(R.id.channel_layout)
    private val allButton: TextView = itemView.findViewById(R.id.tv_all_btn)
    var referUrl: String? = null

    init {
        // The cast throws if the inflated layout does not give margin params.
        val params = menuLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = DisplayUtil.dpToPx(context, 6.7f)
        params.leftMargin = params.rightMargin
        menuLayout.layoutParams = params
        menuLayout.setEditState(false)
        menuLayout.setOnMenuItemClickListener(object :
            ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener {
            override fun onItemClick(view: View?, model: ELSARIOToolsBaseModel?) {
                // Only entries with a non-empty limitId get a tracking model; all other entries
                // pass null.
                val behaviorTrackModel =
                    if (!TextUtils.isEmpty(model?.limitId)) {
                        BehaviorTrackModel("打开", model?.limitId, model?.text)
                    } else {
                        null
                    }

                // A null model or link navigates with an empty path.
                Router.getInstance().build(model?.link ?: "")
                    .withParcelable("behavior_track_model", behaviorTrackModel)
                    .navigation(context)

                trackOnEntrance(
                    String.format(
                        context.getString(R.string.track_value),
                        "Tabname",
                        model?.text
                    )
                )

            }

            // Every item is selectable.
            override fun canSelectItem(model: ELSARIOToolsBaseModel?): Boolean {
                return true
            }
        })

        allButton.setOnClickListener {
            Router.getInstance().build("editbabytools").withBoolean("isEditState", false)
                .withString("key_appTabCodes", appTabCodes).navigation(context)
        }
    }

    private fun trackOnEntrance(referEventId: String) {
        // A null referUrl becomes the text "null".
        val refer = referUrl.toString()
        // Passes the event id both as the single String argument and as its own field, with the
        // refer string last.
        Monitor.onMonitorMethod(
            this, "com.quarinex.workbench.viewholder.WorkBenchEntranceViewHolder",
            "com.quarinex.workbench.viewholder.WorkBenchEntranceViewHolder", "trackOnEntrance", false,
            arrayOf<Any?>(referEventId), arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null,
            20370.toString(), "01", null, referEventId, null, refer
        )
    }

    override fun setData(section: SectionItem?) {
        section?.let {
            // Only type 9 sections are rendered, and other types leave the current items
            // unchanged. The cast below throws if a type 9 section is not a ContentSection.
            if (it.type != 9) return
            val contentSection = section as ContentSection
            val baseModelList = mutableListOf<ELSARIOToolsBaseModel>()
            contentSection.content?.forEach {
                // Entries past the fourth are skipped, so six entries render only the first four.
                if (baseModelList.size < 4) {
                    baseModelList.add(
                        ELSARIOToolsBaseModel().apply {
                            text = it.text
                            image = it.image
                            link = it.link
                            limitId = it.limitId
                        })
                }
            }
            menuLayout.renderItems(baseModelList, DisplayUtil.dpToPx(context, 25f))
        }
    }
}
