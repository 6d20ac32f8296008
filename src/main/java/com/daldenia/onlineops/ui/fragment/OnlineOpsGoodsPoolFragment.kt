/*
 * Shows one column's goods pool as a single list with no paging, filling each row with an image, a
 * name, a promotional price and a struck-through original price. The column id comes from the
 * fragment arguments and is handed to the presenter, which loads the data. Tapping a row opens the
 * goods detail page for that row's sku id. Tapping the share icon opens one of two pages, chosen
 * by a config flag. Both taps report the row position and a formatted tab and sku string to the
 * monitor.
 */
package com.daldenia.onlineops.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.OnlineOpsGoodsPoolDetail
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter
import config.ConfigStore
import app.image.ImageLoader2
import api.onlineops.OnlineOpsUrls
import app.util.NumberFormatUtils

class OnlineOpsGoodsPoolFragment : OnlineOpsItemBaseFragment<OnlineOpsGoodsPoolDetail>() {


    /**
     * Read from the arguments on first use. It is null when there are no arguments or no
     * "column_id" key, and that null is still passed to loadGoodsPool.
     */
    private val columnId: String? by lazy { arguments?.getString("column_id") }
    /**
     * Read from ConfigStore once per fragment instance and false when the key is absent, so a
     * config change is not seen until a new fragment is created.
     */
    private val supportMaterialShare: Boolean by lazy { ConfigStore.getBoolean("support_material_share", false) }

    override fun createAdapter(): KWRecyclerLoadMoreAdapter<OnlineOpsGoodsPoolDetail> {
        return object : OnlineOpsFragmentAdapter<OnlineOpsGoodsPoolDetail>(context,R.layout.online_ops_goods_pools_item){
            override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, i: Int) {
                val detail = data[i]
                if (holder == null) {
                    return
                }

                ImageLoader2.displayMiddle(detail.picurl, holder.itemView.findViewById(R.id.iv_image))

                holder.itemView.findViewById<TextView>(R.id.tv_title).text = detail.name

                holder.itemView.findViewById<TextView>(R.id.tv_prom_price).also { tv ->
                    val price = NumberFormatUtils.formatLongMoney(detail.multiprice ?: 0L).let {
                        String.format("¥%s", it)
                    }
                    tv.text = price
                }

                holder.itemView.findViewById<TextView>(R.id.tv_origin_price).also { tv ->
                    val price = NumberFormatUtils.formatLongMoney(detail.price ?: 0L).let {
                        String.format("¥%s", it)
                    }
                    tv.text = price
                    // The strike-through flag is ORed into the existing paint flags, so the other
                    // text flags are kept.
                    tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // The original price shows only when it is strictly above the promotional
                    // price, with null counting as 0. For example, price 1999 and multiprice 1599
                    // shows it, and equal prices hide it. Visibility is set in both cases because
                    // row views are recycled.
                    tv.visibility = if ((detail.price ?: 0L) > (detail.multiprice ?: 0L)) View.VISIBLE else View.GONE
                }
                holder.itemView.findViewById<ImageView>(R.id.iv_share).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        var bundle = Bundle()

                        // With the flag on, the sku id, name, price and picture go to the material
                        // list page. Otherwise the share poster page gets the same data under
                        // other keys, plus a fixed shareType.
                        if (supportMaterialShare) {
                            bundle.putString("skuId", detail.skuid)
                            bundle.putString("skuName", detail.name)
                            // When multiprice is null, the safe call stores a null string under
                            // the key instead of leaving the key out.
                            bundle.putString("skuPrice", detail.multiprice?.toString())
                            bundle.putString("skuPicUrl", detail.picurl)
                            Router.getInstance().build("product_material_list").with(bundle).navigation(context)
                        } else {
                            bundle.putInt("shareType", 3)
                            bundle.putString("picUrl", detail.picurl)
                            bundle.putString("desc", detail.name)
                            bundle.putString("price", detail.multiprice?.toString())
                            bundle.putString("skuid", detail.skuid)
                            Router.getInstance().build("sharepostpage").with(bundle).navigation(context)
                        }

                        // The position reported is i as captured when the row was bound. The
                        // parameter string fills the track_value_2 resource with the tab name and
                        // the sku id.
                        trackOnShareProduct((i).toString(), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", detail.skuid))
                    }

                })
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The detail route is built by putting the sku id into the goodsDetailUrl
                        // pattern.
                        Router.getInstance().build(String.format(OnlineOpsUrls.OnlinePageUrls.goodsDetailUrl, detail.skuid)).navigation(context)
                        trackOnProduct((i).toString(), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", detail.skuid))
                    }
                })
            }

            // Reports a product click to the monitor (event 20155)
            private fun trackOnProduct(position: String, param: String) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment\$createAdapter\$1",
                    "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment", "trackOnProduct", false,
                    arrayOf<Any?>(position, param), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                    20155.toString(), "03", position.toString(), param.toString(), null, null)
            }

            // Reports a product share click to the monitor (event 20156)
            private fun trackOnShareProduct(position: String, param: String) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment\$createAdapter\$1",
                    "com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment", "trackOnShareProduct", false,
                    arrayOf<Any?>(position, param), arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE, 0, null,
                    20156.toString(), "03", position.toString(), param.toString(), null, null)
            }

            /**
             * Returning false keeps the adapter from asking for more rows, because the whole pool
             * arrives in one load.
             */
            override fun isLoadMoreEnabled(): Boolean {
                return false
            }


        }
    }

    /**
     * requestMore is ignored, so every call reloads the full pool. If presenter is null, nothing
     * is requested.
     */
    override fun requestData(requestMore: Boolean) {
        presenter?.loadGoodsPool(columnId)
    }

    override fun loadMore() {


    }

    fun setColumnId(columnId: String?) {
    }

    /**
     * Gives the base fragment a fixed type id of "8" for this item fragment.
     */
    override fun getItemFragmentType(): String {
        return "8"
    }
}
