/*
 * Queries returnable sales for a member or an order code. A non-empty result goes to the view;
 * otherwise a toast says why nothing was found.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import app.net.PosApiService
import app.network2.RetrofitClient
import api.ApiUrls

class PosVSReturnSalePresenter : PosReturnCommonPresenter<PosVSReturnSaleView>() {


    @SuppressLint("CheckResult")
    fun loadReturnableSales(uid: String?, orderCode: String?) {

        val map = mutableMapOf<String, String>()
        // groupType is always sent. uid and orderCode are added only when non-empty, so either or
        // both may be left out.
        map["groupType"] = "1"
        uid?.takeIf {
            it.isNotEmpty()
        }?.let {
            map["uid"] = it
        }

        orderCode?.takeIf {
            it.isNotEmpty()
        }?.let {
            map["orderCode"] = it
        }

        RetrofitClient.create2(PosApiService::class.java)
                .queryVsReturnSaleList(ApiUrls.RETURNABLE_LIST_URL, map)
                .compose(handleEverythingResult())
                .subscribe({

                    if (!it.data.returnableList.isNullOrEmpty()) {
                        view.showReturnableList(it.data)

                    } else {

                        // The member message wins whenever a uid was given, even if an order code
                        // was also set. With neither, an empty string is toasted.
                        val toastMsg = when {
                            uid?.isNotEmpty() == true -> "该会员无可退订单"
                            orderCode?.isNotEmpty() == true -> "该单号不存在"
                            else -> ""
                        }
                        view.showToast(toastMsg)
                    }

                }, {

                    view.showToast(it.message)
                })
    }
}
