/*
 * View contract that receives the filtered punch-clock list, which may be null.
 */
package com.telvivio.furniture.presenter

import com.quarinex.common.base.BSBaseView
import com.telvivio.furniture.model.FurniturePunchClockModel

interface FPunchClockView : BSBaseView {
    fun showPunchClocks(punchClocks: List<FurniturePunchClockModel>?)
}
