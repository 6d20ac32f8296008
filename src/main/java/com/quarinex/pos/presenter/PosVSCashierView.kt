package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.pos.model.CardListResponse
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PayResponseModel
import com.quarinex.pos.model.PayTypeInfo
import com.quarinex.pos.model.PosCashierPayTypeByInterface

interface PosVSCashierView : BaseRecyclerRefreshContact.View {

    /**
     * 获取支付渠道列表
     */
    fun showPayTypes(payTypes: List<PayTypeInfo>)

    /**
     * 获取支付渠道列表错误回调
     */
    fun getPayTypeListFailed()

    /**
     * Sets the stored-value card count shown on the card pay rows.
     */
    fun updateCardCount(count: Int)

    /**
     * 显示提示信息
     */
    fun showPayMessage(message: String)

    /**
     * 显示卡列表
     */
    fun showCardList(cardModel: CardListResponse, fromType: Int, payTypeInfo: PosCashierPayTypeByInterface, title:String)

    /**
     * 显示获取支付结果
     */
    fun showPayTypeInfo(payType: PosCashierPayTypeByInterface)

    /**
     * Keeps the order code of the bill just created.
     */
    fun updateOrderCode(orderCode: String)

    /**
     * 显示支付结果
     */
    fun showPayTypeResult(result: CashierPaidInfo.ResultBean?, payType: PosCashierPayTypeByInterface?)

    /**
     * Asks whether the customer was charged, and offers to query the payment again.
     */
    fun askRecheckPayment(orderCode: String, outTradeNo: String)
    fun getPrintFinish()

    /**
     * 支付信息详情
     */
    fun showPaidInfo(paidInfo: CashierPaidInfo)

    /**
     * 结算完成
     */
    fun finishCashier()

    /**
     * 隐藏加载框
     */
    fun dismissDialog()

    /**
     * 注销
     */
    fun onPayCancelled()

    fun onPayResult(payResponseModel: PayResponseModel, code: Int)
    /**
     * orderNo and giveDiscountBean may be null. txnAmount arrives as a String, not a number.
     */
    fun showDiscountPayResult(orderNo: String?, payResponseModel: PayResponseModel, txnAmount: String, code: Int, giveDiscountBean: CardListResponse.GiveDiscountModel?)
}
