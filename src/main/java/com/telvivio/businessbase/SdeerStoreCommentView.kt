/*
 * Callbacks the store comment presenter invokes with a comment page (null on empty or failure),
 * store users and a posted reply.
 */
package com.telvivio.businessbase

import com.quarinex.common.base.BSBaseView

interface SdeerStoreCommentView : BSBaseView {
    fun setCommentList(list: List<StoreCommentModel>?)
    fun showStoreUsers(list: List<SdeerOrderUser>)
    fun showReply(commentId: String, replay: StoreCommentReplay)
    fun replyComment(objectId: String, commentId: String, content: String)
}
