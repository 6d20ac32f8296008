package com.quarinex.pos.model

import base.BaseModel

/**
 * goodsList and ChildInfo share one item type, and both may be null.
 */
class PosGoodsSaleAddItemData : BaseModel {

    var SkuList: List<QueryShopCarResponse.SkuListBean>? = null

    var goodsList: MutableList<PosGoodsSale>? = null
    var ChildInfo: MutableList<PosGoodsSale>? = null
}
