/*
 * Adapts the product-sale screen to recharging virtual service packages. Scanned and typed codes
 * go to the recharge fragment's keyword search, member login is replaced by a no-member code, and
 * gifts are switched off. loadGiftInfo folds the fragment's recharge lines into one cashier model
 * with per-line details, recharge orders and summed amounts, then routes it with the member info
 * to the virtual service cashier screen. Reprint, violation-order and menu actions fill the base
 * screen's hooks with recharge-specific values, such as type "2".
 */
package com.quarinex.pos.activity.voms

import android.os.Bundle
import android.text.TextUtils
import account.SessionManager
import app.common3.PreferenceHelper
import app.dialogcallback.TextInputCallback
import app.settings.PrintUtils
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.monitor.Monitor
import com.quarinex.pos.activity.PosProductSaleActivity
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosSelectMenuDialog
import com.quarinex.pos.fragment.BasePosSaleFragment
import com.quarinex.pos.fragment.PosVSRechargeFragment
import com.quarinex.pos.model.DiscountRemark
import com.quarinex.pos.model.PosVSCashierModel
import com.quarinex.pos.model.PosVSCashierOrderDetail
import com.quarinex.pos.model.PosVSOrderRechargeList
import com.quarinex.pos.model.PosVSRechargeRuleListModel
import com.quarinex.pos.presenter.BasePosGoodsListPresenter
import com.quarinex.router.Router
import router.RoutePath
import java.math.BigDecimal

@RoutePath(path = ["posvirtualservicerecharge"])
class PosVSRechargeActivity : PosProductSaleActivity() {

    /**
     * Only scan events whose callback is "query" and whose result is non-empty trigger a search;
     * all other events are ignored.
     */
    override fun onEventMainThread(event: LSScanToH5Event?) {
        if (event?.h5CallBack == "query" && !TextUtils.isEmpty(event?.scanResult)) {
            val code = event?.scanResult ?: ""
            fragment.searchByKeyword(code)
        }
    }

    override fun showReprintDialog() {
        // The input is pre-filled with the bill number stored under "vs_recharge_last_billno", or
        // left empty when none is stored; the confirmed text is reprinted with type "2".
        PosInputDialog.newWithContentAndType("重打小票", "请输入订单号", PreferenceHelper.getStringOr("vs_recharge_last_billno", ""), "number", object : TextInputCallback {
            override fun onTextConfirmed(content: String) {
                presenter?.reprintReceipt(content, "2")
            }

            // Cancelling only closes the dialog.
            override fun onCancel() {

            }
        }).show(supportFragmentManager, null)
    }

    /**
     * The ids come from the presenter and are put as null when there is no presenter; deal type
     * "2" and this screen's order type tell the violation order screen which sales to show.
     */
    override fun openViolationOrder() {
        val bundle = Bundle()
        bundle.putString("posid", presenter?.posid)
        bundle.putString("companyid", presenter?.companyid)
        bundle.putString("saleTag", "0")
        bundle.putString("dealType", "2")
        bundle.putString("order_type", "posvirtualservicerecharge")
        Router.getInstance().build("violationorder").with(bundle).navigation(mContext)
    }

    override fun createSaleFragment(): BasePosSaleFragment<*, out BasePosGoodsListPresenter<*, *>, *> {
        return PosVSRechargeFragment()
    }

    override fun onScanComplete(code: String?) {
        if (!TextUtils.isEmpty(code)) {
            fragment.searchByKeyword(code)
        }
    }

    /**
     * No login dialog is shown: the default flag is ignored and the fragment assigns its no-member
     * code instead.
     */
    override fun showMemberLoginDialog(default: Boolean) {
        fragment.assignNoMemberCode()
    }

    /**
     * Gifts are never permitted on this screen.
     */
    override fun checkGiftPermission(): Boolean {
        return false
    }

