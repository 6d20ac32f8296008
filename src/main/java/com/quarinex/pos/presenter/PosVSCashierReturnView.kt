package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.PaidListBean
import com.quarinex.pos.model.PayTypeInfo

/**
 * showPasswordDialog reports the user's answer only through callback as a Boolean. type and
 * confirmText are passed beyond the documented params, and confirmText may be null.
 */
interface PosVSCashierReturnView : BaseRecyclerRefreshContact.View {
    /**
     * 获取支付渠道列表
     */
    fun showPayTypes(payTypes: List<PayTypeInfo>)

    /**
     * 获取支付渠道列表错误回调
     */
    fun getPayTypeListFailed()

    /**
     * Offers to send the failed payment report again.
     */
    fun askRetryReport(model: PaidListBean, errmsg: String?, note: String)

    /**
     * 打印小票
     */
    fun getPrintFinish()

    /**
     * 支付信息详情
     */
    fun showPaidInfo(paidInfo: CashierPaidInfo)

    /**
     * Posts the cancel events and closes the screen.
     */
    fun cancelAndFinish()

    /**
     * 通用提示框回调
     * @param title 标题
     * @param msg 提示信息
     * @param hit  输入框hit文字
     * @param callback 回调
     */
    fun showPasswordDialog(title: String, msg: String, hit: String, type: String, confirmText: String?, callback: (Boolean) -> Unit)


    /**
     * 支付结束
     */
    fun onPayFinished()

    /**
     * 是否打印小票
     */
    fun showPrintDialog()
}
