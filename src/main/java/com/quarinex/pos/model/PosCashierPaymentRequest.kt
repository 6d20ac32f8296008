/*
 * Request for cashier payment details; storeTag defaults to 0, other fields to empty.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentRequest : BaseModel {
    var storeTag: Int = 0
    var _platform_num: String = ""
    var deptcode: String = ""
    var cashiercode: String = ""
    var saledate: String = ""
    var sign: String = ""
}
