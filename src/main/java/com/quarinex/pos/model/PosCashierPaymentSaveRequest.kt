/*
 * Request to save settlement details; cashierDetail starts as an empty mutable list, so callers
 * can add entries without a null check.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentSaveRequest : BaseModel {

    var storeTag: Int = 0
    var _platform_num: String = ""
    var deptcode: String = ""
    var deptname: String = ""
    var cashiercode: String = ""
    var cashiername: String = ""
    var saledate: String = ""
    var cashierDetail: MutableList<CashierDetail> = mutableListOf()
    var sign: String = ""
}
