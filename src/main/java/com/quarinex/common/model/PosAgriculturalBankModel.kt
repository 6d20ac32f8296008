package com.quarinex.common.model

import base.BaseModel

//农行返回信息
class PosAgriculturalBankModel : BaseModel {
    /**
     * All fields are nullable strings; a missing reply value leaves them null.
     */
    var c_Fhxx: String? =
        null//返回信息
    var c_Zxls: String? = null//流水号
    var c_Fhm: String? = null//返回码
    var sub_pay_type: String? = null//记录支付方式
}
