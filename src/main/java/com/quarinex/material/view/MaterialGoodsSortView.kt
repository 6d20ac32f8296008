/*
 * A drop-down panel that holds two groups of option TextViews: a sort list and a picture/video
 * filter list. toggleMultiple or togglePicVideo opens the panel with one group visible and marks
 * the child whose tag matches the stored tag as selected and bold. Tapping an option highlights it
 * only; tv_sure copies the highlighted tag into multipleSelectedTag or picVideoSelectedTag,
 * reports a SelectionState through callback, hides the panel and sends a tracking event through
 * Monitor, while tv_cancel hides the panel without storing anything. Group lookups go through
 * findCachedView, which keeps findViewById results in a lazily created map.
 */
package com.quarinex.material.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.selection.SelectionState
import com.quarinex.material.R
import com.quarinex.monitor.Monitor

class MaterialGoodsSortView : ConstraintLayout, View.OnClickListener {

    companion object {
        /**
         * Sort tag that getMultiSort reports as tracking value "0".
         */
        const val DEFAULT_MULTI_SORT = "SHARE_COUNT-DESC"
        /**
         * Picture/video tag that the toggle callbacks treat as no active filter, and that
         * getPicVideoTrackValue reports as "0".
         */
        const val NO_PIC_VIDEO_TAG = "2"
    }

