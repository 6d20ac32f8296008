/*
 * One refund line of an after-sale request, keyed by erpCode and sequence, with a non-null Int
 * refund amount.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosAfterSaleSkuDetailRequest (
    var erpCode: String,
    var sequence: String,
    var refundAmount: Int
):BaseModel
