/*
 * Routed at "truckcomment", this activity plugs truck-group comments into the shared comment-list
 * base: a TruckCommentAdapter, the title, three string keys and a TruckCommentListPresenter. It
 * also declares CommentListView for ExtendTruckComment directly. Loading and list behaviour come
 * from BaseCommentListActivity.
 */
package com.telvivio.furniture.activity

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.telvivio.businessbase.BaseCommentListActivity
import com.telvivio.businessbase.CommentCustomDetailModel
import com.telvivio.businessbase.CommentListView
import com.telvivio.businessbase.ExtendTruckComment
import com.telvivio.furniture.adapter.TruckCommentAdapter
import com.telvivio.furniture.presenter.TruckCommentListPresenter
import router.RoutePath

/**
 * 车组评价
 */

@RoutePath(path = ["truckcomment"])
class FurnitureTruckCommentActivity : BaseCommentListActivity<ExtendTruckComment, TruckCommentListPresenter>(),CommentListView<ExtendTruckComment>{
    /**
     * A new TruckCommentAdapter is built on every read, with this activity passed as both
     * arguments.
     */
    override val adapter: KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<ExtendTruckComment>> get() {
        return TruckCommentAdapter(this,this)
    }

    override val titleName: String get() {
        return "车组评论"
    }

    /**
     * These keys differ from the "my comments" ones only in their "qumei_truck_" prefix, and the
     * base class decides how they are used.
     */
    override val keyNegativeComment: String get() {
        return "qumei_truck_negative_comment"
    }

    override val keyNoReplyTag: String get() {
        return "qumei_truck_no_reply"
    }

    override val keyTimeAscTag: String get() {
        return "qumei_truck_time_asc"
    }

    override fun createPresenter(): TruckCommentListPresenter {
        return TruckCommentListPresenter()
    }
}
