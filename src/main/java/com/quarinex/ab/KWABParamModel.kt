/*
 * Carries three nullable strings, actionPath, sourceUrl and desUrl, and prints all of them in
 * toString.
 */
package com.quarinex.ab

import base.BaseModel

class KWABParamModel : BaseModel {
    var actionPath: String? = null
    var sourceUrl: String? = null
    var desUrl: String? = null
    override fun toString(): String {
        return "KWABParamModel(actionPath=$actionPath, sourceUrl=$sourceUrl, desUrl=$desUrl)"
    }

}
