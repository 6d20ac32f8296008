/*
 * One product detail row; tradeNum is kept as a string, while totalAmount is a nullable Int
 * defaulting to 0.
 */
package com.quarinex.pos.model

import base.BaseModel

/**
 * 获取商品明细信息
 */
class PosProductDetailModel : BaseModel {
    var itemSkuId: String? = null
    var itemSkuCode: String? = null
    var itemTitle: String? = null
    var tradeNum: String? = null
    var tradeId: String? = null
    var totalAmount: Int? = 0
}
