/*
 * Presenter for a cashier screen that creates orders, loads a bill's cashier pay data, runs
 * gateway payments and polls them, cancels payments and orders, loads member card lists and prints
 * receipts. In the main flow, submitPayment either reloads the cashier for an existing bill or
 * calls commitBill, which creates the order and then calls loadCashierData; the result goes to the
 * view through showPayTypeResult. Most backend requests are signed with SignUtils over a map that
 * mirrors the request's fields. Two pieces of state are shared between methods. virtualSkuJSON is
 * written by buildVirtualSkuJson and read by loadCardList, and refreshCallback is stored by
 * onRefresh and used by publishPayTypes.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import account.SessionManager
import api.ApiUrls
import api.RetryWithDelay
import app.callback3.ModelCallback
import app.common3.PreferenceHelper
import app.network2.RetrofitClient
import app.net.PosApiService
import app.settings.MacUtils
import app.settings.PayType
import app.settings.PayUtils
import app.settings.PrintUtils
import app.settings.SignUtils
import com.alibaba.fastjson.JSON
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CancelPayRequest
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.GetPrintTextRequest
import com.quarinex.pos.model.LoadCashierRequest
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PosCashierPayTypeByInterface
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.model.PosVSCashierCardPay
import com.quarinex.pos.model.PosVSCashierModel
import com.quarinex.pos.model.PosVSCashierPayTypeModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.HttpRetryException
import pos.member.PosPayment

/**
 * companyId and posId go into the signed cashier request, and companyId also fills the gateway
 * merchant fields. isRecharge chooses orderType "2" (recharge) or "1" (sale) and picks the
 * preference key for the last printed bill. virtualSkuJSON may be passed in or rebuilt by
 * submitPayment.
 */
