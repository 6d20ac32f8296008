/*
 * Decides each retry. A LoginException errors at once. Otherwise it waits retryDelay milliseconds
 * while retryCount is at most maxRetryCount, and errors with the original throwable once the count
 * exceeds it.
 */
package com.quarinex.pos.presenter

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import javax.security.auth.login.LoginException

internal class RetryDelayFunction(private val retryHandler: RetryHandler) :
    Function<Throwable, Observable<out Any>> {

    @Throws(java.lang.Exception::class)
    override fun apply(throwable: Throwable): Observable<out Any> {
        //如果是登陆过期异常，直接报错
        if (throwable is LoginException) {
            return Observable.error(throwable)
        }
        // RetryProgressConsumer has already raised retryCount for this error. With maxRetryCount 3
        // and a count starting at 0, the first three failures retry and the fourth ends the
        // stream.
        return if (retryHandler.retryWithDelay.retryCount <= retryHandler.presenter.maxRetryCount) {
            Observable.timer(retryHandler.presenter.retryDelay.toLong(), TimeUnit.MILLISECONDS)
        } else {
            Observable.error(throwable)
        }
    }

}
