/*
 * Drives the point-of-sale cart screen: it loads the cart for a till and member, adds goods by
 * scanned code, by search result or as a gift, and clears, recalls or cancels orders through
 * apiService. Each request is built from shared session state (uid, posId, companyCode, jifen) set
 * by setSessionParams and switchUid, plus the store deptCode and platform number, which are read
 * from global settings at call time. Results come back as a list pushed to refreshCallback, as a
 * direct showSkuList on the view, or as navigation to a selection screen through Router with a
 * Bundle. Typed or scanned input goes through onBarcodeInput to addGoodsByCode, which falls back
 * to searchGoodsByKey; that search ends in onProductClick or onProductChanged. Server code 12311
 * from setSessionParams, onProductClick or onProductChanged leads to initCart.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import account.SessionManager
import api.ApiUrls
import app.common3.PreferenceHelper
import app.settings.PrintUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.pos.model.QueryGoodsResponse
import com.quarinex.pos.model.QueryShopCarResponse
import com.quarinex.router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * Declares no fields of its own. Every method reads uid, posId and jifen from the base presenter,
 * so setSessionParams has to run before the add, search and clean calls send meaningful ids.
 */
class PosGoodsSaleListPresenter : BasePosGoodsListPresenter<PosGoodsListContract.View, QueryShopCarResponse.SkuListBean>() {

