/*
 * Runs the cashier screen for refunding a virtual-service order, with amounts held in integer fen
 * and shown through fenToYuan. onCreate copies company, POS, return model and goods details from
 * the intent. The presenter loads paid info, and the screen shows it as total, refunded and
 * still-to-refund rows, a top line, and one row per refund method. Picking a method opens an
 * amount dialog (startPayment) or a sequence-and-amount dialog (showPasswordDialog), and each
 * routes to a presenter refund call. Once unpaid reaches zero, showPaidInfo commits the bill, and
 * onPayFinished posts events and prints or finishes according to the POS print setting.
 */
package com.quarinex.pos.activity.voms

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common3.PreferenceHelper
import app.common3.TitleBarHelper
import app.core2.ServiceHub
import app.dialog.listener.DialogActionListener
import app.dialogcallback.ThreeFieldCallback
import app.settings.PayType
import app.settings.PayUtils
import app.settings.PrintUtils
import app.settings.SafeBigDecimal
import app.util.NumberFormatUtils
import app.util.ToastUtil
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.adapter.PosVSCashierAdapter
import com.quarinex.pos.dialog.PosPayDialog
import com.quarinex.pos.dialog.PosPaySacanInputDialog
import com.quarinex.pos.event.CancelEvent
import com.quarinex.pos.event.ClearEvent
import com.quarinex.pos.event.ReInitEvent
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.OldPaidListBean
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayReportModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosProductDetailResultModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel.NeedPayInfo
import com.quarinex.pos.model.PosVSCashierPayTypeModel.PaidInfo
import com.quarinex.pos.model.PosVSCashierPayTypeModel.PayTypeMode
import com.quarinex.pos.model.PosVSCashierPayTypeModel.PayTypeTopLine
import com.quarinex.pos.model.PosVSCashierPayTypeModel.TotalMoney
import com.quarinex.pos.model.PosVSCashierReturnGoodsDetail
import com.quarinex.pos.model.PosVSCashierReturnModel
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter
import com.quarinex.pos.presenter.PosVSCashierReturnPresenter
import com.quarinex.pos.presenter.PosVSCashierReturnView
import statusbar.StatusBarHelper
import router.RoutePath
import java.math.BigDecimal
import java.util.ArrayList

