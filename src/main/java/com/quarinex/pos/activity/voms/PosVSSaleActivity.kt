/*
 * Virtual-service variant of the product sale screen, plugging its own behaviour into
 * PosProductSaleActivity hooks. loadGiftInfo turns the PosVSSaleFragment's sale list and the
 * current member into a PosVSCashierModel with one order detail per line and running totals, then
 * routes to "posvirtualservicecashier" with it. The other overrides supply this screen's fragment
 * and menu items, a reprint dialog and the violation-order page, each tagging requests with the
 * "posvirtualservicesale" order type.
 */
package com.quarinex.pos.activity.voms

import account.SessionManager
import android.os.Bundle
import android.text.TextUtils
import app.common3.PreferenceHelper
import app.dialogcallback.TextInputCallback
import app.settings.PrintUtils
import com.quarinex.monitor.Monitor
import com.quarinex.pos.activity.PosProductSaleActivity
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosSelectMenuDialog
import com.quarinex.pos.fragment.BasePosSaleFragment
import com.quarinex.pos.fragment.PosVSSaleFragment
import com.quarinex.pos.model.DiscountRemark
import com.quarinex.pos.model.PosVSCashierModel
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.presenter.BasePosGoodsListPresenter
import com.quarinex.router.Router
import java.math.BigDecimal
import java.util.ArrayList
import router.RoutePath

@RoutePath(path = ["posvirtualservicesale"])
class PosVSSaleActivity : PosProductSaleActivity() {

    /**
     * Builds the cashier model from every sale line; totals are summed in BigDecimal while
     * iterating, so the model is only complete after the loop.
     */
    override fun loadGiftInfo() {
        val cashierModel = PosVSCashierModel()
        cashierModel.createPin = SessionManager.getInstance().lsLoginInfoModel.code
        cashierModel.createPinName = SessionManager.getInstance().lsLoginInfoModel.name
        cashierModel.dealType = "1"
        // Prefers the uid from the member response and falls back to the presenter's own uid when
        // that is null or empty.
        val uid = if (!TextUtils.isEmpty(presenter?.resultResponse?.uid)) presenter?.resultResponse?.uid else presenter?.uid
        cashierModel.uid = uid

        cashierModel.userName = presenter?.resultResponse?.real_name ?: ""
        cashierModel.userNickname = presenter?.resultResponse?.nick_name ?: ""
        cashierModel.userMobile = presenter?.resultResponse?.mobile_num ?: ""
        cashierModel.storeCode = PrintUtils.getPosSettingModel().deptCode
        cashierModel.storeName = PrintUtils.getPosSettingModel().deptName

        // Any loaded member response switches every line to member pricing in getShouldPayMoneyPre
        // and getFinalPrice.
        val isMember = presenter?.resultResponse != null

        var totalPurchase = BigDecimal("0")
        var totalPrice = BigDecimal("0")
        var totalDiscount = BigDecimal("0")
        val orderDetails = ArrayList<PosVSCashierOrderDetail>()
        cashierModel.orderDetailList = orderDetails

        (fragment as PosVSSaleFragment).saleList.forEach {
            val orderDetail = PosVSCashierOrderDetail()
            orderDetail.stkCode = it.stkCode
            orderDetail.stkType = it.stkType
            // Gift lines are sent with buyType "2", all others with "1".
            orderDetail.buyType = if (it.isGift) "2" else "1"
            val count = BigDecimal(it.buyCount)
            // Discount and pay amounts are per unit times quantity, e.g. discount 1.5 and buyCount
            // 3 give skuDiscount 4.5; should-pay 10 gives subAmount 30.
            val discount = BigDecimal(it.discount).multiply(count)
            val money = it.getShouldPayMoneyPre(isMember).multiply(count)
            orderDetail.skuDiscount = discount.toString()
            orderDetail.subAmount = money.toString()
            orderDetail.salePrice = it.getFinalPrice(isMember)
            orderDetail.skuId = it.stkId
            orderDetail.tradeNum = it.buyCount
            orderDetail.salesPin = it.saleManId
            orderDetail.salesPinName = it.saleManName

            val remark = DiscountRemark()
            // Read once per line: "0" (also the default) sends the free-text remark, any other
            // value sends the selected factor code and name instead.
            val handRebateCauseInputMode = PreferenceHelper.getStringOr("handrebatecauseinputmode", "0")
            if (TextUtils.equals("0", handRebateCauseInputMode)) {
                remark.remark = it.remark
            } else {
                remark.code = it.singleFactorCode
                remark.name = it.singleFactorName
            }
            orderDetail.discountRemark = remark

            orderDetails.add(orderDetail)
            // itemCount sums quantities, not lines: two lines of 3 and 2 give 5.
            cashierModel.itemCount = cashierModel.itemCount + it.buyCount
            totalPurchase = totalPurchase.add(money)
            // dealTotalFee uses final price while dealRealPay uses should-pay money, e.g. final
            // 12, should-pay 10, count 3 adds 36 and 30 respectively.
            totalPrice = BigDecimal(it.getFinalPrice(isMember)).multiply(count).add(totalPrice)
            totalDiscount = totalDiscount.add(discount)
        }

        cashierModel.dealRealPay = totalPurchase.toString()
        cashierModel.dealTotalFee = totalPrice.toString()
        cashierModel.discount = totalDiscount.toString()

        val bundle = Bundle()
        bundle.putParcelable("pos_vs_sale_cashier_model", cashierModel)
        // The detail list is sent both inside the model and as its own extra.
        bundle.putParcelableArrayList("pos_vs_sale_cashier_list", orderDetails)
        bundle.putString("companyid", presenter?.companyid)
        bundle.putString("posid", presenter?.posid)
        bundle.putString("uid", presenter?.uid)
        bundle.putString("order_type", "posvirtualservicesale")
        bundle.putSerializable("memberinfo", presenter?.resultResponse)
        Router.getInstance().build("posvirtualservicecashier").with(bundle).navigation(this)
    }

