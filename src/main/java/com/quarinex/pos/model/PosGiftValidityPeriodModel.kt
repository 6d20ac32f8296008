/*
 * Pairs a batch number with a count; both are required constructor arguments.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosGiftValidityPeriodModel(
    var batchNo: String,
    var number: Int
) : BaseModel
