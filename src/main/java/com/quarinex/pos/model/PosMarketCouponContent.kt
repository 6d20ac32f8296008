/*
 * Wraps one coupon result object under a result field.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosMarketCouponContent : BaseModel {
    var result: PosMarketCouponResult? = null
}
