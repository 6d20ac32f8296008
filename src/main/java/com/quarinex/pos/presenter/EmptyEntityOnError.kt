/*
 * Fallback for a failed coupon request: any throwable is dropped and replaced with a new, empty
 * entity, so the zipped stream still emits.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.PosMarketCouponContent
import io.reactivex.functions.Function

class EmptyEntityOnError : Function<Throwable, BaseAppEntity<PosMarketCouponContent>> {
    companion object {
        val instance = EmptyEntityOnError()
    }

    override fun apply(t: Throwable): BaseAppEntity<PosMarketCouponContent> {
        return BaseAppEntity()
    }
}
