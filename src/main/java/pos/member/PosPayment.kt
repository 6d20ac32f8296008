/*
 * Wraps the POS payment calls to the backend: gateway payment, fetching the signing key, listing
 * payment methods, checking and trial-computing card payment, and posting paid details back. Each
 * method builds either a signed parameter map or a request object, sends it through posApi, passes
 * the stream through one of the presenter's result handlers, and reports back through the caller's
 * lambdas. Most errors are also shown as toasts on the presenter's view. pay signs with payKey,
 * which is lateinit, so payKey must be assigned, for example by fetchPayKey, before pay runs. The
 * other methods sign with SignUtils.sign and do not use the key.
 */
package pos.member

import android.annotation.SuppressLint
import android.text.TextUtils
import app.net.PosApiService
import app.settings.MacUtils
import app.settings.PayType
import app.settings.PayUtils
import app.settings.PrintUtils
import app.settings.SignUtils
import account.SessionManager
import api.ApiUrls
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CardPayRequest
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.IsTryCardPayRequest
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayListRequest
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PayTypeListResponse
import com.quarinex.pos.model.PayrecallRequest
import com.quarinex.pos.model.PosGateWayRequestGoodsModel
import com.quarinex.pos.presenter.CommonContract
import com.quarinex.pos.presenter.CommonPresenter

/**
 * presenter.view is cast to BSBaseView wherever a context or a toast is needed, so the presenter's
 * view must be a BSBaseView.
 */
class PosPayment<V : BSBaseView, P : BSBasePresenterImpl<V>>(var posApi: PosApiService, var presenter: P) {

    /**
     * Created in init and used only by fetchPayKey.
     */
    private val commonPresenter: CommonPresenter
    /**
     * Assigned in fetchPayKey's success path and read by pay; calling pay before any assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var payKey: String

    init {
        commonPresenter = CommonPresenter()
    }

    /**
     * 支付
     *
     * @param orderCode    订单编号
     * @param payCode      支付码
     * @param totalFee     总钱数
     * @param payType      支付方式编号
     * @param success      成功回调
     */
    @SuppressLint("CheckResult")
    fun pay(
            orderCode: String,
            totalFee: Int,
            payCode: String,
            payType: String,
            uid: String,
            isOpenPassWord: Boolean,
            companyId: String,
            success: (PayResponseModel, Int) -> Unit,
            fail: (errorCode: String, outTradeNo: String) -> Unit,
            goods_detail2: List<PosGateWayRequestGoodsModel>) {
        // Shadows the string parameter with the resolved PayType; only its interfaceGroup is sent.
        val payType = PayType.fromInterfaceCode(payType)
        // A new trade number is generated on each call, and this same value is handed to fail.
        val outTradeNo = PayUtils.generateOutTradeNo(orderCode)
        // Starts from the base map, so pos_ver is always part of the signed parameters.
        val parameter = getParameter()
        // The same companyId fills both mch_id and sub_mch_id.
        parameter["mch_id"] = companyId
        parameter["sub_mch_id"] = companyId
        parameter["service"] = "pay"
        parameter["pay_type"] = payType.interfaceGroup
        parameter["store_id"] = PrintUtils.getPosSettingModel().deptCode
        // This is a non-null cast, so a null view throws here before the request is built.
        parameter["terminal_id"] = MacUtils.getMac((presenter.view as BSBaseView).provideContext())
        // Reads the login info without a null check, so a logged-in session is required.
        parameter["operator_id"] = SessionManager.getInstance().lsLoginInfoModel.code
        parameter["operator_name"] = SessionManager.getInstance().lsLoginInfoModel.name
        parameter["deal_id"] = orderCode
        parameter["out_trade_no"] = outTradeNo
        // Sent as a plain integer string, for example 1250 becomes "1250"; the caller decides the
        // unit.
        parameter["total_fee"] = totalFee.toString()
        parameter["create_time"] = PayUtils.getCurrentTime()
        parameter["auth_code"] = payCode
        // In password-code mode the auth code is marked as such and the uid is added; otherwise
        // the uid argument is not sent.
        if (isOpenPassWord) {
            parameter["auth_code_type"] = "password_code"
            parameter["uid"] = uid
        }
        parameter["discountable_amount"] = "0"
        parameter["extra_param"] = "normal"
        // The goods list is added only when it is non-empty, as Gson JSON.
        if (!goods_detail2.isNullOrEmpty()) {
            val goodsInfo = Gson().toJson(goods_detail2)
            parameter["goods_detail2"] = goodsInfo
        }
        // The signature covers only the entries present at this point, so any new parameter must
        // be put into the map before this line.
        val sign = SignUtils.getSignMap(parameter, payKey)
        // The success callback receives the gateway response together with the original totalFee.
        posApi.confirmPayment(ApiUrls.PAY_GATEWAY_URL, sign)
                .compose(presenter.handleOnlyNetworkResult("正在支付,请稍等"))
                .subscribe({ responseModel -> success(responseModel, totalFee) },
                        { throwable ->
                            (presenter.view as BSBaseView?)?.showToast(throwable.message)
                            // fail is called only for KResultException, with its code; any other
                            // error produces just the toast.
                            if (throwable is KResultException) {
                                fail(throwable.code, outTradeNo)
                            }
                        })
    }

