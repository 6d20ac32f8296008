/*
 * Describes a rule as a list of whitelist strings plus an optional nested special object; toString
 * at both levels prints every field.
 */
package com.quarinex.ab

import base.BaseModel

class KWABRuleModel : BaseModel {
    var whitelist: List<String>? = null
    var special: KWABRuleSpecialModel? = null

    class KWABRuleSpecialModel : BaseModel {
        var value: Int? = null
        var percent: Int? = null
        /**
         * Unlike the outer list, this whitelist is a single nullable string.
         */
        var whitelist: String? = null

        override fun toString(): String {
            return "KWABRuleSpecialModel(value=$value, percent=$percent, whitelist=$whitelist)"
        }

    }

    override fun toString(): String {
        return "KWABRuleModel(whitelist=$whitelist, special=$special)"
    }

}
