/*
 * Holds a nullable code, message and string list; all start null.
 */
package com.quarinex.workbench.model

import base.BaseModel

class AddComment : BaseModel {

    var code: String? = null
    var message: String? = null
    var data: List<String>? = null

}
