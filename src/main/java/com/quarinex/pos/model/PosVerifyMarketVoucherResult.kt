/*
 * Holds a voucher batch number with two usage limits; maxUseAmount cannot be null, while
 * maxUseMoney starts at 0 but may be set to null.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosVerifyMarketVoucherResult : BaseModel {
    var batchNum: String? = null

    var maxUseAmount: Int = 0

    var maxUseMoney: Int? = 0

}
