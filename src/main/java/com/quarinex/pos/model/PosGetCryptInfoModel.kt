/*
 * Holds crypt info fields, each nullable with no default value.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosGetCryptInfoModel(
    var code: String?,
    var message: String?,
    var crptVersion: String?,
    var secretkey: String?
) : BaseModel
