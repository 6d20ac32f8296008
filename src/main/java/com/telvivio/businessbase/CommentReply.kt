/*
 * Holds one reply to a comment: its id, author uid, text and replying user.
 */
package com.telvivio.businessbase

import base.BaseModel

class CommentReply : BaseModel {
    var id = 0
    var uid: String? = null
    var content: String? = null
    var user: CommentReplyUserModel? = null
}
