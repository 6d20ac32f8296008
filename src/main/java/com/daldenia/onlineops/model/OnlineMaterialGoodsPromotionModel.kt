/*
 * Holds one promotion rule attached to a goods item.
 */
package com.daldenia.onlineops.model

import base.BaseModel

class OnlineMaterialGoodsPromotionModel : BaseModel{
    var ruleId: String? = null
    var ruleLabel: String? = null
    var ruleType: String? = null
}
