/*
 * Shows MaterialGoodsModel items as product rows in a load-more RecyclerView list. The adapter
 * inflates one row per item and passes the shared ResultCallback to each view holder. On each
 * bind, the holder fills in the cover image and the name, with an icon added for video items. It
 * also sets the counts, shortened with a k suffix, and the prices, converted from fen to yuan.
 * Promotion labels are added only as long as they fit a width budget. A row click first reports
 * the position and a formatted track value to the callback, then routes to a detail page with the
 * model.
 */
package com.quarinex.material.adapter

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common2.DisplayUtil
import app.common2.NetworkUtils
import app.image4.ImageLoadHelper
import app.util.NumberFormatUtils

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.material.R
import com.quarinex.material.model.MaterialGoodsModel
import com.quarinex.material.model.MaterialGoodsPromotionModel
import com.quarinex.router.Router

import span.CenteredImageSpan

import material.upload.ResultCallback

class MaterialProductItemAdapter(context: Context, var listener: ResultCallback) : KWRecyclerLoadMoreAdapter<MaterialGoodsModel>(context) {
    /**
     * Every row gets a new holder that shares the adapter's listener; attachToRoot is false so
     * that RecyclerView attaches the view itself.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.material_product_item, parent, false)
        return MaterialProductItemViewHolder(view, listener)
    }

    /**
     * Holders of other types are skipped by the safe cast; the item is read from getData() at the
     * same position.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? MaterialProductItemViewHolder)?.bind(position, getData()[position])
    }


    class MaterialProductItemViewHolder(itemView: View,
                                        var listener: ResultCallback) : RecyclerView.ViewHolder(itemView) {
        private val context: Context = itemView.context
        private val clRoot: View = itemView.findViewById(R.id.cl_root)
        private val imageView: ImageView = itemView.findViewById(R.id.iv_img)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val shareCountView: TextView = itemView.findViewById(R.id.tv_share_count)
        private val scanCountView: TextView = itemView.findViewById(R.id.tv_scan_count)
        private val customerAddCountView: TextView = itemView.findViewById(R.id.tv_customer_add_count)
        private val promotionPriceView: TextView = itemView.findViewById(R.id.tv_promotion_price)
        private val salePriceView: TextView = itemView.findViewById(R.id.tv_sale_price)
        private val priceDownFlagView: TextView = itemView.findViewById(R.id.tv_price_down_flag)
        private val promotionLayout: LinearLayout = itemView.findViewById(R.id.ll_promotion)
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Width budget in pixels for promotion labels: the screen width minus 148dp, computed once
         * per holder.
         */
        private val promotionMaxWidth: Int = NetworkUtils.getScreenWidth() - DisplayUtil.dpToPx(context, 148.0f)
        /**
         * Added to each label's measured text width, both when checking whether it fits and when
         * deducting it from the budget.
         */
        private val promotionPadding: Int = DisplayUtil.dpToPx(context, 16.0f)
        /**
         * Reused for every measurement; its text size is copied from each inflated label first so
         * that the width matches what the label will render.
         */
        private val textPaint: TextPaint = TextPaint()

        private fun renderPromotions(list: List<MaterialGoodsPromotionModel>?) {
            if (list == null || list.isEmpty()) {
                promotionLayout.visibility = View.GONE
                return
            }
            promotionLayout.visibility = View.VISIBLE
            // Holders are recycled, so labels from an earlier bind must be removed before new ones
            // are added.
            promotionLayout.removeAllViews()
            // For example, with a budget of 200, padding of 16 and label widths 100, 120 and 50:
            // the first label needs 116 and is added, leaving 84. The second needs 136 and is
            // skipped. The third needs 66 and is added, leaving 18.
            var mw = promotionMaxWidth
            list.forEach {
                val view = inflater.inflate(R.layout.material_promotion_label, promotionLayout, false) as TextView
                textPaint.textSize = view.textSize
                var w = textPaint.measureText(it.ruleLabel.orEmpty())
                if (mw < w + promotionPadding || TextUtils.isEmpty(it.ruleLabel)) {
                    // Acts like continue: only this label is skipped, so later, shorter labels can
                    // still be placed.
                    return@forEach
                }
                view.text = it.ruleLabel.orEmpty()
                promotionLayout.addView(view)
                // The float sum is truncated to Int, so fractional pixels are left in the
                // remaining budget.
                mw -= (w + promotionPadding).toInt()
            }
        }

        fun bind(position: Int, model: MaterialGoodsModel) {
            ImageLoadHelper.load(model.cover, imageView)

            if (TextUtils.equals(model.contentSubType, "1")) {
                // The two leading spaces leave a character for the icon span, which covers range 0
                // to 1.
                val ss = SpannableString("  " + model.skuName)
                val drawable = context.resources.getDrawable(R.drawable.material_icon_video_flag)
                // The drawable needs bounds before the span can draw it, here at its intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                ss.setSpan(CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                nameView.setText(ss)
            } else {
                nameView.text = model.skuName
            }

            // A null count shows as 0; a non-numeric string makes toInt throw
            // NumberFormatException.
            shareCountView.text = "分享" + formatCount((model.shareCount ?: "0").toInt()) + "次"
            scanCountView.text = "扫码" + formatCount((model.scanCount ?: "0").toInt()) + "次"
            customerAddCountView.text = "拉新" + formatCount((model.inviteNewerCount ?: "0").toInt()) + "人"
            promotionPriceView.text = "¥" + NumberFormatUtils.fenToYuan(model.promotionPrice)
            salePriceView.text = "¥" + NumberFormatUtils.fenToYuan(model.salePrice)
            // This sets the paint flags to strike-through alone, replacing any other flags.
            salePriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            priceDownFlagView.text = model.itemPmPriceName
            priceDownFlagView.visibility = if (TextUtils.isEmpty(model.itemPmPriceName)) View.GONE else View.VISIBLE

            // 原价大于现价时显示原价，否则隐藏
            if ((model.salePrice ?: "0").toInt() > (model.promotionPrice ?: "0").toInt()) {
                // The prices are compared as integer fen, with null as 0; for example, 1999
                // against 1599 shows the sale price, and equal values hide it.
                salePriceView.visibility = View.VISIBLE
            } else {
                salePriceView.visibility = View.GONE
            }

            renderPromotions(model.promotionList)

            // The lambda captures the position and model from this bind; the listener gets the
            // position as a string and track_value formatted with "skuid" and the sku id.
            clRoot.setOnClickListener {
                listener.onResult(position.toString(),
                        String.format(clRoot.context.getString(R.string.track_value),
                                "skuid",
                                model.skuId.orEmpty()))
                // The whole model goes to the product_material_list route as a Parcelable under
                // listbean.
                Router.getInstance().build("product_material_list").with(Bundle().apply {
                    putParcelable("listbean", model)
                }).navigation(context)
            }
        }

        // 1000 及以上缩写为 x.yk，百位以下仍有余数时追加 +
        private fun formatCount(count: Int): String {
            if (count / 1000 == 0) {
                return count.toString()
            }
            // For example, 12345 gives thousand 12 and hundreds 3; the remainder of 45 yields
            // "12.3k+". 2000 gives "2.0k", and 1050 gives "1.0k+".
            var thousand = count / 1000
            var hundreds = count % 1000 / 100;
            // Digits below the hundreds place are dropped from the output; the + marks that they
            // were non-zero.
            return if (count % 1000 % 100 > 0) {
                String.format("%d.%dk+", thousand, hundreds)
            } else String.format("%d.%dk", thousand, hundreds)
        }

    }
}
