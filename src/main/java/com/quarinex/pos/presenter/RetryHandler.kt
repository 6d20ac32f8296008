/*
 * Turns the error stream into a retry signal stream of the kind retryWhen takes. Each error first
 * goes, on the main thread, to RetryProgressConsumer, which raises the count and updates the
 * dialog. It then goes, on an io thread, to RetryDelayFunction, which returns a timer to retry or
 * an error to stop. Both read the presenter, counter and dialog held here.
 */
package com.quarinex.pos.presenter

import api.RetryWithDelay
import com.quarinex.pos.dialog.LoadingDialog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RetryHandler(
    val presenter: PosVSCashierReturnPresenter,
    val retryWithDelay: RetryWithDelay,
    val loadingDialog: LoadingDialog?
) : Function<Observable<Throwable>, ObservableSource<*>> {
    @Throws(java.lang.Exception::class)
    override fun apply(throwableObservable: Observable<Throwable>): Observable<Any?> {
        // The main thread is chosen before doOnNext because the consumer updates the loading
        // dialog.
        return throwableObservable.subscribeOn(Schedulers.trampoline())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RetryProgressConsumer(this))
            .observeOn(Schedulers.io())
            .flatMap(RetryDelayFunction(this))
    }
}
