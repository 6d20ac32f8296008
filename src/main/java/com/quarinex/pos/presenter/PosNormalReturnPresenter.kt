/*
 * Drives the cart of a point-of-sale return screen: it turns scanned or typed codes into cart
 * lines, edits lines, recalls or cancels suspended orders and keeps the shown cart in step with
 * the server. Most actions build a parameter map from the session's platform number, the POS
 * setting's dept code and the uid and posId set through setUidAndPosId. They post it through
 * PosApiService and, on success, often call setSaleManRequired to reload the cart into the view.
 * In several handlers, KResultException codes 13587 and 12311 route to submitCart and
 * initShopCart, which look for an unfinished order, clear the cart and initialise it again. Codes
 * that need a further choice open other screens through Router with a Bundle instead of being
 * added here.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import account.SessionManager
import api.ApiUrls
import app.common3.PreferenceHelper
import app.core2.ServiceHub
import app.net.PosApiService
import app.network2.RetrofitClient
import app.settings.CacheUtils
import app.settings.PrintUtils
import app.settings.SafeBigDecimal
import app.settings.SignUtils
import app.state.ForegroundState
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.model.BApiDataEntity4
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.AddGiftCarRequest
import com.quarinex.pos.model.AddShopCarRequest
import com.quarinex.pos.model.CashierPaidInfo
import com.quarinex.pos.model.HandDiscountCheckRequest
import com.quarinex.pos.model.HandDiscountCheckResponse
import com.quarinex.pos.model.LoadCashierRequest
import com.quarinex.pos.model.OrderListResponse
import com.quarinex.pos.model.PosPresetSaveModel
import com.quarinex.pos.model.PresetGoodsAddItemEventBean
import com.quarinex.pos.model.QueryGoodsResponse
import com.quarinex.pos.model.QueryShopCarResponse
import com.quarinex.router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Holds the cart identity (uid, posId, companyCode) and the patch-code prefix as mutable state.
 * setUidAndPosId, setCompanyId and getSysParams must run before the calls that read these values;
 * until then those calls send empty strings or stop with a toast.
 */