    override fun showReprintDialog() {
        // The order number field is prefilled from "vs_sale_last_billno", or empty when nothing is
        // stored.
        PosInputDialog.newWithContentAndType("重打小票", "请输入订单号", PreferenceHelper.getStringOr("vs_sale_last_billno", ""), "number", object : TextInputCallback {
            override fun onTextConfirmed(content: String) {
                // The typed number is passed to the presenter as entered, with "1" as the second
                // argument.
                presenter?.reprintReceipt(content, "1")
            }

            override fun onCancel() {
            }
        }).show(supportFragmentManager, null)
    }

    /**
     * Opens the violation-order page with saleTag "0", dealType "1" and this screen's order type,
     * using mContext rather than this for navigation.
     */
    override fun openViolationOrder() {
        val bundle = Bundle()
        bundle.putString("posid", presenter?.posid)
        bundle.putString("companyid", presenter?.companyid)
        bundle.putString("saleTag", "0")
        bundle.putString("dealType", "1")
        bundle.putString("order_type", "posvirtualservicesale")
        Router.getInstance().build("violationorder").with(bundle).navigation(mContext)
    }

    override fun createSaleFragment(): BasePosSaleFragment<*, out BasePosGoodsListPresenter<*, *>, *> {
        return PosVSSaleFragment()
    }

    /**
     * Only these three entries, in this order, appear in this screen's menu.
     */
    override fun getMenuItems(): Array<PosSelectMenuDialog.MenuItem> {
        return arrayOf(PosSelectMenuDialog.MenuItem.MemberRelogin,
                PosSelectMenuDialog.MenuItem.TicketPrint,
                PosSelectMenuDialog.MenuItem.WGD)
    }

    override fun onResume() {
        super.onResume()
        // Same entry report as the other activities, keyed by this class name.
        val referUrl = intent?.getStringExtra("key_refer_url")
        // Report page entry to the monitor
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSSaleActivity",
                "com.quarinex.pos.activity.voms.PosVSSaleActivity", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }
}
