/*
 * Shows a load-more list of write-off orders, each row giving the buyer, order time, item count,
 * total price and up to two goods lines. The adapter inflates write_off_order_item for each data
 * row and passes the WriteOffInfo at that position to the holder's setData, which stores it in
 * info. Click listeners are attached once per holder in init and read info only when tapped, so
 * they act on the order the holder was last bound to. Taps lead to a phone dialog, the order
 * detail page, a scan page carrying a write-off URL, or a member page.
 */
package com.quarinex.workbench.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import constant.UrlContance
import com.quarinex.common.dialog.SdeerCallPhoneDialog
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.model.WriteOffInfo
import app.image.ImageLoader2
import app.util.NumberFormatUtils
import app.util.ToastUtil
import app.account.SdkRegistry

class WriteOffOrderAdapter(context: FragmentActivity) : KWRecyclerLoadMoreAdapter<WriteOffInfo>(context) {


    override fun onCreateItemViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; viewGroup is
        // passed only so the layout params resolve against the list.
        return WriteOffItemViewHolder(
            mContext,
            LayoutInflater.from(mContext).inflate(R.layout.write_off_order_item, viewGroup, false)
        )
    }

    /**
     * The cast holds because every data row is created by onCreateItemViewHolder as a
     * WriteOffItemViewHolder.
     */
    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = viewHolder as WriteOffItemViewHolder
        val info = getData()[position]
        holder.setData(info)
    }

    /**
     * Keeps the context to show the call dialog and to navigate from the click listeners.
     */
    class WriteOffItemViewHolder(private val context: Context, itemView: View) :
        RecyclerViewHolder(context, itemView) {

        private val headPic: ImageView = itemView.findViewById(R.id.iv_head_pic)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        /**
         * Toggles every view of the second goods line together, so one visibility change shows or
         * hides that whole line.
         */
        private val group2: Group = itemView.findViewById(R.id.group_2)
        private val coverView: View = itemView.findViewById(R.id.cover_view)
        private val goodsPic1: ImageView = itemView.findViewById(R.id.iv_goods_pic_1)
        private val tvGoodsName1: TextView = itemView.findViewById(R.id.tv_goods_name_1)
        private val tvGoodsCode1: TextView = itemView.findViewById(R.id.tv_goods_code_1)
        private val tvGoodsPrice1: TextView = itemView.findViewById(R.id.tv_goods_price_1)
        private val tvGoodsCount1: TextView = itemView.findViewById(R.id.tv_goods_count_1)
        private val goodsPic2: ImageView = itemView.findViewById(R.id.iv_goods_pic_2)
        private val tvGoodsName2: TextView = itemView.findViewById(R.id.tv_goods_name_2)
        private val tvGoodsCode2: TextView = itemView.findViewById(R.id.tv_goods_code_2)
        private val tvGoodsPrice2: TextView = itemView.findViewById(R.id.tv_goods_price_2)
        private val tvGoodsCount2: TextView = itemView.findViewById(R.id.tv_goods_count_2)
        private val memberInfo: TextView = itemView.findViewById(R.id.tv_member_info)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvTotalNum: TextView = itemView.findViewById(R.id.tv_total_num)
        private var tvTotalPrice: TextView = itemView.findViewById(R.id.tv_total_price)
        private val connectCustom: ImageView = itemView.findViewById(R.id.iv_connect_custom)
        private val checkOrder: ImageView = itemView.findViewById(R.id.iv_check_order)
        private val writeOff: ImageView = itemView.findViewById(R.id.iv_write_off)

        /**
         * Null until the first setData; the listeners use safe calls, so a tap before binding
         * passes a null orderId or uid into String.format.
         */
        private var info: WriteOffInfo? = null

        init {

            connectCustom.setOnClickListener {
                // The dialog needs supportFragmentManager, so when the context is not a
                // FragmentActivity this tap does nothing.
                if (context is FragmentActivity) {
                    if (!TextUtils.isEmpty(info?.userPhoneNo)) {
                        val dialog = SdeerCallPhoneDialog.newInstance(info?.userPhoneNo)
                        dialog.show((context as FragmentActivity).supportFragmentManager, null)
                    }else {
                        // Shown when userPhoneNo is null or empty, including when info itself is
                        // null.
                        ToastUtil.showToast(context, "客户电话号码为空")
                    }
                }
            }
            // The cover area and the check-order icon open the same detail route.
            coverView.setOnClickListener {
                Router.getInstance()
                    .build(String.format(UrlContance.WRITE_OFF_ORDER_DETAIL, info?.orderId))
                    .navigation(context)
            }
            checkOrder.setOnClickListener {
                Router.getInstance()
                    .build(String.format(UrlContance.WRITE_OFF_ORDER_DETAIL, info?.orderId))
                    .navigation(context)
            }
            // Unlike the detail routes, a missing orderId becomes an empty string here before
            // formatting into the openUrl extra.
            writeOff.setOnClickListener {
                Router.getInstance()
                    .build("commonscan")
                    .withString(
                        "openUrl",
                        String.format(UrlContance.H5_WRITE_OFF, info?.orderId ?: "")
                    )
                    .navigation(context)
            }
            // Goes through the SdkRegistry router rather than Router, with uid formatted into the
            // member detail URL.
            memberInfo.setOnClickListener {
                SdkRegistry.getInstance().router
                    .kwOpenRouter(context, String.format(UrlContance.H5_MEMBER_DETAIL, info?.uid))
            }
        }

        /**
         * Writes every field on each bind because holders are recycled and would otherwise show
         * the previous order's values.
         */
        fun setData(model: WriteOffInfo) {
            info = model
            ImageLoader2.displayMiddle(model.headPic, headPic)
            tvName.text = model.nickName
            tvTime.text = model.orderTime
            // For orderSkuNum 3 this reads "共3件商品  合计："; a null count leaves the number out.
            tvTotalNum.text = "共${model.orderSkuNum ?: ""}件商品  合计："
            // A null total is formatted as 0 instead of leaving the price empty.
            tvTotalPrice.text = NumberFormatUtils.formatLongMoney(model.orderTotalPrice ?: 0)
            val itemList = model.skuInfoList
            // With no goods, the first line is blanked and the second hidden, then the method
            // returns early.
            if (itemList.isNullOrEmpty()) {
                group2.visibility = View.GONE
                goodsPic1.setImageDrawable(null)
                tvGoodsName1.text = ""
                tvGoodsCode1.text = ""
                tvGoodsPrice1.text = ""
                tvGoodsCount1.text = ""
                return
            }

            // Declared var so the same variable can hold the second item below.
            var item = itemList[0]
            ImageLoader2.displayDefault(item.itemPic, goodsPic1)
            tvGoodsName1.text = item.itemTitle
            tvGoodsCode1.text = "货号：${item.itemProductCode ?: ""}"
            tvGoodsPrice1.text = NumberFormatUtils.formatLongMoney(item.itemPrice ?: 0)
            tvGoodsCount1.text = "x${item.itemNum}"

            // the second goods row is only shown when the order has at least two items
            group2.visibility = View.GONE
            // Items past the second are never shown; for three items, only indices 0 and 1 are
            // bound.
            if (itemList.size >= 2) {
                group2.visibility = View.VISIBLE
                item = itemList[1]
                ImageLoader2.displayDefault(item.itemPic, goodsPic2)
                tvGoodsName2.text = item.itemTitle
                tvGoodsCode2.text = "货号：${item.itemProductCode ?: ""}"
                tvGoodsPrice2.text = NumberFormatUtils.formatLongMoney(item.itemPrice ?: 0)
                tvGoodsCount2.text = "x${item.itemNum}"
            }
        }

    }
}
