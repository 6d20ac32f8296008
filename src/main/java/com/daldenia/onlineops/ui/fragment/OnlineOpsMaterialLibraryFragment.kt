/*
 * Shows a paged list of material goods, each row with a cover, a name, share, scan and invite
 * counts, prices and a row of promotion labels. The fragment gives its base class an anonymous
 * adapter. That adapter binds each model in onBindItemViewHolder, which calls formatCount for the
 * three counts and addPromotionLabels to fill the label row. Paging goes through the presenter,
 * using the column id read from the fragment arguments and the page number held by the recycler
 * view. Tapping a row routes to the product material list with the item's SKU details.
 */
package com.daldenia.onlineops.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.DisplayUtil
import app.common2.NetworkUtils
import app.image4.ImageLoadHelper
import app.util.NumberFormatUtils
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.OnlineMaterialGoodsModel
import com.daldenia.onlineops.model.OnlineMaterialGoodsPromotionModel
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter
import span.CenteredImageSpan

class OnlineOpsMaterialLibraryFragment : OnlineOpsItemBaseFragment<OnlineMaterialGoodsModel>(){
    override fun createAdapter(): KWRecyclerLoadMoreAdapter<OnlineMaterialGoodsModel> {
        return object :OnlineOpsFragmentAdapter<OnlineMaterialGoodsModel>(context, R.layout.online_material_library_tab_item){
            private val inflater = LayoutInflater.from(context)
            /**
             * One paint is reused across all labels, only for measuring. Its text size is copied
             * from each inflated label before measuring, so the measured widths match the rendered
             * text.
             */
            private val textPaint = TextPaint()
            /**
             * Width budget for promotion labels: the screen width less 172dp. It is computed once
             * when the adapter is created and shared by every row.
             */
            private val contentWidth = NetworkUtils.getScreenWidth() - DisplayUtil.dpToPx(context, 172f)
            private val labelPadding = DisplayUtil.dpToPx(context, 16f)

            // Formats a count in thousands, e.g. 1.2k; "+" marks a remainder below the shown digit
            private fun formatCount(value: Int): String {
                // Values from -999 to 999 are returned unchanged. For 1250, qian is 1 and bai is
                // 250, so the hundreds digit is 2 and 250 % 100 = 50, giving "1.2k+". Likewise
                // 1200 gives "1.2k" and 1050 gives "1.0k+".
                if (value / 1000 == 0) {
                    return value.toString()
                }
                val qian = value / 1000
                val bai = value % 1000
                if (bai % 100 > 0) {
                    return String.format("%d.%dk+", qian, bai.div(100))
                }
                return String.format("%d.%dk", qian, bai.div(100))
            }

            // Adds promotion labels as long as they fit into the remaining width
            private fun addPromotionLabels(
                linearLayout: LinearLayout,
                list: List<OnlineMaterialGoodsPromotionModel>?
            ) {
                if (list.isNullOrEmpty()) {
                    linearLayout.visibility = View.GONE
                    return
                }
                linearLayout.visibility = View.VISIBLE
                // Rows are recycled, so labels from an earlier bind must be cleared before new
                // ones are added.
                linearLayout.removeAllViews()
                var rightWidth = contentWidth
                for (bean in list) {
                    val view = inflater.inflate(R.layout.online_material_item, linearLayout, false)
                    val textView = view as TextView
                    textPaint.textSize = textView.textSize
                    val textWidth = textPaint.measureText(bean.ruleLabel ?: "")
                    // A label that does not fit is skipped rather than ending the loop, so a
                    // later, shorter label can still be placed. For a 500px budget, 48px padding
                    // and widths 200, 300 and 100: the first leaves 252, the second needs 348 and
                    // is skipped, and the third fits and leaves 104. If every label is skipped,
                    // the layout stays visible with no children.
                    if (rightWidth < textWidth + labelPadding || TextUtils.isEmpty(
                            bean.ruleLabel
                        )
                    ) {
                        continue
                    }
                    textView.text = bean.ruleLabel ?: ""
                    linearLayout.addView(textView)
                    rightWidth -= (textWidth + labelPadding).toInt()
                }
            }

            override fun onBindItemViewHolder(
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                // The model is read from the data list before the holder is checked for null.
                val model = getData()[position]
                if (holder == null) {
                    return
                }
                ImageLoadHelper.load(model.cover, holder.itemView.findViewById<ImageView>(R.id.iv_img))
                val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
                // Subtype "1" gets a video icon. The name is prefixed with two spaces, the icon
                // span replaces the first space, and the second space stays as a gap before the
                // name.
                if (TextUtils.equals(model.contentSubType,"1")){
                    val sb = SpannableString("  " + model.skuName)
                    val drawable = context?.resources?.getDrawable(R.drawable.material_icon_video_flag)
                    if (drawable != null) {
                        // An image span draws its drawable at the drawable's bounds, so the bounds
                        // are set to its intrinsic size.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                    val span = CenteredImageSpan(drawable)
                    sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvName.text = sb
                }else{
                    tvName.text = model.skuName
                }

                val tvShareCount = holder.itemView.findViewById<TextView>(R.id.tv_share_count)
                // Null counts show as 0. Each count goes through formatCount, so 1250 shares
                // display as 分享1.2k+次.
                tvShareCount.text = "分享" + formatCount( model.getShareCount()?.toInt() ?: 0) + "次"
                val tvScanCount = holder.itemView.findViewById<TextView>(R.id.tv_scan_count)
                tvScanCount.text = "扫码" + formatCount( model.getScanCount()?.toInt() ?: 0) + "次"
                val tvCustomerAddCount =
                    holder.itemView.findViewById<TextView>(R.id.tv_customer_add_count)
                tvCustomerAddCount.text = "拉新" + formatCount( model.getInviteNewerCount()?.toInt() ?: 0) + "人"


                val tvPoromotionPrice =
                    holder.itemView.findViewById<TextView>(R.id.tv_promotion_price)
                tvPoromotionPrice.text =
                    "¥" + NumberFormatUtils.fenToYuan(model.promotionPrice)

                val tvSalePrice = holder.itemView.findViewById<TextView>(R.id.tv_sale_price)
                tvSalePrice.text = "¥" + NumberFormatUtils.fenToYuan(model.salePrice)
                // The strikethrough flag is OR-ed into the existing flags, so repeated binds leave
                // it set and leave the other flags untouched.
                tvSalePrice.paintFlags = tvSalePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val tvProFlag = holder.itemView.findViewById<TextView>(R.id.tv_price_down_flag)
                tvProFlag.text = model.itemPmPriceName
                tvProFlag.visibility =
                    if (TextUtils.isEmpty(model.itemPmPriceName)) View.GONE else View.VISIBLE
                // Both prices are parsed as Int, with null treated as "0". The struck-through sale
                // price shows only when it is above the promotion price: sale 1999 with promotion
                // 1599 shows it, while equal values hide it.
                tvSalePrice.visibility =
                    if ((model.salePrice
                            ?: "0").toInt() <= (model.promotionPrice ?: "0").toInt()
                    ) View.GONE else View.VISIBLE

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val bundle = Bundle()
                        bundle.putString("skuId", model.skuId)
                        bundle.putString("skuName", model.skuName)
                        // The string template turns a null promotion price into the text "null".
                        bundle.putString("skuPrice", "${model.promotionPrice}")
                        bundle.putString("skuPicUrl", model.cover)
                        Router.getInstance().build("product_material_list")
                            .with(bundle).navigation(mContext)
                    }
                })
                val llPromotion = holder.itemView.findViewById<LinearLayout>(R.id.ll_promotion)
                addPromotionLabels(llPromotion, model.promotionList)
            }
            override fun isLoadMoreEnabled(): Boolean = true
        }
    }

    override fun loadMore() {
        // The page number comes from the recycler view's currentPage, and the call is skipped when
        // presenter is null.
        presenter?.loadElementGoods(columnId, recyclerView.currentPage)
    }

    override fun requestData(isRefresh: Boolean) {
        // Refresh and first load send the same request as loadMore, so the page fetched depends on
        // currentPage at the time of the call.
        presenter?.loadElementGoods(columnId, recyclerView.currentPage)
    }

    /**
     * Read lazily on first use. It is null when the fragment has no arguments or no "column_id"
     * entry.
     */
    private val columnId: String? by lazy { arguments?.getString("column_id")}
    override fun getItemFragmentType(): String = "9"
}
