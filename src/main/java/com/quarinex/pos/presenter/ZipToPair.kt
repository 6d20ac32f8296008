/*
 * Combiner for the zip in PosMarketCouponPresenter that puts the coupon entity and product list
 * into one Pair, so the subscriber reads coupons from first and products from second.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosMarketCouponContent
import io.reactivex.functions.BiFunction

class ZipToPair : BiFunction<BaseAppEntity<PosMarketCouponContent>, ArrayList<PosBillProductModel>, Pair<BaseAppEntity<PosMarketCouponContent>
        , ArrayList<PosBillProductModel>>> {
    companion object {
        val instance = ZipToPair()
    }

    override fun apply(t1: BaseAppEntity<PosMarketCouponContent>, t2: ArrayList<PosBillProductModel>): Pair<BaseAppEntity<PosMarketCouponContent>, ArrayList<PosBillProductModel>> {
        return Pair(t1, t2)
    }
}
