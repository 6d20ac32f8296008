/*
 * Shows a paged list of flash-sale items, each with image, struck-through reference price, sale
 * price, optional reward, a sold-stock progress bar and a sold-out badge, and routes taps to a
 * product page or a sharing page. The fragment supplies an anonymous adapter whose bind method
 * fills each row from a SecondKillLimitDetail and wires two click listeners. Each click both
 * navigates through Router and reports a Monitor event. Paging goes through the presenter:
 * requestData asks for the recycler's initial page and loadMore for its current page, both with
 * the recycler's page size.
 */
package com.daldenia.onlineops.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import config.ConfigStore
import app.image.ImageLoader2
import app.util.NumberFormatUtils

import api.onlineops.OnlineOpsUrls

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.SecondKillLimitDetail
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter
import com.daldenia.onlineops.ui.view.SeckillRateProgressBar

import java.util.Locale

class OnlineOpsSecondKillLimitFragment : OnlineOpsItemBaseFragment<SecondKillLimitDetail>() {

    /**
     * 是否开启素材分享
     */
    private val supportMaterialShare = ConfigStore.getBoolean("support_material_share", false)

    /**
     * Returns the fixed type string "7" to the base fragment.
     */
    override fun getItemFragmentType(): String {
        return "7"
    }

    override fun createAdapter(): KWRecyclerLoadMoreAdapter<SecondKillLimitDetail> {
        return object : OnlineOpsFragmentAdapter<SecondKillLimitDetail>(mContext, R.layout.sdeer_item_seckill_limit) {
            override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
                // The item is read before the holder null check, so position must already be valid
                // for data.
                val detail = data[position]
                if (holder == null) return
                // Only the image view is cast as nullable; every other view must exist in the row
                // layout or its cast throws.
                val ivImg = holder.itemView.findViewById(R.id.iv_image) as ImageView?
                val tvTitle = holder.itemView.findViewById(R.id.tv_title) as TextView
                val tvOldPrice = holder.itemView.findViewById(R.id.tv_origin_price) as TextView
                val srpRate = holder.itemView.findViewById(R.id.srp_rate) as SeckillRateProgressBar
                val tvSurplus = holder.itemView.findViewById(R.id.tv_surplus_num) as TextView
                val tvPrice = holder.itemView.findViewById(R.id.tv_prom_price) as TextView
                val ivShare = holder.itemView.findViewById(R.id.iv_share) as ImageView
                val iv_sold_out = holder.itemView.findViewById(R.id.iv_sold_out) as ImageView
                ImageLoader2.displayMiddle(detail.skuPic, ivImg)
                val tvEarn = holder.itemView.findViewById(R.id.tv_earn) as TextView
                // A null reward counts as 0 and hides the label, but the text is still formatted,
                // so a recycled row always gets fresh text.
                tvEarn.visibility = if ((detail.reward ?: 0L) == 0L) View.GONE else View.VISIBLE
                tvEarn.text = String.format("赚%s元", NumberFormatUtils.formatLongMoney(detail.reward ?: 0L))
                tvTitle.text = detail.skuName
                tvOldPrice.text = String.format("¥%s", NumberFormatUtils.formatLongMoney(detail.skuReferPrice ?: 0L))
                // OR-ing the strike-through flag leaves the other paint flags intact, and doing it
                // again on a reused view changes nothing.
                tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvPrice.text = String.format("¥%s", NumberFormatUtils.formatLongMoney(detail.seckillPrice ?: 0L))


                // Null or negative stock is shown as 0, and 0 is exactly when the sold-out badge
                // appears.
                var leftNum = detail.leftStock?:0
                if (leftNum < 0) {
                    leftNum = 0
                }
                iv_sold_out.visibility = if (leftNum == 0) View.VISIBLE else View.GONE
                tvSurplus.text = String.format(Locale.CHINA, "还剩%d件", leftNum)
                // The total sums the raw sold and left values, with null counted as 0, rather than
                // the clamped leftNum.
                var totalCount: Int = (detail.saledStock?:0) + (detail.leftStock?:0)
                // The listener captures this bind's position and item, which are then used for
                // navigation and tracking.
                ivShare.setOnClickListener { v ->
                    openShareOrMaterial(detail)
                    // The tracking value fills the track_value_2 template with the tab name and
                    // the sku id under fixed keys.
                    trackOnShareProduct(position.toString(), String.format(getString(R.string.track_value_2),"Tabname",tabName,"skuid",detail.skuId))
                }
                holder.itemView.setOnClickListener { v ->
                    openProductDetail(detail)
                    trackOnProduct(position.toString(), String.format(getString(R.string.track_value_2),"Tabname",tabName,"skuid",detail.skuId))
                }

                // The count and bar show only when the whole-number sold percentage is above zero,
                // e.g. 30 sold and 70 left gives 30; 1 sold and 300 left gives 0.33, truncated to
                // 0, so both stay hidden. Every branch sets visibility explicitly so a recycled
                // row does not keep a previous item's state.
                if (totalCount > 0) {
                    if ((detail.saledStock?:0) > 0) {
                        val percent = ((detail.saledStock?:0) * 100.0f / totalCount).toInt()
                        if (percent > 0) {
                            tvSurplus.visibility = View.VISIBLE
                            srpRate.visibility = View.VISIBLE
                            srpRate.setPercent(percent)
                        } else {
                            tvSurplus.visibility = View.GONE
                            srpRate.visibility = View.GONE
                        }

                    } else {
                        tvSurplus.visibility = View.GONE
                        srpRate.visibility = View.GONE
                    }
                } else {
                    tvSurplus.visibility = View.GONE
                    srpRate.visibility = View.GONE
                }
            }

            /**
             * With material sharing on, opens the material list with sku fields; otherwise opens
             * the share poster page with shareType 5 and the full price and time data.
             */
            fun openShareOrMaterial(item: SecondKillLimitDetail) {
                val bundle = Bundle()
                if (supportMaterialShare) {
                    bundle.putString("skuId", item.skuId)
                    bundle.putString("skuName", item.skuName)
                    bundle.putString("skuPrice", item.seckillPrice.toString())
                    bundle.putString("skuPicUrl", item.skuPic)
                    Router.getInstance().build("product_material_list")
                            .with(bundle).navigation(context)
                } else {
                    bundle.putInt("shareType", 5)
                    bundle.putString("picUrl", item.skuPic)
                    bundle.putString("desc", item.skuName)
                    // Start and end times are multiplied by 1000 before being passed as strings,
                    // e.g. 60 becomes "60000"; a null time becomes "0".
                    bundle.putString("time", ((item.endTime ?: 0L) * 1000).toString())
                    bundle.putString("startTime", ((item.startTime ?: 0L) * 1000).toString())
                    bundle.putString("originalPrice", item.skuReferPrice.toString())
                    bundle.putString("price", item.seckillPrice.toString())
                    bundle.putString("activeId", item.actId)
                    bundle.putString("skuid", item.skuId)
                    Router.getInstance().build("sharepostpage").with(bundle).navigation(context)
                }
                // Called after either navigation with a one-field JSON string holding the sku id.
                onSkuIdTracked("{\"skuid\":\"" + item.skuId + "\"}")
            }

            fun openProductDetail(item: SecondKillLimitDetail) {
                // The sku id is substituted into the goods detail URL template.
                Router.getInstance().build(String.format(OnlineOpsUrls.OnlinePageUrls.goodsDetailUrl, item.skuId)).navigation(context)
            }

            private fun trackOnProduct(position: String, value: String) {
                // Reports the product tap to Monitor with event id 20155, marker "03", and the
                // position and value strings.
                Monitor.onMonitorMethod(this,
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSecondKillLimitFragment\$createAdapter\$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSecondKillLimitFragment", "trackOnProduct", false,
                        arrayOf<Any?>(position, value), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                        20155.toString(), "03", position, value, null, null)
            }

            private fun trackOnShareProduct(position: String, value: String) {
                // Same report as trackOnProduct, but with event id 20156 for the share tap.
                Monitor.onMonitorMethod(this,
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSecondKillLimitFragment\$createAdapter\$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSecondKillLimitFragment", "trackOnShareProduct", false,
                        arrayOf<Any?>(position, value), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                        20156.toString(), "03", position, value, null, null)
            }
        }
    }

    /**
     * isRefresh is not used; every request starts from the recycler's initial page.
     */
    override fun requestData(isRefresh: Boolean) {
        presenter?.loadDeptPage(recyclerView.initPage, recyclerView.pageSize)
    }

    /**
     * Asks for the recycler's current page, so the recycler must already have moved it on for new
     * items to load.
     */
    override fun loadMore() {
        presenter?.loadDeptPage(recyclerView.currentPage, recyclerView.pageSize)
    }

    /**
     * Receives the JSON sku string from openShareOrMaterial; the body does nothing, so calling it
     * has no effect.
     */
    fun onSkuIdTracked(skuId: String?) {
        // 预留
    }
}
