/*
 * Holds the string result of saving settlement details; null until set.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierResultModel : BaseModel {
    //        保存结算明细
    var result: String? = null
}
