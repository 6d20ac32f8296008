/*
 * Loads a store's market coupons and a bill's product details in parallel on the IO scheduler,
 * then hands both to the view together on the main thread. Each request has its own fallback, so a
 * failure yields an empty entity or empty list instead of ending the combined stream. Coupons
 * picked earlier, passed in as oldCouponList, are merged into new coupons with the same batch
 * number before display. Callers use loadCouponsAndProducts, and queryProductDetails only builds
 * the product stream.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import account.SessionManager
import app.net.PosApiService
import app.settings.PrintUtils
import app.network2.RetrofitClient
import api.ApiUrls
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.pos.model.PosBillProductModel
import com.quarinex.pos.model.PosMarketCouponModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * When oldCouponList is null, no earlier picks are carried over.
 */
class PosMarketCouponPresenter(var oldCouponList: ArrayList<PosMarketCouponModel>?) : BSBasePresenterImpl<PosMarketCouponView>() {

    private val api = RetrofitClient.create2(PosApiService::class.java)

    @SuppressLint("CheckResult")
    private fun queryProductDetails(map: HashMap<String, String>?): Observable<ArrayList<PosBillProductModel>> {
        val loginInfo = SessionManager.getInstance().lsLoginInfoModel
        val platformNum = loginInfo?.platformNum ?: ""
        // A null map or a missing key falls back to an empty string, except isVoms, which defaults
        // to "0".
        val billNumber = map?.get("billnumber") ?: ""
        val isVoms = map?.get("isVoms") ?: "0"
        val posSettingModel = PrintUtils.getPosSettingModel()
        val orderSource = map?.get("orderSource") ?: ""
        val orderType = map?.get("orderType") ?: ""
        val pm = mutableMapOf(
                Pair("_platform_num", platformNum),
                Pair("billnumber", billNumber),
                Pair("isVoms", isVoms),
                Pair("nodeCode", posSettingModel.deptCode),
                Pair("orderSource", orderSource),
                Pair("orderType", orderType)
        )
        // The map runs before onErrorReturn, so a failure inside DetailToProductList also turns
        // into an empty list.
        return api.getProductDetail(ApiUrls.GOODS_DETAIL_URL, pm).map(DetailToProductList.instance).onErrorReturn(EmptyProductListOnError.instance)
                .subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    fun loadCouponsAndProducts(map: HashMap<String, String>?) {
        val loginInfo = SessionManager.getInstance()
        val posSettingModel = PrintUtils.getPosSettingModel()
        val deptCode = posSettingModel?.deptCode ?: ""
        val pm = mutableMapOf(Pair("_platform_num", loginInfo.platformNum), Pair("storeCode", deptCode))
        val marketCoupons = api.queryMarketCoupon(ApiUrls.MARKET_VOUCHER_LIST_URL, pm).map {
            // carry over the coupons already chosen for the same batch
            it.content?.result?.list?.forEach { new ->
                oldCouponList?.forEach { old ->
                    if (TextUtils.equals(new.batchNum, old.batchNum)) {
                        // Every new coupon is checked against every old one, so two old entries
                        // with the same batch both add their coupons.
                        new.oldCouponList.addAll(old.couponList)
                    }
                }
            }
            return@map it
        }.onErrorReturn(EmptyEntityOnError.instance).subscribeOn(Schedulers.io())
        view?.showLoadingProgress()
        // zip pairs the first coupon result with the first product list, so the view updates only
        // after both requests have answered.
        Observable.zip(marketCoupons, queryProductDetails(map), ZipToPair.instance).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { pair ->
                    if (!isViewAttached) {
                        return@Consumer
                    }
                    view?.hideLoadingProgress()
                    view?.showCouponList(pair?.first?.content?.result?.list)
                    view?.showProducts(pair?.second)
                }, Consumer { e ->
                    if (!isViewAttached) {
                        return@Consumer
                    }
                    view?.hideLoadingProgress()
                    view?.showToast(e.message)
                })
    }
}
