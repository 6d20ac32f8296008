/*
 * Displays the store the user belongs to and lets the user request a refresh. Tapping the refresh
 * text starts an endless spin on the icon and then calls the supplied refreshBelongStore callback.
 * The next bind stops the spin and shows the name, so the holder has to be rebound after a
 * refresh, or the icon keeps spinning.
 */
package com.quarinex.workbench.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import workbench.BelongStoreSection
import workbench.SectionItem

class WorkBenchBelongStoreViewHolder(
    itemView: View,
    var refreshBelongStore: () -> Unit
) :
    WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val context: Context = itemView.context
    private val storeNameView: TextView = itemView.findViewById(R.id.tv_store_name)
    private val refreshView: TextView = itemView.findViewById(R.id.tv_store_refresh)
    private val refreshIcon: ImageView = itemView.findViewById(R.id.iv_belong_store_refresh)
    /**
     * Rotates about the icon's centre at constant speed with a 900 ms cycle and repeats
     * indefinitely; fillAfter keeps the final frame.
     */
    private val refreshAnimation: RotateAnimation = RotateAnimation(
        0f, 361f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        fillAfter = true
        duration = 900
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()

    }

    init {
        refreshView.setOnClickListener {
            val rotation = AnimationUtils.loadAnimation(context, R.anim.wb_anim_refresh_belong_store)
            rotation.repeatCount = 100
            refreshIcon.startAnimation(refreshAnimation)
            refreshBelongStore()
        }
    }

    override fun setData(section: SectionItem?) {
        // The spin is cleared on every bind, whatever the section type.
        refreshIcon.clearAnimation()
        if (section is BelongStoreSection) {
            // A null or empty store name shows the fallback text instead.
            storeNameView.text =
                if (TextUtils.isEmpty(section.belongStoreName)) "无归属门店" else section.belongStoreName
        }
    }
}
