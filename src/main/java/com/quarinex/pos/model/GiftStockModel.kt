/*
 * Pairs a total gift count with the gift SKU list taken from a gift sale response, which may be
 * null.
 */
package com.quarinex.pos.model

import base.BaseModel

class GiftStockModel : BaseModel {
    var TotalNum : Int = 0
    var SkuList : List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean>? = null
}
