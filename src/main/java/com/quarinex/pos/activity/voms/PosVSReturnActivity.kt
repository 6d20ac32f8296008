/*
 * Runs the return flow for virtual service sales. A search by order number, or a member lookup by
 * card, phone or code, asks the presenter for returnable sales. The presenter answers through
 * showReturnableList, which stores the result and opens a selection screen, and the picked items
 * come back through onActivityResult into the fragment. goToSettlement then builds the return
 * model from the fragment's list and the stored result and routes to the cashier return screen.
 * Which title tab is selected decides how every typed or scanned keyword is searched.
 */
package com.quarinex.pos.activity.voms

import account.SessionManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.sale.click.RequestConstants
import app.settings.PrintUtils
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.pos.R
import com.quarinex.pos.dialog.PosSelectMenuDialog
import com.quarinex.pos.event.ClearEvent
import com.quarinex.pos.fragment.PosVSReturnCommonFragment
import com.quarinex.pos.fragment.PosVSReturnSaleFragment
import com.quarinex.pos.model.PosVSCashierReturnGoodsDetail
import com.quarinex.pos.model.PosVSCashierReturnModel
import com.quarinex.pos.model.PosVSCashierReturnOrderDetail
import com.quarinex.pos.model.PosVsReturnSelectSaleList
import com.quarinex.pos.model.PosVsReturnSelectSaleModel
import com.quarinex.pos.presenter.PosVSReturnSalePresenter
import com.quarinex.pos.presenter.PosVSReturnSaleView
import com.quarinex.pos.view.PosCommonSearchScanView
import com.quarinex.router.Router
import pos.member.MemberLoginHelper
import pos.member.MemberLoginResult
import router.RoutePath
import java.math.BigDecimal

@RoutePath(path = ["posvirtualservicereturn"])
class PosVSReturnActivity : PosReturnCommonActivity<PosVSReturnSaleView, PosVSReturnSalePresenter>(), PosVSReturnSaleView {

    /**
     * Last result given to showReturnableList; goToSettlement copies member fields and uid from
     * it, falling back to empty strings (or a null uid) when no search has answered yet.
     */
    private var remainingMoney: PosVsReturnSelectSaleList? = null

    /**
     * Used only when the right-hand member tab is selected.
     */
    private val returnSearchHelper = MemberLoginHelper()

    override fun createFragment(): PosVSReturnCommonFragment<*, *, *> {
        return PosVSReturnSaleFragment()
    }

    override fun createPresenter(): PosVSReturnSalePresenter {
        return PosVSReturnSalePresenter()
    }

