/*
 * Member login reply: return code, error message and login info.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosMemberLoginModel : BaseModel {

    var return_code: String? = null
    var error_msg: String? = null
    var data: MemberLoginInfo? = null

}
