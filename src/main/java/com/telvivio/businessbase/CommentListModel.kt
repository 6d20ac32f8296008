/*
 * One page of comments plus a count, typed by the same extend type.
 */
package com.telvivio.businessbase

import base.BaseModel

class CommentListModel<T> : BaseModel {
    var list: List<CommentCustomDetailModel<T>>? = null
    var count: Int = 0
}
