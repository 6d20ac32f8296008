/*
 * Holds a pool id and the products it contains, either of which may be null.
 */
package com.daldenia.onlineops.model

import base.BaseModel

class OnlineOpsGoodsPoolModel : BaseModel {
    var poolid: String? = null
    var products: List<OnlineOpsGoodsPoolDetail>? = null
}
