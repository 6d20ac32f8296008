/*
 * View that receives the returnable sale list once the query finds entries.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.PosVsReturnSelectSaleList

interface PosVSReturnSaleView : PosReturnCommonView {


    fun showReturnableList(bean: PosVsReturnSelectSaleList)
}