class PosNormalReturnPresenter(context: Context) :
    BSBasePresenterImpl<PosNormalReturnContract.View?>(), PosNormalReturnContract.CartActions {
    /**
     * Cart key sent as uid by most requests; when it is empty, setSaleManRequired, submitCart and
     * initShopCart stop with a toast before any request.
     */
    var uid: String? = null
    /**
     * Terminal id sent as posid; null becomes an empty string in the maps.
     */
    private var posId: String? = null
    /**
     * Kept from the constructor; the methods here take their Context from view.provideContext()
     * instead.
     */
    private var context: Context? = null

    /**
     * Created once in init from RetrofitClient, and every server call in this class goes through
     * it.
     */
    private val posApi: PosApiService
    /**
     * Set by setCompanyId and sent, with null as an empty string, only in queryOrderPaidList's
     * signed request.
     */
    private var companyCode: String? = null
    /**
     * Posts the order code as bdealcode to the recall endpoint. On success it shows a toast and
     * reloads the cart with required false, so a recalled order with lines is shown or opens the
     * sale screen.
     */
    @SuppressLint("CheckResult")
    override fun removeItem(orderid: String) {
        val params = HashMap<String, String>()
        params["bdealcode"] = orderid
        posApi.postPosRecord(ApiUrls.RECALL_ORDER_URL, params)
            .compose(handleEverythingResult(true))
            .subscribe({
                view?.showToast("订单召回成功")
                setSaleManRequired(false)
            }) { throwable -> view?.showToast(throwable.message) }
    }

    /**
     * Asks the server to add the code straight to the cart as goods type 0, with the salesman
     * stored under sale_code_1 and sale_man_1, then acts on errno. Any stream error, including a
     * network failure, falls back to searchGoodsByKeyword with the same code and flag.
     */
    @SuppressLint("CheckResult")
    private fun queryGoodsByCode(goodsCode: String, isZenPin: Boolean) {
        view?.showLoadingProgress()
        val loginInfoModel = SessionManager.getInstance().lsLoginInfoModel
        val _platform_num = loginInfoModel?.platformNum ?: ""
        val setting = PrintUtils.getPosSettingModel()
        val entityid = setting?.deptCode ?: ""
        val params = mutableMapOf<String, String>().apply {
            put("renterid", _platform_num)
            put("entityid", entityid)
            put("posid", posId ?: "")
            put("uid", uid ?: "")
            put("goodscode", goodsCode)
            put("goodstype", "0")
            put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""))
            put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""))
        }
        // Work runs on the io scheduler and results come back on the main thread. Responses whose
        // errno is null are filtered out, so none of the branches below runs for them.
        posApi.addGoodsSaleItem(ApiUrls.CART_ADD_ITEM_NEW_URL, params)
            .subscribeOn(Schedulers.io())
            .filter { it.errno != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                view?.hideLoadingProgress()
                val errno = entity.errno
                val data = entity.data
                run {
                    // errno 0 refreshes the page; 1 and 8 open the product chooser with every
                    // returned good; 2 and 9 open the single-batch screen for the first good; 3
                    // opens the multiple-batch screen built from childInfo. Any other errno leaves
                    // the screen as it is.
                    when (errno) {
                        "0" -> {
                            view?.refreshPage()
                        }
                        "1", "8" -> {
                            // Each goodsList entry becomes one chooser row, and a null salePrice
                            // becomes 0. A null goodsList gives an empty row list.
                            val productsBean = QueryGoodsResponse.ResultBean.ProductsBean()
                            val goodsBeanList =
                                mutableListOf<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean>().apply {
                                data?.goodsList?.forEach {
                                    val bean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean().apply {
                                        erpCode = it.goodsCode
                                        skuBarCode = it.baseBarCode
                                        skuId = it.skuId
                                        skuTitle = it.goodsName
                                        areaPrice = it.salePrice?:0
                                    }
                                    add(bean)
                                }
                            }
                            productsBean.rows = goodsBeanList
                            val bundle = Bundle().apply {
                                putSerializable("products", productsBean)
                                putString("posid", this@PosNormalReturnPresenter.posId)
                                putString("uid", uid)
                                // The isZenPin flag is passed through so the chooser knows whether
                                // a gift is being added, and isNewAddCart is always true on this
                                // path.
                                putBoolean("isZenPin", isZenPin)
                                putBoolean("isNewAddCart", true)
                            }
                            Router.getInstance().build("normalreturnchoiceproduct")
                                .with(bundle)
                                .navigation(view?.provideContext())
                        }
                        "2", "9" -> {
                            // Only the first goodsList entry is used, and islotcontrol is set to 1
                            // on the bean sent to the batch screen.
                            val goodsBean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean().apply {
                                erpCode = data?.goodsList?.getOrNull(0)?.goodsCode
                                skuId = data?.goodsList?.getOrNull(0)?.skuId
                                skuTitle = data?.goodsList?.getOrNull(0)?.goodsName
                                packRate = data?.goodsList?.get(0)?.packRate ?: throw NullPointerException()
                                baseBarCode = data?.goodsList?.getOrNull(0)?.baseBarCode
                                islotcontrol = 1
                            }
                            val bundle = Bundle().apply {
                                putSerializable("info", goodsBean)
                                putBoolean("isZenPin", isZenPin)
                                putInt("addorchange", 0)
                            }
                            Router.getInstance().build("normalreturnchoicesinglebatch")
                                .with(bundle)
                                .navigation(view?.provideContext())
                        }
                        "3" -> {
                            // The scanned code itself becomes erpCode with erpType "0". Each
                            // childInfo entry becomes a child with islotcontrolX 1 and its amount
                            // as count, with null read as 0; a missing childInfo gives an empty
                            // list.
                            val normalGoodBean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean().apply {
                                erpCode = goodsCode
                                erpType = "0"
                                vecBindPo = data?.childInfo?.map {
                                    QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean().apply {
                                        skuTitleX = it.goodsName
                                        erpCodeX = it.goodsCode
                                        islotcontrolX = 1
                                        count = it.amount?:0
                                    }
                                } ?: ArrayList()
                            }
                            val bundle = Bundle().apply {
                                putSerializable("info", normalGoodBean)
                                putBoolean("isZenPin", isZenPin)
                                putInt("addorchange", 0)
                            }
                            Router.getInstance().build("normalreturnchoicemultiplebatch")
                                .with(bundle)
                                .navigation(view?.provideContext())
                        }
                    }

                }
            }, {
                searchGoodsByKeyword(goodsCode, isZenPin)
            })
    }


    /**
     * Sets the quantity of cart line sequence and then reloads the cart. batchinfo is sent only
     * when non-empty, so an empty string leaves the key out of the request.
     */
    @SuppressLint("CheckResult")
    override fun updateQuantity(sequence: String, number: Int, batchinfo: String) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel().deptCode
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["sequence"] = sequence
        // The count travels as text: number 3 is sent as "3".
        params["number"] = number.toString() + ""
        if (!TextUtils.isEmpty(batchinfo)) {
            params["batchinfo"] = batchinfo
        }
        posApi.postCashierRecord(ApiUrls.CART_REVISE_NUM_URL, params)
            .compose(handleEverythingResult())
            .subscribe({ setSaleManRequired(false) }) { throwable ->
                view?.showToast(
                    throwable.message
                )
            }
    }

    /**
     * Posts goodscode and goodstype to the add-item endpoint with the current salesman, then
     * reloads the cart. setItemChecked calls it with type "2" for codes that carry the patch-code
     * prefix.
     */
    @SuppressLint("CheckResult")
    override fun updateSkuPrice(goodsCode: String, goodsType: String) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["goodscode"] = goodsCode
        params["goodstype"] = goodsType
        params["trademanid"] = PreferenceHelper.getStringOr("sale_code_1", "")
        params["trademanname"] = PreferenceHelper.getStringOr("sale_man_1", "")
        posApi.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, params)
            .compose(handleEverythingResult())
            .subscribe({ setSaleManRequired(false) }) { throwable ->
                view?.showToast(
                    throwable.message
                )
            }
    }

    /**
     * This looks up the order identified by code. A non-empty paidList opens the cashier for it,
     * and anything else offers to recall or delete it, so the view is told about the code either
     * way.
     */
    @SuppressLint("CheckResult")
    override fun queryOrderPaidList(code: String) {
        // One timestamp serves both the signed map and the request, so the signature and the body
        // carry the same value.
        val timestamp = System.currentTimeMillis().toString()

        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["_platform_num"] = _platform_num
        val nodeCode = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["nodeCode"] = nodeCode
        params["billNumber"] = code
        params["orderSource"] = "6"
        params["orderType"] = "16"
        params["owner"] = "ztxx"
        params["billMode"] = "3"
        params["replacementFlag"] = "0"
        params["oldbillNumber"] = ""
        params["timestamp"] = timestamp
        params["posid"] = posId ?: ""
        params["companyCode"] = companyCode ?: ""
        // A missing POS setting gives storeTag 0, and toString() + "" turns it into the text "0".
        val storeTag = PrintUtils.getPosSettingModel()?.getIs_outside() ?: 0
        params["storeTag"] = storeTag.toString() + ""

        // The same values are copied into the typed request. params is only passed to
        // SignUtils.signCashier, so its keys and values must stay in step with the request fields.
        val requestParams = LoadCashierRequest()
        val _platform_num1 = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        requestParams.set_platform_num(_platform_num1)
        val nodeCode1 = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        requestParams.nodeCode = nodeCode1
        requestParams.billNumber = code
        requestParams.orderSource = "6"
        requestParams.orderType = "16"
        requestParams.owner = "ztxx"
        requestParams.billMode = "3"
        requestParams.replacementFlag = "0"
        requestParams.oldbillNumber = ""
        requestParams.timestamp = timestamp
        requestParams.setPosid(posId)
        requestParams.companyCode = companyCode
        requestParams.storeTag = storeTag.toString() + ""
        requestParams.sign = SignUtils.signCashier(params)

        posApi.loadCashier(ApiUrls.LOAD_CASHIER_URL, requestParams)
            .compose(handleEverythingResult(true))
            .subscribe({ content: BaseAppEntity<CashierPaidInfo>? ->
                if (content?.content?.result?.paidList?.isNotEmpty()==true) {
                    view?.openCashier(code)
                } else {
                    view?.showRecallOrDeleteDialog(code)
                }
            }) { throwable -> view?.showToast(throwable.message) }
    }


    /**
     * Sends code with flag "1" to the cancel-deal endpoint. After the toast,
     * setSaleManRequired(true) shows the remaining cart or, when it is empty, initialises a new
     * one.
     */
    @SuppressLint("CheckResult")
    override fun queryShopCart(code: String) {
        posApi.getCancelableDeal(ApiUrls.CANCEL_ORDER_URL, code, "1")
            .compose(handleEverythingResult(true))
            .subscribe({ content: BApiDataEntity4<*> ->
                view?.showToast("订单删除成功")
                setSaleManRequired(true)
            }) { throwable -> view?.showToast(throwable.message) }
    }

    /**
     * Loads the cart for uid and posId and decides what the view gets. With required true and
     * lines present, the cart goes to showShopCart and nothing else runs. With required false, a
     * cart whose source is 1 goes to showShopCartResult and any other source opens the
     * posproductsale screen. An empty cart goes to showShopCartResult, and with required true
     * initShopCart then runs.
     */
    @SuppressLint("CheckResult")
    override fun setSaleManRequired(required: Boolean) {
        val loginInfoModel = SessionManager.getInstance().lsLoginInfoModel
        val _platform_num = loginInfoModel?.platformNum ?: ""
        val setting = PrintUtils.getPosSettingModel()
        val entityid = setting?.deptCode ?: ""

        // Stops before any request when dept code or uid is missing, because the cart cannot be
        // addressed without both.
        if (TextUtils.isEmpty(entityid) || TextUtils.isEmpty(uid)) {
            view?.showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }

        val params = HashMap<String, String>()
        params["renterid"] = _platform_num
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""

        posApi.queryShopCartByCode(ApiUrls.CART_INFO_URL, params)
            .compose(handleEverythingResult())
            .map { it.data }
            .subscribe({ shopCarResponse: QueryShopCarResponse ->
                if ((shopCarResponse.skuList?.size ?: 0) > 0) {
                    if (required) {
                        view?.showShopCart(shopCarResponse)
                        return@subscribe
                    } else {
                        if (shopCarResponse.source == 1) {
                            view?.showShopCartResult(shopCarResponse)
                        } else {
                            // ForegroundState is reset to 0 before navigating, and the bundle
                            // passes uid under the key suspendListBean.
                            ForegroundState.state = 0
                            val bundle = Bundle().apply {
                                putString("suspendListBean", uid)
                                putString("posid", posId)
                            }
                            Router.getInstance().build("posproductsale")
                                .with(bundle)
                                .navigation(view!!.provideContext())
                        }
                    }
                } else {
                    view?.showShopCartResult(shopCarResponse)
                }
                // Reached with required true only for an empty cart, because the non-empty
                // required branch returns first.
                if (required) {
                    initShopCart()
                }
            }) { throwable: Throwable ->
                if (throwable is KResultException) {
                    if (TextUtils.equals("13587", throwable.code)) {
                        submitCart()
                        return@subscribe
                    }
                    if (TextUtils.equals(
                            "12311",
                            throwable.code
                        )
                    ) {
                        initShopCart()
                        return@subscribe
                    }
                }
                view?.showWarning(throwable.message)
            }
    }


    /**
     * Applies a hand discount to line data.sequence through the hand-discount endpoint, then
     * reloads the cart. It is reached directly or after updateSkuAmount's check passes.
     */
    @SuppressLint("CheckResult")
    override fun updateSkuDetail(
        type: Int,
        modifyIntegral: Boolean,
        data: QueryShopCarResponse.SkuListBean,
        reasonCode: String,
        reasonName: String
    ) {
        val hashMap = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        hashMap["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        hashMap["entityid"] = entityid
        hashMap["posid"] = posId ?: ""
        hashMap["uid"] = uid ?: ""
        hashMap["sequence"] = data.sequence.toString() + ""
        // type 0 sends koulv as discountratio with an empty discountamount; any other type sends
        // koulv as salemoney.
        if (type == 0) {
            hashMap["discountamount"] = ""
            hashMap["discountratio"] = data.koulv
        } else {
            hashMap["salemoney"] = data.koulv
        }
        // scoreflag is "1" when modifyIntegral is true and "2" otherwise.
        hashMap["scoreflag"] = if (modifyIntegral) "1" else "2"
        hashMap["reasoncode"] = reasonCode
        hashMap["reasonname"] = reasonName

        posApi.postOrderStatus(ApiUrls.CART_HAND_DISCOUNT_URL, hashMap)
            .compose(handleEverythingResult())
            .subscribe({ setSaleManRequired(false) }) { throwable ->
                view?.showToast(
                    throwable.message
                )
            }
    }

    /**
     * Must run before queryOrderPaidList for companyCode to be sent non-empty.
     */
    fun setCompanyId(companyid: String?) {
        companyCode = companyid
    }

    /**
     * Stores the patch-code prefix for setItemChecked and caches two preset-barcode values. Until
     * this succeeds patchCodePrefix stays null, and setItemChecked treats null as an empty prefix.
     */
    override fun getSysParams() {
        posApi.getSyParams(ApiUrls.PARAMS_BY_KEY_URL)
            .compose(handleEverythingResult())
            .subscribe({ entity ->
                patchCodePrefix = entity.content?.result?.patchCodePerfix
                CacheUtils.putString(
                    view!!.provideContext(),
                    "presetBarcodeCount",
                    entity.content?.result?.periodbarcodecount
                )
                CacheUtils.putString(
                    view!!.provideContext(),
                    "presetBarcodeFix",
                    entity.content?.result?.periodbarcodeprefix
                )
            }) { throwable -> view?.showToast(throwable.message) }
    }

    /**
     * 获取系统参数
     */
    override fun getSystemParams() {
        // All four keys are requested in one call. A result that is not a non-empty list is
        // reported through onSystemParamsFailed with an empty message.
        commonPresenter.loadSystemParams("INTEGRALPROCESSMETHOD,MAXBILLAMOUNT,MAXBILLMONEY,HANDREBATECAUSEINPUTMODE", object : CommonContract.EmptyCallback() {
            override fun onSuccess(bo: Any) {
                // as? checks only that the object is an ArrayList; its element type is not checked
                // at runtime.
                val result = bo as? ArrayList<com.quarinex.pos.model.SystemParamsInfo>
                if (result != null && result.size > 0) {
                    view?.showSystemParams(result)
                } else {
                    view?.onSystemParamsFailed("")
                }
            }

            override fun onFailure(msg: String) {
                view?.onSystemParamsFailed(msg)
            }
        })
    }

    /**
     * Runs a keyword search for code: first 20 rows, sorted by areaSaleCountTemp, scoped to the
     * store's dept code and, for gifts, marked handGift "1". The single result then picks a
     * screen: a chooser for many rows, a suite or spec screen for combined goods, a batch screen
     * for lot-controlled goods, or a direct add through addGoods or addGoodsBatch.
     */
    @SuppressLint("CheckResult")
    private fun searchGoodsByKeyword(code: String, isZenPin: Boolean) {
        val param = JSONObject()
        val loginInfoModel = SessionManager.getInstance()
            .lsLoginInfoModel?:throw NullPointerException()
        param["_platform_num"] = loginInfoModel.platformNum
        // handGift is added only for gifts; for normal goods the key is absent.
        if (isZenPin) {
            param["handGift"] = "1"
        }
        val sortInfo = JSONObject()
        sortInfo["flag"] = true
        sortInfo["sortField"] = "areaSaleCountTemp"
        val sortInfos = JSONArray().apply { add(sortInfo) }
        val wd = JSONObject()
        wd["version"] = "20190916"
        wd["start"] = "0"
        wd["rows"] = "20"
        wd["siteId"] = "1"
        wd["userId"] = uid
        wd["reqsource"] = "3"
        wd["pagesource"] = "宝宝店云POS"
        wd["keyStr"] = code
        wd["sortInfos"] = sortInfos
        wd["address"] = ""
        wd["skuCooperatorId"] = 0
        wd["priceFilter"] = ""
        wd["operationModelFilter"] = ""
        wd["storeId"] = PrintUtils.getPosSettingModel().deptCode
        wd["channelId"] = "2"
        wd["couponId"] = ""
        wd["stockFilter"] = false
        wd["districtId"] = ""
        wd["bind"] = true
        wd["specReqType"] = "1"
        wd["showShield"] = true
        // wd travels as a JSON string inside param, not as a nested object.
        param["wd"] = wd.toJSONString()

        posApi.queryGoods(ApiUrls.PRODUCT_INDEX_PM_URL, param)
            .compose(handleEverythingResult())
            .subscribe(
                { content: BaseAppEntity<QueryGoodsResponse?> ->
                    val rows = content.content?.result?.products?.rows
                    // An empty row list ends with a toast and adds nothing.
                    if (rows != null && rows.isEmpty()) {
                        view?.showToast("未搜索到商品信息")
                        return@subscribe
                    }
                    // With more than one row, the whole products block goes to the chooser
                    // together with posid, uid and the gift flag.
                    if (rows!!.size > 1) {
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "products",
                            content.content!!.result.products
                        )
                        bundle.putString("posid", posId)
                        bundle.putString("uid", uid)
                        bundle.putBoolean("isZenPin", isZenPin)
                        Router.getInstance().build("normalreturnchoiceproduct").with(bundle)
                            .navigation(view?.provideContext())
                        return@subscribe
                    }
                    val goodsBean = rows[0]
                    // Goods with measureProperty 2 are refused with a toast before their children
                    // are looked at.
                    if (goodsBean.measureProperty == 2) {
                        view?.showToast("称重商品不支持加入购物车")
                        return@subscribe
                    }
                    // Children pass their flags up to the parent. Any child with islotcontrolX 1
                    // marks the parent lot-controlled, and any child with specificationX "0" sets
                    // both specification and skuNumMatch to "0", which sends the good to a spec
                    // screen below.
                    val vecBindPo = goodsBean.vecBindPo
                    if (vecBindPo != null) {
                        for (bean in vecBindPo) {
                            if (TextUtils.equals("1", bean.islotcontrolX.toString() + "")) {
                                goodsBean.islotcontrol = 1
                            }
                            if (TextUtils.equals("0", bean.specificationX)) {
                                goodsBean.specification = "0"
                                goodsBean.skuNumMatch = "0"
                            }
                        }
                    }
                    // When specification and skuNumMatch are both "0", goods with children open
                    // the suite screen and others open the plain spec screen. Both screens get
                    // index 0 and isTuiHuo true, and isMoreOne is cleared first.
                    if (TextUtils.equals("0", goodsBean.specification)) {
                        if (TextUtils.equals("0", goodsBean.skuNumMatch)) { //商品组合
                            goodsBean.isMoreOne = false
                            val arrayList = goodsBean.vecBindPo
                            if (arrayList != null) {
                                if (arrayList.isNotEmpty()) {
                                    val posProductSuiteVariousSpecification =
                                        Router.getInstance().build("posproductsuitvariousspecification")
                                            .withSerializable("products", goodsBean)
                                            .withString("posid", posId).withString("uid", uid)
                                            .withInt("index", 0).withBoolean("isZenPin", isZenPin).withBoolean("isTuiHuo", true)
                                    posProductSuiteVariousSpecification.navigation(
                                        view!!.provideContext()
                                    )
                                    return@subscribe
                                }
                            }
                            val posProductVariousSpecification =
                                Router.getInstance().build("posproductvariousspecification")
                                    .withSerializable("products", goodsBean)
                                    .withString("posid", posId).withString("uid", uid)
                                    .withInt("index", 0).withBoolean("isZenPin", isZenPin).withBoolean("isTuiHuo", true)
                            posProductVariousSpecification.navigation(
                                view!!.provideContext()
                            )
                            return@subscribe
                        }
                    }
                    // islotcontrol is compared as text, so the number 1 matches "1".
                    // Lot-controlled goods with children open the multiple-batch screen, and those
                    // without open the single-batch screen, both with addorchange 0.
                    if (TextUtils.equals("1", goodsBean.islotcontrol.toString() + "")) { //有批次
                        if ((goodsBean.vecBindPo?.size?:0) > 0) { // 子码 多批次
                            val bundle = Bundle()
                            bundle.putSerializable("info", goodsBean)
                            bundle.putBoolean("isZenPin", isZenPin)
                            bundle.putInt("addorchange", 0)
                            Router.getInstance().build("normalreturnchoicemultiplebatch").with(bundle)
                                .navigation(view?.provideContext())
                        } else { //单批次
                            val bundle = Bundle()
                            bundle.putSerializable("info", goodsBean)
                            bundle.putBoolean("isZenPin", isZenPin)
                            bundle.putInt("addorchange", 0)
                            Router.getInstance().build("normalreturnchoicesinglebatch").with(bundle)
                                .navigation(view?.provideContext())
                        }
                    } else {
                        // Goods that need no further choice are added at once: normal goods
                        // through addGoods, gifts through addGoodsBatch.
                        if (!isZenPin) { //普通商品
                            addGoods(goodsBean)
                        } else { //赠品
                            addGoodsBatch(goodsBean)
                        }

                    }
                }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                // An error is reported twice, as a toast and through showSuspendError.
                view?.showToast(throwable.message)
                view?.showSuspendError(throwable.message)
            }
    }

    /**
     * Sends price for line sequence to the revise-price endpoint and reloads the cart on success.
     */
    @SuppressLint("CheckResult")
    override fun updateGoodsRemark(sequence: String, price: String) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["sequence"] = sequence
        params["price"] = price
        posApi.postOrderStatus(ApiUrls.CART_REVISE_PRICE_URL, params)
            .compose(handleEverythingResult())
            .subscribe({ setSaleManRequired(false) }) { throwable ->
                view?.showToast(
                    throwable.message
                )
            }
    }

    /**
     * Adds one gift by erp code. giftinfo is the code and a count of 1 joined by a comma, so
     * erpCode A100 gives "A100,1". errno 0 finishes the page; 8 opens the chooser with isZenPin
     * and isYpdm set; other codes do nothing.
     */
    @SuppressLint("CheckResult")
    fun addGiftItem(erpCode: String) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["giftinfo"] = "$erpCode,1"
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["trademanid"] = PreferenceHelper.getStringOr("sale_code_1", "")
        params["trademanname"] = PreferenceHelper.getStringOr("sale_man_1", "")
        posApi.addGoodsToSale(ApiUrls.CART_ADD_GIFT_URL, params)
            .subscribeOn(Schedulers.io())
            .filter { it.errno != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                view?.hideLoadingProgress()
                val data = entity.data
                when (entity.errno) {
                    "0" -> {
                        view?.finishPage()
                    }
                    "8" -> {
                        val bundle = Bundle()
                        val productsBean = QueryGoodsResponse.ResultBean.ProductsBean()
                        val goodsBeanList = mutableListOf<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean>().apply {
                            data?.goodsList?.forEach {
                                val bean = QueryGoodsResponse.ResultBean.ProductsBean.RowsBean().apply {
                                    this.erpCode = it.goodsCode
                                    skuBarCode = it.baseBarCode
                                    skuId = it.skuId
                                    skuTitle = it.goodsName
                                    areaPrice = it.salePrice?:0
                                }
                                add(bean)
                            }
                        }
                        productsBean.rows = goodsBeanList
                        bundle.putSerializable("products", productsBean)
                        bundle.putString("posid", this@PosNormalReturnPresenter.posId)
                        bundle.putString("uid", uid)
                        bundle.putBoolean("isZenPin", true)
                        bundle.putBoolean("isYpdm", true)
                        bundle.putBoolean("isNewAddCart", true)
                        Router.getInstance().build("normalreturnchoiceproduct")
                            .with(bundle)
                            .navigation(view?.provideContext())

                    }
                }
            }, { throwable: Throwable ->
                view?.showToastMessage(throwable.message)
                // A KResultException code of 12311 reinitialises the cart after the message is
                // shown.
                if (TextUtils.equals(
                        "12311",
                        (throwable as? KResultException)?.code
                    )
                ) {
                    initShopCart()
                }
            })
    }

    /**
     * When the preference handcheck equals "1", the discount is first checked by the server.
     * updateSkuDetail runs only if the result reports success; otherwise the result's remark is
     * shown. Without that preference updateSkuDetail runs at once.
     */
    @SuppressLint("CheckResult")
    override fun updateSkuAmount(
        type: Int,
        modifyIntegral: Boolean,
        data: QueryShopCarResponse.SkuListBean,
        code: String,
        name: String
    ) {
        if (!TextUtils.isEmpty(PreferenceHelper.getString(
                "handcheck"
            )) && TextUtils.equals("1", PreferenceHelper.getString("handcheck"))) {
            // Only platformNum, deptCode, empCode and goodsCode go into the map passed to
            // signHandDiscount; the request carries more fields than are signed.
            val hashMap = HashMap<String, String>()
            val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
            hashMap["platformNum"] = _platform_num
            val deptCode = PrintUtils.getPosSettingModel()?.deptCode ?: ""
            hashMap["deptCode"] = deptCode
            val code1 = SessionManager.getInstance().lsLoginInfoModel?.code ?: ""
            hashMap["empCode"] = code1
            val goodsCode = data.goodsCode
            hashMap["goodsCode"] = goodsCode

            val request = HandDiscountCheckRequest()
            request.setPlatformNum(_platform_num)
            request.setDiscountType("2")
            request.setDeptCode(deptCode)
            request.setDiscountMode("$type")
            request.setEmpCode(code1)
            // For type 0 the price is salePrice × koulv / 100, rounded half up to two places: 2000
            // × 85 / 100 = 1700.00, sent as "1700". longValueExact needs the rounded value to have
            // no fractional part. Other types send koulv unchanged.
            request.setDiscountPrice(if (type == 0) SafeBigDecimal(data.salePrice).multiply(
                SafeBigDecimal(data.koulv)
            ).divide(BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)
                .longValueExact().toString() else data.koulv)
            request.setSalePrice("${data.salePrice}")
            request.setGoodsCode(data.goodsCode)
            request.setGoodsName(data.goodsName)
            request.setSpuId(data.spuId)
            request.setBarCode(data.baseBarCode)

            request.setSign(SignUtils.signHandDiscount(hashMap))
            posApi.checkHandDiscount(ApiUrls.JUDGE_DISCOUNT_URL, request)
                .compose(
                    handleEverythingResult()
                ).subscribe(
                    { entity: BaseAppEntity<HandDiscountCheckResponse?> ->
                        if (entity.content!!.result.isSuccess) {
                            updateSkuDetail(type, modifyIntegral, data, code, name)
                        } else {
                            if (view != null) {
                                view!!.showToast(entity.content!!.result.remark)
                            }
                        }
                    }
                ) { th: Throwable -> view?.showToast(th.message) }
        } else {
            updateSkuDetail(type, modifyIntegral, data, code, name)
        }
    }

    /**
     * Posts line sequence to the delete-item endpoint and reloads the cart on success.
     */
    @SuppressLint("CheckResult")
    override fun queryMember(sequence: String) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["sequence"] = sequence
        posApi.postOrderRecord(ApiUrls.CART_DELETE_ITEM_URL, params)
            .compose(handleEverythingResult())
            .subscribe({ setSaleManRequired(false) }) { throwable -> view?.showToast(throwable.message) }
    }

    /**
     * Looks for this terminal's state-1 orders with dealSource 1 from the logged-in cashier, from
     * 48 hours back to one hour ahead. If none is found, setAllChecked(true) clears the cart and
     * initialises it. Otherwise the first order's code goes to queryOrderPaidList, which opens the
     * cashier or the recall-or-delete dialog.
     */
    @SuppressLint("CheckResult")
    override fun submitCart() {
        if (TextUtils.isEmpty(
                PrintUtils.getPosSettingModel()?.deptCode
            ) || TextUtils.isEmpty(uid)
        ) {
            view!!.showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }
        val params = HashMap<String, String>()
        params["uid"] = uid ?: ""
        params["state"] = "1"
        val deptCode = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = deptCode
        params["posid"] = posId ?: ""
        val code = SessionManager.getInstance().lsLoginInfoModel?.code ?: ""
        params["cashieredId"] = code
        // Times are in seconds. 48 hours is 172,800,000 ms, so with now = 1,700,000,000,000 ms
        // startTime is 1,699,827,200, and endTime, one hour (3,600,000 ms) ahead, is
        // 1,700,003,600.
        val startTime = (System.currentTimeMillis() - 1000 * 60 * 60 * 48) / 1000
        val endTime = (System.currentTimeMillis() + 1000 * 60 * 60 * 1) / 1000
        params["startTime"] = startTime.toString()
        params["endTime"] = endTime.toString()
        params["dealSource"] = "1"
        posApi.queryOrderList(ApiUrls.ORDER_LIST_URL, params)
            .compose(handleEverythingResult(true))
            .subscribe({ orderListResponseBApiDataEntity4: BApiDataEntity4<OrderListResponse> ->
                if (orderListResponseBApiDataEntity4.data?.bdealList.isNullOrEmpty()) {
                    setAllChecked(true)
                    return@subscribe
                }
                orderListResponseBApiDataEntity4.data?.bdealList?.getOrNull(0)?.let {
                    queryOrderPaidList(
                        it.bdealCode
                    )
                }
            }) { throwable: Throwable -> view?.showToast(throwable.message) }
    }

    /**
     * Clears the cart at the clean endpoint and, with refresh true, then reinitialises it.
     * view.clearCart runs right after initShopCart starts its request, not after that request
     * finishes. Errors go to showDiscountError.
     */
    @SuppressLint("CheckResult")
    override fun setAllChecked(refresh: Boolean) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        posApi.postBApiRecord(ApiUrls.CART_CLEAN_URL, params)
            .compose(handleEverythingResult())
            .subscribe({
                if (refresh) {
                    initShopCart()
                }
                view?.clearCart()
            }) { throwable -> view?.showDiscountError(throwable.message) }
    }

    /**
     * Creates or resets the server cart for uid with source "1" and the current cashier's userId;
     * success needs no view update. 13587 hands off to submitCart, and 12311 calls initShopCart
     * again, so each 12311 reply starts another request.
     */
    @SuppressLint("CheckResult")
    override fun initShopCart() {

        if (TextUtils.isEmpty(
                PrintUtils.getPosSettingModel()?.deptCode ?: ""
            ) || TextUtils.isEmpty(uid)
        ) {
            view?.showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }
        val params = HashMap<String, String>()
        // The login model and POS setting are read here without null fallbacks, unlike in the
        // check above.
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel().deptCode
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["cashier"] = SessionManager.getInstance().lsLoginInfoModel.userId
        params["source"] = "1"
        params["version"] = "20200527"
        posApi.postCouponForm(ApiUrls.CART_INITIALISE_URL, params).compose(handleEverythingResult())
            .subscribe({ }) { throwable: Throwable ->
                if (TextUtils.equals("13587", (throwable as? KResultException)?.code)) {
                    submitCart()
                    return@subscribe
                }
                if (TextUtils.equals(
                        "12311",
                        (throwable as? KResultException)?.code
                    )
                ) {
                    initShopCart()
                    return@subscribe
                }
                view?.showToast(throwable.message)
            }
    }

    /**
     * Works on the uid and posid passed in, not on the fields. Source 1 shows the cart result, any
     * other source with lines opens the sale screen, and an empty cart starts initShopCart, which
     * uses the fields instead. Errors follow the same 13587 and 12311 routing as
     * setSaleManRequired.
     */
    @SuppressLint("CheckResult")
    override fun updateSkuRemark(uid: String, posid: String) {
        if (TextUtils.isEmpty(
                PrintUtils.getPosSettingModel()?.deptCode
            ) || TextUtils.isEmpty(uid)
        ) {
            view!!.showToast("参数缺少，初始化购物车失败，请重新设置店铺")
            return
        }
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posid
        params["uid"] = uid
        posApi.queryShopCartByCode(ApiUrls.CART_INFO_URL, params)
            .compose(handleEverythingResult())
            .map { it.data }
            .subscribe({ shopCarResponse: QueryShopCarResponse ->
                if (shopCarResponse.source == 1) {
                    view?.showShopCartResult(shopCarResponse)
                } else if (!shopCarResponse.skuList.isNullOrEmpty()) {
                    ForegroundState.state = 0
                    val bundle = Bundle().apply {
                        putString("suspendListBean", uid)
                        putString("posid", posid)
                    }
                    Router.getInstance().build("posproductsale")
                        .with(bundle)
                        .navigation(view!!.provideContext())
                } else {
                    initShopCart()
                }
            }) { throwable: Throwable ->
                if (throwable is KResultException) {
                    if (TextUtils.equals("13587", throwable.code)) {
                        submitCart()
                        return@subscribe
                    }
                    if (TextUtils.equals("12311", throwable.code)) {
                        initShopCart()
                        return@subscribe
                    }
                }
                view?.showWarning(throwable.message)
            }
    }

    /**
     * Writes the line's trademanId and trademanName to the revise-trademan endpoint, then reloads
     * the cart.
     */
    @SuppressLint("CheckResult")
    override fun deleteSku(skuListBean: QueryShopCarResponse.SkuListBean) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["sequence"] = skuListBean.sequence.toString()+""
        params["trademanid"] = skuListBean.trademanId
        params["trademanname"] = skuListBean.trademanName
        posApi.postOrderRecord(ApiUrls.CART_REVISE_TRADEMAN_URL, params)
            .compose(handleEverythingResult())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ setSaleManRequired(false) }) { throwable ->
                view?.showToast(
                    throwable.message
                )
            }
    }

    /**
     * Adds a normal good to the cart. goodstype falls back to "1" when erpType is empty. spu and
     * skulist are sent only when both spuId and skuId exist, and batch info is sent as fastjson
     * when the good or any child is lot-controlled. On success or failure the first preset good is
     * dropped from the queue.
     */
    @SuppressLint("CheckResult")
    override fun addGoods(goodsBean: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel.platformNum
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel().deptCode
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["goodscode"] = goodsBean.erpCode
        params["goodstype"] = if (TextUtils.isEmpty(goodsBean.erpType)) "1" else goodsBean.erpType
        params["trademanid"] = PreferenceHelper.getStringOr("sale_code_1", "")
        params["trademanname"] = PreferenceHelper.getStringOr("sale_man_1", "")
        var skuList = ""
        if (!TextUtils.isEmpty(goodsBean.spuId) && !TextUtils.isEmpty(goodsBean.skuId)) {
            if (goodsBean.vecBindPo != null && goodsBean.vecBindPo.isNotEmpty()) {
                for (i in goodsBean.vecBindPo) {
                    // Each child gives one spu,sku pair closed by a pipe: children (10,101) and
                    // (10,102) give "10,101|10,102|".
                    skuList += i.spuIdX + "," + i.skuIdX + "|"
                }
            } else {
                skuList = goodsBean.spuId + "," + goodsBean.skuId + "|"
            }
            params["spu"] = goodsBean.spuId
            // A non-empty skulist already on the bean replaces whatever was built above.
            if (!TextUtils.isEmpty(goodsBean.skulist)) {
                skuList = goodsBean.skulist
            }
            params["skulist"] = skuList
        }
        // batch is true when islotcontrol reads "1"; when it does not, batch is true if any child
        // has islotcontrolX 1.
        var batch = false
        if (!TextUtils.equals("1", goodsBean.islotcontrol.toString()+"")) {
            if (goodsBean.vecBindPo != null && goodsBean.vecBindPo.size > 0) {
                for (i in goodsBean.vecBindPo) {
                    if (i.islotcontrolX == 1) {
                        batch = true
                    }
                }
            }
        } else {
            batch = true
        }
        if (batch) {
            val req = buildShopCarRequest(goodsBean)
            val toJSONString = JSON.toJSONString(req)
            params["batchinfo"] = toJSONString
        }
        posApi.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, params)
            .compose(handleEverythingResult())
            .subscribe({
                view?.refreshPage()
                removePresetGoodsHead()
            }, {
                view?.showMessage(it.message)
                removePresetGoodsHead()
                // A KResultException code of 12311 reinitialises the cart after the message is
                // shown.
                if (TextUtils.equals(
                        "12311",
                        (it as? KResultException)?.code
                    )
                ) {
                    initShopCart()
                }
            })
    }

    /**
     * Adds a gift line through the add-gift endpoint. skulist here is a single "spu,sku" pair with
     * no pipe. Lot-controlled gifts send buildGiftCarRequest as Gson JSON; others send a
     * GiftInfoList built by hand with Num 1, unless the bean already carries giftinfonew. If
     * neither path sets giftinfonew, the request is sent without it.
     */
    @SuppressLint("CheckResult")
    override fun addGoodsBatch(data: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) {
        val params = HashMap<String, String>()
        val _platform_num = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        params["renterid"] = _platform_num
        val entityid = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        params["entityid"] = entityid
        params["posid"] = posId ?: ""
        params["uid"] = uid ?: ""
        params["trademanid"] = PreferenceHelper.getStringOr("sale_code_1", "")
        params["trademanname"] = PreferenceHelper.getStringOr("sale_man_1", "")
        if (!TextUtils.isEmpty(data.spuId)) {
            params["spu"] = data.spuId
        }
        if (!TextUtils.isEmpty(data.skuId)) {
            params["skulist"] = data.spuId + "," + data.skuId
        }

        // Same lot-control test as in addGoods: the parent's own flag, or else any child with
        // islotcontrolX 1.
        val isBatch: Boolean = if (TextUtils.equals("1", data.islotcontrol.toString()+"")) {
            true
        } else {
            data.vecBindPo != null && data.vecBindPo.size > 0 && data.vecBindPo.any {
                it.islotcontrolX == 1
            }
        }
        if (isBatch) {
            val giftCarRequest = buildGiftCarRequest(data)
            val json = Gson().toJson(giftCarRequest)
            params["giftinfonew"] = json
        } else {
            if (!TextUtils.isEmpty(data.spuId) && !TextUtils.isEmpty(data.skuId)) {
                val goodsInfoList = JSONObject()
                goodsInfoList["Spu"] = data.spuId
                // SkuId goes as a number, so skuId must parse as a Long; the same holds for each
                // child's skuIdX.
                goodsInfoList["SkuId"] = data.skuId.toLong()
                goodsInfoList["ErpCode"] = data.erpCode
                goodsInfoList["Num"] = 1
                goodsInfoList["Weight"] = 0
                if (data.vecBindPo != null && data.vecBindPo.isNotEmpty()) {
                    val childSkuInfos = JSONArray()
                    for (datas in data.vecBindPo) { //组合商品
                        val bean = JSONObject()
                        bean["ErpCode"] = datas.erpCodeX
                        bean["Spu"] = datas.spuIdX
                        bean["SkuId"] = datas.skuIdX.toLong()
                        childSkuInfos.add(bean)
                    }
                    goodsInfoList["ChildSkuInfo"] = childSkuInfos
                }
                val goodsInfoLists = JSONArray()
                goodsInfoLists.add(goodsInfoList)
                val map = JSONObject()
                map["GiftInfoList"] = goodsInfoLists
                val result = if (TextUtils.isEmpty(data.giftinfonew)) {
                    map.toJSONString()
                } else data.giftinfonew
                params["giftinfonew"] = result
            }
        }
        posApi.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, params)
            .compose(handleEverythingResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.finishPage()
            }) {
            view?.showToastMessage(it.message)
            if (TextUtils.equals(
                    "12311",
                    (it as? KResultException)?.code
                )
            ) {
                initShopCart()
            }
        }
    }

    /**
     * Builds the batchinfo payload for addGoods. Goods with children put each child's batches
     * under childSkuInfo and ignore the parent's own batch list; goods without children put their
     * batches on the main info. A child with a null batch list gets an empty list, while a parent
     * with none leaves batchInfo unset.
     */
    fun buildShopCarRequest(data: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean): AddShopCarRequest {
        val request = AddShopCarRequest()
        val info = AddShopCarRequest.MainSkuInfo()
        if (data.vecBindPo != null && data.vecBindPo.isNotEmpty()) {
            val list = ArrayList<AddShopCarRequest.ChildSkuInfo>()
            for (datas in data.vecBindPo) {
                val skuInfo = AddShopCarRequest.ChildSkuInfo()
                skuInfo.erpCode = datas.erpCodeX
                val batchInfos = ArrayList<AddShopCarRequest.BatchInfo>()
                if (datas.addBatchInfoList != null) {
                    for (i in datas.addBatchInfoList) {
                        val batchInfo = AddShopCarRequest.BatchInfo()
                        // Each batch is one string of five comma-joined fields: batchNo B7,
                        // startTime s1, endTime e1, valBarCode v1 and validityState 1 give
                        // "B7,s1,e1,v1,1". number goes separately as num.
                        val batchno = "${i.batchNo},${i.startTime},${i.endTime},${i.valBarCode},${i.validityState}"
                        batchInfo.batchNo = batchno
                        batchInfo.num = i.number
                        batchInfos.add(batchInfo)
                    }
                }
                skuInfo.batchInfo = batchInfos
                list.add(skuInfo)
            }
            info.childSkuInfo = list
        } else {
            if (data.addBatchInfoList != null) {
                val list = ArrayList<AddShopCarRequest.BatchInfo>()
                data.addBatchInfoList?.forEach {
                    val batchInfo = AddShopCarRequest.BatchInfo()
                    val batchno = "${it.batchNo},${it.startTime},${it.endTime},${it.valBarCode},${it.validityState}"
                    batchInfo.batchNo = batchno
                    batchInfo.num = it.number
                    list.add(batchInfo)
                }
                info.batchInfo = list
            }
        }
        request.setMainSkuInfo(info)
        return request
    }

    /**
     * Uses the same batch layout as buildShopCarRequest, wrapped as a single-entry GiftInfoList
     * with returnNum as the count and skuId parsed as an Int. Unlike the cart version, a null
     * parent batch list still gives an empty list here.
     */
    fun buildGiftCarRequest(data: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean): AddGiftCarRequest {
        val request = AddGiftCarRequest()
        val giftInfo = AddGiftCarRequest.GiftInfo()
        giftInfo.setNum(data.returnNum)
        giftInfo.setErpCode(data.erpCode)
        if (data.vecBindPo!=null&& data.vecBindPo.isNotEmpty()) {
            val list = ArrayList<AddShopCarRequest.ChildSkuInfo>()
            for (datas in data.vecBindPo) {
                val skuInfo = AddShopCarRequest.ChildSkuInfo()
                skuInfo.erpCode = datas.erpCodeX
                val batchInfos = ArrayList<AddShopCarRequest.BatchInfo>()
                if (datas.addBatchInfoList != null) {
                    for (i in datas.addBatchInfoList) {
                        val batchInfo = AddShopCarRequest.BatchInfo()
                        val batchno = "${i.batchNo},${i.startTime},${i.endTime},${i.valBarCode},${i.validityState}"
                        batchInfo.batchNo = batchno
                        batchInfo.num = i.number
                        batchInfos.add(batchInfo)
                    }
                }
                skuInfo.batchInfo = batchInfos
                list.add(skuInfo)
            }
            giftInfo.childSkuInfo = list
            giftInfo.skuId = data.skuId.toInt()
        } else {
            val list = ArrayList<AddShopCarRequest.BatchInfo>()
            if (data.addBatchInfoList != null) {
                data.addBatchInfoList.forEach {
                    val batchInfo = AddShopCarRequest.BatchInfo()
                    val batchno = "${it.batchNo},${it.startTime},${it.endTime},${it.valBarCode},${it.validityState}"
                    batchInfo.setBatchNo(batchno)
                    batchInfo.setNum(it.number)
                    list.add(batchInfo)
                }
            }
            giftInfo.setBatchInfo(list)
            giftInfo.skuId = data.skuId.toInt()
        }
        // The list is created empty and then given exactly one gift.
        request.setGiftInfoList(ArrayList())
        request.giftInfoList.add(giftInfo)
        return request
    }

    /**
     * Entry point for a scanned or typed code. Nothing happens while the salesman dialog is shown,
     * and an empty code gets a toast. A 13- or 18-character code starting with the patch-code
     * prefix goes to updateSkuPrice as type "2"; with no prefix loaded, the empty fallback matches
     * any such code. Otherwise normal goods try queryGoodsByCode and gifts go straight to
     * searchGoodsByKeyword.
     */
    override fun setItemChecked(code: String, isZenPin: Boolean) {
        if (view?.isShowSaleManDialog() == true) {
            return
        }
        if (TextUtils.isEmpty(code)) {
            view?.showToast("请输入查询信息")
            return
        }
        if (code.length == 13 || code.length == 18) {
            if (code.startsWith(
                    patchCodePrefix ?: ""
                )
            ) {
                updateSkuPrice(code, "2")
                return
            }
        }
        if (!isZenPin) {

            queryGoodsByCode(code, isZenPin)
            return
        }
        searchGoodsByKeyword(code, isZenPin)

    }

    /**
     * Sets the cart identity used by later cart requests, so it must be called before the first
     * cart action.
     */
    fun setUidAndPosId(uid: String?, posId: String?) {
        this.uid = uid
        this.posId = posId
    }

    /**
     * Reads the cached preset list, drops its first entry and publishes the rest as a
     * PresetGoodsAddItemEventBean through ServiceHub.register. The cache itself is not rewritten
     * here, and a missing or empty list publishes nothing.
     */
    fun removePresetGoodsHead() {
        val presetModelList: PosPresetSaveModel? = CacheUtils.getObjectByGson(
            view!!.provideContext(), "presetModelList",
            PosPresetSaveModel::class.java
        )
        presetModelList?.listModels?.let { list ->
            if (list.isNotEmpty()) {
                list.removeAt(0)
                ServiceHub.register(PresetGoodsAddItemEventBean(list))
            }
        }
    }

    /**
     * Used only by getSystemParams to load the system parameters.
     */
    private val commonPresenter: CommonPresenter
    /**
     * Filled by getSysParams and read by setItemChecked to spot patch codes.
     */
    private var patchCodePrefix: String? = null


    /**
     * Runs after the property declarations above it, so posApi and commonPresenter are set before
     * any method can be called.
     */
    init {
        posApi = RetrofitClient.createService(
            PosApiService::class.java
        )
        commonPresenter = CommonPresenter()
        this.context = context
    }
}