    override fun goToSettlement() {

        val posVSCashierReturnModel = PosVSCashierReturnModel().apply {
            createPin = SessionManager.getInstance().lsLoginInfoModel.code
            createPinName = SessionManager.getInstance().lsLoginInfoModel.name
            userMobile = remainingMoney?.userMobile ?: ""
            userName = remainingMoney?.userName ?: ""
            userNickname = remainingMoney?.userNickname ?: ""
            uid = remainingMoney?.uid ?: ""
            createTime = System.currentTimeMillis()
            storeCode = PrintUtils.getPosSettingModel().deptCode
            storeName = PrintUtils.getPosSettingModel().deptName
        }

        // Only one order detail is ever created, so every goods line goes into its list, whatever
        // order the items came from.
        val list = ArrayList<PosVSCashierReturnOrderDetail>()
        val returnOrderDetail = PosVSCashierReturnOrderDetail()
        list.add(returnOrderDetail)

        val list2 = ArrayList<PosVSCashierReturnGoodsDetail>()
        returnOrderDetail.returnOrderDetailList = list2

        // Each line adds count times price exactly, e.g. 2 at "15.50" gives 31.00 for the line and
        // 31.00 is added to the total.
        var totalReturnAmount = BigDecimal("0")
        //构造退货商品列表
        var oldBillNumber: String? = null
        // Keeps the last order code in every case, while oldBillNumber may be cleared below.
        var oldBillNumber2: String? = null
        // The cast throws if the tagged fragment is missing or of another type; the other handlers
        // rely on the same cast.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnSaleFragment
        for (model in fragment.list) {

            val refundGoodModel = PosVSCashierReturnGoodsDetail().apply {
                stkCode = model.pkgCode
                stkType = model.stkType
                detailSalePrice = model.returnablePrice
                extenalId = model.virtualOrderNo
                val totalReturnAmountFrom =
                        BigDecimal(model.userReturnCount).multiply(BigDecimal(model.returnablePrice))
                totalReturnAmount =
                        totalReturnAmount.add(totalReturnAmountFrom)
                refundDetailSubAmount = totalReturnAmountFrom.toString()
                refundDetailTradeNum = model.userReturnCount
                skuId = model.stkId
                salesPin = model.salesPin
                salesPinName = model.salesPinName
                orderLineNum = model.orderLineNum
                outCardCode = model.outCardCode
            }
            // The return count is summed twice, once on the whole return and once on the single
            // order detail.
            posVSCashierReturnModel.refundTradeNum = posVSCashierReturnModel.refundTradeNum + model.userReturnCount
            list2.add(refundGoodModel)
            oldBillNumber = model.orderCode
            oldBillNumber2 = model.orderCode
            //多个单号，传最后一个单号
            returnOrderDetail.dealCode = model.orderCode
            returnOrderDetail.refundTradeNum = returnOrderDetail.refundTradeNum + model.userReturnCount
        }
        // Order subtotal and real pay both take the full total; nothing is deducted.
        returnOrderDetail.refundSubAmount = totalReturnAmount.toString()
        posVSCashierReturnModel.returnOrderList = list
        posVSCashierReturnModel.realReturnPay =
                totalReturnAmount.toString()
        //包含类型为1/5/6/7/8的商品时，不传原单号
        for (model in fragment.list) {
            // One matching item is enough to clear oldBillNumber for the whole return, so the loop
            // stops at the first match; oldBillNumber2 still carries the order code.
            if (TextUtils.equals(model.pkgType, "1") || TextUtils.equals(model.pkgType, "5") ||
                    TextUtils.equals(model.pkgType, "6") || TextUtils.equals(model.pkgType, "7") ||
                    TextUtils.equals(model.pkgType, "8")) {
                oldBillNumber = null
                break
            }

        }

        // Keys must match what the cashier return route reads.
        val bundle = Bundle()
        bundle.putParcelable("pos_vs_cashier_return_model", posVSCashierReturnModel)
        bundle.putParcelableArrayList("pos_vs_cashier_list", list2)
        bundle.putString("companyid", companyCode)
        bundle.putString("posid", macCode)
        bundle.putString("uid", remainingMoney?.uid)
        bundle.putString("old_bill_number", oldBillNumber)
        bundle.putString("old_bill_number2", oldBillNumber2)
        Router.getInstance().build("posvirtualservicecashierreturn").with(bundle).navigation(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_vs_return_sale_activity
    }

    override fun getOneTabItems(): Array<PosSelectMenuDialog.MenuItem> {
        return arrayOf(PosSelectMenuDialog.MenuItem.TicketPrint, PosSelectMenuDialog.MenuItem.WGD)
    }

    override fun getSystemParamResult() {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnSaleFragment
        fragment.getSystemParamResult()
    }

    override fun initView() {
        super.initView()

        // Opens on the order-number tab, which makes searchByKeyword query by keyword.
        updateTitleTabs(true, "请扫描/输入单号")

        findViewById<PosCommonSearchScanView>(R.id.search_scan_view)
                .setSearchListener {
                    searchByKeyword(it)
                }
        findViewById<TextView>(R.id.tv_left_title).setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnSaleFragment
            // Tab switching is blocked while the fragment holds data, and clicking the already
            // selected tab does nothing.
            if (fragment.isDataIn) return@setOnClickListener
            if (findViewById<TextView>(R.id.tv_left_title).isSelected) return@setOnClickListener
            updateTitleTabs(true, "请扫描/输入单号")
        }

        findViewById<TextView>(R.id.tv_right_title).setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnSaleFragment
            if (fragment.isDataIn) return@setOnClickListener
            if (findViewById<TextView>(R.id.tv_right_title).isSelected) return@setOnClickListener
            updateTitleTabs(false, "请刷卡/输入手机号/会员码/卡号")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the selection request, finished with RESULT_OK and data, is handled here;
        // everything else goes only to super.
        if (requestCode == RequestConstants.ReturnRequestCodes.VS_RETURN_SALE_SELECT
                && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra gives null, which is passed to the fragment unchanged.
            val selectData = data.getParcelableArrayListExtra<PosVsReturnSelectSaleModel>("select_return_list")
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag) as PosVSReturnSaleFragment
            fragment.setSaleList(selectData)
        }
    }

    /**
     * The as? cast means a missing fragment leaves the event without effect, instead of throwing
     * as the other handlers would.
     */
    fun onEventMainThread(clearEvent: ClearEvent?) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        (fragment as? PosVSReturnSaleFragment)?.loadData()
    }

    override fun showReturnableList(data: PosVsReturnSelectSaleList) {
        this.remainingMoney = data
        // Clears the search box before opening the selection screen; the request code is the one
        // onActivityResult checks.
        findViewById<PosCommonSearchScanView>(R.id.search_scan_view)
                .clearSearchText()

        Router.getInstance().build("posvirtualserviceselectreturnsale")
                .withParcelableArrayList("vs_return_list", data.returnableList)
                .navigation(this, RequestConstants.ReturnRequestCodes.VS_RETURN_SALE_SELECT)
    }

    override fun onScanComplete(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            // Null or empty scans are ignored, so the !! cannot throw here.
            searchByKeyword(result!!)
        }
    }

    /**
     * Acts only on MemberInfoSuccess: it stores the member on the base class, refreshes its
     * display, then loads returnable sales by uid with no keyword. Other results do nothing.
     */
    private val memberInfoCallback = { memberInfoResult: MemberLoginResult ->
        if (memberInfoResult is MemberLoginResult.MemberInfoSuccess) {
            super@PosVSReturnActivity.memberLoginInfo = memberInfoResult.model
            super@PosVSReturnActivity.refreshMemberInfo()
            presenter.loadReturnableSales(memberInfoResult.model.uid, null)
        }
    }

    /**
     * Keeps exactly one tab and its underline selected, which is the state searchByKeyword reads.
     */
    private fun updateTitleTabs(isSearchTab: Boolean, searchHint: String) {
        findViewById<TextView>(R.id.tv_left_title).isSelected = isSearchTab
        findViewById<View>(R.id.line_left_title).isSelected = isSearchTab
        findViewById<TextView>(R.id.tv_right_title).isSelected = !isSearchTab
        findViewById<View>(R.id.line_right_title).isSelected = !isSearchTab

        findViewById<PosCommonSearchScanView>(R.id.search_scan_view)
                .setSearchHint(searchHint)
    }

    /**
     * If neither tab is selected, the keyword is dropped.
     */
    private fun searchByKeyword(keyword: String) {
        if (findViewById<TextView>(R.id.tv_left_title).isSelected) {
            presenter.loadReturnableSales(null, keyword)
        } else if (findViewById<TextView>(R.id.tv_right_title).isSelected) {
            // The member is logged in first; sales are loaded only from memberInfoCallback.
            returnSearchHelper.loginByCode(keyword, presenter!!, memberInfoCallback)
        }
    }

    override fun onEventMainThread(event: LSScanToH5Event?) {
        // Only scans tagged with this callback name and having a non-empty result are searched.
        if (TextUtils.equals("vs_refund_scan", event?.h5CallBack) && !TextUtils.isEmpty(event?.scanResult)) {
            searchByKeyword(event?.scanResult ?: "")
        }
    }
}
