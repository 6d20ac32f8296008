/*
 * Requests one page of type-8 tab data filtered by the single code "8" and hands the returned
 * rows, or the error message, to the attached view.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.telvivio.furniture.model.TabType8Model
import io.reactivex.functions.Consumer

class TabType8Presenter : BaseFurnitureTabPresenter<TabType8Model>() {

    @SuppressLint("CheckResult")
    fun loadData(page: Int) {
        furnitureApi.getTaskType8(buildRequestModel(arrayListOf("8"), page.toString()))
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                // The view receives null rows as they are; if no view is attached, the result is
                // dropped.
                view?.setData(it.data?.rows)
            }, Consumer {
                view?.showError(it.message)
            })
    }
}
