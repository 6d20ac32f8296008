package com.telvivio.model_offline_check.presenter

import com.quarinex.common.model.BaseAppEntity
import com.telvivio.model_offline_check.model.UserInfoResponse
import io.reactivex.functions.Function

/**
 * Passes on only the content of the response, an empty one when the envelope has none. Other
 * fields of the envelope are not visible after this step.
 */
object ContentMapper : Function<BaseAppEntity<UserInfoResponse>, UserInfoResponse?> {
    @Throws(Exception::class)
    override fun apply(response: BaseAppEntity<UserInfoResponse>): UserInfoResponse? {
        return response.content ?: UserInfoResponse()
    }
}
