/*
 * Routed at "mycomment", this activity fills the shared comment-list base with the "my comments"
 * pieces: a CommentMyAdapter, the page title, three string keys and a MyCommentListPresenter. All
 * loading and list behaviour comes from BaseCommentListActivity.
 */
package com.telvivio.furniture.activity

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.telvivio.businessbase.BaseCommentListActivity
import com.telvivio.businessbase.CommentCustomDetailModel
import com.telvivio.businessbase.ExtendMyComment
import com.telvivio.businessbase.MyCommentListPresenter
import com.telvivio.furniture.adapter.CommentMyAdapter
import router.RoutePath

/**
 * 我的评价
 */

@RoutePath(path = ["mycomment"])
class CommentMyActivity :BaseCommentListActivity<ExtendMyComment,MyCommentListPresenter>(){
    /**
     * The getter builds a new CommentMyAdapter on every read and passes this activity as both
     * arguments.
     */
    override val adapter: KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<ExtendMyComment>> get() {
        return CommentMyAdapter(this,this)
    }

    override val titleName: String get() {
        return "我的评价"
    }

    /**
     * The three key strings are handed to the base class, which decides how they are used.
     */
    override val keyNegativeComment: String get() {
        return "qumei_my_comment_negative_comment"
    }

    override val keyNoReplyTag: String get() {
        return "qumei_my_comment_no_reply"
    }

    override val keyTimeAscTag: String get() {
        return "qumei_my_comment_time_asc"
    }

    override fun createPresenter(): MyCommentListPresenter {
        return MyCommentListPresenter()
    }
}
