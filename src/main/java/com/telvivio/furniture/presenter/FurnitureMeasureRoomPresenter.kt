/*
 * Loads one page of measure-room tasks of type "3" from the furniture tab URL and passes the rows
 * to setData, or the error message to showError.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.quarinex.common.net.bean.AppBean4Cms
import com.telvivio.furniture.model.FurnitureMeasurementRoom
import com.telvivio.furniture.model.FurnitureTaskData
import io.reactivex.functions.Consumer
import urls.ApiUrls

class FurnitureMeasureRoomPresenter :
    BaseFurnitureTabPresenter<FurnitureMeasurementRoom>() {
    @SuppressLint("CheckResult")
    fun loadTasks(page: Int) {
        // Arguments are positional: the type list, then the page as a string, so 2 becomes "2".
        furnitureApi.fetchMeasureRoomTasks(
            ApiUrls.URL_FURNITURE_TAB, buildRequestModel(arrayListOf("3"), "$page")
        ).compose(handleEverythingResult()).subscribe(
            Consumer<AppBean4Cms<FurnitureTaskData<FurnitureMeasurementRoom>>> {
                view?.setData(it.data?.rows)
            },
            Consumer { view?.showError(it.message) })
    }
}
