/*
 * Callbacks a comment-list screen implements: receive a list, forward a reply from the adapter,
 * and append a posted reply.
 */
package com.telvivio.businessbase

import com.quarinex.common.base.BSBaseView

interface CommentListView<T> : BSBaseView {

    fun setCommentList(list:List<CommentCustomDetailModel<T>>?)

    fun submitReply(objectId: String, commentId: String, content: String)

    fun addReply(id: String, reply: CommentReply)
}
