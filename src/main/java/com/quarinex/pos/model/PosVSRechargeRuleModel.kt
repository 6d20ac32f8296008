/*
 * Wraps the list of rechargeable entries returned for the recharge screen; the list stays null
 * until it is assigned.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosVSRechargeRuleModel : BaseModel {
    //可充值的规则列表
    var rechargeableList: MutableList<PosVSRechargeRuleListModel>? = null
}
