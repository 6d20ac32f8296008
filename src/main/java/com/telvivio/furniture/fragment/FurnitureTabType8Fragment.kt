/*
 * Shows a paged list of task rows in a fragment registered under route path "tabtasktype5". The
 * presenter loads the page that the cached recycler view currently reports. The adapter binds each
 * row to a holder that shows the job id and the formatted begin time, plus a detail link that
 * routes to the row's order detail URL. A per-fragment map caches root-view lookups by id, and
 * onDestroyView empties it.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.model.TabType8Model
import com.telvivio.furniture.presenter.BaseFurnitureTabView
import com.telvivio.furniture.presenter.TabType8Presenter
import router.RoutePath

@RoutePath(path = ["tabtasktype5"])
class FurnitureTabType8Fragment : BaseFurnitureTabFragment<TabType8Model, TabType8Presenter>(), BaseFurnitureTabView<TabType8Model> {


    /**
     * Asks the presenter for the page the recycler view currently reports; if mPresenter is null,
     * nothing is requested.
     */
    override fun loadData() {
        mPresenter?.loadData((getCachedView(R.id.furniture_recyclerView) as BBSRecyclerView).currentPage)
    }

    override fun createPresenter(): TabType8Presenter {
        return TabType8Presenter()
    }

    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<TabType8Model>> {
        return FurnitureDeliverInstallAdapter(activity!!)
    }


    class FurnitureDeliverInstallAdapter(context: Context) :
            KWRecyclerLoadMoreAdapter<FurnitureTaskRow<TabType8Model>>(context) {

        private val inflater = LayoutInflater.from(context)

        /**
         * Only holders of the type 8 holder class receive data; any other holder type is left
         * untouched.
         */
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as? FurnitureTabType8Holder)?.setData(data[position])
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val view = inflater.inflate(R.layout.tab_task_type_8_item, parent, false)
            return FurnitureTabType8Holder(context, view)
        }

    }

    class FurnitureTabType8Holder(context: Context, itemView: View) :
            BaseFurnitureTabFragment.BaseFurnitureTabViewHolder(context, itemView) {

        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvOrderId: TextView = itemView.findViewById(R.id.tv_order_id)
        private val tvDetail: TextView = itemView.findViewById(R.id.tv_detail)

        /**
         * Last row bound to this holder. The click listener set once in init reads it, so a
         * recycled holder opens the URL of the row it now shows rather than the first row it
         * showed.
         */
        private var row: FurnitureTaskRow<TabType8Model>? = null

        init {
            tvDetail.setOnClickListener {
                if (context is FragmentActivity) {
                    // A missing link at any step of the chain becomes an empty string, which is
                    // still handed to the router.
                    Router.getInstance().build(row?.taskDTO?.taskBody?.orderDetailUrl ?: "").navigation(context)
                }
            }
        }

        fun setData(model: FurnitureTaskRow<TabType8Model>?) {
            row = model
            tvOrderId.text = model?.taskDTO?.taskBody?.jobId ?: ""
            // A missing begin time is passed to the formatter as 0L.
            tvTime.text = DateUtils.formatDateTime(model?.taskDTO?.beginTime ?: 0L)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy being destroyed; clearing the cache makes the
        // next view tree be looked up afresh instead of returning views from the old one.
        clearViewCache()
    }

    // Views of this fragment's root view, looked up once by id.
    private var viewCache18: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache18?.clear()
    }

    fun getCachedView(id: Int): View? {
        if (viewCache18 == null) {
            viewCache18 = hashMapOf()
        }
        // A null entry, whether never looked up or previously not found, triggers a new lookup, so
        // an id absent from the layout is searched again on every call.
        if (viewCache18!![id] == null) {
            val view = view
            // Before the fragment's view exists or after it is destroyed there is no root view, so
            // null is returned and nothing is cached.
            view ?: return null

            val findViewById = view.findViewById<View>(id)
            viewCache18!![id] = findViewById
        }
        return viewCache18!![id]
    }
}
