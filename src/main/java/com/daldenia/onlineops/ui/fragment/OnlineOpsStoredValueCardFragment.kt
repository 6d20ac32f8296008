/*
 * Shows a paged list of share-profit items for fragment type "6", binding each item's name, price,
 * reward text and image into a row. Tapping a row opens a share dialog, and tapping the share icon
 * goes straight to the share-poster page. Loading goes through the presenter: a refresh always
 * asks for page 1, and load-more asks for the recycler view's current page.
 */
package com.daldenia.onlineops.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.Urls
import app.dialog.listener.DialogActionListener
import app.image.ImageLoader2
import app.util.NumberFormatUtils
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.router.Router
import com.daldenia.onlineops.R
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter
import share.ShareDialog

class OnlineOpsStoredValueCardFragment : OnlineOpsItemBaseFragment<OnlineOpsShareProfitsModel>() {

    override fun getItemFragmentType(): String {
        return "6"
    }

    override fun createAdapter(): KWRecyclerLoadMoreAdapter<OnlineOpsShareProfitsModel> {
        return object : OnlineOpsFragmentAdapter<OnlineOpsShareProfitsModel>(
            mContext,
            R.layout.sdeer_item_share_profits
        ) {
            @SuppressLint("SetTextI18n")
            override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, pos: Int) {
                // Assumes every entry in data is this model; any other type throws
                // ClassCastException here.
                val item = data[pos] as OnlineOpsShareProfitsModel
                // A null holder throws at this point, so the later holder!! can never fail.
                val cardViewHolder = holder as RecyclerViewHolder? ?: throw NullPointerException()
                val title: TextView = cardViewHolder.findView(R.id.tv_title)
                val price: TextView = cardViewHolder.findView(R.id.tv_prom_price)
                val profits: TextView = cardViewHolder.findView(R.id.tv_profits)
                val ivImage: ImageView = cardViewHolder.findView(R.id.iv_image)
                val ivShare: ImageView = cardViewHolder.findView(R.id.iv_share)
                title.text = item.skuName
                // storePrice is an amount in fen and is shown here in yuan after a ¥ sign.
                price.text = "¥${NumberFormatUtils.fenToYuan(item.storePrice)}"
                profits.text = item.rewardInfo
                ImageLoader2.displayMiddle(item.skuPicUrl, ivImage)
                // Listeners are set again on every bind, so a recycled holder always acts on the
                // item it currently shows.
                holder!!.itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        showShareDialog(item)
                    }
                })
                ivShare.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        sharePost(item)
                    }

                })
            }
            /**
             * Confirm and cancel lead to different places: confirm opens the share poster, cancel
             * opens a routed web page for the same sku.
             */
            fun showShareDialog(item: OnlineOpsShareProfitsModel) {
                ShareDialog.show(childFragmentManager, object : DialogActionListener {
                    override fun onConfirm() {
                        sharePost(item)
                    }

                    override fun onCancel() {
                        // The inner page address is passed through Uri.encode so its own '&' and
                        // '#' stay inside the single src parameter instead of splitting the outer
                        // query.
                        val url =
                            "${Urls.Endpoints.hostUrl}pages/index/index?cmd=openminip&username=&tocmd=h5Page&src=${
                            Uri.encode("https://h5.shop.example/common//m/module/service/qianbao?stkid=${item.skuId}&theme=#121212&wxatype=2")
                            }"
                        Router.getInstance().build(url).navigation(mContext)
                    }
                })

            }
            fun sharePost(item: OnlineOpsShareProfitsModel) {
                val bundle = Bundle()
                bundle.putInt("shareType", 4)
                bundle.putString("picUrl", item.skuPicUrl)
                bundle.putString("desc", item.skuName)
                // The raw fen string is passed on, not the yuan text shown in the row.
                bundle.putString("price", item.storePrice)
                bundle.putString("stkid", item.skuId)
                Router.getInstance().build("sharepostpage").with(bundle).navigation(mContext)
                // The sku id is sent as a one-field JSON string, for example {"skuid":"123"}.
                trackShare("{\"skuid\":\"${item.skuId}\"}")

            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * isFresh is ignored; every refresh reloads from page 1.
     */
    override fun requestData(isFresh: Boolean) {
        presenter?.loadStoredValueCards(1)
    }

    override fun loadMore() {
        presenter?.loadStoredValueCards(recyclerView.currentPage)
    }

    fun trackShare(data: String?) {
    }

}
