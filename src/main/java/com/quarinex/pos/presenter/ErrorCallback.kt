/*
 * Rx error consumer that passes a throwable's message to an optional callback's onError, and does
 * nothing when the callback is null.
 */
package com.quarinex.pos.presenter

import app.callback3.ModelCallback
import io.reactivex.functions.Consumer

internal class ErrorCallback<T>(private val callback: ModelCallback<T>?) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        callback?.onError(e?.message)
    }
}
