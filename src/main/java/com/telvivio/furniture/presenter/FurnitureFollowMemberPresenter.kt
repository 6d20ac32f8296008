/*
 * Loads one page of follow-member tasks of type "7" through fetchFollowMembers, which takes no URL
 * argument, and passes the rows to setData or the error to showError.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import com.quarinex.common.net.bean.AppBean4Cms
import com.telvivio.furniture.model.FollowMember
import com.telvivio.furniture.model.FurnitureTaskData
import io.reactivex.functions.Consumer

class FurnitureFollowMemberPresenter : BaseFurnitureTabPresenter<FollowMember>() {
    @SuppressLint("CheckResult")
    fun loadTasks(page: Int) {
        furnitureApi.fetchFollowMembers(
            buildRequestModel(typeList = arrayListOf("7"), page = "$page")
        ).compose(handleEverythingResult()).subscribe(
            Consumer<AppBean4Cms<FurnitureTaskData<FollowMember>>> {
                // setData gets null when the response has no data.
                view?.setData(it.data?.rows)
            },
            Consumer { view?.showError(it.message) }
        )
    }
}
