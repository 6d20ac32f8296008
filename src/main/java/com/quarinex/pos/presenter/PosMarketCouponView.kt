/*
 * Callbacks the coupon presenter uses to give the view loaded coupons and bill products, and
 * either argument may be null.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.BSBaseView
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosMarketCouponModel

interface PosMarketCouponView : BSBaseView {
    fun showCouponList(list: List<PosMarketCouponModel>?)

    fun showMessage(msg: String)

    fun showProducts(products: ArrayList<PosBillProductModel>?)
}
