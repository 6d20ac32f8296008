/*
 * Holds the uid, nickname and photo that CommentReply.user points to.
 */
package com.telvivio.businessbase

import base.BaseModel

class CommentReplyUserModel : BaseModel {
    var uid: String? = null
    var nickname: String? = null
    var photo: String? = null
}
