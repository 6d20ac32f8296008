/*
 * Runs the cashier side of a return order: it creates or reuses the return order, opens a cashier
 * session, sends refunds back through the original payment channels and writes each refund line
 * back to the cashier service. loadCashier and loadCashierInfo come first, because they fill
 * returnOrderCode and payNumber, which later calls sign and send. remainingMoney is shared by the
 * refund paths. refundWithOldPaidList or tryRefundPay sets it, and each completed refund lowers or
 * recomputes it, so chained refunds over several original payments stop once it is zero or less.
 * Card-type goods take a separate path: refundTryCard, then refundVirtualSku, with pollTryRefund
 * taking over on error code -1003. Every successful refund ends in submitPayrecall, whose response
 * can trigger the next refund in the chain.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.basic.network.exception.KRetrofitException
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.dialog.LoadingDialog
import com.quarinex.pos.model.CancelPayRequest
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.GetPrintTextRequest
import com.quarinex.pos.model.GetPrintTextResponse
import com.quarinex.pos.model.LoadCashierRequest
import com.quarinex.pos.model.OldPaidListBean
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayReportModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosProductDetailResultModel
import com.quarinex.pos.model.PosVSCashierCardPay
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import com.quarinex.pos.model.PosVSCashierReturnModel
import com.quarinex.pos.model.RefundNotice
import account.SessionManager
import api.ApiUrls
import api.RetryWithDelay
import app.callback3.ModelCallback
import app.cashier.pay.AgriPayChannel
import app.cashier.pay.PayHandlerFactory
import app.cashier.pay.YsPayHandler
import app.common3.PreferenceHelper
import app.dialog.listener.DialogActionListener
import app.net.PosApiService
import app.network2.RetrofitClient
import app.settings.MacUtils
import app.settings.PayType
import app.settings.PayUtils
import app.settings.PrintUtils
import app.settings.SafeBigDecimal
import app.settings.SignUtils
import app.util.NumberFormatUtils
import app.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pos.member.PosPayment
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * When returnOrderCode is null or empty, loadCashier must create the return order first and then
 * store the returned code here. virtualSkuJSON may be overwritten by buildReturnGoods. A subAmount
 * of "0" skips the cashier and goes straight to printing. An empty oldBillNumber makes
 * getPayTypeList ask for bizType "2". oldBillNumber2 is only sent as the payrecall oldbillNumber.
 */
