/*
 * Shared base for the furniture task tabs: a fragment that hosts one paged BBSRecyclerView, asks
 * its subclass for data and hands the presenter's results back to that list. onViewCreated sets up
 * the list first, with an adapter from the subclass, page 1 as the starting page, and both refresh
 * and load-more routed to the abstract loadData. onActivityCreated then calls loadData. The
 * presenter answers through setData or showError, which feed the list's execute listener and then
 * end the load with onFinish. removeTask asks the presenter to check a task's status and drops
 * that row from the shown adapter only when the answer is true.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import bbs.list.ListLoadCallback
import app.core2.ServiceHub
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.presenter.BaseFurnitureTabPresenter
import com.telvivio.furniture.presenter.BaseFurnitureTabView
import ui.scroll.DensityUtils
import urls.ApiUrls

/**
 * 选项卡数据基类
 */
abstract class BaseFurnitureTabFragment<Model, P:BaseFurnitureTabPresenter<Model>> : BSBaseFragment<BaseFurnitureTabView<Model>, P>(), BaseFurnitureTabView<Model> {
    /**
     * The layout must contain a BBSRecyclerView with id furniture_recyclerView, because
     * initRecyclerView, setData, showError and removeTask all look it up by that id.
     */
    override fun getLayoutId(): Int {
        return R.layout.furniture_tab_recycler_view
    }

    /**
     * Runs after onViewCreated, so the list is already configured when this first loadData call
     * reaches the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    abstract fun loadData()

    private fun initRecyclerView() {
        // The tag comes from the wb_recycler_view_tag argument, and it is null when the fragment
        // has no arguments or the key is absent.
        val bbsRecyclerView = requireView().findViewById<RelativeLayout>(R.id.furniture_recyclerView)
        bbsRecyclerView.tag = arguments?.getString("wb_recycler_view_tag")
        // Adds a SpacesItemDecoration built from 0 and 12dp converted to pixels.
        requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12f)))
        // A pull refresh and a load-more both call loadData with no page argument, so subclasses
        // read the list's currentPage to learn which page to fetch, starting from 1 as set here.
        // ListLoadCallback wraps this same view and becomes the bbsExecuteListener that setData
        // and showError use.
        requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView)
                .setLoadMoreAdapter(getAdapter())
                .setLayoutManager(LinearLayoutManager(activity))
                .setShowEmptyTip(true)
                .setAutoLoadFirstPage(true)
                .setInitPage(1)
                .setExecuteListener(ListLoadCallback(requireView().findViewById(R.id.furniture_recyclerView)))
                .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                    override fun requestData(isRefresh: Boolean) {
                        loadData()
                    }

                    override fun loadMore() {
                        loadData()
                    }
                })
                .start()
    }

    /**
     * The subclass getter builds a new adapter on every read. removeTask therefore takes the
     * adapter from the recycler view rather than from getAdapter().
     */
    abstract fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<Model>>

    /**
     * Passes the presenter's rows, null included, to the list's execute listener, then calls
     * onFinish to end the current refresh or load-more.
     */
    override fun setData(data: List<FurnitureTaskRow<Model>>?) {
        requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).bbsExecuteListener.onSuccess(data)
        requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).bbsExecuteListener.onFinish()
    }

    /**
     * Mirrors setData for failures: it reports the message, then calls onFinish so the list leaves
     * its loading state.
     */
    override fun showError(error: String?) {
        requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).bbsExecuteListener.onError(error)
        requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).bbsExecuteListener.onFinish()
    }

    open class BaseFurnitureTabViewHolder(context: Context, itemView: View) : RecyclerViewHolder(context, itemView) {
        /**
         * Formats uid into the member-info URL template and navigates only when the item's context
         * is a KidBaseActivity; in any other case nothing happens.
         */
        fun openMemberInfo(uid: String) {
            val context = itemView.context
            if (context is KidBaseActivity) {
                Router.getInstance().build(String.format(ApiUrls.URL_H5_FURNITURE_MEMBER_INFO, uid))
                        .navigation(context)
            }
        }
    }

    /**
     * A null row, or one with no taskDTO or taskId, shows a toast instead of querying. The
     * presenter callback receives a Boolean, and the row is removed only when it is true.
     */
    fun removeTask(data: FurnitureTaskRow<Model>?) {
        data?.taskDTO?.taskId?.let { taskId ->
            mPresenter?.queryTaskStatus(taskId) { data1 ->
                if (data1) {
                    val findViewById = requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView)
                    // The cast uses a star projection, so the row type of the shown adapter is not
                    // checked here.
                    val list = findViewById.recyclerView.adapter as KWRecyclerLoadMoreAdapter<*>
                    val rows = list.data ?: return@queryTaskStatus
                    // The row lookup uses equals on FurnitureTaskRow. A row that is no longer
                    // present, for example after a refresh, ends the callback with no change.
                    val indexOf = rows.indexOf(data)
                    if (indexOf < 0) {
                        return@queryTaskStatus
                    }
                    // The index found above is used for notifyItemRemoved before the row leaves
                    // the adapter's data list.
                    requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).recyclerView.adapter?.notifyItemRemoved(indexOf)
                    rows.remove(data)
                    // Sent only after a confirmed removal, once for each removed row.
                    BaseDataEntity3<String>().also { baseModel->
                        baseModel.data="work_bench_tab_count_auto_minus"
                        ServiceHub.register(baseModel)
                    }
                }
            }
        } ?: showToast("任务id不能为空")
    }
}
