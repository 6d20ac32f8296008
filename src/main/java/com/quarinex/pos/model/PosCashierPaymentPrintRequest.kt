/*
 * Carries the cashier payment print request; every field is a String defaulting to empty, unlike
 * the Int storeTag in PosCashierPaymentRequest.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentPrintRequest : BaseModel {
    var _platform_num: String = ""
    var deptcode: String = ""
    var deptname: String = ""
    var cashiercode: String = ""
    var cashiername: String = ""
    var saledate: String = ""
    var posid: String = ""
    var timestamp: String = ""
    var storeTag: String = ""
    var sign: String = ""
}
