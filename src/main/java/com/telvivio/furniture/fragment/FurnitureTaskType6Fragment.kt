/*
 * Shows a paged list of measure-related task rows under route path "tabtasktype6", built on the
 * shared type 6/8 adapter and holder. The presenter loads the recycler view's current page. The
 * adapter receives a callback that hands a row to removeTask, and bindItem fills three labelled
 * lines and wires an upload button that routes to a URL formatted from the row. Root-view lookups
 * are cached by id until onDestroyView.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.view.View
import app.util.DateUtils
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.adapter.BaseTaskType6And8Adapter
import com.telvivio.furniture.adapter.BaseTaskType6And8ViewHolder
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.model.FurnitureTaskType6Model
import com.telvivio.furniture.presenter.FurnitureTaskType6Presenter
import router.RoutePath
import urls.ApiUrls

@RoutePath(path = ["tabtasktype6"])
class FurnitureTaskType6Fragment : BaseFurnitureTabFragment<FurnitureTaskType6Model, FurnitureTaskType6Presenter>() {


    override fun loadData() {
        mPresenter?.loadData((getCachedView(R.id.furniture_recyclerView) as BBSRecyclerView).currentPage)
    }

    override fun createPresenter(): FurnitureTaskType6Presenter {
        return FurnitureTaskType6Presenter()
    }

    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureTaskType6Model>> {
        // The lambda forwards a row to this fragment's removeTask; when the base adapter invokes
        // it is decided there.
        return TaskType6Adapter(activity!!) { row -> removeTask(row) }
    }


    class TaskType6Adapter(context: Context, callback: (FurnitureTaskRow<FurnitureTaskType6Model>) -> Unit) :
            BaseTaskType6And8Adapter<FurnitureTaskType6Model>(context, callback) {

        override fun bindItem(viewHolder: BaseTaskType6And8ViewHolder<FurnitureTaskType6Model>,
                              model: FurnitureTaskRow<FurnitureTaskType6Model>) {
            // Only three title/value pairs are supplied below, so the fourth line is hidden; the
            // upload button is shown for every row.
            viewHolder.tvLineTitle_4.visibility = View.GONE
            viewHolder.tvLineValue_4.visibility = View.GONE
            viewHolder.tvProjectUploadBtn.visibility = View.VISIBLE
            val taskBody = model.taskDTO?.taskBody
            // The date is shown only when it is positive: a null or 0 measureDate gives an empty
            // string, and any positive value is formatted.
            val measureTime = if ((taskBody?.measureDate ?: 0L) > 0L) {
                DateUtils.formatDateTime(taskBody?.measureDate ?: 0L)
            } else {
                ""
            }
            val titleTexts = arrayListOf<String>("项目编号：", "量房编号：", "量房时间：")
            // Titles and values are matched by index: project code, measure code, then measure
            // time, with missing codes shown as empty strings.
            viewHolder.setLineTexts(titleTexts,
                    arrayListOf(taskBody?.projectCode ?: "", taskBody?.measureCode ?: "", measureTime))
            // The listener is replaced on each bind, so a recycled holder captures the taskBody
            // and taskId of the row it currently shows.
            viewHolder.tvProjectUploadBtn.setOnClickListener {
                // Fills the upload URL template in the order project code, measure code, task id;
                // each is empty when absent.
                val url = String.format(ApiUrls.URL_TASK_UPLOAD, taskBody?.projectCode ?: "", taskBody?.measureCode
                ?: "", model.taskDTO?.taskId ?: "")
                Router.getInstance().build(url).navigation(viewHolder.tvProjectUploadBtn.context)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // Views of this fragment's root view, looked up once by id.
    private var viewCache19: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache19?.clear()
    }

    fun getCachedView(id: Int): View? {
        if (viewCache19 == null) {
            viewCache19 = hashMapOf()
        }
        // A null entry triggers a fresh lookup; if there is no root view yet, null is returned
        // without caching anything.
        if (viewCache19!![id] == null) {
            val view = view
            view ?: return null

            val findViewById = view.findViewById<View>(id)
            viewCache19!![id] = findViewById
        }
        return viewCache19!![id]
    }
}