    /**
     * 重置支付秘钥
     */
    fun fetchPayKey(success: (String) -> Unit) {
        // The key is fetched asynchronously; payKey changes only when this request succeeds.
        commonPresenter.fetchPaySignKey(object : CommonContract.EmptyCallback() {
            override fun onSuccess(obj: Any) {
                // Assumes the callback object is a String; anything else throws
                // ClassCastException.
                payKey = obj as String
                success(payKey)
                // Persists the new key into the POS settings model so the stored settings hold the
                // same key as this instance.
                PrintUtils.getPosSettingModel().apply {
                    this.payKey = this@PosPayment.payKey
                    PrintUtils.setPosSettingModel(this)
                }
            }
            // On failure only a toast is shown; payKey keeps its previous value and success is not
            // called.
            override fun onFailure(msg: String) {
                (presenter.view as BSBaseView?)?.showToast(msg)
            }
        })
    }

    /**
     * 支付方式列表
     */
    @SuppressLint("CheckResult")
    fun queryPayTypes(replacementFlag: String, success: (payList: List<PayTypeInfo>) -> Unit, fail: (reason: String) -> Unit) {
        // One millisecond timestamp string is used for both the signed map and the request, so the
        // two match.
        val platform_num = "" + System.currentTimeMillis()
        val time = "" + platform_num
        val map = HashMap<String, String>()
        //签名参数,时刻保持新增的和请求参数一样
        map["_platform_num"] = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        map["replacement_flag"] = replacementFlag
        map["timestamp"] = time
        val request = PayListRequest()
        request.set_platform_num(if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum)
        request.replacement_flag = replacementFlag
        // deptcode and orderSource are sent in the request but are not among the signed keys.
        request.deptcode = PrintUtils.getPosSettingModel().deptCode
        request.timestamp = time
        request.orderSource = 1
        // Signed without payKey.
        request.sign = SignUtils.sign(map)
        posApi
                .queryPayTypes(ApiUrls.PAYMENT_LIST_URL, request)
                .compose(presenter.handleEverythingResult(false))
                .subscribe({ entity ->
                    if ((entity.content as PayTypeListResponse).result == null || (entity.content as PayTypeListResponse).result.isEmpty()) {
                        throw KidException("未获取到支付方式")
                    } else success((entity.content as PayTypeListResponse).result)
                },
                        { throwable ->
                            (presenter.view as BSBaseView?)?.showToast(throwable.message)
                            // fail receives an empty string when the throwable has no message.
                            fail(throwable.message ?: "")
                        })
    }

    /**
     * 判断当前订单是否能使用卡支付
     */
    @SuppressLint("CheckResult")
    fun checkTryCardPay(
            code: String,
            interface_code: String,
            success: () -> Unit) {
        // The signed map holds the same fields as the request: platform number, paynumber,
        // interface_code and timestamp.
        val map = HashMap<String, String>()
        val platform = "" + System.currentTimeMillis()
        val time = "" + platform
        map["_platform_num"] = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        map["paynumber"] = code
        map["interface_code"] = interface_code
        map["timestamp"] = time

        val request = IsTryCardPayRequest()
        // Unlike the signed map, this line does not guard against missing login info, so a
        // logged-in session is required.
        request.set_platform_num(SessionManager.getInstance().lsLoginInfoModel.platformNum)
        request.paynumber = code
        request.interface_code = interface_code
        request.timestamp = time
        request.sign = SignUtils.sign(map)

        // success is called only when the request succeeds; on failure there is only a toast and
        // no failure callback.
        posApi
                .tryCardPay(ApiUrls.BILL_CARD_PAY_CHECK_URL, request)
                .compose(presenter.handleOnlyNetworkResult())
                .subscribe({ entity ->
                    success()
                }) { throwable ->
                    (presenter.view as BSBaseView?)?.showToast(throwable.message)
                }
    }

