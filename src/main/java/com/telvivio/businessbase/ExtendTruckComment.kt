package com.telvivio.businessbase

import model.BaseModel

/**
 * dw_name defaults to null, so callers must handle it being unset.
 */
class ExtendTruckComment : BaseModel {
    var dw_name: String? = null
}
