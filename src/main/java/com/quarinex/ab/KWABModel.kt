/*
 * Holds one configuration record as mutable nullable properties, each null until assigned, plus
 * nested param and rule objects; toString prints every field, including the nested objects' own
 * toString output.
 */
package com.quarinex.ab

import base.BaseModel

class KWABModel : BaseModel {
    var appversion: String? = null
    var type: Int? = null
    var os: Int? = null
    var funtype: Int? = null
    var abid: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var valid: String? = null
    var param: KWABParamModel? = null
    var rule: KWABRuleModel? = null

    override fun toString(): String {
        return "KWABModel(appversion=$appversion, type=$type, os=$os, funtype=$funtype, abid=$abid, startTime=$startTime, endTime=$endTime, valid=$valid, param=$param, rule=$rule)"
    }

}
