/*
 * Runs a checkout screen for virtual-service sale or recharge orders, where the cashier takes one
 * or more payments until nothing is left unpaid. Tapping a pay-type row first makes sure an order
 * and pay number exist through ensureOrderThenPay, then sends the chosen type on to cash
 * submission, a QR scan, a wallet or recharge-card lookup, or bill commit. Each payment result
 * goes to the presenter's handlePaidResult, and the refreshed totals come back through
 * showPaidInfo, which updates the rows and the bottom unpaid label. All of these steps share
 * cashierResult, payNumber, orderCode and payAmountFen, so each handler reads whatever the
 * previous step stored.
 */
package com.quarinex.pos.activity.voms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.adapter.PosVSCashierAdapter
import com.quarinex.pos.dialog.LoadingDialog
import com.quarinex.pos.dialog.PosMemberLoginDialog
import com.quarinex.pos.dialog.PosPayDialog
import com.quarinex.pos.dialog.PosPayPasswordStateDialog
import com.quarinex.pos.dialog.PosSelectPassDialog
import com.quarinex.pos.event.CancelEvent
import com.quarinex.pos.event.ReInitEvent
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosProductDetailResultModel
import com.quarinex.pos.model.PosVSCashierModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.presenter.PosVSCashierPresenter
import com.quarinex.pos.presenter.PosVSCashierView
import com.quarinex.router.Router
import app.common3.PreferenceHelper
import app.common3.TitleBarHelper
import app.util.NumberFormatUtils
import app.util.ToastUtil
import app.dialogcallback.TextInputCallback
import app.dialogcallback.ThreeFieldCallback
import app.dialog.listener.DialogActionListener
import app.core2.ServiceHub
import app.cashier.pay.AgriPayChannel
import app.cashier.pay.PayHandlerFactory
import app.cashier.pay.YsPayHandler
import payitem.SelectedPayItem
import app.settings.PayType
import app.settings.PayUtils
import app.settings.PrintUtils
import app.settings.SafeBigDecimal
import router.RoutePath
import statusbar.StatusBarHelper
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

@RoutePath(path = ["posvirtualservicecashier"])
class PosVSCashierActivity:BaseRecyclerRefreshActivity<PosVSCashierView,PosVSCashierPresenter,PosVSCashierPayTypeModel>(),PosVSCashierView{

    /**
     * Order data passed in by intent; its dealRealPay is the fallback total and unpaid amount
     * until the server returns cashierResult.
     */
    private var cashierModel: PosVSCashierModel? = null

    /**
     * Empty until an order exists; a non-empty value with a non-empty payNumber means
     * ensureOrderThenPay will not create the order again.
     */
    private var orderCode: String? = null

    /**
     * Pay number taken from the latest showPayTypeResult; wallet and recharge-card lookups
     * dereference it with !!, so they run only after that callback.
     */
    private var payNumber :String?=null

    /**
     * Logged-in member, from the intent or from the member login dialog; recharge-card payment is
     * refused while this is null.
     */
    private var memberInfo: MemberLoginInfo? = null

    private var uid: String? = null

    /**
     * Pay type remembered by startLsScan so the later scan event knows which channel the scanned
     * code belongs to.
     */
    private var selectedPayType: PosCashierPayTypeByInterface? = null

    /**
     * Remark typed in the pay dialog or returned from the card screen, sent along with each
     * reported payment.
     */
    private var contentDesc: String? = null

    private var payTypeList:List<PayTypeInfo>? = null

    /**
     * Intent "order_type"; the value "posvirtualservicerecharge" switches presenter mode, trade
     * type and bill flag to recharge.
     */
    private var businessType: String?= null

    private var tradeType: String?= null

    /**
     * Set only on the YsPayHandler scan path; once true, handleCancel refuses to cancel the order.
     */
    private var hasThirdPartyPayment = false

    private val commonPresenter = CommonPresenter()

    private val selectedPayItems: MutableList<SelectedPayItem> = mutableListOf()

    /**
     * Amount of the current payment in fen, written when the pay dialog is confirmed and read by
     * cash submission, gateway pay, the wallet dialog and both scan handlers.
     */
    private var payAmountFen = 0

    /**
     * Latest server view of the order (sale, paid, unpaid and change money); every amount shown
     * prefers it over cashierModel.
     */
    private var cashierResult: CashierPaidInfo.ResultBean? = null

    override fun createPresenter(): PosVSCashierPresenter {
        // Builds the presenter from intent extras, and missing ids become empty strings;
        // isRecharge depends on businessType already being set by onCreate.
        val extras = intent?.extras
        val companyId = extras?.getString("companyid") ?: ""
        val posId      = extras?.getString("posid") ?: ""
        val isRecharge = businessType == "posvirtualservicerecharge"
        val skuList    = extras?.getString("virtual_sku_list")
        return PosVSCashierPresenter(companyId, posId, isRecharge, skuList)
    }

