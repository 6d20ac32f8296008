/*
 * One promotion rule label on a product, Serializable so the product's parceled promotion list can
 * carry it.
 */
package com.quarinex.material.model

import base.BaseModel
import java.io.Serializable

class MaterialGoodsPromotionModel : BaseModel, Serializable {

    var ruleId: String? = null
    var ruleLabel: String? = null
    var ruleType: String? = null

}
