/*
 * Searches salable virtual services by name or code for the store's department code, filters them
 * through SalableFilter and shows them, marking each one as a gift when requested.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import app.settings.PrintUtils
import api.ApiUrls
import com.quarinex.pos.model.VirtualServiceSalableListModel

class PosVirtualServiceSaleSearchPresenter : BasePosGoodsListPresenter<PosVirtualServiceSaleSearchView, VirtualServiceSalableListModel>() {


    @SuppressLint("CheckResult")
    fun searchSalable(search: String, giveFlag: String?, priceFlag: Boolean) {

        val posSettingModel = PrintUtils.getPosSettingModel()
        // giveFlag is sent only when non-empty, while limit "0" and groupType "1" go out with
        // every request.
        val params = if (!TextUtils.isEmpty(giveFlag)) {
            mutableMapOf("saleCode" to posSettingModel.deptCode, "nameOrCode" to search, "limit" to "0", "groupType" to "1", "giveFlag" to giveFlag!!)

        } else {
            mutableMapOf("saleCode" to posSettingModel.deptCode, "nameOrCode" to search, "limit" to "0", "groupType" to "1")
        }

        apiService.queryVirtualServiceSalable(ApiUrls.POS_SALABLE_LIST_URL, params)
                .map(SalableFilter(priceFlag))
                .compose(handleEverythingResult())
                .subscribe({

                    // showEmptyView is called before the results are shown on every success.
                    view.showEmptyView()

                    // Only giveFlag "1" marks results as gifts. Each marked item then gets its
                    // discount set to its final price for the same priceFlag used in filtering.
                    if (TextUtils.equals("1", giveFlag)) {
                        it.data?.forEach { beanCompat ->
                            run {
                                beanCompat.isGift = true
                                beanCompat.discount = beanCompat.getFinalPrice(priceFlag)
                            }
                        }
                    }

                    view.showSearchResults(it.data)

                }, {

                    view.showToast(it.message)
                })
    }

    override fun showProducts(list: MutableList<VirtualServiceSalableListModel>?, type: String?) {

        // A null list is passed on as an empty one through the inherited refreshCallback.
        refreshCallback.onSuccess(list ?: emptyList())
    }
}
