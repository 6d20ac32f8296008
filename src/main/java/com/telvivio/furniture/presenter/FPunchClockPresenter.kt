/*
 * Loads punch-clock records for a delivery task, wholesaler and retail contract, keeps only those
 * TypeOneFilter passes, and hands the list to the view; errors become a toast.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import app.network2.RetrofitClient
import com.quarinex.common.base.BSBasePresenterImpl
import io.reactivex.functions.Consumer
import urls.FurnitureTaskApi

class FPunchClockPresenter : BSBasePresenterImpl<FPunchClockView>() {

    private val punchClockApi = RetrofitClient.create2(FurnitureTaskApi::class.java)

    @SuppressLint("CheckResult")
    fun loadPunchClocks(
        deliveryTaskId: String, wholesalerId: String, retailContractId: String
    ) {
        val map = mapOf(
            "deliveryTaskId" to deliveryTaskId,
            "wholesalerId" to wholesalerId,
            "retailContractId" to retailContractId
        )
        // Filtering runs before handleEverythingResult, and the list the view gets may be null if
        // the response had no data.
        punchClockApi.fetchPunchClocks(map).map(TypeOneFilter)
            .compose(handleEverythingResult()).subscribe(Consumer {
                view?.showPunchClocks(it.data)
            }, Consumer {
                view?.showToast(it.message)
            })
    }
}
