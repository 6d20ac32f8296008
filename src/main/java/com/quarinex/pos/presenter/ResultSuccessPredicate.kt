/*
 * Passes gift-add responses only when errno is "0" or "8". Any other errno throws KidException
 * instead of returning false, so the stream fails rather than dropping the item.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.component.function.net.KidException
import com.quarinex.pos.model.PosGoodsSaleAddItemData
import io.reactivex.functions.Predicate

object ResultSuccessPredicate : Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>> {
    override fun test(it: BApiDataEntity4<PosGoodsSaleAddItemData>): Boolean {
        when (it.errno) {
            "8", "0" -> return true
            else ->
                throw KidException()
        }
    }
}
