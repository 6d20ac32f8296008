/*
 * Groups after-sale SKU details with a user id and a recharge balance kept as a String that
 * defaults to "0".
 */
package com.quarinex.pos.model

import base.BaseModel

class PosAfterSaleSkuModel : BaseModel {
    var skuList: List<PosAfterSaleSkuDetail>? = null
    var rechargeBalance :String? ="0"
    var userId: String? =null
}