    /**
     * Tag of the last confirmed sort option; an empty or null value makes the callbacks report
     * false.
     */
    var multipleSelectedTag: String? = ""
    var picVideoSelectedTag: String? = ""
    /**
     * Receives Selected for the sort group and Unselected for the picture/video group; the boolean
     * says whether a stored tag counts as active.
     */
    internal var callback: ((SelectionState) -> Unit)? = null
    /**
     * Passed to every tracking event through toString, so a null value is sent as the text "null".
     */
    private var referUrl: String? = null
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching to this view makes the layout's views direct children, which the
        // click-listener loop and both toggles walk with getChildAt.
        LayoutInflater.from(context).inflate(R.layout.material_goods_type_select, this, true)
        this.isFocusable = true
        this.isClickable = true
        // Only direct TextView children get this listener, so the options must sit directly under
        // the root of the layout.
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is TextView) {
                v.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // Cancel reports false for whichever group is showing, even when a tag was
                // confirmed earlier; the stored tags are left unchanged.
                if ((findCachedView(R.id.group_multiple) as Group).isVisible) {
                    callback?.invoke(SelectionState.Selected(false))
                } else if ((findCachedView(R.id.group_pic_video) as Group).isVisible) {
                    callback?.invoke(SelectionState.Unselected(false))
                }
                visibility = View.GONE
            }
            R.id.tv_sure -> {
                // Scans the group's referenced ids in order and takes the first selected TextView;
                // a tag that is not a String is stored as an empty string.
                if ((findCachedView(R.id.group_pic_video) as Group).isVisible) {
                    var selectIndex: Int? = null
                    for (referencedId in (findCachedView(R.id.group_pic_video) as Group).referencedIds) {
                        val view = findViewById<View>(referencedId)
                        if (view is TextView && view.isSelected) {
                            picVideoSelectedTag = view.tag as? String ?: ""
                            selectIndex = referencedId
                            break
                        }
                    }
                    // If no option is selected, the panel stays open and no callback or tracking
                    // event is sent.
                    selectIndex?.let {
                        callback?.invoke(SelectionState.Unselected(!TextUtils.isEmpty(picVideoSelectedTag)))
                        visibility = View.GONE
                        // The tracking format string gets a key and the mapped value, for example
                        // tag "0" gives "sourceScreen" with "2".
                        val trackValue = String.format(context.getString(R.string.track_value), "sourceScreen", getPicVideoTrackValue())
                        trackOnPicVideo(trackValue)
                    }
                } else if ((findCachedView(R.id.group_multiple) as Group).isVisible) {
                    var selectIndex: Int? = null
                    for (referencedId in (findCachedView(R.id.group_multiple) as Group).referencedIds) {
                        val view = findViewById<View>(referencedId)
                        if (view is TextView && view.isSelected) {
                            multipleSelectedTag = view.tag as? String ?: ""
                            selectIndex = referencedId
                            break
                        }
                    }
                    selectIndex?.let {
                        callback?.invoke(SelectionState.Selected(!TextUtils.isEmpty(multipleSelectedTag)))
                        visibility = View.GONE

                        // For example, tag "SALE_PRICE-ASC" gives "sort" with "3".
                        val trackValue = String.format(context.getString(R.string.track_value), "sort", getMultiSort())
                        trackOnMultiSure(trackValue)
                    }
                }
            }
            else -> {
                // Every direct child except the clicked one is deselected and set to the normal
                // typeface, the cancel and confirm views included; nothing is stored until tv_sure
                // is tapped.
                for (i in 0 until childCount) {
                    val itemView = getChildAt(i)
                    // Only the clicked child is selected and shown in bold
                    itemView.isSelected = v != null && itemView.id == v.id
                    val tv = itemView as? TextView
                    tv?.typeface = if (v != null && itemView.id == v.id) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                }

            }
        }
    }

    /**
     * The tracking code runs in the opposite order to the tags: "0" gives "2", "1" gives "1",
     * NO_PIC_VIDEO_TAG gives "0", and any other tag gives "".
     */
    private fun getPicVideoTrackValue(): String {
        return when (picVideoSelectedTag) {
            "0" -> "2"
            "1" -> "1"
            NO_PIC_VIDEO_TAG -> "0"
            else -> ""
        }
    }

    /**
     * Maps the stored sort tag to a tracking code from "0" to "3"; unknown or empty tags give "".
     */
    private fun getMultiSort(): String {
        return when (multipleSelectedTag) {
            DEFAULT_MULTI_SORT -> "0"
            "SALE_COUNT-DESC" -> "1"
            "SALE_PRICE-DESC" -> "2"
            "SALE_PRICE-ASC" -> "3"
            else -> ""
        }
    }

    /**
     * Stores the tag only; the matching child is highlighted the next time toggleMultiple opens
     * the panel.
     */
    fun setMultipleIndexSelect(tag: String) {
        multipleSelectedTag = tag
    }

    fun setPicVideoIndexSelect(tag: String) {
        picVideoSelectedTag = tag
    }

    fun setReferUrl(referUrl: String?) {
        this.referUrl = referUrl
    }

    // Reports the click with its event id, track value and refer url
    private fun trackOnMultiSure(trackValue: String) {
        Monitor.onMonitorMethod(this, "com.quarinex.material.view.MaterialGoodsSortView",
            "com.quarinex.material.view.MaterialGoodsSortView", "trackOnMultiSure", false, arrayOf<Any?>(trackValue),
            arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, "20171", "02", null, trackValue,
            null, referUrl.toString())
    }

    private fun trackOnPicVideo(trackValue: String) {
        Monitor.onMonitorMethod(this, "com.quarinex.material.view.MaterialGoodsSortView",
            "com.quarinex.material.view.MaterialGoodsSortView", "trackOnPicVideo", false, arrayOf<Any?>(trackValue),
            arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, "20172", "02", null, trackValue,
            null, referUrl.toString())
    }

    /**
     * Hides the panel if it is already showing the sort group and reports GONE. Otherwise it shows
     * the sort group, hides the picture/video group, reports VISIBLE and restores the highlight
     * from the stored tag. Options that were tapped but not confirmed lose their highlight.
     */
    fun toggleMultiple(callback: (Int, isSelected: Boolean) -> Unit) {
        if (this.isVisible && (findCachedView(R.id.group_multiple) as Group).isVisible) {
            this.visibility = View.GONE
            callback.invoke(View.GONE, !TextUtils.isEmpty(multipleSelectedTag))
            return
        } else {
            this.visibility = View.VISIBLE

            (findCachedView(R.id.group_multiple) as Group).isVisible = true
            (findCachedView(R.id.group_pic_video) as Group).isVisible = false
            callback.invoke(View.VISIBLE, !TextUtils.isEmpty(multipleSelectedTag))
            for (i in 0 until childCount) {
                val itemView = getChildAt(i)
                val tv = itemView as? TextView
                val tag = tv?.tag as? String
                tv?.let {
                    // Children with a missing or empty tag are never selected, so an empty stored
                    // tag leaves everything unselected.
                    val isSelect  = if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, multipleSelectedTag)) {
                        tv.typeface = Typeface.DEFAULT_BOLD
                        true
                    } else {
                        tv.typeface = Typeface.DEFAULT
                        false
                    }
                    tv.isSelected = isSelect
                }

            }
        }
    }

    /**
     * Works like toggleMultiple for the picture/video group, except that the reported boolean is
     * also false for NO_PIC_VIDEO_TAG. For example, stored "2" reports false and stored "0"
     * reports true.
     */
    fun togglePicVideo(callback: (Int, isSelected: Boolean) -> Unit) {
        if (this.isVisible && (findCachedView(R.id.group_pic_video) as Group).isVisible) {
            this.visibility = View.GONE
            callback.invoke(View.GONE, !(TextUtils.isEmpty(picVideoSelectedTag) || TextUtils.equals(NO_PIC_VIDEO_TAG, picVideoSelectedTag)))
            return
        } else {
            this.visibility = View.VISIBLE

            (findCachedView(R.id.group_multiple) as Group).isVisible = false
            (findCachedView(R.id.group_pic_video) as Group).isVisible = true
            callback.invoke(View.VISIBLE, !TextUtils.isEmpty(picVideoSelectedTag) && !TextUtils.equals(NO_PIC_VIDEO_TAG, picVideoSelectedTag))

            for (i in 0 until childCount) {
                val itemView = getChildAt(i)
                val tv = itemView as? TextView
                val tag = tv?.tag as? String
                tv?.let {
                    val isSelect  = if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, picVideoSelectedTag)) {
                        tv.typeface = Typeface.DEFAULT_BOLD
                        true
                    } else {
                        tv.typeface = Typeface.DEFAULT
                        false
                    }
                    tv.isSelected = isSelect
                }
            }
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }

    /**
     * After clearing, the next findCachedView call for each id looks it up again with
     * findViewById.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Creates the map on first use; when an id has no cached entry, it calls findViewById and puts
     * the result in the map before returning it.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: findViewById<View>(id).apply {
            viewCache?.put(id, this)
        }
    }
}
