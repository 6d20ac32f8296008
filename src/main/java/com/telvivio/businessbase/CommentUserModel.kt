/*
 * Holds a comment author's nickname, photo and mobile, and has no uid field.
 */
package com.telvivio.businessbase

import base.BaseModel

class CommentUserModel : BaseModel {
    var nickname: String? = null
    var photo: String? = null
    var mobile: String? = null
}
