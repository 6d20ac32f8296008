/*
 * Wraps a count and a list of WriteOffInfo orders; both may be null.
 */
package com.quarinex.workbench.model

import base.BaseModel

class WriteOffModel : BaseModel {
    var count: Int? = null
    var orderList: MutableList<WriteOffInfo>? = null
}
