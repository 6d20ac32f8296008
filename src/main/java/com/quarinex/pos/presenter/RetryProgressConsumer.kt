/*
 * Counts each failed attempt. While the count is within maxRetryCount and a loading dialog exists,
 * it shows a timeout message with the current attempt over the maximum, for example 2/3.
 */
package com.quarinex.pos.presenter

import io.reactivex.functions.Consumer

internal class RetryProgressConsumer
    (private val retryHandler: RetryHandler) : Consumer<Throwable> {

    @Throws(java.lang.Exception::class)
    override fun accept(throwable: Throwable) {
        // The increment happens before RetryDelayFunction compares the same count, so both see the
        // updated value.
        retryHandler.retryWithDelay.retryCount++
        if (retryHandler.retryWithDelay.retryCount <= retryHandler.presenter.maxRetryCount && null != retryHandler.loadingDialog) {
            val content = String.format(
                "支付超时，正在重查（%1\$d/%2\$d）",
                retryHandler.retryWithDelay.retryCount,
                retryHandler.presenter.maxRetryCount
            )
            retryHandler.loadingDialog!!.showMessage(content)
        }
    }
}
