package com.quarinex.pos.presenter

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact

/**
 * View of the list of the virtual services picked for sale; it needs no more than its base view.
 */
interface PosVSSelectSaleView : BaseRecyclerRefreshContact.View
