/*
 * Links a deal code to the gift activities of a refund.
 */
package com.quarinex.pos.model

import java.util.ArrayList

import base.BaseModel

class PosOrderGiftModel : BaseModel {
    var dealCode: String? = null
    var refundGiftInfoList: ArrayList<PosOrderGiftActiveModel>? = null
}