    override fun loadGiftInfo() {
        // Salesperson slot 1 is stamped on every detail line and recharge order; both values are
        // empty when unset.
        val saleManName = PreferenceHelper.getStringOr("sale_man_1", "")
        val saleManCode = PreferenceHelper.getStringOr("sale_code_1", "")
        val memberLoginModel = (fragment as PosVSRechargeFragment).memberLoginModel
        PosVSCashierModel().apply {
            createPin = SessionManager.getInstance().lsLoginInfoModel.code
            createPinName = SessionManager.getInstance().lsLoginInfoModel.name
            dealType = "2"
            // The uid falls back from the logged-in member to the presenter's uid, then to an
            // empty string.
            uid = memberLoginModel?.uid ?: presenter?.uid ?: ""
            userName = memberLoginModel?.real_name ?: ""
            userNickname = memberLoginModel?.nick_name ?: ""
            userMobile = memberLoginModel?.mobile_num ?: ""
            storeCode = PrintUtils.getPosSettingModel().deptCode
            storeName = PrintUtils.getPosSettingModel().deptName
            presenter?.resultResponse

            // Amounts are summed as BigDecimal so the values add without floating-point rounding;
            // each line counts as quantity one, so the multiplications leave values unchanged.
            // Example: lines with money "50" and "30" give dealRealPay "80".
            var priceTotal = BigDecimal("0")
            var feeTotal = BigDecimal("0")
            var discountTotal = BigDecimal("0")
            val detailList = ArrayList<PosVSCashierOrderDetail>()
            val rechargeList = ArrayList<PosVSOrderRechargeList>()
            (fragment as PosVSRechargeFragment).rechargeList.forEach {
                PosVSCashierOrderDetail().apply {
                    // A selectRechargeRule of 1 maps to pkgBuyType "0"; any other value maps to
                    // "1".
                    pkgBuyType = if (it.selectRechargeRule == 1) "0" else "1"
                    buyType = "1"
                    val count = BigDecimal(1)
                    val discount = BigDecimal(it.discount).multiply(count)
                    val price = BigDecimal(it.money).multiply(count)
                    skuDiscount = discount.toString()
                    subAmount = price.toString()
                    salePrice = it.userRechargePrice
                    skuId = it.stkId
                    tradeNum = 1
                    salesPin = saleManCode
                    salesPinName = saleManName
                    // The discount reason is either free text or a selected factor, depending on the input mode
                    val discountRemark = DiscountRemark()
                    // Mode "0", which is also the default when the setting is unset, keeps the
                    // line's free-text remark; any other mode keeps the selected factor's code and
                    // name.
                    if (TextUtils.equals("0", PreferenceHelper.getStringOr("handrebatecauseinputmode", "0"))) {
                        discountRemark.remark = it.remark
                    } else {
                        discountRemark.code = it.singleFactorCode
                        discountRemark.name = it.singleFactorName
                    }
                    this.discountRemark = discountRemark
                    detailList.add(this)
                }

                // Counts one item per recharge line, matching the tradeNum of 1 set on each
                // detail.
                itemCount++
                priceTotal = priceTotal.add(BigDecimal(it.money).multiply(BigDecimal("1")))
                feeTotal = feeTotal.add(BigDecimal(it.userRechargePrice).multiply(BigDecimal("1")))
                discountTotal = discountTotal.add(BigDecimal(it.discount).multiply(BigDecimal("1")))
                rechargeList.add(buildRechargeOrder(it, saleManName, saleManCode))
            }
            // dealRealPay sums the lines' money, while dealTotalFee sums the user-entered recharge
            // prices.
            dealRealPay = priceTotal.toString()
            dealTotalFee = feeTotal.toString()
            discount = discountTotal.toString()
            orderDetailList = detailList
            orderRechargeList = rechargeList

            val bundle = Bundle()
            // Here this is the cashier model, so it travels as a Parcelable; the navigation
            // context must name the activity explicitly.
            bundle.putParcelable("pos_vs_sale_cashier_model", this)
            bundle.putString("companyid", presenter?.companyid)
            bundle.putString("posid", presenter?.posid)
            bundle.putString("uid", presenter?.uid)
            bundle.putString("order_type", "posvirtualservicerecharge")
            bundle.putSerializable("memberinfo", memberLoginModel)
            Router.getInstance().build("posvirtualservicecashier").with(bundle).navigation(this@PosVSRechargeActivity)
        }
    }

    /**
     * Missing package and rule ids become empty strings, the trade number is always "1", and the
     * recharge type and price are copied from the line as selected.
     */
    private fun buildRechargeOrder(it: PosVSRechargeRuleListModel, saleManName: String, saleManCode: String) = PosVSOrderRechargeList().apply {
        pkgMasId = it.servicePkgMasId ?: ""
        pkgRechargeId = it.rechargeRuleId ?: ""
        tradeNum = "1"
        virtualOrderNo = it.virtualOrderNo
        stkId = it.stkId
        dealCode = it.orderCode
        orderLineNum = it.orderLineNum
        salesPin = saleManCode
        salesPinName = saleManName
        rechargeType = it.selectRechargeRule
        rechargePrice = it.userRechargePrice
    }

    override fun getMenuItems(): Array<PosSelectMenuDialog.MenuItem> {
        // Only ticket printing and WGD are offered in this screen's menu.
        return arrayOf(PosSelectMenuDialog.MenuItem.TicketPrint, PosSelectMenuDialog.MenuItem.WGD)
    }

    public override fun onResume() {
        super.onResume()
        // The referring URL is read from the launching intent on every resume and is null when
        // absent.
        val referUrl = intent?.getStringExtra("key_refer_url")
        // Reports entry into this screen's onResume to Monitor, with the class name as both source
        // and target.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSRechargeActivity",
                "com.quarinex.pos.activity.voms.PosVSRechargeActivity", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }
}
