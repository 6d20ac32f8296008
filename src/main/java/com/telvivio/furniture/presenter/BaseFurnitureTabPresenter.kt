/*
 * Shared base for the furniture task tab presenters, generic over each tab's row model: subclasses
 * load rows through furnitureApi with buildRequestModel, and queryTaskStatus sends completeTask
 * for one task id and passes its Boolean result to a callback.
 */
package com.telvivio.furniture.presenter

import android.annotation.SuppressLint
import app.network2.RetrofitClient
import com.quarinex.common.base.BSBasePresenterImpl
import io.reactivex.functions.Consumer
import urls.FurnitureTaskApi

open class BaseFurnitureTabPresenter<Model> : BSBasePresenterImpl<BaseFurnitureTabView<Model>>() {

    /**
     * Subclasses all send their requests through this FurnitureTaskApi instance.
     */
    val furnitureApi: FurnitureTaskApi = RetrofitClient.create2(FurnitureTaskApi::class.java)

    fun buildRequestModel(typeList: MutableList<String>, page: String) =
        FurnitureTabRequestModel(typeList, page)

    @SuppressLint("CheckResult")
    fun queryTaskStatus(taskId: String, success: (Boolean) -> Unit) {
        // Errors go only to a toast, and success is not called then.
        furnitureApi.completeTask(taskId = taskId).compose(handleEverythingResult())
            .subscribe(BooleanResultConsumer(success), Consumer {
                view?.showToast(it.message)
            })
    }
}
