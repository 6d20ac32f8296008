/*
 * View holder for the workbench tools card: it renders section items as a five-column menu of tool
 * icons and routes taps to each tool's link. The init block sets up the menu layout and its click
 * listener once, and setData converts the section content into ELSARIOToolsBaseModel objects and
 * renders them. appTabCodes is passed to every page opened from this card.
 */
package com.quarinex.workbench.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import app.common2.DisplayUtil

import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import com.quarinex.router.Router
import com.quarinex.tool.model.ELSARIOToolsBaseModel
import com.quarinex.tool.view.ELSARIOToolsCustomMenuLayout
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter

import workbench.ContentListSection
import workbench.SectionItem

class WorkBenchToolsViewHolder(itemView: View, var appTabCodes: String?) : WorkBenchAdapter.RKCardViewHolder(itemView) {

    private val context = itemView.context
    private val menuLayout: ELSARIOToolsCustomMenuLayout

    init {
        menuLayout = itemView.findViewById(R.id.tools_channel_layout)
        // The same 6.7 dp, converted to pixels, is used for both the left and the right margin.
        val margin = menuLayout.layoutParams as ViewGroup.MarginLayoutParams
        margin.leftMargin = DisplayUtil.dpToPx(context, 6.7f)
        margin.rightMargin = margin.leftMargin
        menuLayout.layoutParams = margin
        // Edit state is off, so taps navigate instead of editing the menu.
        menuLayout.setEditState(false)
        menuLayout.columnCount = 5
        menuLayout.setOnMenuItemClickListener(object : ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener {
            override fun canSelectItem(model: ELSARIOToolsBaseModel?): Boolean {
                return true
            }

            override fun onItemClick(view: View?, model: ELSARIOToolsBaseModel?) {
                // The "自定义" (customize) entry is opened without a behavior track model
                var trackModel: BehaviorTrackModel? = null
                if (!TextUtils.equals(model?.text, "自定义")) {
                    // A missing limitId or text becomes an empty string in the track model.
                    trackModel = BehaviorTrackModel("打开", model?.limitId ?: "", model?.text ?: "")
                }
                // A null model or link falls back to an empty route string.
                Router.getInstance().build(model?.link ?: "")
                        .withParcelable("behavior_track_model", trackModel)
                        .withString("key_appTabCodes", appTabCodes)
                        .navigation(context)
            }
        })
    }

    override fun setData(item: SectionItem?) {
        // Only type 10 sections are rendered; any other item returns early and leaves the menu as
        // it was last rendered.
        if (item == null || item.type != 10) {
            return
        }
        // Assumes every type 10 item is a ContentListSection; any other class throws
        // ClassCastException.
        var tools = item as ContentListSection
        var models: MutableList<ELSARIOToolsBaseModel> = mutableListOf()
        // Null content renders an empty menu.
        for (content in tools.content ?: listOf()) {
            var model = ELSARIOToolsBaseModel()
            if (TextUtils.equals("自定义", content.text)) {
                // The customize entry shows a local add icon in place of a remote image.
                model.localImageRes = R.drawable.tool_icon_add_menu
            } else {
                model.image = content.image
            }
            model.text = content.text
            model.link = content.link
            model.limitId = content.limitId
            models.add(model)
        }
        // 40 dp is converted to pixels for the screen density before it is passed to renderItems.
        menuLayout.renderItems(models, DisplayUtil.dpToPx(context, 40f))
    }

}