class PosVSCashierPresenter(
    private var companyId: String,
    private var posId: String,
    val isRecharge: Boolean,
    var virtualSkuJSON: String?
) : BaseRecyclerRefreshPresenter<PosVSCashierView, PosVSCashierPayTypeModel>() {

    /**
     * One API instance is shared by this presenter's direct calls and by payHelper, which receives
     * it together with this presenter.
     */
    private val posApi = RetrofitClient.create(PosApiService::class.java)
    private val payHelper = PosPayment<PosVSCashierView, PosVSCashierPresenter>(posApi, this)

    /**
     * Stays null until onRefresh runs, so publishPayTypes does nothing before that.
     */
    private var refreshCallback: ModelCallback<PosVSCashierPayTypeModel>? = null

    /**
     * The "times" preference is read in seconds and turned into milliseconds; with the default of
     * 5 this gives 5000 ms between re-queries in pollPayResult.
     */
    private val retryDelayMillis: Int =
        PreferenceHelper.getIntOr("times", 5) * 1000

    /**
     * Upper bound on re-queries, passed to RetryWithDelay and shown as the denominator of the
     * polling message (default 12).
     */
    private val maxRetryCount: Int =
        PreferenceHelper.getIntOr("numbers", 12)

    /**
     * Turns each order detail line into a PosVSCashierCardPay and stores the list as JSON. If
     * orderDetailList is null, virtualSkuJSON keeps its previous value; an empty list gives "[]".
     */
    private fun buildVirtualSkuJson(posVSCashierModel: PosVSCashierModel) {
        val usePays = mutableListOf<PosVSCashierCardPay>()
        posVSCashierModel.orderDetailList?.let { details ->
            details.forEach {
                usePays.add(
                    PosVSCashierCardPay(
                        it.skuId,
                        it.stkCode,
                        it.stkType,
                        it.subAmount,
                        it.tradeNum
                    )
                )
            }
            virtualSkuJSON = JSON.toJSONString(usePays)
        }
    }

    /**
     * Stamps the order, shows progress and posts it. An exception thrown in the success lambda is
     * sent by RxJava to the error lambda, so an empty order code ends in hideLoadingProgress and a
     * toast of its message.
     */
    @SuppressLint("CheckResult")
    private fun commitBill(
        posVSCashierModel: PosVSCashierModel,
        payType: PosCashierPayTypeByInterface?
    ) {
        posVSCashierModel.createTime = System.currentTimeMillis()
        getView()?.showLoadingProgress()
        posApi.saveVsCashier(ApiUrls.POS_CREATE_ORDER_URL, posVSCashierModel)
            .compose(handleEverythingResult(false))
            .subscribe({
                if (it.data.isNullOrEmpty()) {
                    throw KidException("获取订单为空")
                }
                getView()?.updateOrderCode(orderCode = it.data)
                // CommitBill only needs the order to exist, so the view gets a null result and no
                // cashier data is loaded; any other pay type goes on to loadCashierData with the
                // new code.
                if (payType is PosCashierPayTypeByInterface.CommitBill) {
                    getView()?.showPayTypeResult(result = null, payType = payType)
                } else {
                    loadCashierData(
                        billNumber = it.data,
                        orderType = if (isRecharge) {
                            "2"
                        } else {
                            "1"
                        },
                        payType = payType
                    )
                }
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    /**
     * Sends each parameter twice, once in signMap for the signature and once in the request. A
     * field changed in one place must be changed in the other, or the sign will not cover what is
     * sent.
     */
    @SuppressLint("CheckResult")
    private fun loadCashierData(
        billNumber: String,
        orderType: String, // 1 销售  2 充值
        payType: PosCashierPayTypeByInterface?
    ) {
        // One timestamp string is shared so the signed value and the sent value are equal.
        val timestamp = System.currentTimeMillis().toString()
        val signMap = mutableMapOf<String, String>()
        // Falls back to "" when no login model is present.
        signMap["_platform_num"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        signMap["nodeCode"] = PrintUtils.getPosSettingModel().deptCode
        signMap["billNumber"] = billNumber
        signMap["orderSource"] = "6"
        signMap["orderType"] = orderType
        signMap["owner"] = "ztxx"
        signMap["billMode"] = "3"
        signMap["replacementFlag"] = "0"
        signMap["oldbillNumber"] = ""
        signMap["timestamp"] = timestamp
        signMap["posid"] = posId
        signMap["companyCode"] = companyId
        val request = LoadCashierRequest().apply {
            _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
            nodeCode = PrintUtils.getPosSettingModel().deptCode
            this.billNumber = billNumber
            this.orderSource = "6"
            this.orderType = orderType
            owner = "ztxx"
            billMode = "3"
            replacementFlag = "0"
            oldbillNumber = ""
            this.timestamp = timestamp
            posid = this@PosVSCashierPresenter.posId
            companyCode = this@PosVSCashierPresenter.companyId
            sign = SignUtils.sign(signMap)
        }
        posApi.reloadCashier(ApiUrls.LOAD_CASHIER_VOMS_URL, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                // A null result is turned into an error and ends in hideLoadingProgress and a
                // toast.
                if (it.content.result == null) {
                    throw KidException("拉取收银台数据为空")
                }
                getView()?.showPayTypeResult(it.content.result, payType = payType)
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    /**
     * Cancels a cashier payment by its pay number and closes the cashier on success. An empty pay
     * number only shows a toast.
     */
    @SuppressLint("CheckResult")
    fun cancelPay(payNumber: String?) {
        if (TextUtils.isEmpty(payNumber)) {
            getView().showToast("订单未创建")
            return
        }
        val timestamp = System.currentTimeMillis().toString()
        val signTimestamp = "$timestamp"
        val signMap = mutableMapOf<String, String>()
        signMap["_platform_num"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        // payNumber is non-empty here because of the isEmpty check above.
        signMap["paynumber"] = payNumber!!
        signMap["timestamp"] = signTimestamp
        val request = CancelPayRequest().apply {
            _platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
            this.paynumber = payNumber
            this.timestamp = signTimestamp
            sign = SignUtils.sign(signMap)
        }

        posApi.cancelPay(ApiUrls.COMMIT_BILL_VOMS_URL, request)
            .compose(handleEverythingResult(true))
            .subscribe({
                getView()?.finishCashier()
            }, {
                getView()?.showToast(it.message)
            })
    }

    /**
     * Cancels the order by its code (sent as dealCode) and reports onPayCancelled on success.
     */
    @SuppressLint("CheckResult")
    fun cancelOrder(orderCode: String) {
        val signMap = mutableMapOf("dealCode" to orderCode)
        posApi.queryStringResult(ApiUrls.POS_CANCEL_ORDER_URL, signMap)
            .compose(handleEverythingResult(false))
            .subscribe({
                getView().onPayCancelled()
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    /**
     * 撤销之前支付的收银台返回的交易号
     */
    @SuppressLint("CheckResult")
    fun cancelPayAndOrder(payNumber: String?, orderCode: String) {
        // Without a pay number there is no cashier payment to undo, so only the order is
        // cancelled.
        if (TextUtils.isEmpty(payNumber)) {
            cancelOrder(orderCode)
            return
        }
        // Order of steps: the payment is cancelled first and cancelOrder runs only if that
        // succeeds. If the payment cancel fails, the order is left in place and the error is
        // toasted.
        getView()?.showLoadingProgress()
        val signMap = mutableMapOf<String, String>()
        val timestamp = System.currentTimeMillis().toString()
        signMap["_platform_num"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        // payNumber is non-empty here; the ?: "" only satisfies the map's non-null type.
        signMap["paynumber"] = payNumber ?: ""
        signMap["timestamp"] = timestamp
        val request = CancelPayRequest().apply {
            _platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
            this.paynumber = payNumber
            this.timestamp = timestamp
            sign = SignUtils.sign(signMap)
        }

        posApi.cancelCashierPay(ApiUrls.CANCEL_NORMAL_PAY_URL, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                cancelOrder(orderCode)
            }, {
                getView()?.hideLoadingProgress()
                getView()?.showToast(it.message)
            })
    }

    /**
     * 提交支付
     *
     * [billNumber]  没有则去创建订单
     * [model] 用来创建订单的实体
     */
    fun submitPayment(
        billNumber: String?,
        model: PosVSCashierModel?,
        payType: PosCashierPayTypeByInterface?
    ) {
        // An existing bill with any pay type other than CommitBill only reloads the cashier. For
        // example, billNumber "B1" with a card pay type goes to loadCashierData, while a null bill
        // or CommitBill goes on to create an order from model.
        if (!billNumber.isNullOrEmpty() && payType !is PosCashierPayTypeByInterface.CommitBill) {
            loadCashierData(
                billNumber = billNumber,
                orderType = if (isRecharge) {
                    "2"
                } else {
                    "1"
                },
                payType = payType
            )
            return
        }
        if (model == null) {
            getView()?.showToast("选择的服务商品为空")
            return
        }
        // Rebuilds virtualSkuJSON before the order is committed so a later loadCardList uses this
        // order's lines.
        buildVirtualSkuJson(model)
        commitBill(model, payType)
    }

    /**
     * Starts a gateway payment through payHelper. A result goes to onPayResult; an error code of
     * "USERPAYING" starts pollPayResult with the returned trade number, and other error codes get
     * no further handling here. A null products list is sent as an empty list.
     */
    @SuppressLint("CheckResult")
    fun startGatewayPay(
        orderCode: String?,
        totalFee: Int,
        payCode: String,
        payType: String,
        uid: String,
        needPoll: Boolean,
        products: List<PosGateWayRequestGoodsModel>?
    ) {
        if (TextUtils.isEmpty(orderCode)) {
            getView().showToast("订单号未创建")
            return
        }
        // This bare assertion smart-casts orderCode to String, so it can be passed below without
        // !!.
        orderCode!!
        payHelper.pay(
            orderCode,
            totalFee,
            payCode,
            payType,
            uid,
            needPoll,
            companyId,
            { payResponseModel: PayResponseModel, resultCode: Int ->
                getView().onPayResult(payResponseModel, resultCode)
            },
            { errorCode, outTradNo ->
                if (TextUtils.equals("USERPAYING", errorCode)) {
                    pollPayResult(orderCode, outTradNo)
                }
            },
            products ?: arrayListOf()
        )
    }

    /**
     * Builds the signed parameter map for a gateway pay request. It starts from payHelper's base
     * parameters and adds the caller's map, then the fixed keys, and signs the result with
     * payHelper.payKey.
     */
    @SuppressLint("CheckResult")
    fun buildPaySignMap(
        map: Map<String, String>,
        orderCode: String,
        totalFee: Int,
        payCode: String,
        payType: String
    ): MutableMap<String, String> {
        // The interface group of the matching PayType fills pay_type.
        val codes = PayType.fromInterfaceCode(payType)
        val outTradNo = PayUtils.generateOutTradeNo(orderCode)
        val params = payHelper.getParameter()
        // putAll runs before the puts below, so a caller entry with the same key, for example
        // "auth_code", is replaced by the value set here.
        params.putAll(map)
        params.put("mch_id", companyId)
        params.put("sub_mch_id", companyId) // 子商户号
        params.put("service", "pay") // 接口类型，表示交易发起
        params.put("pay_type", codes.interfaceGroup) // 接口组代码
        params.put("store_id", PrintUtils.getPosSettingModel().deptCode) // 门店编码
        // getView() is dereferenced directly here, so the view must be attached when this runs.
        params.put("terminal_id", MacUtils.getMac(getView().provideContext())) // 设备编码
        params.put("operator_id", SessionManager.getInstance().lsLoginInfoModel.code) // 操作员编码
        params.put("operator_name", SessionManager.getInstance().lsLoginInfoModel.name) // 操作员名称
        params.put("deal_id", orderCode) // 交易系统订单号
        params.put("out_trade_no", outTradNo)
        // The fee is sent as the decimal string of the Int, for example 1250 becomes "1250".
        params.put("total_fee", totalFee.toString())
        params.put("create_time", PayUtils.getCurrentTime())// 交易订单创建时间
        params.put("auth_code", payCode)
        params.put("discountable_amount", "0")
        params.put("extra_param", "normal")
        return SignUtils.getSignMap(params, payHelper.payKey)
    }



    /**
     * Checks the chosen pay type's interface code against the scanned code, then asks the view to
     * show that pay type's info.
     */
    @SuppressLint("CheckResult")
    fun queryPayInterface(code: String, payType: PosCashierPayTypeByInterface) {
        val interfaceCode = payType.model.interface_code
        payHelper.checkTryCardPay(code, interfaceCode) {
            getView()?.showPayTypeInfo(payType = payType)
        }
    }

    /**
     * 回调支付结果
     */
    @SuppressLint("CheckResult")
    fun handlePaidResult(
        billNumber: String?,
        detail: PaidListBean,
        centerNo: PayResponseModel,
        outTradeNo: String?,
        giveDiscount: CardListResponse.GiveDiscountModel?
    ) {
        // With no bill there is nothing to record the payment against, so progress is hidden and a
        // toast is shown.
        if (TextUtils.isEmpty(billNumber)) {
            getView()?.showToast("订单未创建")
            getView()?.hideLoadingProgress()
            return
        }
        // The first callback receives the paid info. The second passes the discount result to the
        // view together with centerNo, the detail's interface code, its payMoney and giveDiscount.
        payHelper.payRecall(billNumber!!, detail, outTradeNo, giveDiscount, {
            getView()?.showPaidInfo(paidInfo = it)
        }, {
            getView().showDiscountPayResult(it, centerNo, detail.getInterfaceCode(), detail.payMoney, giveDiscount)
        })
    }

    /**
     * Re-queries the gateway for a payment whose state was "USERPAYING", using "service" = "query"
     * and the same order and trade numbers.
     */
    @SuppressLint("CheckResult")
    fun pollPayResult(orderCode: String, outTradeNo: String) {
        val params: MutableMap<String, String> = payHelper.getParameter()
        params.put("mch_id", companyId)
        params.put("sub_mch_id", companyId) // 子商户号
        params.put("service", "query") // 接口类型，表示查询
        params.put("store_id", PrintUtils.getPosSettingModel().deptCode) // 门店编码
        params.put("terminal_id", MacUtils.getMac(getView().provideContext())) // 设备编码
        params.put("operator_id", SessionManager.getInstance().lsLoginInfoModel.code) // 操作员编码
        params.put("operator_name", SessionManager.getInstance().lsLoginInfoModel.name) // 操作员名称
        params.put("deal_id", orderCode)
        params.put("out_trade_no", outTradeNo)
        val signMap = SignUtils.getSignMap(params, payHelper.payKey)

        // A new RetryWithDelay is made for each poll, so its counter starts fresh each time.
        val retryWithDelay = RetryWithDelay(maxRetryCount, retryDelayMillis)
        val message = String.format("支付超时，正在重查（%1\$d/%2\$d）", retryWithDelay.retryCount, maxRetryCount)
        getView().showPayMessage(message)
        posApi.submitPayment(ApiUrls.PAY_GATEWAY_URL, signMap)
            .compose(handleOnlyNetworkResult(false))
            .flatMap(Function<PayResponseModel, Observable<PayResponseModel>> {
                if (TextUtils.equals("SUCCESS", it.trade_state)) {
                    getView().dismissDialog()
                    return@Function Observable.just(it)
                } else {
                    // The message shows retryCount + 1 against the maximum; for example, a
                    // retryCount of 2 with the default gives "3/12".
                    val m = String.format(
                        "支付超时，正在重查（%1\$d/%2\$d）",
                        retryWithDelay.retryCount + 1,
                        maxRetryCount
                    )
                    getView().showPayMessage(m)
                    // The HttpRetryException only marks the attempt as failed so the retry logic
                    // runs.
                    return@Function Observable.error<PayResponseModel>(HttpRetryException(null, 1))
                }
            })
            .retryWhen(retryWithDelay)
            .subscribe({
                if (TextUtils.equals("USERPAYING", it.trade_state)) {
                }
                // Because of the flatMap above, only a "SUCCESS" response reaches this point, and
                // it is reported with result code 0.
                if (TextUtils.equals("SUCCESS", it.trade_state)) {
                    getView().onPayResult(it, 0)
                }
            }, {
                // Runs when retryWhen stops retrying or the query fails. The dialog is closed and
                // orderCode and outTradeNo are handed to askRecheckPayment, because the payment
                // outcome is still unknown.
                getView().dismissDialog()
                getView().askRecheckPayment(orderCode, outTradeNo)
            })
    }

    /**
     * 获取卡列表
     */
    @SuppressLint("CheckResult")
    fun loadCardList(
        info: MemberLoginInfo?,
        billNumber: String?,
        cardType: Int,
        payType: PosCashierPayTypeByInterface
    ) {

        // Returns without any message if the member, the bill or virtualSkuJSON is missing.
        // virtualSkuJSON comes from the constructor or from buildVirtualSkuJson.
        if (info == null || TextUtils.isEmpty(billNumber) || TextUtils.isEmpty(virtualSkuJSON)) {
            return
        }
        // The same JSON is sent to the card trial and handed to the view with the resulting list.
        payHelper.trialCardPay(info, billNumber!!, cardType, virtualSkuJSON!!) {
            getView().showCardList(it, cardType, payType, virtualSkuJSON!!)
        }
    }

    /**
     * Hands the list to the callback saved by onRefresh; this does nothing if onRefresh has not
     * run yet.
     */
    fun publishPayTypes(payTypes: List<PosVSCashierPayTypeModel>) {
        refreshCallback?.onSuccess(payTypes)
    }

    /**
     * Saves the bill number under a sale or recharge key, then fetches the receipt text and prints
     * it. getPrintFinish is called on both success and failure, and empty text is treated as a
     * failure.
     */
    @SuppressLint("CheckResult")
    fun printBillReceipt(billnumber: String, vomsDealType: String) {

        val timestamp = System.currentTimeMillis().toString()
        val signMap = mutableMapOf<String, String>()
        signMap["billNumber"] = billnumber
        signMap["platformNum"] = if (null == SessionManager.getInstance().lsLoginInfoModel) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        signMap["saleTag"] = "0"
        signMap["deptCode"] = PrintUtils.getPosSettingModel().deptCode
        signMap["overType"] = "0"
        signMap["owner"] = "ztxx"
        signMap["billMode"] = "3"
        signMap["timestamp"] = timestamp
        signMap["vomsDealType"] = vomsDealType
        if (!isRecharge) {
            PreferenceHelper.putString("vs_sale_last_billno", billnumber)
        } else {
            PreferenceHelper.putString("vs_recharge_last_billno", billnumber)
        }
        val request = GetPrintTextRequest().apply {
            setPlatformNum(SessionManager.getInstance().lsLoginInfoModel.platformNum)
            setBillNumber(billnumber)
            // The request carries 0 as an Int while the map signs "0", so the signature is made
            // over the string form.
            saleTag = 0
            deptCode = PrintUtils.getPosSettingModel().deptCode
            overType = 0
            owner = "ztxx"
            billMode = "3"
            this.timestamp = timestamp
            this.sign = SignUtils.sign(signMap)
            this.vomsDealType = vomsDealType
        }
        posApi.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, request)
            .compose(handleEverythingResult(false))
            .subscribe({
                if (TextUtils.isEmpty(it.content.result)) {
                    throw KidException("打印数据未空")
                }
                PrintUtils.printAsync(getView().provideContext(), it.content.result)
                getView()?.getPrintFinish()
            }, {
                getView()?.showToast(it.message)
                getView()?.getPrintFinish()
            })
    }

    /**
     * Does nothing for an empty bill number. Otherwise it asks for the count for this bill and the
     * store's deptCode, with the flag "true", and passes it to updateCardCount.
     */
    @SuppressLint("CheckResult")
    fun loadBillCount(billNumber: String?) {
        if (TextUtils.isEmpty(billNumber)) {
            return
        }
        val model = PrintUtils.getPosSettingModel()
        posApi.queryVirtualSkuStatus(
            ApiUrls.COUNT_MEM_CAN_USE_URL,
            billNumber,
            model.deptCode,
            "true"
        )
            .compose(handleEverythingResult(false))
            .subscribe({
                getView().updateCardCount(it.count)
            }, {
                getView()?.showToast(it.message)
            })
    }


    /**
     * Fetches the pay key into payHelper with an empty callback; the key is read later through
     * getSignKey or buildPaySignMap.
     */
    fun getPayKey() {
        payHelper.fetchPayKey { }
    }

    fun getPayTypeList() {
        // Requests pay types with "0"; success goes to showPayTypes and failure to
        // getPayTypeListFailed.
        payHelper.queryPayTypes("0", {
            getView()?.showPayTypes(it)
        }, {
            getView()?.getPayTypeListFailed()
        })
    }

    fun getSignKey(): String {
        return payHelper.payKey
    }

    /**
     * Pull-to-refresh and load-more are both switched off for this list.
     */
    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun isEnableLoadMore(): Boolean {
        return false
    }

    /**
     * Keeps the callback so that publishPayTypes can deliver a list later, then starts fetching
     * the pay key and the pay types.
     */
    override fun onRefresh(callback: ModelCallback<PosVSCashierPayTypeModel>?) {
        this.refreshCallback = callback
        getPayKey()
        getPayTypeList()
    }

    /**
     * Left empty; load-more is disabled above.
     */
    override fun onLoadMore(callback: ModelCallback<PosVSCashierPayTypeModel>?) {
    }
}
