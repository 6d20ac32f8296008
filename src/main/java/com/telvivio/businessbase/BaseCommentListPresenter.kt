/*
 * Presenter for comment lists. Subclasses implement loadComments, while buildListParams and
 * submitReply fill their request parameters from the current login info in SessionManager.
 * submitReply posts through the CommentApi created at construction, runs the call on the io
 * scheduler and gets its result on the main thread. It then updates the attached CommentListView
 * with a locally built reply or an error dialog.
 */
package com.telvivio.businessbase

import account.SessionManager
import app.business.CommentApi
import business.CommentReplyUrls
import app.network2.RetrofitClient
import com.quarinex.common.base.BSBasePresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseCommentListPresenter<T>() : BSBasePresenterImpl<CommentListView<T>>() {

    var api: CommentApi = RetrofitClient.create2(CommentApi::class.java)


    /**
     * 加载评论
     */
    abstract fun loadComments(page: Int, sortAsc: Boolean, hasReply: Boolean, hasScore: Boolean)

    /**
     * Every call includes platform, object code, sort order, page and the show_user and show_reply
     * flags, while has_reply and score are added only when their flag is true. For example, page 2
     * with sortAsc false gives sort_time desc and page "2".
     */
    fun buildListParams(page: Int, sortAsc: Boolean, hasReply: Boolean, hasScore: Boolean): MutableMap<String, String> {

        val manager = account.SessionManager.getInstance()
        val model = manager.lsLoginInfoModel
        val map = HashMap<String, String>()
        map.put("_platform_num", model.platformNum)
        map.put("object_id", model.code)
        map.put("sort_time", if (sortAsc) "asc" else "desc")
        map.put("page", page.toString())
        map.put("show_user", "1")
        map.put("show_reply", "1")
        if(hasReply){
            map.put("has_reply", "2")
        }
        if (hasScore) {
            map.put("score", "0-9")
        }
        return map
    }

    fun submitReply(objectId: String, commentId: String, content: String) {
        val manager = account.SessionManager.getInstance()
        val model = manager.lsLoginInfoModel
        val params = HashMap<String, String>()
        params.put("_platform_num", model.platformNum)
        params.put("uid", model.userId)
        params.put("object_id", objectId)
        params.put("comment_id", commentId)
        params.put("content", content)
        params.put("source", "app")
        api.postCommentReply(CommentReplyUrls.STORE_COMMENT_REPLAY, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The reply is built locally from the current user's name and the submitted
                    // text instead of from the response, then handed to view.addReply keyed by
                    // commentId.
                    val reply = CommentReply()
                    reply.user = CommentReplyUserModel()
                    reply.user?.nickname = model.name
                    reply.content = content
                    view.addReply(commentId, reply)
                },{
                    // A failure shows the throwable's message in an error dialog.
                    view.showErrorDialog(it.message)
                })
    }
}
