/*
 * Holds one payment method's code and name with its order amount, kept as a Long.
 */
package com.quarinex.pos.model

import base.BaseModel

class CashierDetail : BaseModel {

    var paymentcode: String = ""//支付方式编码
    var paymentname: String = ""//支付方式名称

    var cashiermoney: Long = 0//订单金额
}
