/*
 * Recharge rule presenter that passes each loaded list straight to the refresh callback, ignoring
 * nextPage.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.PosVSRechargeRuleListModel

class PosVSRechargePresenter: BasePosGoodsListPresenter<PosVSRechargeView, PosVSRechargeRuleListModel>() {


    override fun showProducts(list: List<PosVSRechargeRuleListModel>?, nextPage: String?) {
        refreshCallback.onSuccess(list ?: emptyList())
    }

}
