/*
 * Wraps a single nullable PosAgriculturalBankModel under result.
 */
package com.quarinex.common.model

import base.BaseModel

class PosAgriculturalBankResultModel : BaseModel {
    var result: PosAgriculturalBankModel? = null//返回信息
}
