/*
 * Wraps a single voucher verification result, which is null until it is set.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosVerifyMarketVoucherModel : BaseModel {
    var result: PosVerifyMarketVoucherResult? = null
}
