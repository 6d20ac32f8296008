/*
 * Wider variant of SuccessCodePredicate for add-item responses that never returns false, so an
 * errno such as "4", or a null errno, throws KidException and errors the stream instead of
 * filtering the item out.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.PosGoodsSaleAddItemData
import io.reactivex.functions.Predicate

class SuccessCodeRangePredicate : Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>> {
    companion object {
        val instance = SuccessCodeRangePredicate()
    }

    // passes errno "0" to "3", "8" and "9", any other code fails the stream
    override fun test(t: BApiDataEntity4<PosGoodsSaleAddItemData>): Boolean {
        when (t.errno) {
            "0", "1", "2", "3",
            "8", "9" -> {
                return true
            }
            else -> {
                throw KidException()
            }
        }
    }
}
