/*
 * Converts a product-detail response into bill product models for the coupon presenter's product
 * request, using one shared instance.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosProductDetailResultModel
import io.reactivex.functions.Function

class DetailToProductList : Function<BaseAppEntity<PosProductDetailResultModel>, ArrayList<PosBillProductModel>> {
    companion object {
        val instance = DetailToProductList()
    }

    override fun apply(t: BaseAppEntity<PosProductDetailResultModel>): ArrayList<PosBillProductModel> {
        val result = ArrayList<PosBillProductModel>()
        // A null content, result or detailList gives an empty list; otherwise each entry becomes
        // one model, so three entries give three models with their SKU id and total amount.
        t.content?.result?.detailList?.forEach {
            result.add(PosBillProductModel(it.itemSkuId, it.totalAmount))
        }
        return result
    }
}
