/*
 * Holds the settlement detail list, which is null rather than empty when unset.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentResponse : BaseModel {
    //        获取结算明细
    var result: MutableList<PosCashierPaymentModel>? = null
}