    /**
     * 提交支付明细
     */
    @SuppressLint("CheckResult")
    fun payRecall(
            code: String,
            detail: PaidListBean,
            reason: String?,
            giveDiscount: CardListResponse.GiveDiscountModel?, success: (CashierPaidInfo) -> Unit, fail: (reason: String?) -> Unit) {
        // The timestamp string is shared by the signed map and the request.
        val platform = "" + System.currentTimeMillis()
        val time = "" + platform
        val map = HashMap<String, String>()
        //签名参数,时刻保持新增的和请求参数一样
        map["_platform_num"] = if (SessionManager.getInstance().lsLoginInfoModel == null) "" else SessionManager.getInstance().lsLoginInfoModel.platformNum
        map["paynumber"] = code
        // The signed map and the request each carry fastjson output of the same detail object.
        map["payDetail"] = JSON.toJSONString(detail)
        map["timestamp"] = time
        val request = PayrecallRequest()
        request.set_platform_num(SessionManager.getInstance().lsLoginInfoModel.platformNum)
        request.paynumber = code
        request.payDetail = JSON.toJSONString(detail)
        request.timestamp = time
        request.sign = SignUtils.sign(map)
        // remark and giveDiscount are set after signing, so they are not covered by the signature.
        request.remark = reason
        request.giveDiscount = giveDiscount

        // walletDiscount is attached only when the detail has a wallet bonus list; otherwise the
        // request goes out without it.
        if (detail.wallet_bonus_detail != null) {
            val walletDiscount = PayrecallRequest.WalletDiscountBean()
            val mList = ArrayList<PayrecallRequest.WalletDiscountBean.SkuListBean>()
            // Each wallet bonus entry becomes one SKU entry carrying its ids and its recharge and
            // bonus share prices.
            detail.wallet_bonus_detail.forEach {
                val skuBean = PayrecallRequest.WalletDiscountBean.SkuListBean()
                skuBean.skuId = it.skuId
                skuBean.skuErpCode = it.goodsId
                skuBean.skuTradeId = it.goodsExtraId
                skuBean.renewAmount = it.rechargeSharePrice
                skuBean.luckyAmount = it.bonusSharePrice
                mList.add(skuBean)
            }
            walletDiscount.skuList = mList
            walletDiscount.totalAmount = detail.total_fee
            // Sums the amounts of funding channels named "bonus". For example, bonus "300", cash
            // "700" and bonus "50" give 350, sent as "350". A non-numeric, non-empty amount throws
            // NumberFormatException before the request is sent.
            var luckyMoney = 0L
            if (detail.fund_channel_list != null && detail.fund_channel_list.isNotEmpty()) {
                for (fund_channel_list in detail.fund_channel_list) {
                    if (!TextUtils.isEmpty(fund_channel_list.fund_channel) && !TextUtils.isEmpty(fund_channel_list.amount) &&
                            fund_channel_list.fund_channel == "bonus") {
                        luckyMoney += java.lang.Long.parseLong(fund_channel_list.amount)
                    }
                }
            }
            walletDiscount.luckyMoney = luckyMoney.toString()
            // The wallet bonus type is sent as its string form.
            walletDiscount.redPackType = detail.wallet_bonus_type.toString()
            request.walletDiscount = walletDiscount
        }
        // success receives the response content; fail receives the throwable's message, which may
        // be null, and no toast is shown here.
        posApi
                .payRecall(ApiUrls.PAID_BACK_WRITE_URL, request)
                .compose(presenter.handleEverythingResult(true))
                .subscribe({ entity ->
                    success(entity.content)
                }) { throwable ->
                    fail(throwable.message)
                }
    }

    /**
     * 试算卡支付
     */
    @SuppressLint("CheckResult")
    fun trialCardPay(
            memberLoginInfo: MemberLoginInfo,
            code: String,
            totalFee: Int,
            virtualSkuList: String,
            success: (CardListResponse) -> Unit) {
        // Returns without any callback or toast when the POS settings model is missing.
        if (PrintUtils.getPosSettingModel() == null) return
        val cardPayRequest = CardPayRequest()
        cardPayRequest.uid = memberLoginInfo.uid
        cardPayRequest.userNickname = memberLoginInfo.nick_name
        cardPayRequest.userName = memberLoginInfo.real_name
        cardPayRequest.userMobile = memberLoginInfo.mobile_num
        cardPayRequest.orderCode = code
        // The card pay type, the empty password and payment code, and the virtual SKU flag are
        // fixed values for this trial request.
        cardPayRequest.cardPayType = "2"
        cardPayRequest.password = ""
        cardPayRequest.paymentCode = ""
        cardPayRequest.createPin = PrintUtils.getPosSettingModel().salesId
        cardPayRequest.createPinName = PrintUtils.getPosSettingModel().salesName
        cardPayRequest.storeCode = PrintUtils.getPosSettingModel().deptCode
        cardPayRequest.storeName = PrintUtils.getPosSettingModel().deptName
        cardPayRequest.source = 1
        cardPayRequest.payAmount = totalFee
        cardPayRequest.virtualSku = "true"
        // The request is sent as a fastjson string alongside the caller's virtualSkuList string.
        posApi.queryCardList(
                ApiUrls.TRY_PAY_URL,
                JSON.toJSONString(cardPayRequest),
                virtualSkuList)
                .compose(presenter.handleOnlyNetworkResult())
                .subscribe({ entity ->
                    if (entity.data == null || entity.data.cardRealPayItem == null || entity.data.cardRealPayItem.isEmpty()) {
                        (presenter.view as BSBaseView).showToast("卡试算失败")
                    } else {
                        success(entity.data)
                    }
                }) { throwable ->
                    (presenter.view as BSBaseView?)?.showToast(throwable.message)
                }
    }

    //基本接口参数,必须
    fun getParameter(): MutableMap<String, String> {
        // Returns a new mutable map on each call, so parameters added by one pay call never carry
        // over to the next.
        return mutableMapOf("pos_ver" to "20190916")
    }
}
