/*
 * Loads store comments and the store's user list for a SdeerStoreCommentView, and posts replies to
 * comments. Each call reads platform number, department code, user id or name from the
 * SessionManager login model. It builds the request with CommentApi through RetrofitClient,
 * composes it with the base presenter's handleEverythingResult, and reports to the view held by
 * the base class. A missing or empty list is thrown as an exception inside the success consumer,
 * so RxJava delivers it to the error consumer like a failed request.
 */
package com.telvivio.businessbase

import android.annotation.SuppressLint
import android.text.TextUtils

import account.SessionManager

import business.BusinessUrls
import business.CommentReplyUrls
import app.business.CommentApi
import app.network2.RetrofitClient

import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.model.BaseDataEntity3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class SdeerStoreCommentPresenter : BSBasePresenter.BSBasePresenterImpl<SdeerStoreCommentView>() {

    /**
     * Builds one page's query: sort true sends "asc" for sort_time and false sends "desc".
     * hasReply adds has_reply=2 and filterScore adds score=0-9, while show_user and show_reply are
     * always 1.
     */
    fun loadComments(page: Int, user: SdeerOrderUser?, sort: Boolean, hasReply: Boolean, filterScore: Boolean) {
        val model = SessionManager.getInstance().lsLoginInfoModel
        val params = HashMap<String, String>()
        params["_platform_num"] = model.platformNum
        // object_id is sent only for a user with a non-empty ssoUserId; otherwise the key is left
        // out of the map.
        if (user != null && !TextUtils.isEmpty(user.ssoUserId))
            params["object_id"] = user.ssoUserId
        params["merchant_id"] = model.deptCode
        params["sort_time"] = if (sort) "asc" else "desc"
        params["page"] = page.toString()
        params["show_user"] = "1"
        params["show_reply"] = "1"
        if (hasReply) params["has_reply"] = "2"
        if (filterScore) params["score"] = "0-9"
        RetrofitClient.create2(CommentApi::class.java)
                .fetchStoreComments(BusinessUrls.MERCHANT_COMMENT, params)
                .compose(this.handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { entity ->
                    if (entity.data == null || entity.data!!.list == null || entity.data!!.list!!.isEmpty()) {
                        // Throwing here makes RxJava dispose the subscription and call the error
                        // consumer, so an empty page ends as setCommentList(null), the same as a
                        // network failure.
                        throw RuntimeException("数据为空")
                    } else {
                        view.setCommentList(entity.data!!.list!!)
                    }
                }, Consumer { throwable ->
                    view.setCommentList(null)
                })
    }

    @SuppressLint("CheckResult")
    fun loadStoreUsers() {
        val model = SessionManager.getInstance().lsLoginInfoModel
        // Unlike the other two requests, no subscribeOn or observeOn is added here. A non-empty
        // list goes to showStoreUsers, and both an empty list and a failure reach showErrorDialog
        // with the exception message.
        RetrofitClient.create2(CommentApi::class.java)
                .fetchSdeerUsers(BusinessUrls.ORDER_SHOP_USER_LIST, model.deptCode)
                .compose(this.handleEverythingResult(true))
                .subscribe(Consumer { entity ->
                    if (entity.data == null || entity.data!!.styList == null || entity.data!!.styList!!.isEmpty()) {
                        throw RuntimeException("数据为空")
                    } else {
                        view.showStoreUsers(entity.data!!.styList!!)
                    }
                },
                        Consumer { error ->
                            view.showErrorDialog(error.message)
                        })
    }

    fun replyComment(objectId: String, commentId: String, content: String) {
        val model = SessionManager.getInstance().lsLoginInfoModel
        val params = HashMap<String, String>()
        params["_platform_num"] = model.platformNum
        params["uid"] = model.userId
        params["object_id"] = objectId
        params["comment_id"] = commentId
        params["content"] = content
        params["source"] = "app"
        RetrofitClient.create2(CommentApi::class.java)
                .postCommentReply(CommentReplyUrls.STORE_COMMENT_REPLAY, params)
                .compose(this.handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseDataEntity3<CommentReply>> { entity ->
                    val replay = StoreCommentReplay()
                    replay.user = SdeerUser().also { u -> u.nickname = model.name }
                    replay.content = content
                    view!!.showReply(commentId, replay)
                }, Consumer<Throwable> { error ->
                    view!!.showErrorDialog(error.message)
                })
    }

}
