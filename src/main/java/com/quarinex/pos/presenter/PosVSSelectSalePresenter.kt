/*
 * Shows a preloaded list of salable services without any network request, with refresh and
 * load-more turned off.
 */
package com.quarinex.pos.presenter

import app.callback3.ModelCallback
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.pos.model.VirtualServiceSalableListModel

class PosVSSelectSalePresenter(var beans: List<VirtualServiceSalableListModel>?) : BaseRecyclerRefreshPresenter<PosVSSelectSaleView, VirtualServiceSalableListModel>() {

    override fun onRefresh(callback: ModelCallback<VirtualServiceSalableListModel>?) {

        // A null list is reported as an empty ArrayList, so the callback always receives a list.
        callback?.onSuccess(if (beans == null) ArrayList() else beans)
    }

    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun isEnableLoadMore(): Boolean {
        return false
    }

    override fun onLoadMore(callback: ModelCallback<VirtualServiceSalableListModel>?) {}
}
