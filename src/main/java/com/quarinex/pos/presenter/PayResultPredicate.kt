/*
 * Filters pay responses. It throws KResultException when the call or the result failed. It returns
 * false for a FAIL result whose error code is USERPAYING, so that response is dropped rather than
 * raised as an error.
 */
package com.quarinex.pos.presenter

import com.quarinex.basic.network.exception.KResultException
import com.quarinex.pos.model.PayResponseModel
import io.reactivex.functions.Predicate

internal object PayResultPredicate : Predicate<PayResponseModel> {
    @Throws(Exception::class)
    override fun test(payResponseModel: PayResponseModel): Boolean {
        if (!payResponseModel.isSuccessful) {
            throw KResultException(
                    payResponseModel.getCode(),
                    payResponseModel.return_msg
            )
        }
        // Checked before isResultSuccessful, so a FAIL with USERPAYING returns false instead of
        // reaching the throw below.
        if ("FAIL" == payResponseModel.result_code && "USERPAYING" == payResponseModel.err_code) {
            return false
        }
        if (!payResponseModel.isResultSuccessful) {
            throw KResultException(
                    payResponseModel.result_code,
                    payResponseModel.err_code_des
            )
        }
        return true
    }
}
