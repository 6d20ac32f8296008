/*
 * View contract for the voucher input screen, which reports an input state as an integer.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.base.BSBaseView

interface PosMarketInputCouponView : BSBaseView {
    fun showInputState(status: Int)
}
