package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact

/**
 * View of the returnable-sales list of the virtual-service return; it needs no more than its base view.
 */
interface PosVSReturnSaleListView : BaseRecyclerRefreshContact.View
