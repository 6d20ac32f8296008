/*
 * Holds one goods line of a write-off order: title, picture, quantity, product code and price, all
 * nullable.
 */
package com.quarinex.workbench.model

import base.BaseModel

class WriteOffGoodsDetail : BaseModel {
    var itemTitle: String? = null
    var itemPic: String? = null
    var itemNum: String? = null// 商品数量
    var itemProductCode: String? = null
    var itemPrice: Long? = null
}
