/*
 * Rx mapping step that keeps only recharge rules whose package type is in a fixed set, editing the
 * response in place.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.CMSBaseDataEntity
import com.quarinex.pos.model.PosVSRechargeRuleListModel
import com.quarinex.pos.model.PosVSRechargeRuleModel
import io.reactivex.functions.Function

internal object RechargeableFilter : Function<CMSBaseDataEntity<PosVSRechargeRuleModel>, CMSBaseDataEntity<PosVSRechargeRuleModel>> {

    override fun apply(it: CMSBaseDataEntity<PosVSRechargeRuleModel>): CMSBaseDataEntity<PosVSRechargeRuleModel> {

        // A null list stays null. Rules with a null pkgType are dropped, as are types outside 1,
        // 5, 6, 7 and 8. For example, types 1, 3 and null leave one rule.
        val rechargableRules = it.data.rechargeableList?.let {

            val result = ArrayList<PosVSRechargeRuleListModel>()
            it.forEach out@{ vsRechargeRuleListModel ->
                val pkgType = vsRechargeRuleListModel.pkgType ?: return@out
                when (pkgType) {
                    "1", "5", "6", "7", "8" -> result.add(vsRechargeRuleListModel)
                }
            }
            result
        }

        it.data.rechargeableList = rechargableRules
        return it
    }

}
