/*
 * Carries a single nullable text value, which starts as an empty string.
 */
package com.quarinex.pos.model

import base.BaseModel

class PrintString : BaseModel {

    var printtext: String? = ""

}
