/*
 * Requests one page of task data filtered by the three codes "10", "11" and "12" and passes the
 * returned rows, or the error message, to the attached view.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.telvivio.furniture.model.FurnitureTaskType7Model
import io.reactivex.functions.Consumer

class FurnitureTaskType7Presenter : BaseFurnitureTabPresenter<FurnitureTaskType7Model>() {

    @SuppressLint("CheckResult")
    fun loadData(page: Int) {
        furnitureApi.getTaskType7(buildRequestModel(arrayListOf("10", "11", "12"), page.toString()))
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                // Rows can be null when the response has no data, and the view receives that null
                // unchanged; with no view attached, nothing is shown.
                view?.setData(it.data?.rows)
            }, Consumer {
                view?.showError(it.message)
            })
    }
}
