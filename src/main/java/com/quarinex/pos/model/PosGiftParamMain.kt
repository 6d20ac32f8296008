/*
 * Main trade entry; itemType defaults to 0 yet may be null.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosGiftParamMain(
    var mainTradeId: Long,
    var asNum: Int,
    var itemType: Int? = 0
) : BaseModel
