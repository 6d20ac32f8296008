/*
 * Describes one recharge rule option. givePrice and renewPrice read as "0" when empty, so callers
 * can parse them directly, while giveTime and the ids are returned exactly as stored.
 */
package com.quarinex.pos.model

import android.text.TextUtils
import base.BaseModel

class PosVSRechargeRuleMode : BaseModel {
    //赠送的金额
    var givePrice: String? = null
        get() =  if (TextUtils.isEmpty(field)) "0" else field

    //赠送的次数
    var giveTime: String? = null

    var renewPrice: String? = null
        get() =  if (TextUtils.isEmpty(field)) "0" else field

    //对应购买金额的赠送规则ID
    var id: String? = null

    //从规则中走的服务充值ID
    var servicePkgMasId: String? = null
}
