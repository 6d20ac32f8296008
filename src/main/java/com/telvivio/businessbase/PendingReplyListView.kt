package com.telvivio.businessbase

import com.quarinex.common.base.BSBaseView

/**
 * 待回复评论列表 View
 */
interface PendingReplyListView : BSBaseView {

    // 展示待回复评论列表
    fun showPendingReplyList(vlist: List<@JvmSuppressWildcards PendingReplyList.ContentListBean>?)

    // 加载展示出错
    fun showListError(vmsg: String?)

    // 回复评论成功回调
    fun onReplySuccess(commend_id: String?, data: StoreCommentReplay?)

    //客户回复
    fun replyComment(store_code: String?, commend_id: String?, content: String?)
}