    /**
     * Member uid wins over the intent uid, and with neither present the result is "", which the
     * wallet flow treats as needing a login.
     */
    private fun resolveUid(): String = memberInfo?.uid ?: uid ?: ""

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return PosVSCashierAdapter { payType, function ->
            listener(payType, function)
        }
    }

    /**
     * Header rows are ignored; only PayTypeMode rows start a payment, and the callback tells the
     * adapter with false whether the choice was rejected.
     */
    private fun listener(payType: PosVSCashierPayTypeModel, function: ((Boolean) -> Unit)) {
        if (payType is PosVSCashierPayTypeModel.PayTypeMode) {
            // The other pay-type rows are redrawn before the payment flow starts, so only the
            // tapped row keeps its state.
            refreshOtherPayTypes(payType)
            if (TextUtils.equals(PayType.CZK.interfaceCode, payType.model.interface_code)) {
                payWithRechargeCard(payType, function)
            } else {
                showPayDialog(PosCashierPayTypeByInterface.createPayType(payType.model), function)
            }
        }
    }

    /**
     * Comparison is by equality, so every PayTypeMode row except the selected one gets
     * notifyItemChanged.
     */
    private fun refreshOtherPayTypes(selectedType: PosVSCashierPayTypeModel) {
        val adapter = recyclerAdapter as PosVSCashierAdapter
        adapter.dataList.forEachIndexed { index, payTypeModel ->
            if (payTypeModel is PosVSCashierPayTypeModel.PayTypeMode && payTypeModel != selectedType) {
                recyclerAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun showPayDialog(payType: PosCashierPayTypeByInterface, callback: (Boolean) -> Unit) {

        // Market coupons are rejected at once with the callback set to false, before any order is
        // created.
        if (TextUtils.equals(payType.model?.interface_code, PayType.MARKET_COUPON.interfaceCode)) {
            callback.invoke(false)
            ToastUtil.showToast(this@PosVSCashierActivity, "不支持的支付方式")
            return
        }

        // Unpaid money is in fen; before any server result, dealRealPay is parsed to Int, so a
        // dealRealPay of "1500" gives 1500, and with both sources missing it is 0, which reports
        // the order as fully paid.
        val unpaidMoney = (cashierResult?.unpaidMoney ?: cashierModel?.dealRealPay?.toInt()) ?: 0
        if (unpaidMoney == 0) {
            callback.invoke(false)
            showToast("订单已支付完成")
            return
        }

        val payDialog = PosPayDialog.createDialog(
            payType.model?.payment_name,
            unpaidMoney.toString(),
            payType.model?.interface_code,
            unpaidMoney,
            payType.model.is_change,
            payType.model.is_remark,
            false
        )
        payDialog.setCallBack(object : ThreeFieldCallback {
            override fun onCancel() {
                callback.invoke(false)
            }
            // The amount string is parsed as yuan; an empty amount only shows a toast and keeps
            // the dialog flow open.
            override fun onFieldsConfirmed(amount: String, remark: String, ignoreCount: Boolean) {
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入支付金额")
                    return
                }
                val amountDecimal = BigDecimal(amount)
                // compareTo returning anything other than 1 means the amount is zero or negative,
                // which is allowed only when ignoreCount is true.
                if (amountDecimal.compareTo(BigDecimal(0)) != 1 && !ignoreCount) {
                    showToast("输入金额需大于0")
                    return
                }
                // Yuan becomes integer fen, so "12.34" gives 1234; intValueExact throws if the
                // product keeps a fraction, as "12.345" would.
                payAmountFen = amountDecimal.multiply(BigDecimal("100")).intValueExact()
                contentDesc = remark
                // When the order must still be created, payment continues from the presenter's
                // callback; otherwise it is dispatched here with the existing result.
                when (ensureOrderThenPay(payType)) {
                    true  -> {} // 等待创建订单回调
                    false -> showPayTypeResult(cashierResult!!, payType) // 订单已存在，直接支付
                }
            }
        })
        payDialog.show(supportFragmentManager, null)
    }

    /**
     * Presenter callback after an order or pay number is ready: it stores the result, redraws the
     * amounts, then starts the flow for payType.
     */
    override fun showPayTypeResult(result: CashierPaidInfo.ResultBean?, payType: PosCashierPayTypeByInterface?) {
        cashierResult = result
        payNumber     = result?.paynumber
        refreshPaymentList()
        dispatchPayType(payType)
    }

    /** 刷新收银台列表面板 */
    private fun refreshPaymentList() {
        // The first call builds the full row list in a fixed order (total, paid, need-to-pay, top
        // line, then one row per pay type) and hands it to the presenter to publish; later calls
        // only rewrite the header rows in place.
        if (recyclerAdapter.itemCount == 0) {
            val models = ArrayList<PosVSCashierPayTypeModel>().apply {
                add(createTotalMoneyModel())
                add(createPaidInfoModel())
                add(createNeedPayModel())
                add(createTopLineModel())
                // Pay-type rows are added only if showPayTypes has already stored payTypeList;
                // otherwise the list holds just the four header rows.
                payTypeList?.forEach { add(PosVSCashierPayTypeModel.PayTypeMode("", it)) }
            }
            getPresenter()?.publishPayTypes(models)
        } else {
            (recyclerAdapter as PosVSCashierAdapter).dataList.forEachIndexed { index, item ->
                when (item) {
                    is PosVSCashierPayTypeModel.TotalMoney -> {
                        item.totalMoney = cashierResult?.saleMoney?.toString() ?: cashierModel?.dealRealPay ?: "0"
                        recyclerAdapter.notifyItemChanged(index)
                    }
                    is PosVSCashierPayTypeModel.PaidInfo -> {
                        item.paidMoney = cashierResult?.paidMoney?.toString() ?: "0"
                        item.payList   = cashierResult?.paidList
                        recyclerAdapter.notifyItemChanged(index)
                    }
                    is PosVSCashierPayTypeModel.NeedPayInfo -> {
                        item.needPay = cashierResult?.unpaidMoney?.toString() ?: cashierModel?.dealRealPay ?: "0"
                        item.change  = cashierResult?.changMoney?.toString() ?: "0"
                        recyclerAdapter.notifyItemChanged(index)
                    }
                    else -> {}
                }
            }
        }
        // The bottom label shows the unpaid amount converted from fen to yuan, using the same
        // fallback chain as the need-to-pay row.
        findViewById<TextView>(R.id.need_pay1).text = NumberFormatUtils.fenToYuan(
            cashierResult?.unpaidMoney?.toString() ?: cashierModel?.dealRealPay ?: "0")
    }

    /** 按支付方式分发 */
    private fun dispatchPayType(payType: PosCashierPayTypeByInterface?) {
        // Cash is reported at once for payAmountFen with an empty response model; network,
        // agricultural-bank and YinSheng types go to the scanner; wallet and recharge card first
        // ask the presenter for the pay interface; credit does nothing here; CommitBill goes
        // straight to print and finish.
        when (payType) {
            is PosCashierPayTypeByInterface.CashPay     -> submitPayResult(
                PayResponseModel(), payType.model?.interface_code, payAmountFen, null)
            is PosCashierPayTypeByInterface.NetPay      -> startLsScan(payType)
            is PosCashierPayTypeByInterface.WalletPay   -> getPresenter()?.queryPayInterface(payNumber!!, payType)
            is PosCashierPayTypeByInterface.RechargeCardPay ->
                if (memberInfo != null) getPresenter()?.queryPayInterface(payNumber!!, payType)
                else showToast("会员未登录")
            is PosCashierPayTypeByInterface.CreditPay -> {}
            is PosCashierPayTypeByInterface.CommitBill -> handlePrintAndFinish()
            is PosCashierPayTypeByInterface.AgriculturalBankPayType,
            is PosCashierPayTypeByInterface.YinShengPayType -> startLsScan(payType)
            else -> {}
        }
    }

    /**
     * Opens the card screen with request code 202, and the fee it returns is handled in
     * onActivityResult.
     */
    override fun showCardList(response: CardListResponse, paid: Int, payType: PosCashierPayTypeByInterface, virtualSkuList: String) {
        Router.getInstance().build("card")
            .withParcelable("info", response)
            .withString("orderid", orderCode)
            .withSerializable("memberinfo", memberInfo)
            .withInt("paid", paid)
            .withInt("is_remark", payType.model!!.is_remark)
            .withString("virtual_sku_list", virtualSkuList)
            .navigation(this, 202)
    }

    /**
     * Maps the response's pay_type group to its interface code, with unknown groups giving "". A
     * fee argument of 0 means "use total_fee", so i=0 with total_fee "800" reports 800, while
     * i=500 reports 500.
     */
    override fun onPayResult(model: PayResponseModel, i: Int) {
        val payCode = when (model.pay_type) {
            PayType.ALIPAY.interfaceGroup -> PayType.ALIPAY.interfaceCode
            PayType.WX.interfaceGroup     -> PayType.WX.interfaceCode
            PayType.JH.interfaceGroup     -> PayType.JH.interfaceCode
            PayType.QB.interfaceGroup     -> PayType.QB.interfaceCode
            else -> ""
        }
        submitPayResult(model, payCode, if (i == 0) SafeBigDecimal(model.total_fee).intValueExact() else i, null)
    }

    override fun updateOrderCode(orderCode: String) {
        this@PosVSCashierActivity.orderCode = orderCode
    }

    /**
     * Posts the re-init and cancel events before closing, the same pair handlePrintAndFinish
     * posts.
     */
    override fun onPayCancelled() {
        ServiceHub.register(ReInitEvent())
        ServiceHub.register(CancelEvent())
        finishActivity()
    }

    /**
     * Shown when a payment result is uncertain; "重查" asks the presenter to poll again with the
     * same order code and out trade number, and "取消" only closes the dialog.
     */
    override fun askRecheckPayment(orderCode: String, outTradeNo: String) {
        showErrorDialog(BaseConfirmDialog.ofFullOptions(
            "请与顾客确认手机是否扣款成功？如果扣款成功请点击“重查”，如果扣款失败请点击“取消”",
            false,
            true,
            "取消",
            "重查",
            object : DialogActionListener {
                override fun onConfirm() {
                    getPresenter()?.pollPayResult(orderCode, outTradeNo)
                }
                override fun onCancel() {}
            }
        ))
    }

    /**
     * Retry dialog for a failed payment report; each retry rebuilds the paid-list entry and uses
     * the current payNumber and contentDesc, not the values from the first attempt.
     */
    override fun showDiscountPayResult(
        errMsg: String?, centerNo: PayResponseModel, interfaceCode: String, fee: Int, giveDiscount: CardListResponse.GiveDiscountModel?
    ) {
        showErrorDialog(
            BaseConfirmDialog.Builder()
                .title("上报失败")
                .message(if (TextUtils.isEmpty(errMsg)) "是否重试" else errMsg!!)
                .cancelable(false)
                .cancelText("放弃")
                .confirmText("重新上报")
                .showCancel(true)
                .listener(object : DialogActionListener {
                    override fun onConfirm() {
                        getPresenter()?.handlePaidResult(payNumber, buildPaidListBean(centerNo, interfaceCode, fee), centerNo, contentDesc, giveDiscount)
                    }
                    override fun onCancel() {}
                })
                .build2()
        )
    }

    /**
     * Presenter callback after a payment has been reported; cashierResult is replaced first, so
     * later fallbacks read the new server amounts.
     */
    override fun showPaidInfo(cashierPaidInfo: CashierPaidInfo) {
        cashierResult = cashierPaidInfo.result
        // 关闭所有弹框
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) fragment.dismissAllowingStateLoss()
        }
        // 更新底部待付金额
        findViewById<TextView>(R.id.need_pay1).text =
            NumberFormatUtils.fenToYuan(cashierPaidInfo.result?.unpaidMoney?.toString() ?: "0")
        val adapter = recyclerAdapter as PosVSCashierAdapter
        adapter.dataList.forEachIndexed { index, item ->
            if (item is PosVSCashierPayTypeModel.PaidInfo) {
                item.paidMoney = cashierPaidInfo.result?.paidMoney?.toString() ?: "0"
                item.payList   = cashierPaidInfo.result?.paidList
                recyclerAdapter.notifyItemChanged(index)
            }
            if (item is PosVSCashierPayTypeModel.NeedPayInfo) {
                item.needPay = cashierPaidInfo.result?.unpaidMoney?.toString() ?: "0"
                item.change  = cashierPaidInfo.result?.changMoney?.toString() ?: "0"
                recyclerAdapter.notifyItemChanged(index)
            }
        }
        // 已全部付清
        if (cashierPaidInfo.result!!.unpaidMoney == 0) {
            getPresenter()?.cancelPay(payNumber)
        }
    }

    /**
     * Called after the pay-interface lookup. A wallet uses the password-choice dialog only when
     * the "wallPayPass" preference is "1", and otherwise goes straight to scanning; a recharge
     * card loads the member's cards with the amount paid so far.
     */
    override fun showPayTypeInfo(payType: PosCashierPayTypeByInterface) {
        when (payType) {
            is PosCashierPayTypeByInterface.WalletPay -> {
                if (TextUtils.equals("1", PreferenceHelper.getString("wallPayPass"))) {
                    showWalletPasswordDialog(payType)
                } else {
                    startLsScan(payType)
                }
            }
            is PosCashierPayTypeByInterface.RechargeCardPay -> {
                val paid = cashierResult?.paidMoney ?: 0
                getPresenter()?.loadCardList(memberInfo, orderCode, paid, payType)
            }
            else -> {}
        }
    }

    /**
     * A single LoadingDialog under the tag "loading_retry_dialog" is reused: the first message
     * creates it, and later messages only change its text.
     */
    override fun showPayMessage(message: String) {
        val loadingDialog = supportFragmentManager.findFragmentByTag("loading_retry_dialog")
        if (loadingDialog == null) {
            LoadingDialog.newInstance(message, false).also {
                it.show(supportFragmentManager, "loading_retry_dialog")
                it.setMessage(message)
            }
        } else if (loadingDialog is LoadingDialog) {
            loadingDialog.setMessage(message)
        }
    }

    /**
     * Only positive counts are written to the recharge-card row, so a count of 0 leaves its
     * previous cardNum in place.
     */
    override fun updateCardCount(count: Int) {
        if (count > 0) {
            (recyclerAdapter as PosVSCashierAdapter).dataList.forEachIndexed { index, item ->
                if (item is PosVSCashierPayTypeModel.PayTypeMode &&
                    TextUtils.equals(PayType.CZK.interfaceCode, item.model.interface_code)) {
                    item.cardNum = count.toString()
                    recyclerAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun createTopLineModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.PayTypeTopLine
    }

    private fun createTotalMoneyModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.TotalMoney(totalMoney =
        cashierResult?.saleMoney?.toString() ?: cashierModel?.dealRealPay ?: "0")
    }

    private fun createPaidInfoModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.PaidInfo("已付款",
        cashierResult?.paidMoney?.toString() ?: "0", cashierResult?.paidList)
    }

    private fun createNeedPayModel(): PosVSCashierPayTypeModel {
        return PosVSCashierPayTypeModel.NeedPayInfo(needPay =
        cashierResult?.unpaidMoney?.toString() ?: cashierModel?.dealRealPay ?: "0",
            change = cashierResult?.changMoney?.toString() ?: "0")
    }

    /**
     * Closes only the tagged loading dialog that showPayMessage created.
     */
    override fun dismissDialog() {
        val loadingDialog = supportFragmentManager.findFragmentByTag("loading_retry_dialog")
        if (loadingDialog is LoadingDialog) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Posts the re-init and cancel events, then acts on the print setting: 0 prints at once, 1
     * closes without printing, 2 asks first, and any other value leaves the screen open.
     */
    fun handlePrintAndFinish() {
        ServiceHub.register(ReInitEvent())
        ServiceHub.register(CancelEvent())
        // The bill flag is "2" for recharge orders and "1" for everything else, the same rule as
        // tradeType in onCreate.
        val billFlag = if (TextUtils.equals(businessType, "posvirtualservicerecharge")) "2" else "1"
        when (PrintUtils.getPosSettingModel().is_print) {
            0 -> getPresenter()?.printBillReceipt(orderCode ?: "", billFlag)
            1 -> {
                hideLoadingProgress()
                finishActivity()
            }
            2 -> {
                hideLoadingProgress()
                val confirmDialog = BaseConfirmDialog.ofMessageCancelableWithListener(
                    "是否打印?", true,
                    object : DialogActionListener {
                        override fun onConfirm() {
                            getPresenter()?.printBillReceipt(orderCode ?: "",
                                if (TextUtils.equals(businessType, "posvirtualservicerecharge")) "2" else "1")
                        }
                        // Declining to print saves the order code as the last sale or recharge
                        // bill number, depending on businessType, then closes.
                        override fun onCancel() {
                            if (TextUtils.equals(businessType, "posvirtualservicesale")) {
                                PreferenceHelper.putString(
                                    "vs_sale_last_billno", orderCode)
                            } else if (TextUtils.equals(businessType, "posvirtualservicerecharge")) {
                                PreferenceHelper.putString(
                                    "vs_recharge_last_billno", orderCode)
                            }
                            finishActivity()
                        }
                    })
                confirmDialog.show(supportFragmentManager, "")
            }
        }
    }

    /** 跳转扫码，扫码结果在 onEventMainThread 中处理 */
    private fun startLsScan(payType: PosCashierPayTypeByInterface) {
        // Must be stored before navigating, because onEventMainThread reads it to choose the
        // payment path; the "vs_sale_result" callback name is the key that event is filtered on.
        selectedPayType = payType
        Router.getInstance().build("lsscan")
            .withString("type", "3")
            .withString("callbackName", "vs_sale_result")
            .navigation(mContext)
    }

    /**
     * The entered password goes to submitPayment with willUsePassword set to true, as opposed to a
     * scanned code, which is sent with false.
     */
    private fun showPayPasswordDialog(payType: PosCashierPayTypeByInterface) {
        val instance = PosPayPasswordStateDialog.getInstance()
        instance.setInputListener { password ->
            val interfaceCode = payType.model.interface_code
            submitPayment(password, interfaceCode, true)
        }
        instance.show(supportFragmentManager, null)
    }

    private fun showMemberLoginDialog(payType: PosCashierPayTypeByInterface) {
        // When the "membersmustscancode" preference is "1", the hint asks for the member code
        // only; any other value allows card, phone, number or name.
        val hintRes = when {
            !TextUtils.isEmpty(PreferenceHelper.getString("membersmustscancode")) &&
            TextUtils.equals("1", PreferenceHelper.getString("membersmustscancode")) -> {
                "请会员出示会员码"
            }
            else -> "请刷卡/输入手机号/卡号/会员码/名称"
        }
        PosMemberLoginDialog.newInstance(mContext, "会员登录", hintRes, this, this, object :
            PosMemberLoginDialog.LoginListener {
            override fun onCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismissAllowingStateLoss()
            }
            override fun onLogin(
                dialogFragment: DialogFragment,
                memberLogin: MemberLoginInfo?,
                message: String
            ) {
                // A successful login stores both uid and memberInfo before the password dialog
                // opens, so resolveUid already returns the new member's uid there.
                if (memberLogin != null) {
                    uid = memberLogin.uid
                    memberInfo = memberLogin
                    // Stores the logged-in member so resolveUid returns its uid.
                    showPayPasswordDialog(payType)
                    dialogFragment.dismissAllowingStateLoss()
                } else {
                    showToast(message)
                }
            }
        }).show(supportFragmentManager, null)
    }

    /**
     * The dialog returns "0" to pay by scanning and "1" to pay by password; any other text does
     * nothing.
     */
    private fun showWalletPasswordDialog(payType: PosCashierPayTypeByInterface) {
        PosSelectPassDialog.newInstance("钱包", payAmountFen.toString(), true,
            object : TextInputCallback {
                override fun onCancel() {}
                override fun onTextConfirmed(text: String) {
                    if (TextUtils.equals("0", text)) {
                        startLsScan(payType)
                    } else if (TextUtils.equals("1", text)) {
                        val uid = resolveUid()
                        // The password path needs a member, so an empty uid, or one that starts
                        // with "900", sends the cashier through member login first.
                        if (TextUtils.isEmpty(uid) || uid.startsWith("900")) {
                            showMemberLoginDialog(payType)
                        } else {
                            showPayPasswordDialog(payType)
                        }
                    }
                }
            }).show(supportFragmentManager, null)
    }

    private fun submitPayment(password: String, interfaceCode: String, willUsePassword: Boolean) {
        // With an empty interface code nothing is sent.
        if (TextUtils.isEmpty(interfaceCode)) return
        val goodsList = arrayListOf<PosGateWayRequestGoodsModel>()
        // For interface code "3018" the gateway also needs the order's goods, so product details
        // are fetched first and payment starts only in the success callback; a null result or an
        // empty detail list ends the flow without paying.
        if ("3018" == interfaceCode) {
            commonPresenter.queryProductDetail(orderCode, "1", "6", tradeType, "10",
                object : CommonContract.DefaultCallback() {
                    override fun onFailure(msg: String) {
                        ToastUtil.showToast(mContext, msg)
                    }
                    override fun onSuccess(response: Any) {
                        val list = response as PosProductDetailResultModel
                        if (list.result != null) {
                            val detailList = list.result?.detailList
                            if (detailList != null && detailList.isNotEmpty()) {
                                for (p in detailList) {
                                    val tmp = PosGateWayRequestGoodsModel()
                                    tmp.goodsName    = p.itemTitle
                                    tmp.goodsId      = p.itemSkuCode
                                    tmp.price        = p.totalAmount.toString()
                                    tmp.goodsNum     = p.tradeNum
                                    tmp.skuId        = p.itemSkuId
                                    tmp.goodsExtraId = p.tradeId
                                    goodsList.add(tmp)
                                }
                                getPresenter()?.startGatewayPay(orderCode, payAmountFen, password,
                                    interfaceCode, resolveUid(), willUsePassword, goodsList)
                            }
                        }
                    }
                })
        } else {
            // Every other code pays with an empty goods list.
            getPresenter()?.startGatewayPay(orderCode, payAmountFen, password,
                interfaceCode, resolveUid(), willUsePassword, goodsList)
        }
    }

    override fun finishCashier() {
        showToast("支付成功")
        handlePrintAndFinish()
    }

    override fun getPrintFinish() {
        finishActivity()
    }

    override fun getPayTypeListFailed() {
        finishActivity()
    }

    /**
     * The pay-type list is stored before redrawing so the rows can be built from it; with an order
     * code passed in by intent, ensureOrderThenPay(null) then makes sure an order and pay number
     * exist without starting any payment.
     */
    override fun showPayTypes(list: List<PayTypeInfo>) {
        payTypeList = list
        refreshPaymentList()
        getPresenter()?.loadBillCount(resolveUid())
        if (!TextUtils.isEmpty(orderCode)) {
            ensureOrderThenPay(null)
        }
    }

    // 构造上报的支付明细
    private fun buildPaidListBean(model: PayResponseModel, interfaceCode: String, fee: Int): PaidListBean {
        // payMoney is the fee in fen; interface, payment code and name are copied from the
        // pay-type row whose interface code matches, the last match if there are several, and stay
        // unset if none matches.
        val paidListBean = PaidListBean()
        paidListBean.payMoney = fee

        val adapter = recyclerAdapter as PosVSCashierAdapter
        for (model1 in adapter.dataList) {
            if (model1 is PosVSCashierPayTypeModel.PayTypeMode) {
                val mode = model1
                if (TextUtils.equals(mode.model.interface_code, interfaceCode)) {
                    paidListBean.interfaceCode = mode.model.interface_code
                    paidListBean.paymentCode   = mode.model.payment_code
                    paidListBean.paymentName   = mode.model.payment_name
                }
            }
        }
        // Local trade number made of the current time in milliseconds followed by a random 0–1000,
        // so a time of 12345 and a random value of 678 give "12345678".
        paidListBean.tradingWaterNo =
            System.currentTimeMillis().toString() + (Math.random() * 1001).toInt()
        paidListBean.centerWaterNo = model.out_trade_no
        paidListBean.fund_channel_list = model.fund_channel_list
        paidListBean.wallet_bonus_type   = model.wallet_bonus_type
        paidListBean.wallet_bonus_detail = model.wallet_bonus_detail
        paidListBean.total_fee           = model.total_fee

        val fund = model.fund_channel_list
        if (fund != null) {
            for (entity in fund) {
                // Only entries whose fund channel is "bonus" set redMoney; with several such
                // entries the last one wins.
                if (TextUtils.equals(entity.fund_channel, "bonus")) {
                    paidListBean.redMoney = entity.amount
                }
            }
        }
        paidListBean.cardCode          = ""
        paidListBean.oldcenterWaterNo  = ""
        // payFlag uses sub_pay_type only when both sub_mch_id and sub_pay_type are non-empty;
        // otherwise it is pay_type.
        paidListBean.payFlag = if (!TextUtils.isEmpty(model.sub_mch_id) &&
            !TextUtils.isEmpty(model.sub_pay_type)) {
            model.sub_pay_type
        } else {
            model.pay_type
        }
        return paidListBean
    }

    /**
     * Shared reporting path for cash, gateway, scan and card payments; a null interface code
     * becomes "".
     */
    private fun submitPayResult(
        model: PayResponseModel, interfaceCode: String?, fee: Int, giveDiscount: CardListResponse.GiveDiscountModel?
    ) {
        getPresenter()?.handlePaidResult(payNumber,
            buildPaidListBean(model, interfaceCode ?: "", fee), model, contentDesc, giveDiscount)
    }

    /**
     * 充值卡支付：校验条件后，确保订单已创建再支付。
     */
    private fun payWithRechargeCard(mode: PosVSCashierPayTypeModel.PayTypeMode, function: ((Boolean) -> Unit)) {
        // Checks run in order: nothing unpaid, no member, a card count of "0", then a recharge
        // card already among the selected items; each failure tells the adapter false and stops.
        val unpaidMoney = (cashierResult?.unpaidMoney ?: cashierModel?.dealRealPay?.toInt()) ?: 0
        if (unpaidMoney == 0) {
            function.invoke(false)
            showToast("订单已支付完成")
            return
        }
        if (memberInfo == null) {
            showToast("会员未登录")
            function.invoke(false)
            return
        }
        if (mode.cardNum == "0") {
            showToast("无可用商品充值卡")
            function.invoke(false)
            return
        }
        // CZK 一笔支付只能有一个
        for (selectedPayItem in selectedPayItems) {
            if (TextUtils.equals(PayType.CZK.interfaceCode, selectedPayItem.interfaceCode)) {
                showToast("单笔只能使用一次充值卡")
                function.invoke(false)
                return
            }
        }
        // Passes the card type along so that, once the order exists, showPayTypeResult's dispatch
        // runs the recharge-card lookup.
        when (ensureOrderThenPay(PosCashierPayTypeByInterface.createPayType(mode.model))) {
            true  -> {} // 等待创建订单回调
            false -> showPayTypeResult(cashierResult!!, PosCashierPayTypeByInterface.createPayType(mode.model))
        }
    }

    /**
     * 确保订单已创建后，再执行 [payType] 对应的支付流程。
     * @return true = 已触发创建订单
     *         false = 订单已存在，调用方需自行执行支付流程
     */
    private fun ensureOrderThenPay(payType: PosCashierPayTypeByInterface?): Boolean {
        // An order is created when either the order code or the pay number is missing; payType is
        // carried along for the flow that follows.
        if (TextUtils.isEmpty(orderCode) || TextUtils.isEmpty(payNumber)) {
            getPresenter()?.submitPayment(orderCode, cashierModel, payType)
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored; request codes 200 and 201 are
        // accepted but do nothing.
        if (data == null || resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            201 -> {}
            200 -> {}
            // Result of the card screen opened in showCardList: the card count is reloaded, and
            // the chosen fee is reported as a recharge-card payment with out_trade_no set to the
            // order code and any give_discount from the extras.
            202 -> {
                val fee         = data.getIntExtra("fee", 0)
                val contentDesc = data.getStringExtra("contentDesc")
                this.contentDesc = contentDesc
                getPresenter()?.loadBillCount(resolveUid())
                val model = PayResponseModel()
                model.out_trade_no = orderCode
                submitPayResult(model, PayType.CZK.interfaceCode, fee,
                    data.extras?.getParcelable("give_discount"))
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Intent fields are read before super.onCreate, so businessType is already set when
        // createPresenter reads it during base-class setup.
        orderCode     = intent?.extras?.getString("orderid")
        cashierModel  = intent?.extras?.getParcelable("pos_vs_sale_cashier_model")
        businessType  = intent?.extras?.getString("order_type")
        tradeType     = if (TextUtils.equals(businessType, "posvirtualservicerecharge")) "2" else "1"
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initTitleBar()
        // Registers this activity with ServiceHub, which is how onEventMainThread receives scan
        // events; onDestroy removes it again with ServiceHub.delete.
        ServiceHub.release(this)
    }

    private fun initTitleBar() {
        TitleBarHelper.setTitleBarCustom(
            findViewById<TitleBarLayout>(R.id.tbl_title), this, "收银台",
            View.OnClickListener { handleCancel() },
            null,
            true
        )
        StatusBarHelper.applyStatusBar(
            this,
            findViewById<TitleBarLayout>(R.id.tbl_title),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
    }

    override fun onDestroy() {
        ServiceHub.delete(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_vs_cashier_activity
    }

    /**
     * The screen closes if there is neither an order code nor order data, or if companyid or posid
     * is empty; only the first case shows a toast.
     */
    private fun initData() {
        if (TextUtils.isEmpty(orderCode) && cashierModel == null) {
            showToast("订单数据不能为空")
            finishActivity()
            return
        }
        val companyId = intent?.extras?.getString("companyid")
        if (TextUtils.isEmpty(companyId)) {
            finishActivity()
            return
        }
        val posId = intent?.extras?.getString("posid")
        if (TextUtils.isEmpty(posId)) {
            finishActivity()
            return
        }
        uid        = intent?.extras?.getString("uid")
        memberInfo = intent?.extras?.getSerializable("memberinfo") as? MemberLoginInfo
    }

    private fun initView() {
        // The pay button either creates the order with a CommitBill type, which prints and
        // finishes once dispatched, or, when the order already exists, passes payNumber to the
        // presenter's cancelPay.
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            when (ensureOrderThenPay(PosCashierPayTypeByInterface.CommitBill(PayTypeInfo()))) {
                true  -> {}
                false -> getPresenter()?.cancelPay(payNumber)
            }
        }
    }

    /**
     * Handles only scan events whose callback name is "vs_sale_result"; a null result is ignored
     * silently, while an empty one shows a failure toast.
     */
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (event?.scanResult == null ||
            !TextUtils.equals("vs_sale_result", event.h5CallBack)) return
        if (TextUtils.isEmpty(event.scanResult)) {
            showToast("扫码结果失败")
            return
        }
        val payKind = PayUtils.getPayTypeKind(selectedPayType?.model?.interface_code)
        // PayUtils kind 5 is ignored, and kinds 6 and 7 go through a PayHandlerFactory handler;
        // every other kind sends the scanned code to the gateway as the payment credential,
        // without a password.
        if (payKind == 5) return
        if (payKind != 6 && payKind != 7) {
            submitPayment(event.scanResult!!, selectedPayType?.model?.interface_code ?: "", false)
        } else {
            // For the NH interface code, the scanned code must start with one of the three listed
            // prefixes, otherwise the cashier is asked to use that bank's app code.
            if (TextUtils.equals(selectedPayType?.model?.interface_code, PayType.NH.interfaceCode)) {
                if (!event.scanResult!!.startsWith("523561") &&
                    !event.scanResult!!.startsWith("623561") &&
                    !event.scanResult!!.startsWith("625561")) {
                    ToastUtil.showToast(this, "请使用农行掌银二维码支付")
                    return
                }
            }
            // The handler reports its result through showPaidInfo, the same refresh used after a
            // gateway payment.
            val payHandler = PayHandlerFactory.create(
                selectedPayType?.model!!,
                payNumber ?: "",
                orderCode ?: ""
            ) { showPaidInfo(it) }
            if (payHandler is AgriPayChannel) {
                val params = payHandler.buildRequestParams("01")
                payHandler.requestPay(
                    params, event.scanResult!!, payAmountFen, contentDesc,
                    "支付中...", this@PosVSCashierActivity
                )
            } else if (payHandler is YsPayHandler) {
                // The YinSheng request needs the order's goods as JSON under "goods_info", signed
                // by the presenter together with the amount, scanned code and interface code;
                // hasThirdPartyPayment is set before the request is sent.
                val billFlag =
                    if (TextUtils.equals(businessType, "posvirtualservicerecharge")) "2" else "1"
                payHandler.loadProductDetails(
                    orderCode ?: "", "1", "6", billFlag, this@PosVSCashierActivity
                ) { list ->
                    val goodsMap = HashMap<String, String>()
                    goodsMap["goods_info"] = Gson().toJson(list)
                    hasThirdPartyPayment = true
                    payHandler.sendRequest(
                        getPresenter()!!.buildPaySignMap(
                            goodsMap, orderCode ?: "", payAmountFen, event.scanResult!!,
                            selectedPayType?.model?.interface_code ?: ""
                        ),
                        getPresenter()!!.getSignKey(),
                        contentDesc,
                        this@PosVSCashierActivity
                    ) {}
                }
            }
        }
    }

    // 返回：已有三方支付时不可取消，否则取消订单或直接关闭
    private fun handleCancel() {
        // Leaving is refused once a third-party payment has been started; otherwise an existing
        // order is cancelled with its pay number, and a screen without an order simply closes.
        if (hasThirdPartyPayment) {
            showToast("存在已三方支付金额请完成后，不能取消")
            return
        }
        if (!TextUtils.isEmpty(orderCode)) {
            getPresenter()?.cancelPayAndOrder(payNumber, orderCode!!)
        } else {
            finishActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // The optional "key_refer_url" extra is passed to Monitor on each resume, under this
        // activity's class name.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.voms.PosVSCashierActivity",
            "com.quarinex.pos.activity.voms.PosVSCashierActivity", "onResume", false, arrayOf<Any>(), null,
            Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }
}
