/*
 * Wraps the list of product detail rows; the list itself may be null.
 */
package com.quarinex.pos.model

import base.BaseModel

/**
 * 获取商品明细信息
 */
class PosProductDetailListModel : BaseModel {
    var detailList: List<PosProductDetailModel>? = null
}
