/*
 * Callbacks the write-off presenter uses to deliver a page of orders or an error message.
 */
package com.quarinex.workbench.mvp

import com.quarinex.common.base.BSBaseView
import com.quarinex.workbench.model.WriteOffModel

interface WriteOffOderView : BSBaseView {
    fun showWriteOffOrders(page: WriteOffModel?)
    fun showError(msg: String?)
}
