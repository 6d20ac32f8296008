/*
 * Contract for LTOrderToStorePresenter. setData receives null when a load fails or returns
 * nothing.
 */
package com.telvivio.businessbase

import com.quarinex.common.base.BSBaseView

interface LTOrderToStoreView : BSBaseView {
    fun setData(list: List<BookingOrder>?)

    fun showEmployees(data: List<SdeerOrderUser>)

    fun onOrderFinished(id: Int)

    fun showFinishSuccess(id: Int)
}
