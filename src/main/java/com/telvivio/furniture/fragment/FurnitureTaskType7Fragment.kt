/*
 * Shows one tab of furniture tasks as a paged list, where each row is a plan that waits for audit,
 * has passed or has failed. The fragment builds its presenter and adapter for the shared tab base
 * class and asks the presenter for the recycler view's current page. The nested adapter picks a
 * status icon, labels and an action button from each row's task type. Its button opens a routed
 * page built from a URL template filled with the row's codes.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.view.View
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.adapter.BaseTaskType6And8Adapter
import com.telvivio.furniture.adapter.BaseTaskType6And8ViewHolder
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.model.FurnitureTaskType7Model
import com.telvivio.furniture.presenter.FurnitureTaskType7Presenter
import app.util.DateUtils
import router.RoutePath
import urls.ApiUrls

/**
 * Registers this fragment with the router under the path "tabtasktype7".
 */
@RoutePath(path = ["tabtasktype7"])
class FurnitureTaskType7Fragment : BaseFurnitureTabFragment<FurnitureTaskType7Model, FurnitureTaskType7Presenter>() {
    /**
     * The callback goes unchanged to the base adapter.
     */
    class TaskType7Adapter(context: Context, callback: ( (FurnitureTaskRow<FurnitureTaskType7Model>) -> Unit )) : BaseTaskType6And8Adapter<FurnitureTaskType7Model>(context, callback,) {
        override fun bindItem(viewHolder: BaseTaskType6And8ViewHolder<FurnitureTaskType7Model>, model: FurnitureTaskRow<FurnitureTaskType7Model>) {
            val bodyBean: FurnitureTaskType7Model? = model.taskDTO?.taskBody
            viewHolder.ivProjectStatus.visibility = View.VISIBLE
            // Only a positive timestamp is formatted, so a null or zero date both give an empty
            // time line.
            val measureTimeStr = if ((bodyBean?.measureDate ?: 0L) > 0) DateUtils.formatDateTime(bodyBean?.measureDate ?: 0L) else ""

            // "10": plan waiting for audit, "11": plan passed, "12": plan not passed
            when(model.taskDTO?.taskType) {
                "10" -> {
                    viewHolder.tvProjectUploadBtn.text = "审核方案"
                    viewHolder.tvProjectUploadBtn.visibility = View.VISIBLE
                    viewHolder.tvIKnow.visibility = View.GONE

                    // The three branches choose among three status drawables, and the shared icon
                    // view is made visible before the branch runs.
                    viewHolder.ivProjectStatus.setImageResource(com.telvivio.furniture.R.drawable.furniture_wait_examine)

                    // Each labels list lines up by index with its values list, and any missing
                    // field shows as an empty string.
                    viewHolder.setLineTexts(
                        arrayListOf("项目编号：", "方案编号：", "量房时间：", "设计师："),
                        arrayListOf(bodyBean?.projectCode ?: "",
                            bodyBean?.planCode ?: "",
                            measureTimeStr,
                            bodyBean?.getDesignerMore3() ?: ""
                        )
                    )
                }
                "11" -> {
                    // Passed plans hide the action button and show the acknowledgement view
                    // instead.
                    viewHolder.tvIKnow.visibility = View.VISIBLE
                    viewHolder.tvProjectUploadBtn.visibility = View.GONE

                    viewHolder.ivProjectStatus.setImageResource(com.telvivio.furniture.R.drawable.furniture_pass)

                    viewHolder.setLineTexts(
                        arrayListOf("项目编号：", "量房编号：", "方案编号：", "量房时间："),
                        arrayListOf(bodyBean?.projectCode ?: "",
                            bodyBean?.measureCode ?: "",
                            bodyBean?.planCode ?: "",
                            measureTimeStr
                        )
                    )
                }
                "12" -> {
                    viewHolder.tvProjectUploadBtn.text = "编辑方案"
                    viewHolder.tvProjectUploadBtn.visibility = View.VISIBLE
                    viewHolder.tvIKnow.visibility = View.GONE

                    viewHolder.ivProjectStatus.setImageResource(com.telvivio.furniture.R.drawable.furniture_not_pass)

                    viewHolder.setLineTexts(
                        arrayListOf("项目编号：", "量房编号：", "方案编号：", "量房时间："),
                        arrayListOf(bodyBean?.projectCode ?: "",
                            bodyBean?.measureCode ?: "",
                            bodyBean?.planCode ?: "",
                            measureTimeStr
                        )
                    )
                }
            }
            // The listener is set again on every bind and reads the task type when clicked, so
            // only types "10" and "12" open a page.
            viewHolder.tvProjectUploadBtn.setOnClickListener {
                when(model.taskDTO?.taskType) {
                    "10" -> {
                        openAuditPage(viewHolder.tvProjectUploadBtn.context, model)
                    }
                    "12" -> {
                        openEditPage(viewHolder.tvProjectUploadBtn.context, model)
                    }
                }

            }


        }

        private fun openEditPage(context: Context, model: FurnitureTaskRow<FurnitureTaskType7Model>) {
            // The arguments fill the template in order: plan code, task id, then measure code,
            // with null values replaced by empty strings.
            val url = String.format(ApiUrls.URL_TASK_EDIT,
                model.taskDTO?.taskBody?.planCode ?: "",
                model.taskDTO?.taskId ?: "",
                model.taskDTO?.taskBody?.measureCode ?: "")
            Router.getInstance().build(url)
                .navigation(context)
        }

        private fun openAuditPage(context: Context, model: FurnitureTaskRow<FurnitureTaskType7Model>) {
            // The audit template takes only the plan code and the task id.
            val url = String.format(ApiUrls.URL_TASK_AUDIT,
                model.taskDTO?.taskBody?.planCode ?: "",
                model.taskDTO?.taskId ?: "" )
            Router.getInstance().build(url)
                .navigation(context)
        }
    }

    override fun createPresenter(): FurnitureTaskType7Presenter {
        return FurnitureTaskType7Presenter()
    }

    override fun loadData() {
        // The page number comes from the recycler view's own paging state, and the `!!` throws if
        // the fragment's view is not created yet. If the presenter is null, nothing is loaded.
        mPresenter?.loadData(view?.findViewById<BBSRecyclerView>(R.id.furniture_recyclerView)!!.currentPage)
    }

    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureTaskType7Model>> {
        // Gives the adapter the fragment's `removeTask` as its row callback, and `activity!!`
        // throws if the fragment is not attached.
        return TaskType7Adapter(activity!!, this::removeTask)
    }

}
