/*
 * View that receives order assemblies, each holding the sale records of one order code.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.pos.model.PosVsReturnSelectSaleAssemble

interface PosVSReturnSelectSaleView : BSBaseView {

    fun showAssembles(list: List<PosVsReturnSelectSaleAssemble>?)

}