    @SuppressLint("CheckResult")
    override fun setSessionParams(
        uid: String,
        posid: String,
        companyCode: String,
        jiFen: String,
        isRefresh: Boolean
    ) {
        // The four fields are stored before validation, so they are updated even when the method
        // returns early with the missing-parameter toast.
        this.uid = uid
        this.posId = posid
        this.jifen = jiFen
        this.companyCode = companyCode

        // Without a store deptCode from the POS settings, or without a uid, no cart request is
        // sent at all.
        if (TextUtils.isEmpty(PrintUtils.getPosSettingModel()?.deptCode ?: "") || TextUtils.isEmpty(
                uid
            )
        ) {
            view?.showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }
        val paramsMap = HashMap<String, String>()
        // Missing login or settings values are sent as empty strings rather than left out, so the
        // map always holds these four keys.
        paramsMap["renterid"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        paramsMap["entityid"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        paramsMap["posid"] = posid
        paramsMap["uid"] = uid
        // The outcome goes to three places: refreshCallback for list data, the view for toasts and
        // screen changes, and follow-up calls such as initCart and loadRecentOrder.
        apiService.getCartInfo(ApiUrls.CART_INFO_URL, paramsMap)
                .compose(handleEverythingResult(true))
                .subscribe(Consumer { bean ->
                    view?.showEmptyView()
                    // A missing or empty cart still emits an empty list, so subscribers of
                    // refreshCallback always receive a value on success.
                    if (bean.data == null || bean.getData()?.skuList == null
                            || bean.getData()?.skuList?.isEmpty()!!) {
                        refreshCallback.onSuccess(ArrayList())
                    } else {
                        // On refresh a non-empty list goes straight to the view, and the method
                        // returns early. Because of that, the initCart call below runs on
                        // refresh only when the cart is empty.
                        if (isRefresh) {
                            // source reaches the view as text, so 0 becomes "0" and a null source
                            // becomes "null".
                            view?.showSkuList(bean.data?.skuList!!, bean.data?.source.toString())
                            return@Consumer
                        }

                        // Only source 0 is shown as a list. Any other source value, including
                        // null, closes the screen through finishActivity2 and emits nothing to
                        // refreshCallback.
                        if (bean.data?.source == 0) {
                            val skuList = bean.data?.skuList!!
                            // Reverses the response list in place, so the server's last item comes
                            // first; for example, [A, B, C] becomes [C, B, A].
                            Collections.reverse(skuList)
                            refreshCallback.onSuccess(skuList)
                        } else {
                            view?.finishActivity2()
                        }
                    }

                    if (isRefresh) {
                        initCart()
                    }
                }, {throwable ->
                    refreshCallback.onSuccess(ArrayList<QueryShopCarResponse.SkuListBean>())
                    // The error path has already emitted an empty list, so the list is cleared
                    // before the code-specific follow-up runs. Errors that are not a
                    // KResultException get no toast.
                    if (throwable is KResultException) {
                        // Code 13587 loads the recent order instead of the cart, and 12311 calls
                        // initCart; neither of them shows a toast.
                        if (TextUtils.equals("13587", throwable.code)) {
                            loadRecentOrder()
                        } else if (TextUtils.equals("12311", throwable.code)) {
                            initCart()
                        } else {
                            view?.showToast(throwable.message)
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun addGoodsByCode(goodsCode: String, isZenPin: Boolean, handGift: String) {
        // Shows loading until the response arrives. The salesperson id and name come from the
        // first saved salesperson preferences, with empty strings when unset.
        view?.showLoadingProgress()
                // goodstype is fixed at "0" here, while onProductClick takes it from its caller.
                // The filter that follows passes errno 0, 1, 2, 3, 8 and 9 and throws for any
                // other value, so those responses reach the error consumer along with network
                // failures.
                apiService.addCartItemNew(ApiUrls.CART_ADD_ITEM_NEW_URL, mutableMapOf(
                        "renterid" to (SessionManager.getInstance().lsLoginInfoModel?.platformNum
                                ?: ""),
                        "entityid" to (PrintUtils.getPosSettingModel()?.deptCode ?: ""),
                        "posid" to posId,
                        "uid" to uid,
                        "goodscode" to goodsCode,
                        "goodstype" to "0",
                        "trademanid" to PreferenceHelper.getString("sale_code_1", ""),
                        "trademanname" to PreferenceHelper.getString("sale_man_1", "")
                ))
                .subscribeOn(Schedulers.io())
                .filter(ResultValidPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bean ->
                    view?.hideLoadingProgress()
                    // Each accepted errno picks a flow: 0 adds the item directly, 1 or 8 opens a
                    // supplier choice list, 2 or 9 opens a spec picker for the first goods entry,
                    // and 3 opens a combination picker.
                    loop@ when (bean.errno) {
                        "0" -> {//直接加入购物车
                            // A toast appears only when the first sku has a non-empty
                            // batchPricePoint. reload(false) runs for every errno 0 response, even
                            // one with no sku list.
                            if (bean.data != null && bean.data!!.skuList != null && !bean.data!!.skuList.isNullOrEmpty()) {
                                if (!TextUtils.isEmpty(bean.data!!.skuList!![0].batchPricePoint)) {
                                    view?.showToast(bean.data!!.skuList!![0].batchPricePoint)
                                }
                                view?.showEmptyView()
                            }
                            reload(false)
                        }
                        "1", "8" -> {//弹出同款商品多竞品发货商弹窗
                            val bundle = Bundle()
                            val productsBeans =
                                    mutableListOf<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean>()
                            // Copies each returned goods entry into the search-result row type, so
                            // goodsselect gets code, barcode, sku id, title and price. salePrice
                            // is converted with toInt and falls back to 0 when null. With a null
                            // goodsList the picker still opens, with no rows.
                            bean.data?.goodsList?.forEach {
                                val bean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean()
                                bean.erpCode = it.goodsCode
                                bean.skuBarCode = it.baseBarCode
                                bean.skuId = it.skuId
                                bean.skuTitle = it.goodsName
                                bean.areaPrice = it.salePrice?.toInt() ?: 0
                                productsBeans.add(bean)
                            }
                            val products = QueryGoodsResponse.ResultBean.ProductsBean()
                            products.rows = productsBeans
                            // products is the whole ProductsBean wrapper, the same shape that
                            // searchGoodsByKey sends to goodsselect when it finds several hits.
                            bundle.putSerializable("products", products)
                            bundle.putString("posid", posId)
                            bundle.putString("uid", uid)
                            bundle.putBoolean("isZenPin", isZenPin)
                            // isNewAddCart is set to true here and in the errno 8 branch of
                            // onProductChanged, but not in the goodsselect navigation of
                            // searchGoodsByKey.
                            bundle.putBoolean("isNewAddCart", true)
                            Router.getInstance().build("goodsselect")
                                    .with(bundle).navigation(view?.provideContext())
                        }
                        "2", "9" -> {//直接弹出该商品规格选择
                            // Only the first goods entry fills this row.
                            val rowsBean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean()
                            rowsBean.erpCode = bean.data?.goodsList?.getOrNull(0)?.goodsCode
                            rowsBean.skuId = bean.data?.goodsList?.getOrNull(0)?.skuId
                            rowsBean.packRate = bean.data?.goodsList?.get(0)?.packRate!!
                            rowsBean.baseBarCode = bean.data?.goodsList?.getOrNull(0)?.baseBarCode
                            val bundle = Bundle()
                            // Here products is a single row, not the wrapper that goodsselect
                            // receives.
                            bundle.putSerializable("products", rowsBean)
                            bundle.putString("posid", posId)
                            bundle.putString("uid", uid)
                            // These extras match what searchGoodsByKey sends to goodsinglesselect,
                            // so both paths open the picker the same way.
                            bundle.putInt("index", 0)
                            bundle.putBoolean("isUpdate", false)
                            bundle.putBoolean("isZenPin", isZenPin)
                            Router.getInstance().build("goodsinglesselect").with(bundle)
                                    .navigation(view?.provideContext())
                        }
                        "3" -> {
                            val bundle = Bundle()
                            val rowsBean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean()
                            // The combination row uses the scanned code itself as erpCode, with
                            // erpType "0", and takes its components from childInfo rather than
                            // goodsList.
                            rowsBean.erpCode = goodsCode
                            rowsBean.erpType = "0"
                            val vecBind =
                                    mutableListOf<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean>()
                            // Every child is marked islotcontrolX = 1 whatever the response says.
                            // amount becomes count through toInt, or 0 when null.
                            bean.data?.childInfo?.forEach {
                                val vecBindBean =
                                        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean()
                                //组合商品名
                                vecBindBean.skuTitleX = it.goodsName
                                //组合商品编码
                                vecBindBean.erpCodeX = it.goodsCode
                                //规格数量
                                vecBindBean.count = it.amount?.toInt() ?: 0
                                //是否指定效期
                                vecBindBean.islotcontrolX = 1
                                vecBind.add(vecBindBean)
                            }
                            rowsBean.vecBindPo = vecBind
                            bundle.putSerializable("products", rowsBean)
                            bundle.putString("posid", posId)
                            bundle.putString("uid", uid)
                            bundle.putInt("index", 0)
                            bundle.putBoolean("isUpdate", false)
                            bundle.putBoolean("isZenPin", isZenPin)
                            Router.getInstance().build("goodcombinationsselect").with(bundle)
                                    .navigation(view?.provideContext())
                        }
                    }
                }, Consumer {
                    // Any error falls back to a keyword search with the same code and flags. This
                    // includes a KidException thrown by ResultValidPredicate for an unlisted
                    // errno.
                    searchGoodsByKey(goodsCode, isZenPin, handGift)
                })
    }

    /**
     * Adds one product to the cart through the add-item endpoint. When a bean has both spuId and
     * skuId, it also sends spu and a skulist of "spu,sku" pairs joined by |. With no bean, as for
     * patch codes from onBarcodeInput, only the base fields are sent.
     */
    @SuppressLint("CheckResult")
    override fun onProductClick(goodsCode: String, goodsType: String, bean: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean?) {
        val paramsMap = HashMap<String, String>()
        paramsMap["renterid"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        paramsMap["entityid"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        paramsMap["posid"] = posId
        paramsMap["uid"] = uid
        paramsMap["goodscode"] = goodsCode
        paramsMap["goodstype"] = goodsType
        paramsMap["trademanid"] = PreferenceHelper.getString("sale_code_1", "")
        paramsMap["trademanname"] = PreferenceHelper.getString("sale_man_1", "")
        bean?.apply {
            // Returning from apply skips only the spu and skulist fields; the request is still
            // sent with the base parameters.
            if (TextUtils.isEmpty(spuId) || TextUtils.isEmpty(skuId)) {
                return@apply
            }
            var spulist = ""
            // A combination lists one pair for each component, and a plain product lists its own
            // pair. For example, components (s1,k1) and (s2,k2) give "s1,k1|s2,k2|".
            if (vecBindPo != null && vecBindPo.isNotEmpty()) {
                for (inBean in vecBindPo) {
                    spulist += "${inBean.spuIdX},${inBean.skuIdX}|"
                }
            } else {
                spulist += "$spuId,$skuId|"
            }
            // spu is always the parent spuId, even for a combination whose skulist holds component
            // ids.
            paramsMap["spu"] = spuId
            // Continuing the example, "s1,k1|s2,k2|" becomes "s1,k1|s2,k2".
            spulist = spulist.substring(0, spulist.lastIndex)  // 去掉最后一个分隔符 |
            paramsMap["skulist"] = spulist
        }
        // handleEverythingResult() is called here without the true argument that setSessionParams,
        // recallOrder and deleteOrder pass.
        apiService.addCartItem(ApiUrls.CART_ADD_ITEM_URL, paramsMap)
                .compose(handleEverythingResult())
                .subscribe(Consumer { bean ->
                    bean.data?.let {
                        // Uses the same toast rule as addGoodsByCode: only the first sku's
                        // batchPricePoint is shown. reload(false) runs on every success, with or
                        // without data.
                        if (it.skuList != null && !it.skuList!!.isEmpty()) {
                            if (!TextUtils.isEmpty(bean.data?.skuList?.get(0)?.batchPricePoint)) {
                                view?.apply {
                                    showToast(bean.data!!.skuList!![0].batchPricePoint)
                                }
                            }
                            view?.showEmptyView()
                        }
                    }
                    reload(false)
                }, Consumer {
                    // Every error is shown as a toast; on code 12311 the cart is also initialised.
                    view?.showToast(it.message)
                    if (TextUtils.equals("12311", (it as? KResultException)?.code)) {
                        initCart()
                    }
                })
    }

    /**
     * Sends the clean-cart request for the current posId and uid. On success it only hides the
     * loading dialog, and only when hideLoading is true; it neither reloads nor emits to
     * refreshCallback.
     */
    @SuppressLint("CheckResult")
    override fun refreshCartState(hideLoading: Boolean) {
        val paramsMap = HashMap<String, String>()
        paramsMap["renterid"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        paramsMap["entityid"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        paramsMap["posid"] = posId
        paramsMap["uid"] = uid
        apiService.cleanCart(ApiUrls.CART_CLEAN_URL, paramsMap)
                .compose(handleEverythingResult())
                .subscribe(Consumer {
                    if (hideLoading) {
                        view?.hideLoadingDialog()
                    }
                }, Consumer {
                    view?.showToast(it.message)
                })
    }

    /**
     * Recalls an order by sending its code as bdealcode, with no session fields. After a success
     * toast it calls reload(false).
     */
    @SuppressLint("CheckResult")
    override fun recallOrder(orderid: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["bdealcode"] = orderid
        apiService.recallDeal(ApiUrls.RECALL_ORDER_URL, paramsMap)
                .compose(handleEverythingResult(true))
                .subscribe(Consumer {
                    view?.showToast("订单召回成功")
                    reload(false)
                }, Consumer {
                    view?.showToast(it.message)
                })
    }

    /**
     * Cancels the order through cancelDeal with the fixed second argument "1". After a success
     * toast it calls reload(true), while recallOrder uses reload(false).
     */
    @SuppressLint("CheckResult")
    override fun deleteOrder(code: String) {
        apiService.cancelDeal(ApiUrls.CANCEL_ORDER_URL, code, "1")
                .compose(handleEverythingResult(true))
                .subscribe(Consumer {
                    view?.showToast("订单删除成功")
                    reload(true)
                }, Consumer {
                    view?.showToast(it.message)
                })
    }

    /**
     * Entry point for typed or scanned input, where empty input only shows a toast. Apart from the
     * patch-code case, a normal sale tries the exact-code add first, which falls back to search on
     * failure. A gift (isZenPin) goes straight to search.
     */
    @SuppressLint("CheckResult")
    override fun onBarcodeInput(keyStr: String, isZenPin: Boolean, handGift: String) {
        if (TextUtils.isEmpty(keyStr)) {
            view?.showToast("请输入查询信息")
            return
        }
        //判断二维码或者条形码
        keyStr.apply {
            // A 13- or 18-character key starting with patchCodePrefix is added directly with
            // goodstype "2". It skips both the code lookup and the search.
            if ((length == 13 || length == 18) && keyStr.startsWith(patchCodePrefix)) {
                //通过二维码或者条形码获取商品
                onProductClick(keyStr, "2", null)
                return
            }
        }
        if (!isZenPin) {
            addGoodsByCode(keyStr, isZenPin, handGift)
        } else {
            searchGoodsByKey(keyStr, isZenPin, handGift)
        }
    }

    /**
     * Runs a product keyword search and picks how the product reaches the cart. Several hits,
     * multi-spec items, lot-controlled items and combinations go to a picker screen; a simple
     * single hit is added directly.
     */
    @SuppressLint("CheckResult")
    private fun searchGoodsByKey(keyStr: String, isZenPin: Boolean, handGift: String) {
        // The outer map holds the platform number and, only when it is non-empty, handGift. All
        // search criteria go into wd, which is sent as a JSON string rather than a nested object.
        val paramsMap = JSONObject()
        paramsMap.put("_platform_num", SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: "")
        if (!TextUtils.isEmpty(handGift)) {
            paramsMap["handGift"] = handGift
        }
        val wdmap = JSONObject()
        wdmap["version"] = "20190916"
        wdmap["start"] = "0"
        // Asks for the first 20 hits, sorted on areaSaleCountTemp with flag true.
        wdmap["rows"] = "20"
        wdmap["siteId"] = "1"
        wdmap["userId"] = uid
        wdmap["reqsource"] = "3"
        wdmap["pagesource"] = "宝宝店云POS"
        wdmap["keyStr"] = keyStr
        wdmap["sortInfos"] = JSONArray().apply {
            add(JSONObject().apply {
                this["flag"] = true
                this["sortField"] = "areaSaleCountTemp"
            })
        }
        wdmap["address"] = ""
        wdmap["skuCooperatorId"] = 0
        wdmap["priceFilter"] = ""
        wdmap["operationModelFilter"] = ""
        // storeId reuses the deptCode that the cart calls send as entityid.
        wdmap["storeId"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        wdmap["channelId"] = "2"
        wdmap["couponId"] = ""
        wdmap["stockFilter"] = false
        wdmap["districtId"] = ""
        wdmap["bind"] = true
        wdmap["specReqType"] = "1"
        wdmap["showShield"] = true
        paramsMap["wd"] = wdmap.toJSONString()
        apiService.searchProducts(ApiUrls.PRODUCT_INDEX_PM_URL, paramsMap)
                .compose(handleEverythingResult())
                .subscribe(Consumer { bean ->
                    view?.showEmptyView()
                    // A null content, result, products or rows counts as no hits, the same as an
                    // empty list.
                    if (bean.content?.result?.products?.rows.isNullOrEmpty()) {
                        view?.showToast("未搜索到商品")
                        return@Consumer
                    }
                    // More than one hit opens goodsselect with the whole products object; exactly
                    // one hit is handled below.
                    if ((bean.content?.result?.products?.rows?.size
                                    ?: 0) > 1) {//多个结果进入商品选择
                        val bundle = Bundle()
                        bundle.putSerializable("products", bean.content?.result?.products)
                        bundle.putString("posid", posId)
                        bundle.putString("uid", uid)
                        bundle.putBoolean("isZenPin", isZenPin)
                        Router.getInstance().build("goodsselect").with(bundle)
                                .navigation(view?.provideContext())
                    } else {//直接显示商品信息
                        // Inside this block, bean is the single row and shadows the response.
                        // measureProperty 2 items are refused with a toast and never added.
                        val bean = bean.content?.result?.products?.rows!![0]
                        //如果是秤重商品 直接提示 "秤重商品不支持加入购物车"
                        if (bean.measureProperty == 2) {
                            view?.showToast("秤重商品不支持加入购物车")
                            return@Consumer
                        }
                        //判断是否有指定生产日期效期
                        if (bean.vecBindPo != null && !bean.vecBindPo.isNullOrEmpty()) {
                            // Flags from any component lift to the parent row, and the row is
                            // changed in place. One lot-controlled child sets islotcontrol to 1.
                            // One child with specificationX "0" sets both specification and
                            // skuNumMatch to "0". Flags are only raised here, never cleared.
                            for (insideBean in bean.vecBindPo) {
                                if (insideBean?.islotcontrolX == 1) {
                                    bean.islotcontrol = 1
                                }
                                if (TextUtils.equals("0", insideBean?.specificationX)) {
                                    bean.specification = "0"
                                    bean.skuNumMatch = "0"
                                }
                            }
                        }
                        // The spec check comes first, so an item that is both multi-spec and
                        // lot-controlled opens a spec screen, not the lot picker. For example,
                        // specification "0", skuNumMatch "0" and islotcontrol 1 with no components
                        // go to posproductvariousspecification.
                        if (TextUtils.equals("0", bean.specification) && TextUtils.equals("0", bean.skuNumMatch)) {//多规格
                            if (bean.vecBindPo != null && bean.vecBindPo.isNotEmpty()) {//组合商品多规格
                                Router.getInstance().build("posproductsuitvariousspecification")
                                        .withSerializable("products", bean)
                                        .withString("posid", posId)
                                        .withString("uid", uid).withInt("index", 0)
                                        .withBoolean("isZenPin", isZenPin)
                                        .navigation(view!!.provideContext())
                            } else {//单品多规格
                                Router.getInstance().build("posproductvariousspecification")
                                        .withSerializable("products", bean)
                                        .withString("posid", posId)
                                        .withString("uid", uid).withInt("index", 0)
                                        .withBoolean("isZenPin", isZenPin)
                                        .navigation(view!!.provideContext())
                            }
                        } else if (bean.islotcontrol == 1) {//需要指定效期
                            // Lot-controlled combinations go to the combination picker and single
                            // items to the single-item picker. Both use the same extras as the
                            // errno 3 and errno 2 flows of addGoodsByCode.
                            if (bean.vecBindPo != null && !bean.vecBindPo.isNullOrEmpty()) {
                                val bundle = Bundle()
                                bundle.putSerializable("products", bean)
                                bundle.putString("posid", posId)
                                bundle.putString("uid", uid)
                                bundle.putInt("index", 0)
                                bundle.putBoolean("isUpdate", false)
                                bundle.putBoolean("isZenPin", isZenPin)
                                Router.getInstance().build("goodcombinationsselect").with(bundle)
                                        .navigation(view?.provideContext())
                            } else {
                                val bundle = Bundle()
                                bundle.putSerializable("products", bean)
                                bundle.putString("posid", posId)
                                bundle.putString("uid", uid)
                                bundle.putInt("index", 0)
                                bundle.putBoolean("isUpdate", false)
                                bundle.putBoolean("isZenPin", isZenPin)
                                Router.getInstance().build("goodsinglesselect").with(bundle)
                                        .navigation(view?.provideContext())
                            }
                        } else {
                            // A plain single hit is added at once with goodstype "1": a sale goes
                            // through onProductClick and a gift through onProductChanged. Both
                            // receive the row, so its spu and sku ids go along.
                            if (!isZenPin) {
                                onProductClick(bean.erpCode, "1", bean)
                            } else {
                                onProductChanged(bean.erpCode, "1", bean)
                            }
                        }
                    }
                }, {
                    // A search failure only prints the stack trace and shows a toast; code 12311
                    // does not start initCart here.
                    it.printStackTrace()
                    view?.showToast(it.message)
                })
    }

    override fun getJifen(): String {
        return jifen
    }

    override fun setJifen(jifen: String) {
        this.jifen = jifen
    }

    /**
     * Adds a product as a gift. giftinfo is always sent. A bean holding both ids also adds
     * giftinfonew, a JSON string shaped like {"GiftInfoList":[{Spu, SkuId, ErpCode, Num 1, Weight
     * 0}]}, with ChildSkuInfo included only for combinations.
     */
    @SuppressLint("CheckResult")
    override fun onProductChanged(goodsCode: String, goodsType: String, bean: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean?) {
        view?.showLoadingProgress()
        val paramsMap = HashMap<String, String>()
        paramsMap["renterid"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        paramsMap["entityid"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        paramsMap["posid"] = posId
        paramsMap["uid"] = uid
        // For example, code 123 with type 1 gives "123,1".
        paramsMap["giftinfo"] = "$goodsCode,$goodsType"
        paramsMap["trademanid"] = PreferenceHelper.getString("sale_code_1", "")
        paramsMap["trademanname"] = PreferenceHelper.getString("sale_man_1", "")
        // As in onProductClick, a missing spuId or skuId skips only the JSON part.
        bean?.apply {
            if (TextUtils.isEmpty(spuId) || TextUtils.isEmpty(skuId)) {
                return@apply
            }
            val skuJsonObject = JSONObject()
            skuJsonObject["Spu"] = spuId
            // SkuId values are sent as numbers converted with toLong, while Spu and ErpCode stay
            // as text.
            skuJsonObject["SkuId"] = skuId.toLong()
            skuJsonObject["ErpCode"] = goodsCode // erpcode就是goodscode
            skuJsonObject["Num"] = 1 // 默认加1
            skuJsonObject["Weight"] = 0 // 默认不是秤重商品
            val childSkuArray = JSONArray()
            if (vecBindPo != null && !vecBindPo.isEmpty()) {
                vecBindPo.forEach {
                    val cSkuJsonObject = JSONObject()
                    cSkuJsonObject["ErpCode"] = it.erpCodeX
                    cSkuJsonObject["Spu"] = it.spuIdX
                    cSkuJsonObject["SkuId"] = it.skuIdX.toLong()
                    childSkuArray.add(cSkuJsonObject)
                }
                skuJsonObject["ChildSkuInfo"] = childSkuArray
            }
            val skulistArray = JSONArray()
            skulistArray.add(skuJsonObject)
            val giftInfoList = JSONObject()
            giftInfoList["GiftInfoList"] = skulistArray
            paramsMap["giftinfonew"] = giftInfoList.toJSONString()
        }
        // ResultSuccessPredicate passes only errno 0 and 8 and throws for anything else. So the
        // when below has only those two branches, and any other code reaches the error consumer.
        apiService.addCartGift(ApiUrls.CART_ADD_GIFT_URL, paramsMap)
                .subscribeOn(Schedulers.io())
                .filter(ResultSuccessPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bean ->
                    view?.hideLoadingProgress()
                    loop@ when (bean.errno) {
                        "0" -> {//直接加入购物车
                            reload(false)
                        }
                        "8" -> {//弹出同款商品多竞品发货商弹窗
                            val bundle = Bundle()
                            val productsBeans =
                                    mutableListOf<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean>()
                            // With a null goodsList the picker still opens, with no rows.
                            for (goodsListBean in bean.data?.goodsList.orEmpty()) {
                                val bean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean()
                                bean.erpCode = goodsListBean.goodsCode
                                bean.skuBarCode = goodsListBean.baseBarCode
                                bean.skuId = goodsListBean.skuId
                                bean.skuTitle = goodsListBean.goodsName
                                bean.areaPrice = goodsListBean.salePrice?.toInt() ?: 0
                                productsBeans.add(bean)
                            }
                            val products = QueryGoodsResponse.ResultBean.ProductsBean()
                            products.rows = productsBeans
                            bundle.putSerializable("products", products)
                            bundle.putString("posid", posId)
                            bundle.putString("uid", uid)
                            // isZenPin is fixed to true here, while addGoodsByCode passes its own
                            // argument.
                            bundle.putBoolean("isZenPin", true)
                            bundle.putBoolean("isNewAddCart", true)
                            Router.getInstance().build("goodsselect")
                                    .with(bundle).navigation(view?.provideContext())
                        }
                    }
                }, Consumer {
                    // A failed gift add is not retried as a search. It hides loading, shows a
                    // toast, and initialises the cart on 12311.
                    view?.hideLoadingProgress()
                    view?.showToast(it.message)
                    if (TextUtils.equals("12311", (it as? KResultException)?.code)) {
                        initCart()
                    }
                })
    }

    /**
     * Later requests use the new uid, and reload(false) runs for it straight away.
     */
    override fun switchUid(uid: String) {
        this.uid = uid
        reload(false)
    }

    /**
     * Text counterpart of the source check in setSessionParams: xtFlag "0" emits the list, and any
     * other value closes the screen.
     */
    override fun showProducts(skuListBeans: MutableList<QueryShopCarResponse.SkuListBean>, xtFlag: String) {
        if (TextUtils.equals("0", xtFlag)) {
            refreshCallback.onSuccess(skuListBeans)
        } else {
            view?.finishActivity2()
        }
    }

    /**
     * Emits an empty list to refreshCallback, as the empty-cart and error paths of
     * setSessionParams do.
     */
    override fun loadEmptyList() {
        refreshCallback.onSuccess(ArrayList<QueryShopCarResponse.SkuListBean>())
    }
}
