/*
 * Loads the logged-in user's comments awaiting a reply and posts replies, running network work on
 * the IO scheduler and passing results to PendingReplyListView on the main thread. Both calls read
 * the current login info from SessionManager when they are invoked.
 */
package com.telvivio.businessbase

import android.annotation.SuppressLint
import account.SessionManager
import app.business.CommentApi
import business.CommentReplyUrls
import app.net2.ServiceFactory
import app.network2.RetrofitClient
import com.quarinex.common.base.BSBasePresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 待回复评论列表 Presenter
 */

class PendingReplyListPresenter : BSBasePresenterImpl<PendingReplyListView>() {

    // 加载待回复的评论列表数据
    @SuppressLint("CheckResult")
    fun loadPendingReplyList() {
        // The list request sends these two login values along with the session's platform tag.
        val code = SessionManager.getInstance().lsLoginInfoModel.code
        val deptCode = SessionManager.getInstance().lsLoginInfoModel.deptCode
        ServiceFactory.create(CommentApi::class.java)
            .fetchPendingReplies(
                CommentReplyUrls.URL_PENDING_REPLY_LIST,
                code,
                deptCode,
                SessionManager.getInstance().platformTag
            )
            .compose(handleEverythingResult(false))
            .map { it.data }
            .map { it.contentList ?: ArrayList<PendingReplyList.ContentListBean>() }
            .subscribeOn(Schedulers.io())//IO线程加载
            .observeOn(AndroidSchedulers.mainThread())//主线程显示
            .subscribe({ view.showPendingReplyList(it) }) {
                // Any error in the chain ends here, and the view gets the throwable's message,
                // which may be null.
                view.showListError(it.message)
            }
    }

    // 回复评论
    fun replyComment(objectId: String, commentId: String, content: String) {
        val model = SessionManager.getInstance().lsLoginInfoModel
        val params = HashMap<String, String>().apply {
            put("_platform_num", model.platformNum)// 平台号
            put("uid", model.userId)// 用户id
            put("object_id", objectId)
            put("comment_id", commentId)// 需回复的评论的id
            put("content", content)// 回复内容
            put("source", "app")// 区分来源
        }
        // Unlike the list request, the reply goes through RetrofitClient rather than
        // ServiceFactory.
        RetrofitClient.createService(CommentApi::class.java)
            .postCommentReply(CommentReplyUrls.STORE_COMMENT_REPLAY, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())//IO线程加载
            .observeOn(AndroidSchedulers.mainThread())//主线程显示
            .subscribe({
                // The response body is not read: the reply passed on is built locally from the
                // sent content and the logged-in user's name, then handed to the view with the
                // original comment id.
                val replay = StoreCommentReplay()
                replay.user = SdeerUser()
                replay.user.nickname = model.name
                replay.content = content
                view.onReplySuccess(commentId, replay)
            }, {
                view.showErrorDialog(it.message)
            })
    }


}
