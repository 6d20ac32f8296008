/*
 * Holds one comment with its author, replies and rating fields; extend carries extra data whose
 * type T is chosen by the caller.
 */
package com.telvivio.businessbase

import base.BaseModel

class CommentCustomDetailModel<T> : BaseModel {
    var id: String? = null
    var uid: String? = null
    var object_id: String? = null
    var user: CommentUserModel? = null
    /**
     * The adapter multiplies this by 1000 before formatting the date.
     */
    var created_at: Long = 0
    var tags: String? = null
    var rank: String? = null
    var content: String? = null
    var source: String? = null
    var image_urls: List<String>? = null
    var up_num: String? = null
    var up_status: String? = null
    var refer_comment: String? = null
    var refer_comment_id: String? = null
    var category: String? = null
    var order_id: String? = null
    var anonymous: String? = null
    var essence: String? = null
    var is_del: String? = null
    var extend: T? = null
    var replies: MutableList<CommentReply>? = null
    /**
     * The adapter halves this with integer division to choose how many stars are lit.
     */
    var score: Int = 0
    var score1: String? = null
    var score2: String? = null
    var score3: String? = null
    var tagsInfo: String? = null
    var scene_id: String? = null
    var scene_name: String? = null
}
