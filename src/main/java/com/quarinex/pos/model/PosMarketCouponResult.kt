/*
 * Holds the coupon batch list inside a coupon content result.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosMarketCouponResult : BaseModel {

    var list: MutableList<PosMarketCouponModel>? = null
}