@RoutePath(path = ["posvirtualservicecashierreturn"])
class PosVSCashierReturnActivity :
    BaseRecyclerRefreshActivity<PosVSCashierReturnView, PosVSCashierReturnPresenter, PosVSCashierPayTypeModel>(),
    PosVSCashierReturnView {
    /**
     * Holds the return details from the intent. A realReturnPay of exactly "0" makes the pay
     * button take the notifyRefund path, and showPrintDialog creates a model with "0" when none
     * was passed.
     */
    private var returnModel: PosVSCashierReturnModel? = null
    private var companyId: String? = null
    private var posId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.pos_vs_cashier_activity
    }

    /**
     * Fields are filled from the intent before super.onCreate runs. After that, initData checks
     * the ids, and then the title bar and pay button are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        companyId = intent?.extras?.getString("companyid")
        posId = intent?.extras?.getString("posid")
        returnModel = intent?.extras?.getParcelable("pos_vs_cashier_return_model")
        // Cleared before adding, so the list only ever holds this intent's goods, even if onCreate
        // runs on a reused instance.
        goodsDetails.clear()
        intent?.extras?.getParcelableArrayList<PosVSCashierReturnGoodsDetail>("pos_vs_cashier_list")
            ?.let {
                goodsDetails.addAll(it)
            }

        super.onCreate(savedInstanceState)
        initData()
        initTitleBar()
        initView()
    }

    /**
     * This is null until the first paid-info load, then replaced by showPaidInfo and by the
     * loadCashier callback.
     */
    private var paidInfo: CashierPaidInfo.ResultBean? = null
    /**
     * 初始化onview
     */
    private fun initView() {
        val titleMsg = findViewById<TextView>(R.id.tv_need_pay_title)
        titleMsg.text = "还需退款"
        // The pay button only chooses between the two presenter completion calls; it does not
        // check the unpaid amount itself.
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            // This is an exact string match. Only "0" takes the zero-return path; "0.00" goes
            // through commitBill.
            if (returnModel?.realReturnPay == "0") {
                getPresenter()?.notifyRefund()
            } else {
                getPresenter()?.commitBill()
            }
        }
    }

    /**
     * Stores model.result even when it is null, so a null result drops earlier paid info and later
     * checks treat the screen as not loaded. Matching rows are updated in place and each changed
     * index is notified. The other rows keep their objects.
     */
    override fun showPaidInfo(model: CashierPaidInfo) {
        this.paidInfo = model.result
        if (model.result == null) {
            return
        }
        findViewById<TextView>(R.id.need_pay1).text =
            NumberFormatUtils.fenToYuan(model.result.unpaidMoney.toString())
        (recyclerAdapter as PosVSCashierAdapter).dataList
            .forEachIndexed { index, posVSCashierPayTypeModel ->
                if (posVSCashierPayTypeModel is PaidInfo) {
                    (posVSCashierPayTypeModel as PaidInfo).payList = model.result.paidList
                    (posVSCashierPayTypeModel as PaidInfo).paidMoney = model.result.paidMoney.toString()
                    recyclerAdapter.notifyItemChanged(index)
                }
                if (posVSCashierPayTypeModel is NeedPayInfo) {
                    (posVSCashierPayTypeModel as NeedPayInfo).change = model.result.changMoney.toString()
                    (posVSCashierPayTypeModel as NeedPayInfo).needPay = model.result.unpaidMoney.toString()
                    recyclerAdapter.notifyItemChanged(index)
                }
            }
        // The -1 fallback means a missing paidInfo never commits; only an unpaid amount of exactly
        // 0 fen does, for example after the last refund brings 1500 down to 0.
        if ((paidInfo?.unpaidMoney ?: -1) == 0) {
            getPresenter()?.commitBill()
        }
    }

    /**
     * Posts ReInitEvent and then CancelEvent through ServiceHub before closing.
     */
    override fun cancelAndFinish() {
        ServiceHub.register(ReInitEvent())
        ServiceHub.register(CancelEvent())
        finish()
    }

    /**
     * Used only for the product-detail lookup in the QB branch of showPasswordDialog.
     */
    private var commonPresenter = CommonPresenter()

    /**
     * content0 is the original sequence number and content1 the amount in yuan. The callback gets
     * false on cancel; no confirm branch invokes it. Routing is by PayUtils.getPayTypeKind: kind 5
     * goes to refundTryCard, kinds 6 and 7 go to payRefund, QB goes to a product lookup and then
     * submitRefund, and everything else goes straight to submitRefund with no goods.
     */
    override fun showPasswordDialog(
        hintSequenceId: String,
        hintMoney: String,
        interfaceCode: String,
        paymentCode: String,
        realReturnPay: String?,
        callback: (Boolean) -> Unit
    ) {
        PosPaySacanInputDialog.createWithMessage1(
            "请输入退货信息",
            hintSequenceId,
            hintMoney,
            true,
            object : ThreeFieldCallback {
                override fun onCancel() {
                    callback.invoke(false)
                }

                override fun onFieldsConfirmed(
                    content0: String, content1: String, isChange: Boolean
                ) {
                    val item = OldPaidListBean()
                    // Turns yuan into fen: "12.34" gives 1234. "12.345" gives 1234.5, which
                    // intValueExact rejects with ArithmeticException, as it does for values beyond
                    // Int range; the toast is shown and nothing is submitted.
                    item.canReturnMoney = try {
                        SafeBigDecimal(content1).multiply(BigDecimal("100")).intValueExact()
                    } catch (e: ArithmeticException) {
                        ToastUtil.showToast(mContext, "请输入正确的退款金额")
                        return
                    }
                    item.oldCenterWaterNo = content0
                    item.oldInterfaceCode = interfaceCode
                    item.oldpaymentCode = paymentCode
                    val payTypeInfo = PayTypeInfo()
                    payTypeInfo.payment_code = (paymentCode)
                    // oldPaymentName is never assigned in this method, so the name carries
                    // whatever the new bean starts with.
                    payTypeInfo.payment_name = (item.oldPaymentName)
                    payTypeInfo.interface_code =
                        (interfaceCode)
                    val payTypeKind = PayUtils.getPayTypeKind(interfaceCode)
                    if (payTypeKind == 5) {
                        val payDetails = PayReportModel.PayDetails()
                        payDetails.interface_code = (item.oldInterfaceCode)
                        payDetails.payment_code = (item.oldpaymentCode)
                        payDetails.payment_name = (item.oldPaymentName)
                        getPresenter()?.refundTryCard(
                            getMemberUid(),
                            payDetails,
                            content0
                        )
                    } else if (payTypeKind == 6 || payTypeKind == 7) {
                        // The refunded fen comes from realReturnPay, not from the typed amount;
                        // content1 is passed on only as a string.
                        getPresenter().payRefund(
                            payTypeInfo,
                            SafeBigDecimal(realReturnPay).multiply(BigDecimal("100")).intValueExact(),
                            content0,
                            content1
                        )
                    } else {
                        if (TextUtils.equals(
                                PayType.QB.interfaceCode,
                                payTypeInfo.interface_code
                            )
                        ) {
                            // The last 9 characters are removed below, so at least 17 are
                            // required; a 20-character sequence leaves an 11-character query code.
                            if (item.oldCenterWaterNo.length < 17) {
                                ToastUtil.showToast(
                                    mContext,
                                    "请输入正确的原单流水"
                                )
                                return
                            }
                            // 去掉流水号末尾9位
                            var code = item.oldCenterWaterNo.substring(
                                0,
                                item.oldCenterWaterNo.length - 9
                            )
                            commonPresenter.queryProductDetail(code, "1", "6", "1", "20",
                                object : CommonContract.DefaultCallback() {
                                    override fun onSuccess(obj: Any) {
                                        obj as PosProductDetailResultModel
                                        val result = obj.result
                                        if (result != null) {
                                            val detailList = result.detailList
                                            // Submits only when the lookup returned details and
                                            // the intent supplied goods; otherwise the callback
                                            // ends without a refund call or a message.
                                            if (!detailList.isNullOrEmpty() && goodsDetails.isNotEmpty()) {
                                                //商品信息
                                                val dataList = mutableListOf<PosGateWayRequestGoodsModel>()
                                                // Each detail is compared with every goods entry,
                                                // and each pair whose itemSkuCode equals stkCode
                                                // adds one model. A code repeated on both sides
                                                // therefore adds one model per pairing.
                                                detailList.forEach { d ->
                                                    goodsDetails.forEach { g ->
                                                        //相同的商品编码的数据
                                                        if (TextUtils.equals(d.itemSkuCode, g.stkCode)) {
                                                            val goodsModel = PosGateWayRequestGoodsModel()
                                                            goodsModel.goodsName = d.itemTitle
                                                            goodsModel.goodsId = d.itemSkuCode
                                                            goodsModel.price = d.totalAmount.toString()
                                                            goodsModel.goodsNum = d.tradeNum
                                                            goodsModel.skuId = d.itemSkuId
                                                            goodsModel.goodsExtraId = d.tradeId
                                                            dataList.add(goodsModel)
                                                        }
                                                    }
                                                }

                                                getPresenter()?.submitRefund(
                                                    SafeBigDecimal(realReturnPay).multiply(
                                                        BigDecimal("100")
                                                    ).intValueExact(),
                                                    content1,
                                                    item,
                                                    payTypeInfo.interface_code,
                                                    dataList
                                                )
                                            }
                                        }
                                    }

                                    override fun onFailure(msg: String) {
                                        ToastUtil.showToast(mContext, msg)
                                    }
                                })
                        } else {
                            // Every non-QB code in the fallback kind lands here with a null goods
                            // list.
                            getPresenter()?.submitRefund(
                                SafeBigDecimal(realReturnPay).multiply(BigDecimal("100")).intValueExact(),
                                content1,
                                item,
                                payTypeInfo.interface_code,
                                null
                            )
                        }
                    }
                }
            }).show(supportFragmentManager, null)
    }

    /**
     * Checks returnModel's uid first, then the uid of the serialized memberinfo extra, and returns
     * an empty string when neither is present.
     */
    private fun getMemberUid(): String {
        if (returnModel != null && returnModel?.uid != null) {
            return (returnModel?.uid)!!
        }

        (intent?.extras?.getSerializable("memberinfo") as? MemberLoginInfo)
            ?.let { return it.uid ?: "" }

        return ""
    }

    /**
     * Puts the screen into a zero state. It ensures realReturnPay is "0" so the pay button calls
     * notifyRefund, shows zero still to refund, and hands the presenter a list holding only a
     * "0.00" total row.
     */
    override fun showPrintDialog() {
        if (returnModel == null) {
            returnModel = PosVSCashierReturnModel().apply {
                realReturnPay = "0"
            }
        }
        findViewById<TextView>(R.id.need_pay1).text =
            NumberFormatUtils.fenToYuan("0")
        val list: MutableList<PosVSCashierPayTypeModel> = ArrayList()
        list.add(buildTotalMoney("0.00"))
        getPresenter()?.onPayTypesLoaded(list)
    }

    /**
     * Missing company and POS ids become empty strings; the order, SKU list, amount and old bill
     * extras are passed through as possibly null.
     */
    override fun createPresenter(): PosVSCashierReturnPresenter {
        return PosVSCashierReturnPresenter(
            companyId ?: "",
            posId ?: "",
            intent?.extras?.getString("orderid"),
            intent?.extras?.getString("virtual_sku_list"),
            intent?.extras?.getString("sub_amount"),
            intent?.extras?.getString("old_bill_number"),
            intent?.extras?.getString("old_bill_number2")
        )
    }

    /**
     * A tap on a method row first refreshes every other method row, then starts that method's
     * refund with the adapter's completion callback.
     */
    override fun createRecyclerAdapter(): RecyclerView.Adapter<*> {
        return PosVSCashierAdapter { model: PayTypeMode, onActionComplete: (Boolean) -> Unit ->
            notifyOtherPayTypesChanged(model)
            startPayment(model.model, onActionComplete)
        }
    }

    /**
     * Each call to loadCashier rebuilds the rows in a fixed order: total, refunded, still to
     * refund, top line, then methods. If the original order has payments, each kept old payment
     * adds at most the first method with the same interface code. For example, old WX and ALIPAY
     * payments against five available methods give two method rows.
     */
    override fun showPayTypes(list: List<PayTypeInfo>) {
        getPresenter()?.loadCashier(returnModel) {
            paidInfo = it
            findViewById<TextView>(R.id.need_pay1).text =
                NumberFormatUtils.fenToYuan(paidInfo?.unpaidMoney?.toString() ?: "0")
            val payItems: MutableList<PosVSCashierPayTypeModel> = ArrayList()
            payItems.add(buildTotalMoney(it.unpaidMoney.toString()))
            payItems.add(buildPaidItem(it.paidMoney.toString(), it.paidList))
            payItems.add(buildNeedPayItem(it.unpaidMoney.toString(), it.changMoney.toString()))
            payItems.add(buildTopLineItem())
            if (!it.oldpaidList.isNullOrEmpty()) {
                //只显示原单使用过的支付方式
                for (oldPaid in filterOldPaidTypes(it)) {
                    for (payTypeInfo in list) {
                        if (TextUtils.equals(payTypeInfo.interface_code, oldPaid.oldInterfaceCode)) {
                            payItems.add(PayTypeMode("", payTypeInfo))
                            break
                        }
                    }
                }
            } else {
                for (payTypeInfo in list) {
                    payItems.add(PayTypeMode("", payTypeInfo))
                }
            }
            getPresenter()?.onPayTypesLoaded(payItems)
        }
    }

    /**
     * Apart from filtering, this starts refundTryCard for the first CZK entry only. The rest are
     * keyed by interface code plus payment name. associateBy keeps the last entry for a repeated
     * key in the key's first position, so two WX entries with the same name leave only the later
     * one.
     */
    private fun filterOldPaidTypes(model: CashierPaidInfo.ResultBean): Collection<OldPaidListBean> {
        //CZK 只取第一条去查询
        model.oldpaidList
            .filter { TextUtils.equals(PayType.CZK.interfaceCode, it.oldInterfaceCode) }
            .firstOrNull()
            ?.let {
                val payDetails = PayReportModel.PayDetails()
                payDetails.interface_code = it.oldInterfaceCode
                payDetails.payment_code = it.oldpaymentCode
                payDetails.payment_name = it.oldPaymentName
                getPresenter()?.refundTryCard(getMemberUid(), payDetails, it.oldCenterWaterNo)
            }
        //按接口编码和支付名称去重
        return model.oldpaidList
            .filter { !TextUtils.equals(PayType.CZK.interfaceCode, it.oldInterfaceCode) }
            .associateBy { "${it.oldInterfaceCode}${it.oldPaymentName}" }
            .values
    }

    //刷新界面其他支付方式状态
    private fun notifyOtherPayTypesChanged(selectedModel: PayTypeMode) {
        // Every method row except the selected one is rebound, so the adapter can redraw the state
        // of the others; the comparison uses equals.
        val models = (recyclerAdapter as PosVSCashierAdapter).dataList
        for ((index, model) in models.withIndex()) {
            if (model is PayTypeMode && model != selectedModel) {
                recyclerAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Market coupons are refused first. A fully refunded, loaded order is refused next. CZK then
     * goes straight to inputRefundMoney, and every other method opens an amount dialog capped at
     * maxPayMoney.
     */
    private fun startPayment(payTypeInfo: PayTypeInfo, onActionComplete: (Boolean) -> Unit) {
        if (TextUtils.equals(
                payTypeInfo.interface_code,
                PayType.MARKET_COUPON.interfaceCode
            )
        ) {
            onActionComplete.invoke(false)
            ToastUtil.showToast(this, "不支持的退款方式")
            return
        }

        // A null paidInfo does not block here; only loaded info with exactly 0 unpaid does.
        if (paidInfo != null && paidInfo!!.unpaidMoney == 0) {
            showToast("支付已完成")
            onActionComplete.invoke(false)
            return
        }

        val returnableMoney = calculateReturnableMoney(payTypeInfo)
        // The cap is the smaller of what the method can return and what is still unpaid:
        // returnable 5000 with unpaid 3000 gives 3000. Without paidInfo both sides are 0.
        val maxPayMoney = returnableMoney.coerceAtMost(paidInfo?.unpaidMoney ?: 0)

        if (TextUtils.equals(
                PayType.CZK.interfaceCode,
                payTypeInfo.interface_code
            )
        ) {
            // CZK passes empty amount and note strings and leaves the amount input to the
            // presenter.
            getPresenter()?.inputRefundMoney(
                "", "", payTypeInfo, onActionComplete
            )
            return
        }

        val dialog = PosPayDialog.createDialog(
            payTypeInfo.payment_name,
            maxPayMoney.toString(),
            payTypeInfo.interface_code, maxPayMoney, payTypeInfo.is_change, payTypeInfo.is_remark, true
        )
        dialog.setCallBack(object : ThreeFieldCallback {
            override fun onCancel() {
                onActionComplete.invoke(false)
            }

            override fun onFieldsConfirmed(
                content: String, content0: String, isChange: Boolean
            ) {
                // Zero or negative amounts are refused unless isChange is set. This return does
                // not invoke onActionComplete.
                if (SafeBigDecimal(content).compareTo(BigDecimal("0")) <= 0 &&
                    !isChange
                ) {
                    showToast("不可以支付零元")
                    return
                }
                // When the original order has payments, only old entries with this interface code
                // are passed on, and none of them means the method is refused. Neither branch here
                // invokes onActionComplete; only the inputRefundMoney path receives it.
                if (paidInfo != null && paidInfo!!.oldpaidList != null && !paidInfo!!.oldpaidList.isEmpty()) {
                    val list = paidInfo?.oldpaidList?.filter { it.oldInterfaceCode == payTypeInfo.interface_code }
                    if (list != null && list.isEmpty()) {
                        showToast("不支持此退款方式")
                        return
                    } else {
                        getPresenter()?.refundWithOldPaidList(
                            content, content0, list!!, payTypeInfo
                        )
                    }
                } else {
                    getPresenter()?.inputRefundMoney(
                        content, content0, payTypeInfo, onActionComplete
                    )
                }
            }
        })
        dialog.show(supportFragmentManager, null)
    }



    /**
     * For JH, WX, ALIPAY, QB and UNIO, the result is the sum of canReturnMoney over old entries
     * with the same code, which is 0 when none match. It falls back to unpaidMoney only when the
     * old list is null.
     */
    private fun calculateReturnableMoney(payTypeInfo: PayTypeInfo): Int {
        if (payTypeInfo.getInterface_code() == PayType.JH.interfaceCode ||
            payTypeInfo.getInterface_code() == PayType.WX.interfaceCode ||
            payTypeInfo.getInterface_code() == PayType.ALIPAY.interfaceCode ||
            payTypeInfo.getInterface_code() == PayType.QB.interfaceCode ||
            payTypeInfo.getInterface_code() == PayType.UNIO.interfaceCode
        ) {
            return if (paidInfo != null && paidInfo!!.oldpaidList != null) {
                paidInfo
                    ?.oldpaidList
                    ?.filter { it.oldInterfaceCode == payTypeInfo.interface_code }
                    ?.sumOf { it.canReturnMoney } ?: 0
            } else
                (paidInfo?.unpaidMoney ?: 0)
        }
        // For other methods with a non-empty old list, already refunded amounts are subtracted:
        // old 5000 minus 2000 refunded through this method gives 3000. An empty old list gives
        // unpaidMoney, and a null paidInfo gives 0.
        return if (paidInfo != null && paidInfo!!.oldpaidList != null) {
            //找到对应的支付方式的退款信息
            var returnMoney = paidInfo?.unpaidMoney ?: 0
            if (!paidInfo?.oldpaidList.isNullOrEmpty()) {
                returnMoney = paidInfo!!.oldpaidList
                    .filter { it.oldInterfaceCode == payTypeInfo.interface_code }
                    .sumOf { it.canReturnMoney }
                returnMoney -= (paidInfo!!.paidList
                    ?.filter { it.interfaceCode == payTypeInfo.interface_code }
                    ?.sumOf { it.payMoney } ?: 0)
            }
            returnMoney
        } else {
            paidInfo?.unpaidMoney
        } ?: 0
    }

    /**
     * Returns the same object instance each time.
     */
    private fun buildTopLineItem(): PosVSCashierPayTypeModel {
        return PayTypeTopLine
    }

    private fun buildTotalMoney(totalMoney: String): PosVSCashierPayTypeModel {
        val model = TotalMoney(totalMoney, false)
        return model
    }

    private fun buildPaidItem(
        paidMoney: String, paidList: List<PaidListBean>
    ): PosVSCashierPayTypeModel {
        return PaidInfo("已退款", paidMoney, paidList)
    }

    private fun buildNeedPayItem(
        needPay: String,
        change: String
    ): PosVSCashierPayTypeModel {
        return NeedPayInfo("还需退款", needPay, change)
    }

    /**
     * The title bar's back action only offers cancellation when the presenter reports isCancel as
     * true; null or false shows the toast instead.
     */
    private fun initTitleBar() {
        TitleBarHelper.setTitleBarCustom(findViewById<TitleBarLayout>(R.id.tbl_title),
            this,
            "收银台",
            View.OnClickListener {
                val isCancel = getPresenter()?.isCancel
                if (isCancel == true) {
                    showCancelConfirm()
                } else {
                    showToast("存在已退款金额请完成退单后继续退出")
                }
            },
            null,
            true)

        StatusBarHelper.setTitleBarBackground(
            this,
            findViewById<TitleBarLayout>(R.id.tbl_title),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
    }

    /* 显示取消提示框 */
    private fun showCancelConfirm() {
        // Confirming hands cancellation to the presenter; dismissing does nothing.
        val dialog = BaseConfirmDialog.ofTitleMessageWithListener(
            "提示",
            "取消支付等于放弃本单，将清空你购物车的商品确定吗？",
            object : DialogActionListener {
                override fun onConfirm() {
                    getPresenter()?.cancelPayment()
                }

                override fun onCancel() {

                }
            }
        )

        dialog.show(supportFragmentManager, null)
    }

    /**
     * Called once the refund completes; the toast is shown before the events and print handling.
     */
    override fun onPayFinished() {
        // 显示成功提示
        showToast("退款成功")
        // 处理打印逻辑并关闭页面
        handlePrintAndFinish()
    }

    /**
     * ClearEvent and CancelEvent are posted before the print decision. Setting 0 prints without
     * asking, 1 just finishes, and 2 asks first. Any other value posts the events but leaves the
     * screen open.
     */
    private fun handlePrintAndFinish() {
        ServiceHub.register(ClearEvent())
        ServiceHub.register(CancelEvent())
        if (PrintUtils.getPosSettingModel().is_print == 0) {
            getPresenter()?.printReturnBill("1")
        } else if (PrintUtils.getPosSettingModel().is_print == 1) {
            finish()
        } else if (PrintUtils.getPosSettingModel().is_print == 2) {
            BaseConfirmDialog.ofMessageCancelableWithListener(
                "是否打印?",
                true,
                object : DialogActionListener {
                    override fun onConfirm() {
                        getPresenter()?.printReturnBill("1")
                    }

                    // Declining to print stores the presenter's return order code under a fixed
                    // preference key and posts ReInitEvent before finishing; the print path does
                    // neither.
                    override fun onCancel() {
                        PreferenceHelper.putString5("vs_return_last_billno",getPresenter()?.returnOrderCode)
                        ServiceHub.register(ReInitEvent())
                        finish()
                    }
                }).show(supportFragmentManager, "")
        }
    }

    /**
     * Closes the screen once the presenter reports printing as done.
     */
    override fun getPrintFinish() {
        finish()
    }

    /**
     * A failed method load leaves through the same presenter cancellation as back.
     */
    override fun getPayTypeListFailed() {
        finishActivity()
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Retrying resubmits the same model and
     * note, and abandoning does nothing more. A further failure can bring the dialog up again.
     */
    override fun askRetryReport(
        model: PaidListBean, errmsg: String?, note: String
    ) {
        showErrorDialog(
            BaseConfirmDialog.Builder()
                .title("上报失败")
                .message(if (errmsg.isNullOrEmpty()) "是否重试" else errmsg)
                .cancelable(false)
                .cancelText("放弃")
                .confirmText("重新上报")
                .showCancel(true)
                .listener(object : DialogActionListener {
                    override fun onConfirm() {
                        getPresenter()?.submitPaidDetail(
                            model, note
                        )
                    }

                    override fun onCancel() {}
                })
                .build2()
        )
    }

    private fun initData() {
        // A missing company or POS id leaves through the presenter's cancelPayment instead of staying on a
        // blank screen.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(posId)) {
            finishActivity()
            return
        }
    }

    /**
     * Back does not call super, so every exit goes through the presenter's cancelPayment, as finishActivity does.
     */
    override fun onBackPressed() {
        finishActivity()
    }

    /**
     * On each resume, it reports entry into this activity to Monitor, passing the referring URL
     * from the intent.
     */
    override fun onResume() {
        super.onResume()
        val from = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.quarinex.pos.activity.voms.PosVSCashierReturnActivity",
            "com.quarinex.pos.activity.voms.PosVSCashierReturnActivity",
            "onResume",
            false,
            arrayOf<Any>(),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            from
        )
    }

    /**
     * Does not call finish here; the screen closes only through paths that call finish, such as
     * cancelAndFinish.
     */
    override fun finishActivity() {
        getPresenter()?.cancelPayment()
    }

    /**
     * Filled in onCreate and read only when matching product details in the QB refund branch.
     */
    private val goodsDetails = arrayListOf<PosVSCashierReturnGoodsDetail>()
}
