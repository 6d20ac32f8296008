/*
 * Pairs a SKU id with its total actual money for a bill; both fields may be null.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosBillProductModel (
    var skuid: String? = null,//商品ID
    var actualMoney: Int? = 0//商品总金额
):BaseModel
