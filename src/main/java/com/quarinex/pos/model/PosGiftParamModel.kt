/*
 * itemList is a val: its contents can change, its reference never does.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosGiftParamModel : BaseModel {

    val itemList: MutableList<PosGiftParamItem> = mutableListOf()
}
