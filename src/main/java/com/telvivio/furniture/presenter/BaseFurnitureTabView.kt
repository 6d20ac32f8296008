/*
 * View contract for the furniture tab presenters: rows arrive through setData and failures through
 * showError.
 */
package com.telvivio.furniture.presenter

import com.quarinex.common.base.BSBaseView
import com.telvivio.furniture.model.FurnitureTaskRow

interface BaseFurnitureTabView<Model> : BSBaseView {
    fun showError(message: String?)
    fun setData(rows: List<FurnitureTaskRow<Model>>?)
}
