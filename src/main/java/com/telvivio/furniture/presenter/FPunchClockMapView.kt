/*
 * View contract for saving a punch-clock record, with success and error callbacks.
 */
package com.telvivio.furniture.presenter

import com.quarinex.common.base.BSBaseView

interface FPunchClockMapView : BSBaseView {
    fun showPunchClockSaved(address: String, remarks: String)
    fun showPunchClockError(message: String?)
}
