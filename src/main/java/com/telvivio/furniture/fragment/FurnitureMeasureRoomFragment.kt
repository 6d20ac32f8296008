/*
 * Shows a paged list of room-measurement tasks, each row with the buyer's photo, name, member
 * level, project code, measurement time and address. The base fragment is handed a presenter and
 * an adapter through the factory methods here, and `loadData` asks the presenter for the page the
 * recycler view is on. The adapter inflates one layout per row and hands each bound item to a
 * holder. The holder keeps that item in `row` so its click listeners can read the codes and buyer
 * uid when tapped.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader2
import app.util.DateUtils
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureMeasurementRoom
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.presenter.BaseFurnitureTabView
import com.telvivio.furniture.presenter.FurnitureMeasureRoomPresenter
import router.RoutePath
import urls.ApiUrls

@RoutePath(path = ["furnituremeasureroomfragment"])
class FurnitureMeasureRoomFragment : BaseFurnitureTabFragment<FurnitureMeasurementRoom, FurnitureMeasureRoomPresenter>(), BaseFurnitureTabView<FurnitureMeasurementRoom> {

    override fun loadData() {
        // Passes the recycler view's `currentPage`, so which page is requested depends on the
        // list's own paging state; `view!!` throws if this runs before the view exists or after it
        // is destroyed.
        mPresenter?.loadTasks(view!!.findViewById<BBSRecyclerView>(R.id.furniture_recyclerView).currentPage)
    }

    override fun createPresenter(): FurnitureMeasureRoomPresenter {
        return FurnitureMeasureRoomPresenter()
    }

    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureMeasurementRoom>> {
        // `activity!!` requires the fragment to be attached when the adapter is created.
        return FurnitureMeasureRoomAdapter(activity!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FurnitureMeasureRoomAdapter(context: Context) : KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureMeasurementRoom>>(context) {

        val inflater = LayoutInflater.from(context)


        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as? FurnitureMeasureRoomHolder)?.setData(data?.get(position))
        }

        override fun onCreateItemViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val context = viewGroup.context
            val view = inflater.inflate(R.layout.furniture_measure_room_item, viewGroup, false)
            return FurnitureMeasureRoomHolder(context, view)
        }
    }

    class FurnitureMeasureRoomHolder(context: Context, itemView: View) : BaseFurnitureTabFragment.BaseFurnitureTabViewHolder(context, itemView) {

        private val headPic: ImageView = itemView.findViewById(R.id.iv_head_pic)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val memberLevelLayout: View = itemView.findViewById(R.id.fl_member_level)
        private val memberLevelView: TextView = itemView.findViewById(R.id.tv_member_level)
        private val projectCodeView: TextView = itemView.findViewById(R.id.tv_project_code)
        private val recordMeasureInfoButton: TextView = itemView.findViewById(R.id.tv_record_measure_info_btn)
        private val memberInfoButton: TextView = itemView.findViewById(R.id.tv_member_info_btn)

        private val measureTimeView: TextView = itemView.findViewById(R.id.tv_measure_time)
        private val measureAddressView: TextView = itemView.findViewById(R.id.tv_measure_address)

        /**
         * Set on every bind and read only when a button is tapped, so a tap always uses the most
         * recently bound item.
         */
        private var row: FurnitureTaskRow<FurnitureMeasurementRoom>? = null

        init {
            recordMeasureInfoButton.setOnClickListener {
                var context = itemView.context
                // Navigation happens only when the item's context is a `KidBaseActivity`;
                // otherwise the tap does nothing.
                if (context is KidBaseActivity) {
                    // Fills the URL template with the project code and then the book code, and
                    // uses an empty string for any value that is missing.
                    Router.getInstance().build(String.format(ApiUrls.URL_H5_REGISTRATION_ROOM, row?.taskDTO?.taskBody?.projectCode
                            ?: "", row?.taskDTO?.taskBody?.bookCode
                            ?: "")).navigation(context)
                }
            }

            // The button, photo and name all open member info with the buyer uid, or with an empty
            // string when there is no buyer.
            memberInfoButton.setOnClickListener { openMemberInfo(row?.buyerInfo?.uid ?: "") }
            headPic.setOnClickListener { openMemberInfo(row?.buyerInfo?.uid ?: "") }
            nameView.setOnClickListener { openMemberInfo(row?.buyerInfo?.uid ?: "") }
        }

        fun setData(model: FurnitureTaskRow<FurnitureMeasurementRoom>?) {
            row = model
            // A null model clears `row` but returns before touching the views, so they keep
            // whatever they showed before.
            if (model == null) return
            model.buyerInfo.run {
                ImageLoader2.displayWithError(this?.photo ?: "", headPic, R.drawable.ls_custom_empty_head_view, null)
                // Uses `truename` when it is non-empty; otherwise it falls back to `nickname`, and
                // then to a fixed placeholder if both are missing.
                nameView.text = if (!TextUtils.isEmpty(this?.truename)) this?.truename else (this?.nickname
                        ?: "无名氏")
                memberLevelView.text = this?.levelName
                // The level badge is hidden when `levelName` is null or empty, so no empty badge
                // is shown.
                memberLevelLayout.visibility = if (TextUtils.isEmpty(this?.levelName)) View.GONE else View.VISIBLE

            }

            projectCodeView.text = model.taskDTO?.taskBody?.projectCode ?: ""

            // A missing `measureDate` is formatted as 0.
            measureTimeView.text = DateUtils.formatDateMinute(model.taskDTO?.taskBody?.measureDate ?: 0)
            measureAddressView.text = model.taskDTO?.taskBody?.measureAddress ?: ""
        }

    }
}
