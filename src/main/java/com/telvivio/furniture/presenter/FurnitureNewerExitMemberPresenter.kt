/*
 * Loads one page of member tasks with type list "5" and "6" and passes the rows to setData, or the
 * error message to showError.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.quarinex.common.net.bean.AppBean4Cms
import com.telvivio.furniture.model.FurnitureMember
import com.telvivio.furniture.model.FurnitureTaskData
import io.reactivex.functions.Consumer

class FurnitureNewerExitMemberPresenter : BaseFurnitureTabPresenter<FurnitureMember>() {

    @SuppressLint("CheckResult")
    fun loadTasks(page: Int) {
        // Unlike the other tabs, this request carries two type ids.
        furnitureApi.fetchNewerExitMembers(
            buildRequestModel(arrayListOf("5", "6"), "$page")
        ).compose(handleEverythingResult()).subscribe(
            Consumer<AppBean4Cms<FurnitureTaskData<FurnitureMember>>> {
                view?.setData(it.data?.rows)
            },
            Consumer { view?.showError(it.message) }
        )
    }
}
