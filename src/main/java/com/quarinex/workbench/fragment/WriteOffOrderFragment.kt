/*
 * Lists write-off orders page by page in a BBSRecyclerView and is reachable through the route path
 * "writeofforderfragment". onViewCreated configures the list. Its load-more callback and onResume
 * both ask WriteOffOderPresenter for a page by number and size. The presenter answers through
 * showWriteOffOrders or showError, which pass the result to the list's execute listener and then
 * end the load with onFinish. Pull-to-refresh is off, so paging moves forward only through
 * loadMore, while onResume reloads from the first page.
 */
package com.quarinex.workbench.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import bbs.list.ListLoadCallback
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.view.bbsview.BBSRecyclerView
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WriteOffOrderAdapter
import com.quarinex.workbench.model.WriteOffModel
import com.quarinex.workbench.mvp.WriteOffOderPresenter
import com.quarinex.workbench.mvp.WriteOffOderView
import router.RoutePath
import ui.scroll.DensityUtils

@RoutePath(path = ["writeofforderfragment"])
class WriteOffOrderFragment : BSBaseFragment<WriteOffOderView, WriteOffOderPresenter>(),WriteOffOderView{

    private lateinit var adapter: WriteOffOrderAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WriteOffOrderAdapter(activity!!)
        // Takes the "wb_recycler_view_tag" argument, which is "wb_0" when opened from
        // WorkBenchTaskDetailFragment and null when there are no arguments.
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).tag = arguments?.getString("wb_recycler_view_tag")
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).recyclerView
                .addItemDecoration(SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12f)))
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView)
                .setLoadMoreAdapter(adapter)
                .setLayoutManager(LinearLayoutManager(activity))
                .setShowEmptyTip(true)
                .setAutoLoadFirstPage(true)
                .setRefreshEnabled(false)
                .setInitPage(1)
                .setExecuteListener(ListLoadCallback(requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView)))
                .setRequestListener(object : BBSRecyclerView.BbsRequestListener {
                    // Left empty, because pages are requested only by loadMore and onResume.
                    override fun requestData(showLoadingView: Boolean) {

                    }

                    override fun loadMore() {
                        // Requests the list's current page at its page size.
                        presenter?.loadWriteOffOrderList(requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).currentPage,
                                requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).pageSize)
                    }
                }).start()

    }

    override fun createPresenter(): WriteOffOderPresenter {
        return WriteOffOderPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.write_off_order_fragment
    }

    /**
     * A null model passes null to onSuccess; onFinish follows in either case to end the load.
     */
    override fun showWriteOffOrders(writeOffModel: WriteOffModel?) {
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).bbsExecuteListener.onSuccess(writeOffModel?.orderList)
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).bbsExecuteListener.onFinish()
    }

    override fun showError(msg: String?) {
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).bbsExecuteListener.onError(msg)
        requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).bbsExecuteListener.onFinish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reloads from initPage.
        presenter?.loadWriteOffOrderList(requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).initPage,
                requireView().findViewById<BBSRecyclerView>(R.id.write_off_recyclerView).pageSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
