/*
 * Describes one SKU in an after-sale return: quantity and money as nullable Ints, plus customer,
 * order, return, activity and erpCode identifiers.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosAfterSaleSkuDetail : BaseModel {
    var skuId: String? = null
    var saleAmount: Int? = 0//商品数量
    var backMoney: Int? = 0//商品总金额



    var customerId: String? = null
    var orderId: String? = null
    var orderReturnId: String? = null
    var activityId: String? =null
    var erpCode: String? =null
}
