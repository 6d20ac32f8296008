/*
 * Shows a workbench banner card. Its height is fixed once at creation to keep the image ratio, and
 * each bind converts the section's banners into tool base models for the banner layout.
 */
package com.quarinex.workbench.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.quarinex.tool.model.ELSARIOToolsBaseModel
import com.quarinex.tool.view.ELSARIOToolsBannerLayout
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import app.common2.DisplayUtil
import ui.scroll.DensityUtils
import workbench.BannerSection
import workbench.SectionItem

class WorkBenchBannerViewHolder(itemView: View) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    val context: Context = itemView.context
    private val bannerLayout: ELSARIOToolsBannerLayout = itemView.findViewById(R.id.banner)

    init {
        // banner图宽高比→702：240
        val margin = DensityUtils.dpToPxGlobal(10f)
        // Takes the screen width less a 10dp margin on each side and scales it by 240/702 in
        // integer math; a 1080px screen with 30px margins gives (1080-60)*240/702 = 348.
        val height = (DisplayUtil.getScreenWidth(context) - margin * 2) * 240 / 702
        // -1 is MATCH_PARENT for the width.
        val params = ViewGroup.MarginLayoutParams(-1, height)
        params.rightMargin = DisplayUtil.dpToPx(context, 10f)
        params.leftMargin = params.rightMargin
        itemView.layoutParams = params
    }

    override fun setData(section: SectionItem?) {
        // Other section types are ignored, so the banners already shown stay in place.
        if (section is BannerSection) {
            val list = mutableListOf<ELSARIOToolsBaseModel>()
            section.banners?.forEach {
                list.add(
                    ELSARIOToolsBaseModel().apply {
                        link = it.link
                        image = it.image
                    }
                )
            }
            // The layout receives the adapter position offset by 2.
            bannerLayout.setIndex(position + 2)
            bannerLayout.setItems(list)
        }
    }
}
