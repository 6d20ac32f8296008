/*
 * Groups main entries in a list that starts empty.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosGiftParamItem : BaseModel {
    var mainInfo: MutableList<PosGiftParamMain> = mutableListOf()
}
