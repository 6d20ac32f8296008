package com.quarinex.pos.presenter

/**
 * View of the virtual-service recharge list; it needs no more than its base view.
 */
interface PosVSRechargeView : PosGoodsListContract.View
