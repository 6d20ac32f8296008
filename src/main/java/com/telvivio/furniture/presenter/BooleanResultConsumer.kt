/*
 * Adapts a Boolean response to a callback, passing false when the response or its data is null.
 */
package com.telvivio.furniture.presenter

import com.quarinex.common.model.BaseDataEntity3
import io.reactivex.functions.Consumer

class BooleanResultConsumer(private val success: (Boolean) -> Unit) :
    Consumer<BaseDataEntity3<Boolean>> {
    override fun accept(t: BaseDataEntity3<Boolean>?) {
        success(t?.data ?: false)
    }
}
