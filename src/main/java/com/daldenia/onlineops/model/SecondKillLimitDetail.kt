/*
 * Mutable holder for one SKU's limited-sale details; every property starts null, so readers must
 * null-check.
 */
package com.daldenia.onlineops.model

import base.BaseModel

class SecondKillLimitDetail:BaseModel {
    var actId: String? = null
    var endTime: Long? = null
    var erpCode: String? = null
    /**
     * No relation between leftStock, saledStock and limitCount is enforced here.
     */
    var leftStock: Int? = null
    var limitCount: Int? = null
    var reward: Long? = null
    var saledStock: Int? = null
    var seckillPrice: Long? = null
    var skuId: String? = null
    var skuName: String? = null
    var skuPic: String? = null
    var skuReferPrice: Long? = null
    var sortPosition: String? = null
    var startTime: Long? = null
}
