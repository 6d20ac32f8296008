/*
 * Filter step for add-item responses that never returns false: accepted codes pass, and any other
 * code throws KidException, which ends the stream with an error instead of dropping the item.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.PosGoodsSaleAddItemData
import io.reactivex.functions.Predicate

class SuccessCodePredicate : Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>> {
    companion object {
        val instance = SuccessCodePredicate()
    }

    // passes errno "0" and "8", any other code fails the stream
    override fun test(t: BApiDataEntity4<PosGoodsSaleAddItemData>): Boolean {
        when (t.errno) {
            "0", "8" -> {
                return true
            }
            else -> {
                throw KidException()
            }
        }
    }
}
