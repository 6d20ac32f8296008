/*
 * Loads one page of deliver-install tasks of type "4" from the furniture tab URL and passes the
 * rows to setData, or the error message to showError.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.quarinex.common.net.bean.AppBean4Cms
import com.telvivio.furniture.model.DeliverInstall
import com.telvivio.furniture.model.FurnitureTaskData
import io.reactivex.functions.Consumer
import urls.ApiUrls

class FurnitureDeliverInstallMapPresenter :
    BaseFurnitureTabPresenter<DeliverInstall>() {
    @SuppressLint("CheckResult")
    fun loadTasks(page: Int) {
        // The page goes as a string, and the other fields keep their defaults, such as pageSize
        // "10".
        furnitureApi.fetchDeliverInstallTasks(
            ApiUrls.URL_FURNITURE_TAB, buildRequestModel(typeList = arrayListOf("4"), "$page")
        ).compose(handleEverythingResult())
            .subscribe(
                Consumer<AppBean4Cms<FurnitureTaskData<DeliverInstall>>> {
                    view?.setData(it.data?.rows)
                },
                Consumer { view?.showError(it.message) }
            )
    }
}
