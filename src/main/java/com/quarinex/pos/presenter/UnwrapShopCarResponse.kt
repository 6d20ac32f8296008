/*
 * Turns a cart API wrapper into its payload. A response that reports success but has null data
 * also throws KResultException with its code and message, so subscribers get either data or an
 * error.
 */
package com.quarinex.pos.presenter

import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.pos.model.QueryShopCarResponse
import io.reactivex.functions.Function

class UnwrapShopCarResponse : Function<BApiDataEntity4<QueryShopCarResponse>, QueryShopCarResponse> {

    companion object {
        val instance = UnwrapShopCarResponse()
    }

    override fun apply(response: BApiDataEntity4<QueryShopCarResponse>): QueryShopCarResponse {

        if (!response.isSuccessful || response.data == null) {
            throw KResultException(response.code, response.message)
        }

        return response.data
    }


}
