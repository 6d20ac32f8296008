/*
 * Accepts add-by-code responses with errno "0", "1", "2", "3", "8" or "9". Any other errno throws
 * KidException, so it becomes a stream error rather than a filtered-out item.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.PosGoodsSaleAddItemData
import io.reactivex.functions.Predicate

object ResultValidPredicate : Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>> {
    override fun test(it: BApiDataEntity4<PosGoodsSaleAddItemData>): Boolean {
        when (it.errno) {
            "0", "1", "2", "3", "8", "9" -> return true
            else ->
                throw KidException()
        }
    }
}
