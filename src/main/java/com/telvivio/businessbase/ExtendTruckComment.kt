/*
 * Adds one dw_name field as an extension payload for comments.
 */
package com.telvivio.businessbase

import base.BaseModel

class ExtendTruckComment : BaseModel {
    var dw_name: String? = null
}
