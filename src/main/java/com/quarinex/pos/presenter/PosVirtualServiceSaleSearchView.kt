/*
 * View that receives salable service search results from the search presenter.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.VirtualServiceSalableListModel

interface PosVirtualServiceSaleSearchView : PosGoodsListContract.View{


    fun showSearchResults(list: ArrayList<VirtualServiceSalableListModel>?)
}
