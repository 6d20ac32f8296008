/*
 * Groups the selected sale records by order off the main thread and shows the resulting
 * assemblies, with a loading indicator shown around the work.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.pos.model.PosVsReturnSelectSaleAssemble
import com.quarinex.pos.model.PosVsReturnSelectSaleModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PosVSReturnSelectSalePresenter : BSBasePresenterImpl<PosVSReturnSelectSaleView>() {

    @SuppressLint("CheckResult")
    fun groupByOrder(list: ArrayList<PosVsReturnSelectSaleModel>) {

        view.showLoadingProgress()

        // AssembleByOrder runs on an io thread, and the subscriber runs on the main thread, so the
        // view calls there happen on the UI thread.
        Observable.just(list)
                .map(AssembleByOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // The progress indicator is hidden in both the success and the error branch.
                    view.hideLoadingProgress()

                    val assembles = mutableListOf<PosVsReturnSelectSaleAssemble>()
                    // Walking the keys of the LinkedHashMap keeps the orders in first-seen
                    // sequence in the list passed to the view.
                    it.keys.forEach { key ->
                        run {
                            it[key]?.let { posVsReturnSelectSaleAssemble ->
                                assembles.add(posVsReturnSelectSaleAssemble)
                            }
                        }
                    }
                    view.showAssembles(assembles)

                }, {

                    view.hideLoadingProgress()
                    view.showToast(it.message)
                })
    }
}
