/*
 * Groups the returnable sale lines of one order under its code and time. It is Serializable, and
 * datas starts as an empty list instead of null.
 */
package com.quarinex.pos.model

import base.BaseModel
import java.io.Serializable

class PosVsReturnSelectSaleAssemble : BaseModel, Serializable {

    var orderCode: String? = null
    var orderTime: Long? = null
    var datas: MutableList<PosVsReturnSelectSaleModel> = mutableListOf()
}
