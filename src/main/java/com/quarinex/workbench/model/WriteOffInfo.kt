/*
 * Carries one order's buyer details, price totals and its WriteOffGoodsDetail lines; every field
 * starts as null, so readers must handle missing values.
 */
package com.quarinex.workbench.model

import base.BaseModel

class WriteOffInfo : BaseModel {
    var orderId: String? = null
    var orderTime: String? = null
    var uid: String? = null
    var nickName: String? = null
    var userPhoneNo: String? = null
    var headPic: String? = null
    var orderTotalPrice: Long? = null //实付款
    var totalPay: String? = null
    var orderSkuNum: String? = null // 商品数量
    var skuInfoList: MutableList<WriteOffGoodsDetail>? = null
}
