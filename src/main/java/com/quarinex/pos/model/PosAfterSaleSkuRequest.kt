/*
 * Ties a user id and an order id to the mutable list of refund lines being returned.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosAfterSaleSkuRequest(
    var userId: String,//用户id
    var orderId: String,//订单号
    var skuList: MutableList<PosAfterSaleSkuDetailRequest>
) : BaseModel
