/*
 * View for rule selection, with a hook for a member with nothing rechargeable.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact

interface PosVSRechargeSelectView : BaseRecyclerRefreshContact.View {
    /**
     * 该会员无可充值服务
     */
    fun showEmptyRechargeList()
}
