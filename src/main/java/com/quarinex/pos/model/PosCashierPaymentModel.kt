/*
 * One row of a cashier settlement list for a department and payment method. It compares the money
 * this POS received through the gateway with the day's system total for that method, and flags
 * pay-in rows and summary rows.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentModel : BaseModel {
    var cashierStatus: String? = null
    var cashierTime: String? = null
    var deptcode: String = ""
    var deptname: String = ""
    var paymentcode: String = ""
    var paymentname: String = ""
    var platformnum: String = ""
    var saledate: String = ""
    var cashiermoney: Long = 0//当前POS机通过该种支付方式从网关收到的金额
    var systemmoney: Long = 0//当前销售机器在当日通过该种支付方式从网关收到的总金额
    var isPayin: Int = 0//判断当前这个款项是否为入款，0:不是，1:是
    var tempMoney: Long = 0L//默认为零，如果输入款项，则把输入的款项值赋给该字段进行存储
    var viewType: Int = 0//判断当前条目类型是否为汇总信息，0:不是，1:是
}
