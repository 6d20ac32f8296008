/*
 * Holds one product in a goods pool; its prices default to "0" and 0 but can still be set to null.
 */
package com.daldenia.onlineops.model

import base.BaseModel

class OnlineOpsGoodsPoolDetail : BaseModel {
    var skuid: String? = null
    var name: String? = null
    var picurl: String? = null
    var market_price: String? ="0"
    var price: Long? = 0
    var multiprice: Long? = 0



}
