/*
 * Fallback for a failed product-detail request that replaces any error with an empty list, so the
 * zip still gets a value.
 */
package com.quarinex.pos.presenter

import com.quarinex.pos.model.PosBillProductModel
import io.reactivex.functions.Function

class EmptyProductListOnError : Function<Throwable, ArrayList<PosBillProductModel>> {
    companion object {
        val instance = EmptyProductListOnError()
    }

    override fun apply(t: Throwable): ArrayList<PosBillProductModel> {
        return ArrayList()
    }
}
