/*
 * Models the kinds of rows in a cashier payment list: the amount total, the paid summary with its
 * list, the amount still due with change, a divider, and single payment methods. Each subclass
 * maps to an integer code through type. Because the class is sealed, the when in type covers every
 * case without an else, and a new subclass will not compile until it gets a code there.
 */
package com.quarinex.pos.model

import base.BaseModel

sealed class PosVSCashierPayTypeModel : BaseModel {
    /**
     * 金额统计
     *
     **/
    data class TotalMoney(var totalMoney: String, var payCheckShow: Boolean = true) : PosVSCashierPayTypeModel(), BaseModel

    /**
     * 已付款
     *
     **/
    data class PaidInfo(var paidTitle: String, var paidMoney: String, var payList: List<PaidListBean>?) : PosVSCashierPayTypeModel(), BaseModel

    /**
     * 需付款
     *
     **/
    data class NeedPayInfo(var needPayTitle: String = "还需付款", var needPay: String, var change: String) : PosVSCashierPayTypeModel(), BaseModel

    /**
     * 分割线
     *
     **/
    object PayTypeTopLine : PosVSCashierPayTypeModel(), BaseModel

    /**
     * 真正的支付方式
     *
     **/
    data class PayTypeMode(var cardNum: String, var model: PayTypeInfo) : PosVSCashierPayTypeModel(), BaseModel

    /**
     * The codes are not contiguous: they run 0, then 10 through 13.
     */
    companion object {
        const val codeTotalMoney = 0 // 金额统计
        const val codePaidInfo = 10 // 已付款
        const val codeNeedPayInfo = 11 // 需付款
        const val codePayTypeTopLine = 12 // 收款信息
        const val codePayType = 13 // 传统支付方式
    }

    /**
     * Computed on each access. For example, the single PayTypeTopLine object always yields 12.
     */
    val type: Int get() {
        return when (this) {
            is TotalMoney -> {
                codeTotalMoney
            }
            is PaidInfo -> {
                codePaidInfo
            }
            is NeedPayInfo -> {
                codeNeedPayInfo
            }
            is PayTypeTopLine -> {
                codePayTypeTopLine
            }
            is PayTypeMode -> {
                codePayType
            }
        }
    }

}
