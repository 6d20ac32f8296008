/*
 * Unwraps a shopping-cart response: an unsuccessful response, or one with null data, throws
 * KResultException carrying the response's code and message, so downstream code only sees non-null
 * data.
 */
package com.quarinex.pos.presenter

import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.pos.model.QueryShopCarResponse
import io.reactivex.functions.Function

class UnwrapShopCarData : Function<BApiDataEntity4<QueryShopCarResponse>, QueryShopCarResponse> {
    companion object {
        val instance = UnwrapShopCarData()
    }

    override fun apply(it: BApiDataEntity4<QueryShopCarResponse>): QueryShopCarResponse {
        if (!it.isSuccessful || it.data == null) {
            throw KResultException(it.code, it.message)
        }
        return it.data
    }
}
