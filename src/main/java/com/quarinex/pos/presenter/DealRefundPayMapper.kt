/*
 * Maps a refund pay-info response to the card refund amount as an Observable. An expired login
 * becomes a LoginException stream, and null data becomes an HttpRetryException stream.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BaseDataEntity7
import com.quarinex.pos.model.PosPayInfoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.net.HttpRetryException
import javax.security.auth.login.LoginException

object DealRefundPayMapper : Function<BaseDataEntity7<PosPayInfoModel>, ObservableSource<out Int>> {
    @Throws(java.lang.Exception::class)
    override fun apply(model: BaseDataEntity7<PosPayInfoModel>): ObservableSource<out Int> {
        // Login expiry is checked first, so an expired session errors with LoginException even
        // when data is present.
        return if (model.isExpireLogin) {
            Observable.error(LoginException())
        } else if (model.data == null) {
            Observable.error(HttpRetryException(null, 1))
        } else {
            Observable.just(model.data!!.getDealCardRefundRealPay())
        }
    }
}
