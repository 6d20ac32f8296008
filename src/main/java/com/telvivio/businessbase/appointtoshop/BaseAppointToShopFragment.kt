/*
 * Shows a paged list of booking orders for one reservation state and updates that list in place
 * when an order is finished. initView reads the state from the fragment arguments and the
 * shop-manager flag from the session, then builds the list widget, which loads the first page
 * itself. Every page request goes through loadData to the presenter, and results come back through
 * setData into the widget's execute listener. Subclasses only supply the adapter. Finishing an
 * order runs onOrderFinished, then presenter.finishOrder, then showFinishSuccess, which edits the
 * adapter's data directly.
 */
package com.telvivio.businessbase.appointtoshop

import android.view.View
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.ServiceHub
import account.SessionManager
import bbs.list.ListLoadCallback
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.ui.fragment.TLRBaseFragment
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.telvivio.businessbase.AppointToStoreFragment
import com.telvivio.businessbase.BookingOrder
import com.telvivio.businessbase.LTOrderToStorePresenter
import com.telvivio.businessbase.LTOrderToStoreView
import com.telvivio.businessbase.R
import com.telvivio.businessbase.SdeerOrderUser
import kotlinx.android.synthetic.main.fragment_order_to_shop.*
import ui.scroll.DensityUtils

/**
 *  预约到店
 */
abstract class BaseAppointToShopFragment : TLRBaseFragment<LTOrderToStoreView, LTOrderToStorePresenter>(),
    LTOrderToStoreView {

    /**
     * Reservation state of this list. It defaults to 1, is replaced in initView by the KEY_STATE
     * argument, and is sent with every load. In showFinishSuccess, state 3 keeps a finished order
     * visible, while any other state removes it.
     */
    var state = 1

    var isShopManager = false

    private lateinit var mAdapter: BaseAppointToShopAdapter

    override fun createPresenter(): LTOrderToStorePresenter {
        return LTOrderToStorePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_to_shop
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Must run before setupRecyclerView, because setAutoLoadFirstPage(true) makes the widget
        // request page 1 at once, and that request reads state and isShopManager.
        state = arguments?.getInt(KEY_STATE, 1) ?: 1
        isShopManager = SessionManager.getInstance().lsLoginInfoModel.isShopManagerFlag
        setupRecyclerView()
    }

    override fun onOrderFinished(orderId: Int) {
        presenter?.finishOrder(orderId)
    }

    private fun setupRecyclerView() {
        bbs_recyclerView.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0,
                DensityUtils.dpToPxGlobal(12f)
            )
        )
        // mAdapter is only assigned here, so showFinishSuccess would throw on the lateinit field
        // if it ran before initView.
        mAdapter = getAdapter()
        bbs_recyclerView.setLoadMoreAdapter(mAdapter)
            .setLayoutManager(LinearLayoutManager(activity))
            .setShowEmptyTip(true)
            .setAutoLoadFirstPage(true)
            .setInitPage(1)
            .setExecuteListener(ListLoadCallback(bbs_recyclerView))
            .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                // The reset flag is ignored. Both refresh and load-more ask for
                // bbs_recyclerView.currentPage, so the widget alone tracks the page number,
                // starting from setInitPage(1).
                override fun requestData(reset: Boolean) {
                    loadData()
                }

                override fun loadMore() {
                    loadData()
                }
            })
            .start()
    }

    /**
     * 加载到店订单
     */
    private fun loadData() {
        presenter?.loadOrders(bbs_recyclerView.currentPage,state,isShopManager)
    }

    abstract fun getAdapter(): BaseAppointToShopAdapter

    override fun setData(datas: List<BookingOrder>?) {
        // onSuccess and then onFinish are both reported, even when datas is null.
        bbs_recyclerView.bbsExecuteListener.onSuccess(datas)
        bbs_recyclerView.bbsExecuteListener.onFinish()
    }

    override fun showEmployees(orderUserList: List<SdeerOrderUser>) {
        //重写
    }

    /**
     * Finds the order by id and marks it with reservationState 3 and the current time as
     * writeoffTime. For example, with state 1 and a match at index 2, row 2 is removed and
     * notifyItemRangeRemoved(2, 1) runs. With state 3 the row stays and the whole list is
     * refreshed. With no match nothing changes.
     */
    override fun showFinishSuccess(orderId: Int) {
        val list = mAdapter.getData()
        if (list != null && list.isNotEmpty()){
            var orderPosition = -1
            for (index in 0 until list.size) {
                // Every item is cast to BookingOrder, so any other item type throws here.
                val order = list[index] as BookingOrder
                if (order.id == orderId) {
                    order.reservationState = 3
                    order.writeoffTime = System.currentTimeMillis()
                    // -2 marks "found, keep the row", and -1 still means "not found".
                    orderPosition = if (state == 3) {
                        -2
                    } else {
                        index
                    }
                    break
                }
            }
            if (orderPosition == -2){
                mAdapter.notifyDataSetChanged()
            }else{
                if (orderPosition != -1) {
                    list.removeAt(orderPosition)
                    // This event is only published when a row is actually removed.
                    ServiceHub.register(BaseDataEntity3<String>().apply { data = "work_bench_tab_count_auto_minus" })
                    mAdapter.notifyItemRangeRemoved(orderPosition, 1)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        const val KEY_STATE = "state"

        const val KEY_TAG = "tag"

        const val KEY_IS_SHOP = "is_shop"

        /**
         * 获取到店fragment
         */
        fun createFragment(state: Int, tag: String = "",isShop : Boolean = false): AppointToStoreFragment {
            // Builds an AppointToStoreFragment whose arguments carry state, tag and the is_shop
            // flag. Of these, initView reads only KEY_STATE.
            val f = AppointToStoreFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_STATE, state)
            arguments.putString(KEY_TAG, tag)
            arguments.putBoolean(KEY_IS_SHOP, isShop)
            f.arguments = arguments
            return f
        }
    }
}
