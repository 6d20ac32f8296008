package com.quarinex.pos.model

import base.BaseModel

/**
 * Amount starts at 0 and PackRate at -1; every other field starts null.
 */
class PosGoodsSale : BaseModel {

    var GoodsCode: String? = null
    var SpuId: String? = null
    var SkuId: String? = null
    var SalePrice: Int? = null
    var ValidType: String? = null
    var Amount: Int? = 0
    var BaseBarCode: String? = null
    var GoodsName: String? = null
    var GoodsUrl: String? = null
    var PackRate: Int? = -1

}
