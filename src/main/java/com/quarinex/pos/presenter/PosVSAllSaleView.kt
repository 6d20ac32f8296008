/*
 * View contract that receives salable items grouped by package type key.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact
import com.quarinex.pos.model.VirtualServiceSalableListModel

interface  PosVSAllSaleView: BaseRecyclerRefreshContact.View{
    fun showSaleableList(saleableMap: Map<String,List<VirtualServiceSalableListModel>>?)
}
