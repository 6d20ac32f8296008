/*
 * Binds cart rows for virtual service items in a point-of-sale screen. Each row shows the package
 * name, its code and salesperson, unit price, discount, amount payable, quantity and card-type
 * label. The plus and minus buttons change the model's buyCount directly and redraw the amounts.
 * Salesperson, single-item discount, quantity and delete taps go to the constructor callback
 * together with a lambda that the caller runs to refresh the row. The isMember flag is read only
 * when a row is bound, so a change to it appears only after a rebind.
 */
package com.quarinex.pos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.PosServerUrl
import app.common3.PreferenceHelper
import app.sale.click.ClickEventType
import app.settings.PrintUtils
import app.util.NumberFormatUtils
import com.quarinex.adapter.adapters.AbsAdapter
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.pos.R
import com.quarinex.pos.model.VirtualServiceSalableListModel
import com.quarinex.pos.view.DelView
import com.quarinex.router.Router
import java.math.BigDecimal

/**
 * The callback receives the event type, the row's model and a refresh lambda; only the salesperson
 * event uses the lambda's String argument.
 */
class PosVirtualServiceSaleAdapter(
    private var clickOnClick: ((ClickEventType, VirtualServiceSalableListModel, (String) -> Unit) -> Unit)
) : AbsAdapter<VirtualServiceSalableListModel>() {

    /**
     * Passed to every bind, where it selects member or non-member pricing for both the unit price
     * and the amount payable.
     */
    var isMember = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position), isMember)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pos_virtual_service_salable_goods_item, parent, false),
                clickOnClick
        )
    }

    class ViewHolder(itemView: View, var clickOnClick: ((ClickEventType, VirtualServiceSalableListModel, (String) -> Unit) -> Unit)) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, and the holder is reused across rows through
         * recycling.
         */
        private val delView = itemView.findViewById<DelView>(R.id.del_view)
        private val ivIsZp = itemView.findViewById<ImageView>(R.id.iv_is_zp)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)

        private val tvBarCodeSaleMan = itemView.findViewById<TextView>(R.id.tv_bar_code_sale_man)

        private val tvPrice = itemView.findViewById<TextView>(R.id.tv_price_b)

        private val tvDiscount = itemView.findViewById<TextView>(R.id.tv_discount)

        private val tvShouldPay = itemView.findViewById<TextView>(R.id.tv_amount)

        private val tvCount = itemView.findViewById<TextView>(R.id.tv_value)

        /**
         * This uses the same id as tvBarCodeSaleMan, so both fields refer to one TextView.
         */
        private val tvSaleMan = itemView.findViewById<TextView>(R.id.tv_bar_code_sale_man)

        private val tvDpzk = itemView.findViewById<View>(R.id.tv_dpzk)

        private val ivSubtract = itemView.findViewById<View>(R.id.iv_subtract)

        private val ivAdd = itemView.findViewById<ImageView>(R.id.iv_add)

        private val llTitle = itemView.findViewById<View>(R.id.ll_title)
        private val tvCardType = itemView.findViewById<TextView>(R.id.tv_card_type)
        private val tvDel = itemView.findViewById<TextView>(R.id.tv_del)
        private val cover = itemView.findViewById<View>(R.id.cover)

        /**
         * Read from preferences once, when the holder is created, so a recycled holder keeps the
         * value it first read.
         */
        private val dpzkEnabled = PreferenceHelper.getBooleanOr("dpzk", false)

        /**
         * Multiplies the per-unit discount and the per-unit payable amount by buyCount, then
         * formats the results with fenToYuan. For example, a discount of 150 with buyCount 3
         * passes 450 for formatting.
         */
        private fun bindAmounts(model: VirtualServiceSalableListModel, isMember: Boolean) {
            val c = BigDecimal(model.buyCount.toString())
            val discount = BigDecimal(model.discount).multiply(c)
            val shouldPay = model.getShouldPayMoneyPre(isMember).multiply(c)
            tvCount.text = model.buyCount.toString()
            tvDiscount.text = NumberFormatUtils.fenToYuan(discount.toString())
            tvShouldPay.text = NumberFormatUtils.fenToYuan(shouldPay.toString())
        }

        fun bind(model: VirtualServiceSalableListModel, isMember: Boolean) {
            ivIsZp.visibility = if (model.isGift) View.VISIBLE else View.GONE
            tvTitle.text = model.stkName
            tvBarCodeSaleMan.text = "套餐编码:" + model.stkCode + "  ·  营业员:" + model.saleManName.orEmpty()
            // The unit price shown does not depend on buyCount; toLong drops any fractional part
            // before formatting.
            val finalPrice = model.getFinalPrice(isMember)

            tvPrice.text = NumberFormatUtils.formatLongMoney(finalPrice.toLong())
            bindAmounts(model, isMember)
            tvCount.text = model.buyCount.toString()

            // Any pkgType not listed clears the label, and the visibility check below then hides
            // it.
            when (model.pkgType) {
                "0" -> tvCardType.text = "单项服务"
                "9" -> tvCardType.text = "通用计次卡"
                "1" -> tvCardType.text = "服务充值卡"
                "2" -> tvCardType.text = "服务计次卡"
                "4" -> tvCardType.text = "服务不计次卡"
                else -> tvCardType.text = ""
            }

            tvDpzk.visibility = if (!model.isGift && dpzkEnabled) View.VISIBLE else View.GONE
            tvCardType.visibility = if (model.pkgType == "0" || model.pkgType == "1" || model.pkgType == "2" || model.pkgType == "4" || model.pkgType == "9") View.VISIBLE else View.GONE

            // Listeners are set again on every bind, so each click acts on the model currently
            // bound to this row. The caller passes the chosen salesperson name to the lambda,
            // which redraws the code and salesperson line.
            tvSaleMan.setOnClickListener {
                clickOnClick(ClickEventType.CLICK_ON_SALE_MAN, model) { str ->
                    tvBarCodeSaleMan.text = "套餐编码:" + model.stkCode + "  ·  营业员:" + str
                }
            }

            tvDpzk.setOnClickListener {
                // Gift items send a separate event with a no-op refresh, so the amounts are not
                // redrawn.
                if (model.isGift) {
                    clickOnClick(ClickEventType.CLICK_ON_DPZK_NOT_GIFT, model) {}
                } else {
                    clickOnClick(ClickEventType.CLICK_ON_DPZK, model) {
                        bindAmounts(model, isMember)
                    }
                }
            }

            ivSubtract.setOnClickListener {
                // The count never drops below 1 here; the plus button sets no upper limit. Both
                // buttons change the model in place without notifying the adapter.
                if (model.buyCount <= 1) {
                    return@setOnClickListener
                }
                model.buyCount--
                bindAmounts(model, isMember)
            }

            ivAdd.setOnClickListener {
                model.buyCount++
                bindAmounts(model, isMember)
            }

            tvCount.setOnClickListener {
                clickOnClick(ClickEventType.CLICK_ON_BUY_COUNT, model) {
                    bindAmounts(model, isMember)
                }
            }

            // The row's DelView is closed only when the caller runs the lambda.
            tvDel.setOnClickListener {
                clickOnClick(ClickEventType.CLICK_ON_DEL, model) {
                    delView.close()
                }
            }

            // Shrink the title so the card type label still fits on the same line
            tvCardType.post {
                // Posting delays the check until after layout, when the widths are known. For
                // example, with a container 600 wide, a label 150 wide and a title 500 wide, the
                // title's maxWidth becomes 450.
                if (llTitle.width < (tvCardType.width + tvTitle.width)) {
                    tvTitle.maxWidth = llTitle.width - tvCardType.width
                }
            }

            // Opens the service detail page for this item
            cover.setOnClickListener {
                // Fills the detail URL template with the item id, the code, the POS department
                // code and a member flag of "1" or "0". The safe cast passes null when the context
                // is not a KidBaseActivity.
                Router.getInstance()
                    .build(
                        String.format(
                            PosServerUrl.POS_VOMS_SERVICE_DETAIL,
                            model.stkId,
                            model.stkCode,
                            PrintUtils.getPosSettingModel().deptCode,
                            if (isMember) "1" else "0"
                        )
                    )
                    .navigation(itemView.context as? KidBaseActivity)
            }
        }
    }
}
