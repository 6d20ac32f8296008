/*
 * Base screen for a paged comment list with three filters: time order, unanswered only and
 * negative only. Each filter is a boolean in ConfigStore under a key the subclass provides, so the
 * choice persists. A tap flips the stored value; updateFilterViews then reads all three into
 * fields, restyles the controls and refreshes the list. Refresh and load-more both call
 * requestComments, which sends the list's current page and the flags to the presenter; results
 * return through setCommentList, and addReply patches one comment in place.
 */
package com.telvivio.businessbase

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import app.common3.TitleBarHelper
import statusbar.StatusBarHelper
import config.ConfigStore
import ui.scroll.DensityUtils

abstract class BaseCommentListActivity<Model, P : BaseCommentListPresenter<Model>>() :
    BSBaseActivity<CommentListView<Model>, P>(), CommentListView<Model> {
    /**
     * Supplied by the subclass and installed on the list by setupRecyclerView.
     */
    abstract val adapter: KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<Model>>
    abstract val titleName: String

    /**
     * ConfigStore keys for the three filters; two filters given the same key would share one
     * stored value.
     */
    abstract val keyTimeAscTag: String

    abstract val keyNoReplyTag: String

    abstract val keyNegativeComment: String

    /**
     * Copies of the stored flags, written by updateFilterViews and read by requestComments.
     */
    private var timeAscending = false
    private var noReplyOnly = false
    private var negativeOnly = false

    override fun getLayoutId(): Int {
        return R.layout.activity_my_comment
    }

    override fun setCommentList(list: List<CommentCustomDetailModel<Model>>?) {
        findViewById<BBSRecyclerView>(R.id.bbs_recyclerView).bbsExecuteListener.onSuccess(list)
        findViewById<BBSRecyclerView>(R.id.bbs_recyclerView).bbsExecuteListener.onFinish()
    }

    override fun addReply(commentId: String, replay: CommentReply) {
        val recyclerView =
            findViewById<BBSRecyclerView>(R.id.bbs_recyclerView).recyclerView
        // Reads the adapter's own data, so the reply lands in the model objects already on screen.
        val comments =
            (recyclerView.adapter as KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<Model>>).data
        for (comment in comments) {
            // Only the first comment with a matching id is changed; if none matches, nothing
            // happens.
            if (TextUtils.equals(commentId, comment.id)) {
                // A comment with no reply list gets a new one attached before the reply is added.
                val replies = comment.replies ?: ArrayList<CommentReply>().also {
                    comment.replies = it
                }
                replies.add(replay)
                // The whole list rebinds, not just the changed row.
                findViewById<BBSRecyclerView>(R.id.bbs_recyclerView)
                    .recyclerView
                    .adapter
                    ?.notifyDataSetChanged()
                break
            }
        }
    }

    override fun submitReply(objectId: String, commentId: String, content: String) {
        mPresenter.submitReply(objectId, commentId, content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Runs after initView, so the controls and list are set up; its onRefresh also performs
        // the first load.
        updateFilterViews()
    }

    override fun onResume() {
        super.onResume()
        // Null when the intent has no such extra; passed on to Monitor as the last argument.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.businessbase.BaseCommentListActivity",
            "com.telvivio.businessbase.BaseCommentListActivity",
            "onResume",
            false,
            arrayOf<Any>(),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            referUrl
        )
    }

    private fun setupTitleBar() {
        val titleBarLayout = findViewById<TitleBarLayout>(R.id.tbl_title)
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 0, true)
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, titleName, null, true)
    }

    private fun bindFilterClicks() {
        findViewById<ConstraintLayout>(R.id.cl_time).setOnClickListener {
            // Stores the opposite of the control's current selection; updateFilterViews then sets
            // the selection from the stored value, so ConfigStore holds the state.
            ConfigStore.putBoolean(keyTimeAscTag, !findViewById<ConstraintLayout>(R.id.cl_time).isSelected)
            updateFilterViews()
        }
        findViewById<LinearLayout>(R.id.ll_replay).setOnClickListener {
            ConfigStore.putBoolean(keyNoReplyTag, !findViewById<LinearLayout>(R.id.ll_replay).isSelected)
            updateFilterViews()
        }
        findViewById<LinearLayout>(R.id.ll_negative_comment).setOnClickListener {
            ConfigStore.putBoolean(
                keyNegativeComment,
                !findViewById<LinearLayout>(R.id.ll_negative_comment).isSelected
            )
            updateFilterViews()
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<BBSRecyclerView>(R.id.bbs_recyclerView).recyclerView
        // 12dp of spacing, converted to pixels.
        recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12f)))
        val adapter = adapter
        // Auto-loading is off, so the first page comes from the onRefresh in updateFilterViews.
        findViewById<BBSRecyclerView>(R.id.bbs_recyclerView)
            .setLoadMoreAdapter(adapter)
            .setShowEmptyTip(true)
            .setRefreshEnabled(true)
            .setAutoLoadFirstPage(false)
            .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                // Refresh and load-more send the same request; the page comes only from the list's
                // currentPage, and isRefresh is not used.
                override fun requestData(isRefresh: Boolean) {
                    requestComments()
                }

                override fun loadMore() {
                    requestComments()
                }
            })
            .start()
    }

    private fun requestComments() {
        val currentPage = findViewById<BBSRecyclerView>(R.id.bbs_recyclerView).currentPage
        mPresenter.loadComments(currentPage, timeAscending, noReplyOnly, negativeOnly)
    }

    private fun updateFilterViews() {
        // Time order defaults to true when nothing is stored, while the other two default to
        // false. Both arrow icons take the container's selected state.
        timeAscending = ConfigStore.getBoolean(keyTimeAscTag, true)
        findViewById<ConstraintLayout>(R.id.cl_time).isSelected = timeAscending
        findViewById<ImageView>(R.id.iv_time_up).isSelected = timeAscending
        findViewById<ImageView>(R.id.iv_time_down).isSelected = timeAscending

        noReplyOnly = ConfigStore.getBoolean(keyNoReplyTag, false)
        findViewById<LinearLayout>(R.id.ll_replay).isSelected = noReplyOnly
        // An active filter label is bold in #584DFF, an inactive one regular in #666666.
        if (noReplyOnly) {
            findViewById<TextView>(R.id.tv_no_reply).setTextColor(Color.parseColor("#584DFF"))
            findViewById<TextView>(R.id.tv_no_reply).typeface = Typeface.DEFAULT_BOLD
        } else {
            findViewById<TextView>(R.id.tv_no_reply).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.tv_no_reply).typeface = Typeface.DEFAULT
        }

        negativeOnly = ConfigStore.getBoolean(keyNegativeComment, false)
        findViewById<LinearLayout>(R.id.ll_negative_comment).isSelected = negativeOnly
        if (negativeOnly) {
            findViewById<TextView>(R.id.tv_negative_comment).setTextColor(Color.parseColor("#584DFF"))
            findViewById<TextView>(R.id.tv_negative_comment).typeface = Typeface.DEFAULT_BOLD
        } else {
            findViewById<TextView>(R.id.tv_negative_comment).setTextColor(Color.parseColor("#666666"))
            findViewById<TextView>(R.id.tv_negative_comment).typeface = Typeface.DEFAULT
        }

        // Every filter change, and the first call from onCreate, reloads the list so the results
        // match the current flags.
        findViewById<BBSRecyclerView>(R.id.bbs_recyclerView).onRefresh()
    }

    private fun initView() {
        setupTitleBar()
        bindFilterClicks()
        setupRecyclerView()
    }
}