class PosVSCashierReturnPresenter(
    var companyCode: String,
    var posId: String,
    var returnOrderCode: String?,
    var virtualSkuJSON: String?,
    var subAmount: String?,
    var oldBillNumber: String?,
    var oldBillNumber2: String?
) : BaseRecyclerRefreshPresenter<PosVSCashierReturnView, PosVSCashierPayTypeModel>() {
    //未支付的金额
    private var remainingMoney = 0
    /**
     * All network calls in this presenter go through this service, and payHelper is built on the
     * same instance.
     */
    private val posApi = RetrofitClient.create2(PosApiService::class.java)
    /**
     * Filled by loadCashierInfo from the cashier result. While it is null or empty, cancelPayment
     * only cancels the return order and commitBill refuses to run.
     */
    private var payNumber: String? = null
    /**
     * Supplies the pay type list, the pay key and the base parameter map that gateway refunds add
     * their fields to.
     */
    private val payHelper = PosPayment(posApi, this)
    /**
     * Preference "times" is read in seconds and turned into milliseconds, so the default of 5
     * gives 5000 ms between re-queries in pollTryRefund.
     */
    private var retryTimeout = PreferenceHelper.getIntOr("times", 5) * 1000
    /**
     * The maximum number of re-queries. With both defaults, polling can wait up to 12 × 5000 ms =
     * 60 s after the first failure before the error reaches the subscriber.
     */
    private var retryCount = PreferenceHelper.getIntOr("numbers", 12)
    /**
     * Kept by onRefresh so onPayTypesLoaded can answer the list screen later.
     */
    private var refreshCallback: ModelCallback<PosVSCashierPayTypeModel>? = null
    /**
     * Filled only by buildReturnGoods. On interface code "3018" its pkgCode values are matched
     * against product-detail SKU codes, and if it is empty that path submits no refund at all.
     */
    private val cardPayList: MutableList<PosVSCashierCardPay> = mutableListOf()
    /**
     * Starts true. Any refund that starts or succeeds sets it false, and a failed refundVirtualSku
     * sets it back to true. Only this class can write it.
     */
    var isCancel = true
        private set

    /**
     * Used only to fetch the original bill's product details for the "3018" refund path.
     */
    private val commonPresenter = CommonPresenter()

    /**
     * Refunds against the first old payment that still has canReturnMoney > 0, whatever its
     * interface code, for min(remainingMoney, canReturnMoney). For example, remainingMoney 500
     * against an entry with 300 refundable sends a 300 refund. interfaceBilNumber is passed on as
     * submitRefund's note.
     */
    private fun refundByPayList(
        interfaceBilNumber: String,
        paidList: List<OldPaidListBean>,
        interfaceCode: String
    ) {
        // Returning here is what ends the chain that tryRefundPay restarts after each write-back.
        if (remainingMoney <= 0) return

        // Filled only on the "3018" path. Elsewhere it stays empty, so submitRefund leaves out
        // goods_detail2.
        val gayWayList = mutableListOf<PosGateWayRequestGoodsModel>()
        // Interface code "3018" needs goods lines with the refund. The original bill's product
        // details are fetched first, so the refund is submitted later, from the callback.
        if (TextUtils.equals("3018", interfaceCode)) {
            commonPresenter.queryProductDetail(
                oldBillNumber,
                "1",
                "6",
                "1",
                "20",
                object : CommonContract.DefaultCallback() {
                    // A refund is submitted only when the detail list and cardPayList are both
                    // non-empty. Otherwise the callback ends with no refund and no message.
                    override fun onSuccess(response: Any) {
                        val resultModel = response as PosProductDetailResultModel
                        if (resultModel.result != null) {
                            resultModel.result!!.let {
                                if (!it.detailList.isNullOrEmpty() && cardPayList.isNotEmpty()) {
                                    // Every pair of detail line and card entry whose itemSkuCode
                                    // equals the card's pkgCode adds one goods item. A detail line
                                    // that matches two cards is therefore added twice.
                                    for (detail in it.detailList!!) {
                                        for (card in cardPayList) {
                                            if (TextUtils.equals(
                                                    detail.itemSkuCode,
                                                    card.pkgCode
                                                )
                                            ) {
                                                val item =
                                                    PosGateWayRequestGoodsModel()
                                                item.goodsName = detail.itemTitle
                                                item.goodsId = detail.itemSkuCode
                                                // The goods price is the detail line's totalAmount,
                                                // not a unit price.
                                                item.price = detail.totalAmount.toString()
                                                item.goodsNum = detail.tradeNum
                                                item.skuId = detail.itemSkuId
                                                item.goodsExtraId = detail.tradeId
                                                gayWayList.add(item)
                                            }
                                        }
                                    }
                                    // Uses the same rule as the non-"3018" branch: the first entry
                                    // with refundable money.
                                    val paidListBean = paidList.firstOrNull { item ->
                                        item.canReturnMoney > 0
                                    }
                                    paidListBean?.let {
                                        val refundFee =
                                            min(remainingMoney, paidListBean.canReturnMoney)
                                        submitRefund(
                                            refundFee,
                                            interfaceBilNumber,
                                            it,
                                            interfaceCode,
                                            gayWayList
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Only a failure of the product query is shown. In that case no refund is
                    // attempted.
                    override fun onFailure(msg: String) {
                        ToastUtil.showToast(view.provideContext(), msg)
                    }
                })
        } else {
            // All other interface codes refund at once with an empty goods list.
            val paidListBean = paidList.firstOrNull { item ->
                item.canReturnMoney > 0
            }
            paidListBean?.let {
                val refundFee = min(remainingMoney, paidListBean.canReturnMoney)
                submitRefund(
                    refundFee,
                    interfaceBilNumber,
                    it,
                    interfaceCode,
                    gayWayList
                )
            }
        }
    }

    /**
     * 整理商品详情列表，提交支付时组装提交使用
     */
    private fun buildReturnGoods(model: PosVSCashierReturnModel) {
        // Only the first return order's detail lines are read. cardPayList is cleared first so
        // repeated builds do not pile up. If there is no detail list, cardPayList stays empty and
        // virtualSkuJSON keeps its old value.
        val tradeSkuList: MutableList<PosVSCashierCardPay> = mutableListOf()
        cardPayList.clear()
        val datas = model.returnOrderList?.getOrNull(0)
        datas?.returnOrderDetailList?.let {
            it.forEach { item ->
                tradeSkuList.add(
                    PosVSCashierCardPay(
                        item.skuId,
                        item.stkCode,
                        item.stkType,
                        item.detailSalePrice,
                        item.refundDetailTradeNum
                    )
                )
            }
            cardPayList.addAll(tradeSkuList)
            // Stores the same entries as a fastjson array; refundTryCard later sends this text as
            // virtualSkuList.
            virtualSkuJSON = JSON.toJSONString(tradeSkuList)
        }
    }

    /**
     * Picks the last old payment that still has refundable money on the same interface code as
     * paidTypeInfo, and returns silently if there is none. It then refunds min(remainingMoney,
     * canReturnMoney) with that entry's oldCenterWaterNo. payRefund's completion callback calls it
     * again with the fresh oldpaidList while money remains.
     */
    private fun refundFromOldPaid(
        paidTypeInfo: PayTypeInfo,
        paidList: List<OldPaidListBean>,
        returnChangeSubAmount: String?
    ) {
        val oldPaid = paidList.lastOrNull {
            it.canReturnMoney > 0 && TextUtils.equals(
                it.oldInterfaceCode,
                paidTypeInfo.interface_code
            )
        } ?: return

        val refundFee = min(remainingMoney, oldPaid.canReturnMoney)
        payRefund(
            paidTypeInfo,
            refundFee,
            oldPaid.oldCenterWaterNo,
            returnChangeSubAmount
        )
    }

    /**
     * Handles only the JH, WX, ALIPAY and QB interface codes; any other code returns false and
     * leaves remainingMoney unchanged. The true result tells submitPayrecall that another refund
     * has been started, so the loading indicator stays up.
     */
    private fun tryRefundPay(
        change: Int,
        returnChangeSubAmount: String,
        paidList: List<OldPaidListBean>,
        interfaceCode: String
    ): Boolean {
        var result = false
        if (interfaceCode == PayType.JH.interfaceCode || interfaceCode == PayType.WX.interfaceCode
            || interfaceCode == PayType.ALIPAY.interfaceCode || interfaceCode == PayType.QB.interfaceCode
        ) {
            // Replaces the counter with the change that submitPayrecall worked out, instead of
            // subtracting from it.
            remainingMoney = change
            refundByPayList(returnChangeSubAmount, paidList, interfaceCode)
            // True only when money is still owed and some listed payment can still give money
            // back. These are the same conditions under which refundByPayList goes on to submit a
            // refund.
            if (change > 0 && paidList.any { it.canReturnMoney > 0 }) {
                result = true
            }
        }
        return result
    }

    /**
     * Finds the retry LoadingDialog by the tag that showRetryLoading used. It acts only when the
     * view is a KidBaseActivity.
     */
    internal fun dismissRetryDialog() {
        if (view is KidBaseActivity) {
            ((view as KidBaseActivity).supportFragmentManager
                .findFragmentByTag("loading_retry_dialog") as DialogFragment?)!!
                .dismissAllowingStateLoss()
        }
    }

    @SuppressLint("CheckResult")
    internal fun pollTryRefund(dealCode: String, settlement: PayReportModel.PayDetails) {
        val params = HashMap<String, String>()
        params["omsDealCode"] = dealCode
        params["virtualSku"] = true.toString()
        params["omsRefundCode"] = returnOrderCode ?: ""
        // The retryCount field of this object serves as the attempt counter for the retryWhen
        // block below, starting from whatever value the object is created with.
        val dialog = RetryWithDelay(retryCount, retryTimeout)
        val retryMessage =
            String.format("支付超时，正在重查（%1\$d/%2\$d）", dialog.retryCount, retryCount)
        // showRetryLoading returns null for other view types; the view's generic progress
        // indicator is shown instead.
        val progressDialog = showRetryLoading(retryMessage)
        if (progressDialog == null) {
            view.showLoadingProgress("支付重查中...")
        }
        // Each failed query either waits retryTimeout ms and resubscribes, or, once the counter
        // reaches retryCount, gives up with the error. With defaults, errors 1 to 12 each wait
        // 5000 ms.
        posApi.queryPayInfo(ApiUrls.REFUND_PAY_INFO_URL, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.just(it.getData().dealCardRefundRealPay) }
            .retryWhen { errors ->
                // 按配置的次数和间隔重查
                errors.flatMap { throwable ->
                    if (dialog.retryCount < retryCount) {
                        dialog.retryCount++
                        Observable.timer(retryTimeout.toLong(), TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error<Long>(throwable)
                    }
                }
            }
            .subscribe({
                // If the view has been detached, the result is dropped and no payrecall is sent.
                if (!isViewAttached) {
                    return@subscribe
                }
                view.hideLoadingProgress()
                dismissRetryDialog()
                isCancel = false
                view.showToast("商品充值卡退货成功")
                val paidBean = PaidListBean()
                paidBean.setPaymentCode(settlement.payment_code)
                paidBean.setInterfaceCode(settlement.interface_code)
                paidBean.setPayMoney(it)
                // Current milliseconds with a random 0 to 1000 appended, since Math.random() *
                // 1001 truncates to that range.
                paidBean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
                paidBean.setCardCode("")
                paidBean.setRedMoney("0")
                // The centre number is the return order code and the old centre number is the
                // original deal code. submitRefund uses its generated refund number here instead.
                paidBean.setCenterWaterNo(returnOrderCode)
                paidBean.setOldcenterWaterNo(dealCode)
                paidBean.setPayFlag("")
                submitPaidDetail(paidBean, "")
            }, {
                view?.hideLoadingProgress()
                // The dialog created above is closed directly here, while the success path finds
                // it by tag.
                progressDialog?.dismissAllowingStateLoss()
                view?.showToast(it.message)
            })
    }

    /**
     * 立即退券
     * @param payWaterNo 退款人支付方式的支付流水
     * @param settlement 退款人的支付方式
     * @param submitDealCode 提交支付返回的唯一退单号
     * @param dealCode 用户券结算订单代号
     * @param stkCode 要退款的虚拟商品编码
     */
    @SuppressLint("CheckResult")
    private fun refundVirtualSku(
        payWaterNo: String?,
        settlement: PayReportModel.PayDetails,
        submitDealCode: String,
        dealCode: String,
        stkCode: String
    ) {
        // Without a payment water number it returns at once and sends no refund request.
        if (TextUtils.isEmpty(payWaterNo)) return
        // These fields are sent as one JSON string in the tradeEnvironment form field. uid carries
        // payWaterNo.
        val queryParams = JSONObject()
        queryParams["omsDealCode"] = dealCode
        queryParams["omsRefundCode"] = submitDealCode
        queryParams["createPin"] = SessionManager.getInstance().lsLoginInfoModel.code
        queryParams["createPinName"] = SessionManager.getInstance().lsLoginInfoModel.name
        queryParams["storeCode"] = PrintUtils.getPosSettingModel().deptCode
        queryParams["storeName"] = PrintUtils.getPosSettingModel().deptName
        queryParams["source"] = "1"
        queryParams["virtualSku"] = java.lang.Boolean.TRUE
        queryParams["uid"] = payWaterNo
        val params = HashMap<String, String>()
        params["tradeEnvironment"] = queryParams.toJSONString()
        params["virtualSkuList"] = stkCode
        // This is the second step after refundTryCard's query to TRY_REFUND_PAY_URL; this URL
        // carries out the refund.
        posApi.queryTryRefund(ApiUrls.REFUND_PAY_URL, params)
            .compose(handleEverythingResult(false))
            .subscribe({
                view.showToast("商品充值卡退货成功")
                view?.hideLoadingProgress()
                isCancel = false
                val paidBean = PaidListBean()
                paidBean.setPaymentCode(settlement.payment_code)
                paidBean.setInterfaceCode(settlement.interface_code)
                // The recorded amount is the server's dealCardRefundRealPay, not a local figure.
                paidBean.setPayMoney(it.getData().dealCardRefundRealPay)
                paidBean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
                paidBean.setCardCode("")
                paidBean.setRedMoney("0")
                paidBean.setCenterWaterNo(submitDealCode)
                paidBean.setOldcenterWaterNo(dealCode)
                paidBean.setPayFlag("")
                // Unlike pollTryRefund, this path passes the server's giveDiscount on to the
                // write-back.
                submitPayrecall(paidBean, "", it.getData().giveDiscount)
            }, {
                isCancel = true
                view?.hideLoadingProgress()
                // Error code -1003 hands over to pollTryRefund, which keeps re-querying. Any other
                // error is shown only if the view is still attached.
                if (it is KRetrofitException && it.code == -1003) {
                    pollTryRefund(dealCode, settlement)
                } else if (isViewAttached) {
                    view.showToast(it.message)
                }
            })
    }

    /**
     * Shows a LoadingDialog under the tag "loading_retry_dialog", which dismissRetryDialog relies
     * on. It returns null and shows nothing when the view is not a KidBaseActivity.
     */
    private fun showRetryLoading(message: String): LoadingDialog? {
        var dialog: LoadingDialog? = null
        if (view is KidBaseActivity) {
            dialog = LoadingDialog.newInstance(message, false)
            dialog.show(
                (view as KidBaseActivity).supportFragmentManager,
                "loading_retry_dialog"
            )
        }
        return dialog
    }

    /**
     * Asks the cashier to check with the customer whether the phone was charged, offering cancel
     * and re-query buttons. The listener receives the choice.
     */
    internal fun showErrorConfirm(listener: DialogActionListener) {
        val dialog = BaseConfirmDialog.ofFullOptions(
            "请与顾客确认手机是否扣款成功？\n如果扣款成功请点击“重查”，如果扣款失败请点击“取消”",
            false,
            true,
            "取消",
            "重查",
            listener
        )
        view.showErrorDialog(dialog)
    }

    fun getPayTypeList() {
        // With an old bill number, pay types are requested with bizType "1"; without one, with
        // "2".
        var bizType = if (TextUtils.isEmpty(oldBillNumber)) "2" else "1"
        payHelper.queryPayTypes(bizType, {
            view?.showPayTypes(it)
        }, {
            view?.getPayTypeListFailed()
        })
    }

    private fun onPasswordInput(password: String, money: String, payTypeInfo: PayTypeInfo) {}

    /**
     * The callback is empty. payRefund's YsPayHandler branch later reads payHelper.payKey.
     */
    fun getPayKey() {
        payHelper.fetchPayKey {}
    }

    @SuppressLint("CheckResult")
    fun cancelPayment() {
        // No pay number means no cashier session was opened, so only the return order is
        // cancelled.
        if (payNumber.isNullOrEmpty()) {
            cancelRefundOrder()
            return
        }
        view?.showLoadingProgress()
        val params = mutableMapOf<String, String>()
        // The signed map and the request must hold the same platform number, pay number and
        // timestamp, or the sign will not match what is sent.
        val timeStamp = System.currentTimeMillis().toString() + ""
        params["_platform_num"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["paynumber"] = payNumber!!
        params["timestamp"] = timeStamp
        val request = CancelPayRequest()
        request._platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        request.paynumber = payNumber
        request.timestamp = timeStamp
        request.sign = SignUtils.getSign(params)
        posApi.cancelCashierPay(ApiUrls.CANCEL_NORMAL_PAY_URL, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                // The return order is cancelled only after the payment cancel succeeds. On error
                // the screen stays open with its progress hidden.
                cancelRefundOrder()
            }, {
                view?.showToast(it.message)
                view?.hideLoadingProgress()
            })
    }

    @SuppressLint("CheckResult")
    fun commitBill() {
        // Committing needs an open cashier session; without one the cashier is told to pay first.
        if (payNumber.isNullOrEmpty()) {
            view.showToast("请付款")
            return
        }
        val timeStamp = System.currentTimeMillis().toString() + ""
        val params = HashMap<String, String>()
        params["_platform_num"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["paynumber"] = payNumber!!
        params["timestamp"] = timeStamp
        val request = CancelPayRequest()
        request._platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        request.paynumber = payNumber
        request.timestamp = timeStamp
        request.sign = SignUtils.getSign(params)
        // Uses the same signed request shape as cancelPayment, sent to the commit URL; success
        // tells the view the payment is finished.
        posApi.cancelPay(ApiUrls.COMMIT_BILL_VOMS_URL, request)
            .compose(handleEverythingResult(true))
            .subscribe({
                view.onPayFinished()
            }, {
                view.showToast(it.message)
            })
    }

    /**
     * 按原单流水退款
     */
    fun payRefund(
        currentPayTypeInfo: PayTypeInfo,
        refundFee: Int,
        oldCenterWaterNo: String?,
        returnChangeSubAmount: String?
    ) {
        // Null or water numbers shorter than 17 characters are rejected. The YsPayHandler branch
        // depends on this length for substring(4, 17).
        if ((oldCenterWaterNo?.length ?: 0) < 17) {
            view.showToast("请输入正确的原单流水")
            return
        }
        // Set before any result arrives, so a refund that has started already counts as not
        // cancelled.
        isCancel = false
        // The lambda runs on a finished refund. It subtracts refundFee and, if money remains,
        // continues with refundFromOldPaid on the returned oldpaidList. For example, 1000
        // remaining minus 600 refunded leaves 400 for the next matching entry.
        val handler = PayHandlerFactory.create(
            currentPayTypeInfo,
            payNumber ?: "",
            returnOrderCode ?: ""
        ) { paidInfo: CashierPaidInfo ->
            remainingMoney -= refundFee
            if (remainingMoney > 0) {
                refundFromOldPaid(
                    currentPayTypeInfo,
                    paidInfo.result?.oldpaidList!!,
                    returnChangeSubAmount
                )
            }
            view?.showPaidInfo(paidInfo)
        }
        // Only these two handler kinds send anything; for any other handler the method does
        // nothing further.
        when (handler) {
            is AgriPayChannel -> {
                val params = handler.buildRequestParams("02")
                handler.requestRefund(
                    params,
                    refundFee,
                    returnChangeSubAmount,
                    oldCenterWaterNo!!,
                    "支付中...",
                    view
                )
            }
            is YsPayHandler -> {
                val payTypeInfo = PayType.fromInterfaceCode(currentPayTypeInfo.interface_code)
                val refundOutTradeNo = PayUtils.generateOutTradeNo(returnOrderCode)
                val parameter = payHelper.getParameter()
                parameter["mch_id"] = companyCode
                parameter["sub_mch_id"] = companyCode
                parameter["service"] = "refund"
                parameter["store_id"] = PrintUtils.getPosSettingModel().deptCode
                parameter["terminal_id"] = MacUtils.getMac(view.provideContext())
                parameter["operator_id"] = SessionManager.getInstance().lsLoginInfoModel.code
                parameter["operator_name"] = SessionManager.getInstance().lsLoginInfoModel.name
                // When there is no return order code, deal_id is the 13 characters at indices 4 to
                // 16 of the water number, which the length check above guarantees exist.
                val dealId: String = if (returnOrderCode.isNullOrEmpty()) {
                    oldCenterWaterNo!!.substring(4, 17)
                } else {
                    returnOrderCode ?: ""
                }
                parameter["deal_id"] = dealId
                parameter["out_trade_no"] = oldCenterWaterNo ?: ""
                parameter["out_refund_no"] = refundOutTradeNo
                parameter["refund_fee"] = refundFee.toString()
                parameter["pay_type"] = payTypeInfo.interfaceGroup
                parameter["extra_param"] = "normal"
                // The sign is computed over the whole map with the store's payKey, so every field
                // must be set before this line.
                val sign = SignUtils.getSignMap(parameter, PrintUtils.getPosSettingModel().payKey)
                // The completion lambda is empty; progress is reported through the factory
                // callback above.
                handler.sendRequest(sign, payHelper.payKey, returnChangeSubAmount, view) {}
            }
        }
    }

    /**
     * 提交支付
     */
    @SuppressLint("CheckResult")
    fun submitRefund(
        refundFee: Int, note: String, oldPaidListBean: OldPaidListBean,
        interfaceCode: String, goods_detail2: List<PosGateWayRequestGoodsModel>?
    ) {
        // Builds a gateway refund for one old payment entry and, once the gateway answers, records
        // it through submitPaidDetail.
        val payTypeInfo = PayType.fromInterfaceCode(interfaceCode)
        // This refund number becomes out_refund_no and later the recorded centerWaterNo, which
        // ties the write-back to this refund.
        val refundOutTradeNo = PayUtils.generateOutTradeNo(returnOrderCode)
        val parameter = payHelper.getParameter()
        parameter["mch_id"] = companyCode
        parameter["sub_mch_id"] = companyCode
        parameter["service"] = "refund"
        parameter["store_id"] = PrintUtils.getPosSettingModel().deptCode
        parameter["terminal_id"] = MacUtils.getMac(view.provideContext())
        parameter["operator_id"] = SessionManager.getInstance().lsLoginInfoModel.code
        parameter["operator_name"] = SessionManager.getInstance().lsLoginInfoModel.name
        val oldCenterWaterNo = oldPaidListBean.oldCenterWaterNo
        val dealId: String
        dealId = if (returnOrderCode.isNullOrEmpty()) {
            // When there is no return order code, deal_id is the water number minus its last 9
            // characters: a 25-character number gives its first 16. This needs at least 9
            // characters.
            oldCenterWaterNo.substring(0, oldCenterWaterNo.length - 9)
        } else {
            returnOrderCode ?: ""
        }
        parameter["deal_id"] = dealId // 流水号 orderCode
        parameter["out_trade_no"] = oldCenterWaterNo
        parameter["out_refund_no"] = refundOutTradeNo // 退单号 refundCode
        parameter["refund_fee"] = refundFee.toString()
        // total_fee is the entry's remaining refundable amount, and it is set only when that
        // amount is positive.
        if (oldPaidListBean.canReturnMoney > 0) {
            parameter["total_fee"] = oldPaidListBean.canReturnMoney.toString() //原单退款金额
        }

        parameter["pay_type"] = payTypeInfo.interfaceGroup
        parameter["extra_param"] = "normal"
        if (!goods_detail2.isNullOrEmpty()) {
            // Goods lines are serialised with Gson, and only when there are any.
            parameter["goods_detail2"] = Gson().toJson(goods_detail2)
        }
        //签名，最后一步
        val sign = SignUtils.getSignMap(parameter, PrintUtils.getPosSettingModel().payKey)
        // The filter lets null responses complete without recording anything.
        posApi.confirmPayment(ApiUrls.PAY_GATEWAY_URL, sign)
            .compose(handleOnlyNetworkResult("正在退款,请稍等"))
            .filter { result -> result != null }
            .subscribe({
                // Payment and interface codes come from the original entry, and payMoney is the
                // local refundFee. The gateway's fee, fund channel and wallet bonus fields are
                // copied so that submitPayrecall can build walletDiscount.
                isCancel = false
                val detailBean = PaidListBean()
                detailBean.setPaymentCode(oldPaidListBean.oldpaymentCode)
                detailBean.setInterfaceCode(oldPaidListBean.oldInterfaceCode)
                detailBean.setPayMoney(refundFee)
                detailBean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
                detailBean.setCenterWaterNo(refundOutTradeNo)
                detailBean.setOldcenterWaterNo(oldPaidListBean.oldCenterWaterNo)
                // The pay flag is the gateway's sub_pay_type.
                detailBean.setPayFlag(it.sub_pay_type)
                detailBean.setCardCode("")
                detailBean.setRedMoney("0")
                detailBean.total_fee = it.total_fee
                detailBean.refund_fee = it.refund_fee
                detailBean.fund_channel_list = it.fund_channel_list
                detailBean.wallet_bonus_type = it.wallet_bonus_type
                detailBean.wallet_bonus_detail = it.wallet_bonus_detail
                submitPaidDetail(detailBean, note)
            }, {
                view.showToast(it.message)
            })
    }

    /**
     * 输入退款
     */
    fun inputRefundMoney(
        inputMoney: String,
        contentDesc: String,
        type: PayTypeInfo,
        callback: (Boolean) -> Unit
    ) {
        // A refund cannot be entered until a return order code exists.
        if (returnOrderCode.isNullOrEmpty()) {
            view?.showToast("订单号为空")
            return
        }
        // These channels ask only for the original water number; callback is handed to the dialog.
        if (type.interface_code == PayType.JH.interfaceCode
            || type.interface_code == PayType.ALIPAY.interfaceCode
            || type.interface_code == PayType.QB.interfaceCode
            || type.interface_code == PayType.UNIO.interfaceCode
        ) {
            view.showPasswordDialog(
                "请输入原单流水",
                "",
                type.interface_code,
                type.payment_code,
                inputMoney,
                callback
            )
        } else if (type.interface_code == PayType.CZK.interfaceCode) {
            // CZK asks for the original order number instead of a water number.
            view.showPasswordDialog(
                "请输入原订单号",
                "",
                type.interface_code,
                type.payment_code,
                inputMoney,
                callback
            )
        } else if (type.interface_code == PayType.WX.interfaceCode) {
            // WX asks for both the original water number and the original amount.
            view.showPasswordDialog(
                "请输入原单流水",
                "请输入原单金额",
                type.interface_code,
                type.payment_code,
                inputMoney,
                callback
            )
        } else if (type.interface_code == PayType.NH_JH.interfaceCode
            || type.interface_code == PayType.NH_ALIPAY.interfaceCode
            || type.interface_code == PayType.NH_WXPAY.interfaceCode
            || type.interface_code == PayType.NH.interfaceCode
            || type.interface_code == PayType.YS_JH.interfaceCode
            || type.interface_code == PayType.YS_ALIPAY.interfaceCode
            || type.interface_code == PayType.YS_WXPAY.interfaceCode
        ) {
            // The NH and YS channels also ask only for the original water number.
            view.showPasswordDialog(
                "请输入原单流水",
                "",
                type.interface_code,
                type.payment_code,
                inputMoney,
                callback
            )
        } else {
            // Any other pay type is written back at once as a paid line for the entered amount,
            // with empty centre and old centre numbers.
            val paidBean = PaidListBean()
            paidBean.paymentCode = type.payment_code
            paidBean.setInterfaceCode(type.interface_code)
            // The entered amount is converted with yuanToFen into the integer form that payMoney
            // holds.
            paidBean.setPayMoney(SafeBigDecimal(NumberFormatUtils.yuanToFen(inputMoney)).intValueExact())
            paidBean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
            paidBean.setCardCode("")
            paidBean.setRedMoney("0")
            paidBean.setCenterWaterNo("")
            paidBean.setOldcenterWaterNo("")
            paidBean.setPayFlag("")
            submitPaidDetail(paidBean, contentDesc)
        }
    }

    @SuppressLint("CheckResult")
    fun loadCashier(
        model: PosVSCashierReturnModel?,
        loadCashierCallback: (CashierPaidInfo.ResultBean) -> Unit
    ) {
        // Without a return order code, it creates the return order from model and then opens the
        // cashier. With one, a subAmount of "0" means nothing is left to refund, so it goes to
        // printing.
        if (returnOrderCode.isNullOrEmpty()) {
            if (model == null) {
                view?.showToast("充值model不能为空")
                return
            }
            // Must run before the create request so that cardPayList and virtualSkuJSON describe
            // the same order.
            buildReturnGoods(model)
            // Both times are set to the moment the request is sent.
            model.createTime = System.currentTimeMillis()
            model.refundTime = System.currentTimeMillis()
            posApi.returnVsCashier(ApiUrls.POS_REFUND_ORDER_URL, model)
                .compose(handleEverythingResult())
                .subscribe({
                    if (it.data.isNullOrEmpty()) {
                        // An exception thrown in the success lambda is routed to the error
                        // consumer, so this message appears as a toast.
                        throw KidException("接口返回订单号为空")
                    }
                    // Storing the code here lets every later call (cashier, refunds, printing,
                    // cancel) use the new order.
                    returnOrderCode = it.data
                    // A real return payment of "0" skips the cashier and goes to printing.
                    if (model.realReturnPay == "0") {
                        view?.showPrintDialog()
                    } else {
                        loadCashierInfo(oldBillNumber, loadCashierCallback)
                    }
                }, {
                    view?.showToast(it.message)
                })
        } else {
            if (TextUtils.equals(subAmount, "0")) {
                view?.showPrintDialog()
            } else {
                loadCashierInfo(oldBillNumber, loadCashierCallback)
            }
        }
    }

    /**
     * 收银台接口，加载收银台支付信息
     */
    @SuppressLint("CheckResult")
    fun loadCashierInfo(
        oldbillNumber: String?,
        loadCashierCallback: (CashierPaidInfo.ResultBean) -> Unit
    ) {
        if (returnOrderCode.isNullOrEmpty()) {
            view?.showToast("退单号为空")
            return
        }
        val timeStamp = System.currentTimeMillis().toString() + ""
        // The signed map and the request carry identical values, including the same timestamp; the
        // sign is computed only over the map.
        val params = HashMap<String, String>()
        params["_platform_num"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["nodeCode"] = PrintUtils.getPosSettingModel().deptCode
        params["billNumber"] = returnOrderCode!!
        params["orderSource"] = "6"
        params["orderType"] = "1"
        params["owner"] = "ztxx"
        params["billMode"] = "3"
        params["replacementFlag"] = "1"
        params["oldbillNumber"] = oldbillNumber ?: ""
        params["timestamp"] = timeStamp
        params["posid"] = posId //POS机器编码
        params["companyCode"] = companyCode //商户号

        val cashier = LoadCashierRequest()
        cashier._platform_num = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        cashier.nodeCode = PrintUtils.getPosSettingModel().deptCode
        cashier.billNumber = returnOrderCode!!
        cashier.orderSource = "6"
        cashier.orderType = "1"
        cashier.owner = "ztxx"
        cashier.billMode = "3"
        cashier.replacementFlag = "1"
        cashier.oldbillNumber = oldbillNumber ?: ""
        cashier.timestamp = timeStamp
        cashier.posid = posId //POS机器编码
        cashier.companyCode = companyCode //商户号
        cashier.sign = SignUtils.getSign(params)
        posApi.reloadCashier(ApiUrls.LOAD_CASHIER_VOMS_URL, cashier)
            .compose(handleEverythingResult(false))
            .subscribe({
                // payNumber is assigned before the null check, so an empty result leaves it null
                // and the exception turns into a toast.
                payNumber = it.content.result?.paynumber
                if (it.content.result == null) {
                    throw KidException("加载收银台数据为空")
                }
                loadCashierCallback.invoke(it.content.result!!)
            }, {
                view?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun printReturnBill(vomsDealType: String) {
        if (returnOrderCode.isNullOrEmpty()) {
            view?.showToast("订单号不能为空")
            return
        }
        val timeStamp = System.currentTimeMillis().toString() + ""
        val params = HashMap<String, String>()
        params["billNumber"] = returnOrderCode!!
        params["platformNum"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["saleTag"] = "1"
        params["deptCode"] = PrintUtils.getPosSettingModel().deptCode
        params["overType"] = "0"
        params["owner"] = "ztxx"
        params["billMode"] = "3"
        params["timestamp"] = timeStamp
        params["vomsDealType"] = vomsDealType
        // The bill number is saved under "vs_return_last_billno" before the request, so it is kept
        // even if printing fails.
        PreferenceHelper.putString5("vs_return_last_billno", returnOrderCode)
        val req = GetPrintTextRequest()
        req.platformNum = SessionManager.getInstance().lsLoginInfoModel.platformNum
        req.billNumber = returnOrderCode
        // The request sends saleTag and overType as numbers, while the sign covers their text
        // forms "1" and "0".
        req.saleTag = 1
        req.deptCode = PrintUtils.getPosSettingModel().deptCode //门店编码
        req.overType = 0
        req.owner = "ztxx"
        req.billMode = "3"
        req.timestamp = timeStamp
        req.sign = SignUtils.getSign(params)
        req.vomsDealType = vomsDealType
        posApi.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, req)
            .compose(handleEverythingResult())
            .subscribe({ cashPaidInfoBaseAppEntity: BaseAppEntity<GetPrintTextResponse> ->
                val text = cashPaidInfoBaseAppEntity.content.result
                if (text.isNullOrEmpty()) {
                    // Empty print text is routed to the error consumer. Both paths end in
                    // getPrintFinish, so the view always leaves its printing state.
                    throw KidException("打印数据未空")
                }
                PrintUtils.printAsync(view.provideContext(), text)
                view?.getPrintFinish()
            }, { throwable: Throwable ->
                view?.showToast(throwable.message)
                view?.getPrintFinish()
            })
    }

    fun submitPaidDetail(detail: PaidListBean, note: String) {
        // Writes back a paid line with no gift discount.
        submitPayrecall(detail, note, null)
    }

    /**
     * 提交收银台更新支付状态
     */
    @SuppressLint("CheckResult")
    fun submitPayrecall(
        detail: PaidListBean,
        note: String,
        giveDiscountModel: CardListResponse.GiveDiscountModel?
    ) {
        // The progress shown here is hidden by the subscriber unless tryRefundPay starts another
        // refund.
        view?.showLoadingProgress()
        val timeStamp = System.currentTimeMillis().toString() + ""
        val params: MutableMap<String, String> = mutableMapOf()
        // The sign covers the platform number, pay number, payDetail JSON and timestamp, and the
        // request sends the same JSON string.
        params["_platform_num"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["paynumber"] = payNumber ?: ""
        params["payDetail"] = JSON.toJSONString(detail)
        params["timestamp"] = timeStamp
        val request = PayrecallRequest()
        request._platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        request.paynumber = payNumber ?: ""
        request.payDetail = JSON.toJSONString(detail)
        request.timestamp = timeStamp
        request.sign = SignUtils.getSign(params)
        request.remark = note
        request.giveDiscount = giveDiscountModel
        // The old bill number sent here comes from oldBillNumber2, not oldBillNumber.
        request.oldbillNumber = oldBillNumber2
        // A wallet discount is built only when the paid line carries wallet_bonus_detail, which
        // only submitRefund copies in from the gateway.
        if (detail.wallet_bonus_detail != null) {
            val list = detail.wallet_bonus_detail
            val walletDiscountBean = PayrecallRequest.WalletDiscountBean()
            val skuDetails: MutableList<PayrecallRequest.WalletDiscountBean.SkuListBean> =
                ArrayList()
            // Each bonus item becomes one SKU line, holding its recharge share and bonus share.
            for (item in list) {
                val skuListBean = PayrecallRequest.WalletDiscountBean.SkuListBean()
                skuListBean.skuId = item.skuId
                skuListBean.skuErpCode = item.goodsId
                skuListBean.skuTradeId = item.goodsExtraId
                skuListBean.renewAmount = item.rechargeSharePrice
                skuListBean.luckyAmount = item.bonusSharePrice
                skuDetails.add(skuListBean)
            }
            walletDiscountBean.skuList = skuDetails

            // The discount total is the gateway's refund_fee for this refund.
            walletDiscountBean.totalAmount = detail.refund_fee

            val list1 = detail.fund_channel_list
            // luckyMoney adds up only the channels whose fund_channel is "bonus". For example,
            // bonus "100", balance "400" and bonus "50" give "150".
            var amount = 0L
            if (!list1.isNullOrEmpty()) {
                for (item in list1) {
                    if (!TextUtils.isEmpty(item.fund_channel) && !TextUtils.isEmpty(item.amount) && item.fund_channel == "bonus") {
                        amount += item.amount.toLong()
                    }
                }
            }
            walletDiscountBean.luckyMoney = amount.toString()
            walletDiscountBean.redPackType = detail.wallet_bonus_type.toString()
            request.walletDiscount = walletDiscountBean
        }
        posApi.payRecall(ApiUrls.PAID_BACK_WRITE_URL, request).compose(handleEverythingResult(false))
            .subscribe({
                // Keeps only the old payments on this paid line's interface code, and uses them to
                // decide on a further refund.
                val paidList = it.content.result?.oldpaidList?.filter { paid ->
                    TextUtils.equals(detail.interfaceCode, paid.oldInterfaceCode)
                }
                val isTryRefundCard = if (!paidList.isNullOrEmpty()) {
                    val refunded = detail.payMoney
                    val total = it.content.result?.unpaidMoney ?: 0
                    // change = min(unpaidMoney, remainingMoney − payMoney). For example, 1000
                    // remaining, 600 refunded and 500 unpaid gives 400. A missing unpaidMoney
                    // counts as 0, which ends the chain.
                    val change = min(total, remainingMoney - refunded)
                    val returnChangeSubAmount = note
                    tryRefundPay(
                        change,
                        returnChangeSubAmount,
                        paidList,
                        detail.interfaceCode
                    )
                } else {
                    false
                }
                // While a chained refund is running the progress stays visible; it is hidden here
                // otherwise.
                if (!isTryRefundCard) {
                    view?.hideLoadingProgress()
                }
                view?.showPaidInfo(it.content)
            }, {
                view?.hideLoadingProgress()
                view?.showToast(it.message)
                // A result code of "-1" lets the view offer to resend the same paid line and note.
                if (it is KResultException) {
                    if (TextUtils.equals("-1", it.code)) {
                        view.askRetryReport(detail, it.message, note)
                    }
                }
            })
    }

    /**
     * 按原支付列表退款
     */
    fun refundWithOldPaidList(
        inputMoney: String,
        contentDesc: String,
        oldPaidList: List<OldPaidListBean>,
        type: PayTypeInfo
    ) {
        if (returnOrderCode.isNullOrEmpty()) {
            view?.showToast("订单号为空")
            return
        }
        // Sets the amount that the refund chain must cover, converted with yuanToFen.
        remainingMoney = SafeBigDecimal(NumberFormatUtils.yuanToFen(inputMoney)).intValueExact()
        if (type.interface_code == PayType.JH.interfaceCode
            || type.interface_code == PayType.WX.interfaceCode
            || type.interface_code == PayType.ALIPAY.interfaceCode
            || type.interface_code == PayType.QB.interfaceCode
        ) {
            // Wallet channels take the first refundable entry in the whole list.
            refundByPayList(contentDesc, oldPaidList, type.interface_code)
        } else if (type.interface_code == PayType.NH.interfaceCode
            || type.interface_code == PayType.NH_ALIPAY.interfaceCode
            || type.interface_code == PayType.NH_JH.interfaceCode
            || type.interface_code == PayType.NH_WXPAY.interfaceCode
            || type.interface_code == PayType.YS_WXPAY.interfaceCode
            || type.interface_code == PayType.YS_ALIPAY.interfaceCode
            || type.interface_code == PayType.YS_JH.interfaceCode
        ) {
            // NH and YS channels take the last refundable entry on the same interface code.
            refundFromOldPaid(type, oldPaidList, contentDesc)
        } else {
            // Other pay types are written back at once as one paid line for the full amount.
            val paidBean = PaidListBean()
            paidBean.paymentCode = type.payment_code
            paidBean.setInterfaceCode(type.interface_code)
            paidBean.setPayMoney(remainingMoney)
            paidBean.setTradingWaterNo(System.currentTimeMillis().toString() + (Math.random() * 1001).toInt())
            paidBean.setCardCode("")
            paidBean.setRedMoney("0")
            paidBean.setCenterWaterNo("")
            paidBean.setOldcenterWaterNo("")
            paidBean.setPayFlag("")
            submitPaidDetail(paidBean, contentDesc)
        }
    }


    /**
     * Paging and pull-to-refresh are both off; the list is filled only through onRefresh.
     */
    override fun isEnableLoadMore(): Boolean {
        return false
    }

    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun onLoadMore(callback: ModelCallback<PosVSCashierPayTypeModel>?) {

    }

    override fun onRefresh(callback: ModelCallback<PosVSCashierPayTypeModel>?) {
        // The callback is answered later by onPayTypesLoaded. The pay key is requested alongside
        // the pay types.
        refreshCallback = callback
        getPayKey()
        getPayTypeList()
    }

    fun onPayTypesLoaded(data: List<PosVSCashierPayTypeModel>) {
        // Forwards loaded pay types to the list callback stored by onRefresh, if there is one.
        refreshCallback?.onSuccess(data)
    }

    @SuppressLint("CheckResult")
    fun refundTryCard(
        payWaterNo: String?,
        payDetails: PayReportModel.PayDetails,
        oldOrderId: String
    ) {
        // A card refund needs both the return order code and the goods list built by
        // buildReturnGoods.
        if (returnOrderCode.isNullOrEmpty()) {
            view?.showToast("订单号为空")
            return
        }
        if (virtualSkuJSON.isNullOrEmpty()) {
            view?.showToast("商品详情列表为空")
            return
        }
        view?.showLoadingProgress()
        val params = mutableMapOf<String, String>()
        params["omsDealCode"] = oldOrderId
        params["omsRefundCode"] = returnOrderCode ?: ""
        params["virtualSku"] = true.toString()
        params["virtualSkuList"] = virtualSkuJSON!!

        // First step: asks how much the cards can refund for these goods before refundVirtualSku
        // carries out the refund.
        posApi.queryTryRefund(ApiUrls.TRY_REFUND_PAY_URL, params)
            .compose(handleEverythingResult(false))
            .subscribe({
                // A zero amount is turned into an error, so the cashier sees a message and no
                // refund is sent.
                if (it.getData().dealCardRefundRealPay == 0) throw KidException("无可用商品充值卡退款金额~")
                refundVirtualSku(payWaterNo, payDetails, returnOrderCode!!, oldOrderId, virtualSkuJSON!!)
            }, {
                view.showToast(it.message)
                view?.hideLoadingProgress()
                // As in refundVirtualSku, -1003 hands over to polling.
                if (it is KRetrofitException && it.code == -1003) {
                    pollTryRefund(oldOrderId, payDetails)
                } else if (isViewAttached) {
                    view.showToast(it.message)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun notifyRefund() {
        val params = mutableMapOf<String, String?>()
        params["refundDealCode"] = returnOrderCode
        params["realRefundAmount"] = "0"

        if (returnOrderCode.isNullOrEmpty()) {
            view?.showToast("退单号不能为空")
            return
        }
        // The notice carries the return order code and a real refund amount of "0". On success the
        // view treats the payment as finished.
        val request = RefundNotice(returnOrderCode!!, "0")
        posApi.sendRefundNotice(ApiUrls.REFUND_NOTICE_URL, request)
            .compose(handleEverythingResult())
            .subscribe({
                view.onPayFinished()
            }, {
                view?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun cancelRefundOrder() {
        // With no return order there is nothing to cancel, so the screen just closes.
        if (returnOrderCode.isNullOrEmpty()) {
            view?.cancelAndFinish()
            return
        }
        val params = mutableMapOf<String, String?>()
        params["refundDealCode"] = returnOrderCode
        // Asks the server to cancel by refundDealCode. Success closes the screen; failure keeps it
        // open and hides the progress that cancelPayment may have shown.
        posApi.queryStringResult(ApiUrls.CANCEL_REFUND_ORDER_URL, params)
            .compose(handleEverythingResult(false))
            .subscribe({
                view?.cancelAndFinish()
            }, {
                view?.showToast(it.message)
                view?.hideLoadingProgress()
            })

    }

}
