/*
 * Card package payment entry; as a data class, its equality, hashCode and copy cover all five
 * properties.
 */
package com.quarinex.pos.model

import base.BaseModel

data class PosVSCashierCardPay(
        var stkId: String? = null,
        var pkgCode: String? = null,
        var pkgType: String? = null,
        var realPrice: String? = null,
        var num: Int? = 0
) : BaseModel
