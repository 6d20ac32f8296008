/*
 * Presenter for a screen where the cashier splits one product's sale quantity across its
 * validity-period batches. addDetailItem stores the product, terminal ids and mode flags;
 * onRefresh keeps the list callback and calls onSubmit, which queries batch stock and fills the
 * list. When updating, it pre-fills the counts from the product's earlier batches. refreshData
 * then sends the chosen counts on one of four paths: onReset, onConfirm, onBack or onSelectAll.
 * Every path ends the activity, and most of them return an advanced index so the caller can move
 * to the next product.
 */
package com.quarinex.pos.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.callback3.ModelCallback
import app.common3.PreferenceHelper
import app.core2.ServiceHub
import app.network2.RetrofitClient
import app.net.PosApiService
import app.settings.CacheUtils
import app.settings.PrintUtils
import app.settings.SignUtils
import app.state.ForegroundState
import account.SessionManager
import api.ApiUrls
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter
import com.quarinex.pos.adapter.PosSingleValidityPeriodAdapter
import com.quarinex.pos.event.InitShopCarEvent
import com.quarinex.pos.event.QueryShopEvent
import com.quarinex.pos.model.PosPresetSaveModel
import com.quarinex.pos.model.PresetGoodsAddItemEventBean
import com.quarinex.pos.model.QueryGoodsResponse
import com.quarinex.pos.model.QueryShopCarResponse
import com.quarinex.pos.model.SingleValidityPeriodRequest
import com.quarinex.pos.model.SingleValidityPeriodResponse2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PosSingleValidityPeriodPresenter : BaseRecyclerRefreshPresenter<PosSingleValidityPeriodContract.View, SingleValidityPeriodResponse2.ResultBean.DetailListBean>(),
PosSingleValidityPeriodContract.SingleValidityPeriodPresenter {

    /**
     * Set only by onRefresh and null before that; onSubmit sends the fetched rows through it.
     */
    private var loadCallback: ModelCallback<SingleValidityPeriodResponse2.ResultBean.DetailListBean>? = null
    /**
     * Set by addDetailItem. Its erpCode, skuId, batchInfo, sequence and baseBarCode feed the
     * requests and messages, and onReset writes batchInfo back into it before returning it.
     */
    private var goods: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean? = null
    private val apiService = RetrofitClient.create2(PosApiService::class.java)
    /**
     * Incremented before each finish that puts "index" into the result intent, so the caller
     * receives the next position to handle.
     */
    var index: Int = 0
    var isUpdate: Boolean = false
    var isZenPin: Boolean = false
    var isGzZenPin: Boolean = false
    /**
     * skuId and goodsCode are filled only in onSubmit, so onBack and onConfirm use whatever the
     * last stock query stored.
     */
    var skuId: Int = 0
    var goodsCode: String = ""
    var posid: String = ""
    var uid: String = ""

    /**
     * The negative default turns off the check in isSaleCountValid until addDetailItem copies the
     * product's value.
     */
    var packRate: Int = -1 //多包装数量

    /**
     * When packRate is positive, the counts of all adapter rows must add up to it. For example,
     * packRate 3 with rows counted 1 and 1 gives sum 2, shows the toast and returns false. If the
     * adapter is not a PosSingleValidityPeriodAdapter, the sum stays 0.
     */
    private fun isSaleCountValid(): Boolean {
        if (packRate > 0) {
            var sum = 0
            (view?.recyclerAdapter as? PosSingleValidityPeriodAdapter)?.dataList?.forEach { sum += it.count }
            if (sum != packRate) {
                view.showToast("多包装商品[${goods?.baseBarCode}]的效期销售数量[${sum}]不等于商品销售数量[${packRate}],不能销售")
                return false
            }
        }

        return true
    }

    /**
     * Reads the cached preset list, drops its first entry and posts the shorter list as an event.
     * The cache itself is not rewritten here. A missing or empty list posts nothing.
     */
    private fun removeFirstPresetItem() {
        val temp = CacheUtils.getObjectByGson(view.provideContext(), "presetModelList", PosPresetSaveModel::class.java)
        if (temp != null) {
            val list = temp.getListModels()
            if (list != null && !list.isEmpty()) {
                list.removeAt(0)
                ServiceHub.register(PresetGoodsAddItemEventBean(list))
            }
        }
    }

    /**
     * Must run before onRefresh and refreshData, because both read the product and flags only from
     * the fields set here.
     */
    override fun addDetailItem(rowsBeans: QueryGoodsResponse.ResultBean.ProductsBean.RowsBean, posid: String, uid: String, index: Int, update: Boolean, zenPin: Boolean,gzZenPin: Boolean) {
        this.goods = rowsBeans
        this.posid = posid
        this.uid = uid
        this.index = index
        this.isUpdate = update //是否修改已选择商品数量
        this.isZenPin = zenPin  //是否为赠品
        this.isGzZenPin = gzZenPin  //是否为赠品归正
        this.packRate = rowsBeans.packRate
    }

    /**
     * Loads batch stock for the current product. The empty list is sent through the callback
     * first, so old rows are cleared while the request runs.
     */
    @SuppressLint("CheckResult")
    override fun onSubmit() {
        loadCallback?.onSuccess(ArrayList())
        val goodsCode = goods?.erpCode ?: ""
        this.goodsCode = goodsCode
        skuId = goods?.skuId?.toInt() ?: 0
        val signStr = SignUtils.sign(goodsCode)
        val request = SingleValidityPeriodRequest(SessionManager.getInstance().platformNum,
                PrintUtils.getPosSettingModel().deptCode, goodsCode, signStr, "20")
        // Results arrive through handleEverythingResult(true), and the two consumers below run
        // once per request.
        apiService.querySingleValidity(ApiUrls.VALIDITY_STOCKS_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(Consumer {
                    val result = it?.content?.result
                    // Only the detailList of the first result entry is used. Null content, an
                    // empty result or a null first entry all count as no stock.
                    val datas = if (it?.content != null && result != null && result.isNotEmpty() && result[0] != null) result[0].detailList else null
                    if (datas?.isNotEmpty() != true) {
                        // With no stock, a normal sale skips the product by advancing index. A
                        // gift correction instead returns the unchanged product with ValidType "2"
                        // and no toast.
                        if (!isGzZenPin) {
                            index++
                            val intent = Intent()
                            intent.putExtra("index", index)
                            view?.showToast("效期商品库存不足不能售卖!")
                            view?.finishActivityForResult(Activity.RESULT_OK, intent)
                        } else {
                            val intent = Intent()
                            intent.putExtra("ValidType", "2")
                            intent.putExtra("products", goods)
                            view?.finishActivityForResult(Activity.RESULT_OK, intent)
                        }
                        return@Consumer
                    }
                    // A new selection shows the rows with the counts the server sent.
                    if (!isUpdate) {
                        loadCallback?.onSuccess(datas)
                        view?.showDetailList(datas)
                    } else {
                        // For an update, each row takes the quantity chosen earlier for the same
                        // batch. The stored batchNo is split on commas: field 3 is matched to
                        // validityBarCode and field 1 to productDate, so "B7,P,E,V,S" matches a
                        // row with barcode V and date P. The count is written into the row object
                        // itself, so datas and temp hold the same updated rows.
                        val temp = ArrayList<SingleValidityPeriodResponse2.ResultBean.DetailListBean>()
                        for (b in datas) {
                            goods?.batchInfo?.forEach { info ->
                                if (TextUtils.equals(b?.validityBarCode, info?.batchNo?.split(",")?.get(3)) && TextUtils.equals(b?.productDate, info?.batchNo?.split(",")?.get(1))) {//batchNo: valiBatchNum,productDate,expirateDate,validityBarCode,validityState
                                    b?.count = info.num
                                }
                            }
                            temp.add(b)
                        }
                        loadCallback?.onSuccess(temp)
                        view?.showDetailList(datas)
                    }
                }, Consumer {
                    // A failed query also skips the product, advancing index and showing the
                    // error, instead of leaving the screen open.
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    view?.showToast(it.message)
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                })
    }

    /**
     * Makes no server call. Rows with a positive count become batches in the same five-field comma
     * layout that onSubmit parses. They are stored on the product, which is returned with
     * ValidType "1"; with no counts the product carries an empty batch list.
     */
    override fun onReset() {
        val batchInfo = ArrayList<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean>()
        (view?.recyclerAdapter as? PosSingleValidityPeriodAdapter)?.dataList?.forEach {
            if (it.count > 0) {
                val bean = QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean()
                bean.batchNo = it.valiBatchNum.toString() + "," + it.productDate + "," + it.expirateDate + "," + it.validityBarCode + "," + it.validityState
                bean.num = it.count
                batchInfo.add(bean)
            }
        }
        goods?.batchInfo = batchInfo
        val intent = Intent()
        intent.putExtra("ValidType", "1")
        intent.putExtra("products", goods)
        view?.finishActivityForResult(Activity.RESULT_OK, intent)
    }

    /**
     * Revises the quantity of a cart line that already exists. If no row has a count, it only
     * advances index and closes, without a request.
     */
    @SuppressLint("CheckResult")
    override fun onSelectAll() {
        val batchInfo = JSONArray()
        (view?.recyclerAdapter as? PosSingleValidityPeriodAdapter)?.dataList?.forEach {
            if (it.count > 0) {
                val bean = JSONObject()
                bean["BatchNo"] = it.valiBatchNum.toString() + "," + it.productDate + "," + it.expirateDate + "," + it.validityBarCode + "," + it.validityState
                bean["Num"] = it.count
                batchInfo.add(bean)
            }
        }
        if (batchInfo.size == 0) {
            index++
            val intent = Intent()
            intent.putExtra("index", index)
            view?.finishActivityForResult(Activity.RESULT_OK, intent)
            return
        }
        val childSkuInfo = JSONArray()  //暂时不使用配件
        var totalNumber = 0
        // Adds up the batch quantities; for example, counts 2, 0 and 3 give two batch entries and
        // number "5". The cast to Int holds because Num was stored as an Int just above.
        batchInfo.forEach { info ->
            info as JSONObject?
            totalNumber += info!!["Num"] as Int
        }
        val mainSkuInfoBean = JSONObject()
        mainSkuInfoBean["BatchInfo"] = batchInfo //商品的批次信息，多批次
        mainSkuInfoBean["ChildSkuInfo"] = childSkuInfo  //配件信息
        val mainSkuInfo = JSONObject()
        mainSkuInfo["MainSkuInfo"] = mainSkuInfoBean  //主商品
        val map = HashMap<String, String>()
        // A missing login or setting becomes an empty string here, while onConfirm reads the same
        // values without null checks.
        map["renterid"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        map["entityid"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        map["posid"] = this.posid
        map["uid"] = this.uid
        map["sequence"] = goods?.sequence ?: ""
        map["number"] = "" + totalNumber.toString()
        map["batchinfo"] = mainSkuInfo.toJSONString()  //批次信息

        // Success and failure both advance index and close. Only success posts QueryShopEvent, so
        // the cart is reloaded for this uid and posid.
        apiService.postCashierRecord(ApiUrls.CART_REVISE_NUM_URL, map)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())   //指定在IO线程运行，则创建Observable的代码进行在IO线程中运行
                .observeOn(AndroidSchedulers.mainThread())  //指定主线程回调（观察者在主线程）
                .subscribe(Consumer {
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    ServiceHub.register(QueryShopEvent(uid, posid))
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                }, Consumer {
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    view?.showToast(it.message)
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                })
    }

    /**
     * Order matters. Gift correction skips the pack-count check and returns at once. Otherwise a
     * count mismatch keeps the screen open. After that, a new non-gift goes to onConfirm, a new
     * gift to onBack, and an update to onSelectAll.
     */
    override fun refreshData() {
        if(isGzZenPin){
            onReset()
            return
        }
        if (!isSaleCountValid()) {
            return
        }
        if (!isUpdate) {//效期集合没有修改，提交
            if (!isZenPin) {//非赠品处理
                onConfirm()
            } else {//赠品处理
                onBack()
            }
        } else { //修改已选择商品数量
            onSelectAll()
        }
    }

    /**
     * Pull-to-refresh and load-more are both disabled, so the list loads once for each onRefresh
     * call.
     */
    override fun onRefresh(callback: ModelCallback<SingleValidityPeriodResponse2.ResultBean.DetailListBean>) {
        view?.refreshLayout?.setEnableRefresh(false)
        view?.refreshLayout?.setEnableLoadMore(false)
        loadCallback = callback
        onSubmit()
    }

    /**
     * Paging is not used; the single query in onSubmit returns every batch at once.
     */
    override fun onLoadMore(callback: ModelCallback<SingleValidityPeriodResponse2.ResultBean.DetailListBean>) {}

    /**
     * Adds the product to the cart as a gift. Unlike onConfirm, it sends the request even when no
     * row has a count, with Num 0 and an empty BatchInfo.
     */
    @SuppressLint("CheckResult")
    override fun onBack() {
        val batchInfo = JSONArray()
        //合计数量
        var totalNumber = 0
        (view?.recyclerAdapter as? PosSingleValidityPeriodAdapter)?.dataList?.forEach {
            if (it.count > 0) {
                totalNumber += it.count
                val bean = JSONObject()
                bean["BatchNo"] = it.valiBatchNum.toString() + "," + it.productDate + "," + it.expirateDate + "," + it.validityBarCode + "," + it.validityState
                bean["Num"] = it.count
                batchInfo.add(bean)
            }
        }
        val childSkuInfo = JSONArray()  //暂时不使用配件
        val giftBean = JSONObject()
        giftBean["BatchInfo"] = batchInfo //商品的批次信息，多批次
        giftBean["ChildSkuInfo"] = childSkuInfo  //配件信息
        // The gift entry also carries the product code, total quantity and sku, which onSubmit
        // stored before the list was shown.
        giftBean["ErpCode"] = goodsCode  //商品编码
        giftBean["Num"] = totalNumber  //商品数量
        giftBean["SkuId"] = skuId  //商品sku
        val giftInfoList = JSONArray()
        giftInfoList.add(giftBean)
        val giftInfo = JSONObject()
        giftInfo["GiftInfoList"] = giftInfoList
        val map = HashMap<String, String>()
        map["renterid"] = SessionManager.getInstance().lsLoginInfoModel?.platformNum ?: ""
        map["entityid"] = PrintUtils.getPosSettingModel()?.deptCode ?: ""
        map["posid"] = this.posid
        map["uid"] = this.uid
        // The salesperson code and name come from preferences and are empty strings if unset.
        map["trademanid"] = PreferenceHelper.getString("sale_code_1", "")
        map["trademanname"] = PreferenceHelper.getString("sale_man_1", "")
        map["giftinfonew"] = giftInfo.toJSONString()  //批次信息
        //增加商品到购物车
        apiService.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, map)
                .compose(handleEverythingResult())
                .subscribe(Consumer {
                    // The first preset entry is removed on success and on failure, so the preset
                    // queue moves on either way.
                    removeFirstPresetItem()
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    ServiceHub.register(QueryShopEvent(uid, posid))
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                }, Consumer {
                    removeFirstPresetItem()
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    view?.showToast(it.message)
                    // On error code "12311", foreground state is set to -1, InitShopCarEvent is
                    // posted, and the screen finishes without a result intent, so the caller gets
                    // no index.
                    if (TextUtils.equals("12311", (it as? KResultException)?.code)) {//错误码12311：重置购物车并关闭页面
                        ForegroundState.state = -1
                        ServiceHub.register(InitShopCarEvent("1"))
                        view?.finishActivity()
                        return@Consumer
                    }
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                })
    }

    /**
     * Adds the product to the cart as a normal item, sending its code, goodstype "1" and the
     * selected batches.
     */
    @SuppressLint("CheckResult")
    override fun onConfirm() {
        val batchInfo = JSONArray()
        //合计数量
        var totalNumber = 0
        (view?.recyclerAdapter as? PosSingleValidityPeriodAdapter)?.dataList?.forEach {
            totalNumber += it.count
            if (it.count > 0) {
                val bean = JSONObject()
                bean["BatchNo"] = it.valiBatchNum.toString() + "," + it.productDate + "," + it.expirateDate + "," + it.validityBarCode + "," + it.validityState
                bean["Num"] = it.count
                batchInfo.add(bean)
            }
        }
        // With no positive counts, no request is sent; the product is skipped by advancing index.
        if (batchInfo.size == 0) {//未做出选择，直接返回
            index++
            val intent = Intent()
            intent.putExtra("index", index)
            view?.finishActivityForResult(Activity.RESULT_OK, intent)
            return
        }
        val childSkuInfo = JSONArray()  //暂时不使用配件
        val mainSkuInfoBean = JSONObject()
        mainSkuInfoBean["BatchInfo"] = batchInfo //商品的批次信息，多批次
        mainSkuInfoBean["ChildSkuInfo"] = childSkuInfo  //配件信息
        val mainSkuInfo = JSONObject()
        mainSkuInfo["MainSkuInfo"] = mainSkuInfoBean  //主商品
        val map = HashMap<String, String>()
        map["renterid"] = SessionManager.getInstance().lsLoginInfoModel.platformNum
        map["entityid"] = PrintUtils.getPosSettingModel().deptCode
        map["posid"] = this.posid
        map["uid"] = this.uid
        map["goodscode"] = this.goodsCode
        map["goodstype"] = "1"
        map["trademanid"] = PreferenceHelper.getString("sale_code_1", "")
        map["trademanname"] = PreferenceHelper.getString("sale_man_1", "")
        map["batchinfo"] = mainSkuInfo.toJSONString()  //批次信息

        // Success posts QueryShopEvent so the cart reloads. Failure shows the error and finishes
        // with the advanced index.
        apiService.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, map)
                .compose(handleEverythingResult())
                .subscribe(Consumer {
                    removeFirstPresetItem()
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    ServiceHub.register(QueryShopEvent(uid, posid))
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                }, Consumer {
                    removeFirstPresetItem()
                    index++
                    val intent = Intent()
                    intent.putExtra("index", index)
                    view?.showToast(it.message)
                    // Same handling as in onBack: error code "12311" resets state and closes the
                    // screen without returning an index.
                    if (TextUtils.equals("12311", (it as? KResultException)?.code)) {//错误码12311：重置购物车并关闭页面
                        ForegroundState.state = -1
                        ServiceHub.register(InitShopCarEvent("1"))
                        view?.finishActivity()
                        return@Consumer
                    }
                    view?.finishActivityForResult(Activity.RESULT_OK, intent)
                })
    }


}
