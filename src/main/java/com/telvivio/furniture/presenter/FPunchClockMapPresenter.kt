/*
 * Saves a punch-clock record through updatePunchClock and, on success, tells the view the address
 * and remarks of the submitted model; any error becomes a toast.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import app.network2.RetrofitClient
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BaseDataEntity6
import com.telvivio.furniture.model.FurnitureUpdatePunchClock
import io.reactivex.functions.Consumer
import urls.FurnitureTaskApi

class FPunchClockMapPresenter : BSBasePresenterImpl<FPunchClockMapView>() {

    private val punchClockMapApi = RetrofitClient.create2(FurnitureTaskApi::class.java)

    @SuppressLint("CheckResult")
    fun updatePunchClock(model: FurnitureUpdatePunchClock) {
        punchClockMapApi.updatePunchClock(model)
            .compose(handleEverythingResult())
            .subscribe(Consumer<BaseDataEntity6<String>> {
                // The response body's String data is ignored; only the model passed in is echoed
                // back.
                view?.showPunchClockSaved(model.address, model.remarks)
            }, Consumer {
                view?.showToast(it.message)
            })
    }
}
