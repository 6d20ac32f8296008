/*
 * Shows the delivery-and-install task tab by filling the paged list from BaseFurnitureTabFragment
 * with DeliverInstall rows. loadData hands the list's current page to
 * FurnitureDeliverInstallMapPresenter, whose results come back through the base class's setData.
 * FurnitureDeliverInstallHolder binds each row: it writes the task code, driver date and two money
 * amounts into its text views, and it opens the delivery contact page when its detail view is
 * tapped.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.model.DeliverInstall
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.presenter.BaseFurnitureTabView
import com.telvivio.furniture.presenter.FurnitureDeliverInstallMapPresenter
import router.RoutePath
import urls.ApiUrls

/**
 * 送装
 */
@RoutePath(path = ["furnituredeliverinstallfragment"])
class FurnitureDeliverInstallFragment : BaseFurnitureTabFragment<DeliverInstall, FurnitureDeliverInstallMapPresenter>(), BaseFurnitureTabView<DeliverInstall> {
    override fun loadData() {
        // The page number comes from the list itself and is 1 on the first load, as the base class
        // sets it, so the same call serves both refresh and load-more.
        mPresenter?.loadTasks(requireView().findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).currentPage)

    }

    override fun createPresenter(): FurnitureDeliverInstallMapPresenter {
        return FurnitureDeliverInstallMapPresenter()
    }

    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<DeliverInstall>> {
        // Builds a new adapter on each call, and activity!! throws if the fragment is not attached
        // to an activity.
        return FurnitureDeliverInstallAdapter(activity!!)
    }

    class FurnitureDeliverInstallAdapter(context: Context) : KWRecyclerLoadMoreAdapter<FurnitureTaskRow<DeliverInstall>>(context) {
        val inflater = LayoutInflater.from(context)
        /**
         * Holders of any other type are left unbound.
         */
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as? FurnitureDeliverInstallHolder)?.setData(data[position])
        }

        override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FurnitureDeliverInstallHolder(viewGroup.context, inflater.inflate(R.layout.furniture_deliver_install_item, viewGroup, false))
        }
    }

    class FurnitureDeliverInstallHolder(context: Context, itemView: View) : BaseFurnitureTabViewHolder(context, itemView) {
        /**
         * Holds the last row bound to this holder. The click listener set in init reads it at
         * click time, so a recycled holder opens the row it currently shows.
         */
        var taskRow: FurnitureTaskRow<DeliverInstall>? = null
        val tvNumber = itemView.findViewById<TextView>(R.id.tv_deliver_number)
        val tvDeliverInstallDetail = itemView.findViewById<TextView>(R.id.tv_deliver_install_detail)

        val tvDeliverTime = itemView.findViewById<TextView>(R.id.tv_deliver_time)
        val tvDeliverMoney = itemView.findViewById<TextView>(R.id.tv_deliver_money)
        val tvInstallMoney = itemView.findViewById<TextView>(R.id.tv_install_money)

        init {
            // Nothing happens when no row has been bound yet. Otherwise the URL template is filled
            // with the row's deliveryTaskId and wholesalerId, and String.format writes a null
            // value as the text null.
            tvDeliverInstallDetail.setOnClickListener {
                taskRow?.apply {
                    Router.getInstance().build(String.format(ApiUrls.URL_H5_DELIVER_INSTALL_CONTACT, taskDTO?.taskBody?.deliveryTaskId, taskDTO?.wholesalerId))
                            .navigation(context as KidBaseActivity)
                }
            }
        }

        /**
         * When data is null, taskRow is cleared but the text views keep what they showed before.
         */
        fun setData(data: FurnitureTaskRow<DeliverInstall>?) {
            taskRow = data
            data?.also { taskRow ->
                tvNumber.text = taskRow.taskDTO?.taskBody?.deliveryTaskCode ?: ""
                // driverDate is converted to Long and formatted by DateUtils.formatDashDate. A
                // null anywhere along the chain sets the text to null.
                tvDeliverTime.text = taskRow.taskDTO?.taskBody?.driverDate?.toLong()?.let { DateUtils.formatDashDate(it) }
                // Amounts get a ¥ prefix, so a deliveryMoney that prints as 150 shows as ¥150. A
                // null amount sets null text.
                tvDeliverMoney.text = taskRow.taskDTO?.taskBody?.deliveryMoney?.let {
                    "¥$it"
                }
                tvInstallMoney.text = taskRow.taskDTO?.taskBody?.setMoney?.let {
                    "¥$it"
                }
            }
        }
    }
}
