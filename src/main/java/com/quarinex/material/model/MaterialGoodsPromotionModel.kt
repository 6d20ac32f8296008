package com.quarinex.material.model

import base.BaseModel

/**
 * Items of MaterialGoodsModel.promotionList. Every field may be null.
 */
class MaterialGoodsPromotionModel : BaseModel {

    var ruleId: String? = null
    var ruleLabel: String? = null
    var ruleType: String? = null

}
