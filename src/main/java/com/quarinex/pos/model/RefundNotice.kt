/*
 * Data class pairing a refund deal code with the actual refunded amount, both non-null.
 */
package com.quarinex.pos.model

import base.BaseModel

data class RefundNotice(
    var refundDealCode: String,
    var realRefundAmount: String
) : BaseModel
