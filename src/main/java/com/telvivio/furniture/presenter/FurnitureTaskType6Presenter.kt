/*
 * Requests one page of task data filtered by the single code "9" and passes the returned rows, or
 * the error message, to the attached view.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.telvivio.furniture.model.FurnitureTaskType6Model
import io.reactivex.functions.Consumer

class FurnitureTaskType6Presenter : BaseFurnitureTabPresenter<FurnitureTaskType6Model>() {

    @SuppressLint("CheckResult")
    fun loadData(page: Int) {
        furnitureApi.getTaskType6(buildRequestModel(arrayListOf("9"), page.toString()))
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                // Rows can be null when the response has no data, and the view receives that null
                // unchanged; with no view attached, both results are dropped.
                view?.setData(it.data?.rows)
            }, Consumer {
                view?.showError(it.message)
            })
    }
}
