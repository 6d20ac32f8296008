/*
 * Outer response holder whose result carries the product detail list and may be null.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosProductDetailResultModel : BaseModel {
    var result: PosProductDetailListModel? = null
}
