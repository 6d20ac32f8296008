/*
 * Holds one recommended item as mutable fields, with subList nesting further items of the same
 * type. It adds two flag checks and, through OrderProvider, a fixed order value of 17.
 */
package com.quarinex.component.view.recommend

import app.base.OrderProvider
import base.BaseModel

class RecommendModel : BaseModel, OrderProvider {

    var skuid: String? = null
    var storeid: String? = null
    var skuname: String? = null
    var global: Int = 0
    var marketprice: Int = 0
    var sellprice: Int = 0
    var specification: Int = 0
    var spreadprice: String? = null
    var video: String? = null
    var picurl: String? = null
    var channelid: String? = null
    var msgid: String? = null
    var position: Int = 0
    var operation = 0
    var operationtext: String? = null
    var globaltext: String? = null
    var itemPriceName: String? = null
    var rectype: String? = null // 推荐类型
    var recType: String? = null
    var reccopy: String? = null
    var ruleTypeDesc: List<String>? = null
    var cashbackFlag = 0
    var subList: List<RecommendModel>? = null

    fun isGlobal(): Boolean {
        return global == 1
    }

    /**
     * Only the operation codes 1 and 5 count here, so the default 0 gives false.
     */
    fun isSelf(): Boolean {
        return operation == 1 || operation == 5
    }

    override fun getOrder(): Int {
        return 17
    }
}
