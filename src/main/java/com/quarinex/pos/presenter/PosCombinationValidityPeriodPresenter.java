/*
 * Drives a screen where the cashier splits each lot-controlled child of a combination product
 * across validity-period batches before it is sent to the cart. bindProduct stores the product and
 * options and queries batch stock for the lot-controlled children. The reply is attached to each
 * matching child as its detail list and shown by the view, while onRefresh gives the adapter the
 * children plus a leading row for the main product. submitCounts checks that each child's batch
 * counts add up to its quantity, then posts one of three cart requests: revise counts, add item or
 * add gift. Each finished submit request, success or failure, increments submitCount, which goes
 * back to the caller in the "index" result extra except when a failure carries code 12311.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosCombinationValidityPeriodAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.CombinationValidityPeriodResponse;
import com.quarinex.pos.model.PosPresetSaveModel;
import com.quarinex.pos.model.PresetGoodsAddItemEventBean;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;

import account.SessionManager;

import api.ApiUrls;

import app.callback3.ModelCallback;
import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.settings.CacheUtils;
import app.settings.PrintUtils;
import app.settings.SignUtils;
import app.state.ForegroundState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the list are child items (VecBindPoBean); handleEverythingResult, getView and the
 * refresh callbacks used below come from the inherited base presenter.
 */
public class PosCombinationValidityPeriodPresenter extends BaseRecyclerRefreshPresenter<PosCombinationValidityPeriodContract.View, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> implements PosCombinationValidityPeriodContract.Presenter {

    /**
     * Position counter handed back to the caller: seeded from the index given to bindProduct and
     * incremented once when a submit request finishes, whether it succeeds or fails.
     */
    public int submitCount = 0;
    public ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> loadCallback;
    /**
     * The combination product being edited; set by bindProduct and read by the stock reply and by
     * the submit methods for its children, sequence and number.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean;
    public PosApiService apiService = RetrofitClient.create2(PosApiService.class);

    /**
     * True when editing an existing cart line: stock replies restore the cart's batch counts, and
     * submitCounts revises instead of adding.
     */
    public boolean batchMode;
    /**
     * Chooses the gift request over the plain add-item request, and is consulted only when
     * batchMode is false.
     */
    public boolean giftMode;
    /**
     * Reset to 0 each time a stock reply is applied.
     */
    public int currentIndex = 0;
    public String erpCode = "";
    /**
     * Goods type sent with the add-item request; stays "1" unless the bound product supplies a
     * non-empty type.
     */
    public String erpType = "1";
    public String posId = "";
    public String userId = "";

    /**
     * Stores the product and options, then queries batch stock only for children whose lot-control
     * flag is 1. Their codes are joined with a trailing comma that the substring then drops, e.g.
     * children A and C give "A,C," and then "A,C".
     */
    @Override
    public void bindProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean, String posId, String userId, int index, boolean batchMode, boolean giftMode) {
        this.rowsBean = rowsBean;
        this.posId = posId;
        this.userId = userId;
        this.submitCount = index;
        this.batchMode = batchMode;
        this.giftMode = giftMode;
        this.erpCode = rowsBean.getErpCode();
        if (rowsBean != null && !TextUtils.isEmpty(rowsBean.getErpType())) {
            this.erpType = rowsBean.getErpType();
        }
        StringBuilder erpCodeXList = new StringBuilder();
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : rowsBean.getVecBindPo()) {
            if (vecBindPoBean.getIslotcontrolX() == 1) {
                erpCodeXList.append(vecBindPoBean.getErpCodeX()).append(",");
            }
        }
        erpCodeXList = new StringBuilder(erpCodeXList.substring(0, erpCodeXList.length() - 1));
        queryValidityStocks(erpCodeXList.toString());
    }

    /**
     * Rebuilds the batch split of an existing cart line and posts it with the line's sequence and
     * number. Only adapter rows that carry detail beans are sent, each with its batches whose
     * count is above zero. If any such row's batch counts do not sum to its own count, a toast is
     * shown and nothing is posted, e.g. a child of 3 split 2+1 passes, but 2+0 stops the submit.
     */
    @Override
    public void reviseBatchCounts() {
        JSONArray batchArray = new JSONArray();
        JSONArray childSkuArray = new JSONArray();
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (vecBindPoBean.getDetailBeans() != null) {
                JSONObject sku01 = new JSONObject();
                JSONArray childSkuList = new JSONArray();
                int count = 0;
                for (SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean : vecBindPoBean.getDetailBeans()) {
                    if (detailListBean.getCount() > 0) {
                        JSONObject child01 = new JSONObject();
                        // BatchNo packs five comma-separated fields in this order;
                        // queryValidityStocks later matches cart batches on the first two (batch
                        // number, production date), so the order must stay.
                        child01.put("BatchNo", detailListBean.getValiBatchNum() + "," + detailListBean.getProductDate() + "," + detailListBean.getExpirateDate() + "," + detailListBean.getValidityBarCode() + "," + detailListBean.getValidityState());
                        child01.put("Num", detailListBean.getCount());
                        childSkuList.add(child01);
                        count += detailListBean.getCount();
                    }
                }
                if (count != vecBindPoBean.getCount()) {
                    getView().showToast("效期批号商品数量不得大于子商品数量，请继续维护");
                    // Returning here leaves the screen open, so the counts can be corrected and
                    // submitted again.
                    return;
                }
                sku01.put("ErpCode", vecBindPoBean.getErpCodeX());
                sku01.put("BatchInfo", childSkuList);
                childSkuArray.add(sku01);
            }
        }
        JSONObject batchInfo = new JSONObject();
        batchInfo.put("BatchInfo", batchArray);
        batchInfo.put("ChildSkuInfo", childSkuArray);
        JSONObject content = new JSONObject();
        // The form value sent as batchinfo has the shape {MainSkuInfo:{BatchInfo:[],
        // ChildSkuInfo:[{ErpCode, BatchInfo:[{BatchNo, Num}]}]}}.
        content.put("MainSkuInfo", batchInfo);
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        params.put("sequence", "" + rowsBean.getSequence());
        params.put("number", "" + rowsBean.getNumber());
        params.put("batchinfo", content.toJSONString());
        apiService.postCashierRecord(ApiUrls.CART_REVISE_NUM_URL, params)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        // Advancing the counter on both outcomes hands the caller the next index
                        // either way, e.g. bound with index 2 it receives 3.
                        submitCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", submitCount);
                        // Hands a QueryShopEvent for this user and POS to ServiceHub.register; the
                        // failure path skips this step.
                        ServiceHub.register(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure still finishes with RESULT_OK and the advanced index after the
                        // toast, so the caller gets the same result shape as on success.
                        submitCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", submitCount);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryValidityStocks(String erpCodeXList) {
        // Queries validity stock for the comma-joined child codes, then attaches the returned
        // batches to the matching children.
        final SingleValidityPeriodRequest request = new SingleValidityPeriodRequest(SessionManager.getInstance().getPlatformNum(), PrintUtils.getPosSettingModel().getDeptCode(), erpCodeXList,SignUtils.getGoodCodeSign(),"20");
        apiService.queryCombinationValidity(ApiUrls.VALIDITY_STOCKS_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CombinationValidityPeriodResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<CombinationValidityPeriodResponse> tBaseAppEntity1) throws Exception {
                        List<CombinationValidityPeriodResponse.ResultBean> vecBindPoBeans = tBaseAppEntity1.getContent().getResult();
                        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean : rowsBean.getVecBindPo()) {
                            for (CombinationValidityPeriodResponse.ResultBean resultBean : vecBindPoBeans) {
                                // Each result carries a goods code and its batch list, and it is
                                // paired with a child by comparing that code to the child's
                                // getErpCodeX.
                                if (TextUtils.equals(bean.getErpCodeX(), resultBean.getGoodsCode())) {
                                    if (!batchMode) {
                                        // Outside batchMode, the server's batch list is attached
                                        // as it came, without any counts from the cart.
                                        bean.setDetailBeans((ArrayList<SingleValidityPeriodResponse2.ResultBean.DetailListBean>) resultBean.getDetailList());
                                    } else {
                                        // restore the counts already stored in the cart for matching batches
                                        ArrayList<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list = new ArrayList<>();
                                        for (SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean : resultBean.getDetailList()) {
                                            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : bean.getChildInfo()) {
                                                // Cart BatchNo strings are split on commas. Field 0
                                                // must equal the batch number and field 1 the
                                                // production date, so every BatchNo here needs at
                                                // least two fields. Unmatched batches keep their
                                                // own count.
                                                if (TextUtils.equals(detailListBean.getValiBatchNum(), batchInfoBean.getBatchNo().split(",")[0])
                                                        && TextUtils.equals(detailListBean.getProductDate(), batchInfoBean.getBatchNo().split(",")[1])) {
                                                    // The cart's Num overwrites the count of the
                                                    // matching server batch.
                                                    detailListBean.setCount(batchInfoBean.getNum());
                                                }
                                            }
                                            // Every server batch is kept, matched or not, so the
                                            // child's list has as many entries as the server
                                            // returned.
                                            list.add(detailListBean);
                                        }
                                        bean.setDetailBeans(list);
                                    }
                                }
                            }
                        }
                        currentIndex = 0;
                        // Detail lists of all children are flattened in child order and passed to
                        // showDetailList, then the adapter redraws so its rows pick up their new
                        // detail beans.
                        List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList = new ArrayList<>();
                        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean : rowsBean.getVecBindPo()) {
                            if (bean.getDetailBeans() != null) {
                                detailList.addAll(bean.getDetailBeans());
                            }
                        }
                        getView().showDetailList(detailList);
                        ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed stock query shows the message and closes the screen without a
                        // result.
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });
    }

    /**
     * Routes by mode: batchMode revises the cart line; otherwise giftMode picks the gift request,
     * and the plain add-item request is used when neither is set.
     */
    @Override
    public void submitCounts() {
        if (!batchMode) {
            if (!giftMode) {
                addItemWithBatches();
            } else {
                addGiftWithBatches();
            }
        } else {
            reviseBatchCounts();
        }
    }

    @Override
    public void onLoadMore(ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> callback) {

    }

    /**
     * Gives the adapter the product's children with a synthetic main-product row in front, or an
     * empty list when no product is bound. Pull-to-refresh and load-more are switched off, so the
     * list is built by this call.
     */
    @Override
    public void onRefresh(ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> callback) {
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        loadCallback = callback;
        // the main product is shown as the first row
        if (rowsBean != null) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
            vecBindPoBean.setSkuTitleX(rowsBean.getSkuTitle());
            // The main row's count is the product's number parsed as an int, or 1 when it is
            // empty, e.g. "4" gives 4; a non-numeric number throws NumberFormatException.
            vecBindPoBean.setCount(TextUtils.isEmpty(rowsBean.getNumber()) ? 1 : Integer.parseInt(rowsBean.getNumber()));
            // The row goes into the product's own child list rather than a copy, so later loops
            // over getVecBindPo include it.
            rowsBean.getVecBindPo().add(0, vecBindPoBean);
        }
        callback.onSuccess(rowsBean == null ? new ArrayList<>() : rowsBean.getVecBindPo());
    }

    /**
     * Uses the same per-child count check as the other submits, but each BatchNo carries only
     * barcode, production date and expiry date. Counts of all sent children are totalled into one
     * gift entry, {GiftInfoList:[{BatchInfo:[], ChildSkuInfo:[...], ErpCode, Num}]}, e.g. children
     * split 2 and 1 give Num 3.
     */
    @SuppressLint("CheckResult")
    @Override
    public void addGiftWithBatches() {
        JSONArray batchArray = new JSONArray();
        JSONArray childSkuArray = new JSONArray();
        int skuNumber = 0;
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (vecBindPoBean.getDetailBeans() != null) {
                JSONObject sku01 = new JSONObject();
                JSONArray childSkuList = new JSONArray();
                int count = 0;
                for (SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean : vecBindPoBean.getDetailBeans()) {
                    if (detailListBean.getCount() > 0) {
                        JSONObject child01 = new JSONObject();
                        child01.put("BatchNo", detailListBean.getValidityBarCode() + "," + detailListBean.getProductDate() + "," + detailListBean.getExpirateDate());
                        child01.put("Num", detailListBean.getCount());
                        childSkuList.add(child01);
                        count += detailListBean.getCount();
                    }
                }
                if (count != vecBindPoBean.getCount()) {
                    getView().showToast("效期批号商品数量不等于子商品数量，请继续维护");
                    return;
                }
                // skuNumber only grows for children that passed the count check.
                skuNumber += count;
                sku01.put("ErpCode", vecBindPoBean.getErpCodeX());
                sku01.put("BatchInfo", childSkuList);
                childSkuArray.add(sku01);
            }
        }
        JSONObject batchInfo = new JSONObject();
        batchInfo.put("BatchInfo", batchArray);
        batchInfo.put("ChildSkuInfo", childSkuArray);
        batchInfo.put("ErpCode", erpCode);
        batchInfo.put("Num", skuNumber);

        JSONArray array = new JSONArray();
        array.add(batchInfo);
        JSONObject content = new JSONObject();
        content.put("GiftInfoList", array);

        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        // giftinfo pairs the product code with a fixed quantity of 1, while the batch split
        // travels separately in giftnew.
        params.put("giftinfo", erpCode + ",1");
        // The salesperson code and name come from preferences and default to empty strings.
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        params.put("giftnew", content.toJSONString());
        apiService.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, params)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 consumerListResponseBaseAppEntity) throws Exception {
                        // Both outcomes drop the first cached preset entry before the counter
                        // advances.
                        removeFirstPresetGoods();
                        submitCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", submitCount);
                        ServiceHub.register(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        removeFirstPresetGoods();
                        submitCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", submitCount);
                        getView().showToast(throwable.getMessage());
                        // A failure with code 12311 sets ForegroundState.state to -1, hands an
                        // InitShopCarEvent to ServiceHub.register and closes without a result;
                        // other failures return RESULT_OK with the advanced index.
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    /**
     * Uses the same five-field BatchNo entries and count check as reviseBatchCounts, but posts to
     * the add-item URL with goods code, goods type and salesperson instead of sequence and number.
     */
    @SuppressLint("CheckResult")
    @Override
    public void addItemWithBatches() {
        JSONArray batchArray = new JSONArray();
        JSONArray childSkuArray = new JSONArray();
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean : ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList()) {
            if (vecBindPoBean.getDetailBeans() != null) {
                JSONObject sku01 = new JSONObject();
                JSONArray childSkuList = new JSONArray();
                int count = 0;
                for (SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean : vecBindPoBean.getDetailBeans()) {
                    if (detailListBean.getCount() > 0) {
                        JSONObject child01 = new JSONObject();
                        child01.put("BatchNo", detailListBean.getValiBatchNum() + "," + detailListBean.getProductDate() + "," + detailListBean.getExpirateDate() + "," + detailListBean.getValidityBarCode() + "," + detailListBean.getValidityState());
                        child01.put("Num", detailListBean.getCount());
                        childSkuList.add(child01);
                        count += detailListBean.getCount();
                    }
                }
                if (count != vecBindPoBean.getCount()) {
                    getView().showToast("效期批号商品数量不等于子商品数量，请继续维护");
                    return;
                }
                sku01.put("ErpCode", vecBindPoBean.getErpCodeX());
                sku01.put("BatchInfo", childSkuList);
                childSkuArray.add(sku01);
            }
        }
        JSONObject batchInfo = new JSONObject();
        batchInfo.put("BatchInfo", batchArray);
        batchInfo.put("ChildSkuInfo", childSkuArray);
        JSONObject content = new JSONObject();
        content.put("MainSkuInfo", batchInfo);
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        params.put("goodscode", erpCode);
        params.put("goodstype", erpType);
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        params.put("batchinfo", content.toJSONString());
        apiService.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 consumerListResponseBaseAppEntity) throws Exception {
                        removeFirstPresetGoods();
                        submitCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", submitCount);
                        ServiceHub.register(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        removeFirstPresetGoods();
                        submitCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", submitCount);
                        getView().showToast(throwable.getMessage());
                        // Same 12311 handling as the gift request.
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    /**
     * Loads the preset model cached under "presetModelList", removes the first entry of its list
     * and hands the shortened list to ServiceHub.register as a PresetGoodsAddItemEventBean; a
     * missing model or an empty list leaves things unchanged.
     */
    private void removeFirstPresetGoods() {
        PosPresetSaveModel model = CacheUtils.getObjectByGson(getView().provideContext(), "presetModelList", PosPresetSaveModel.class);
        if (model != null) {
            List<PresetGoodsListModel> listModels = model.getListModels();
            if (listModels != null && !listModels.isEmpty()) {
                listModels.remove(0);
                ServiceHub.register(new PresetGoodsAddItemEventBean(listModels));
            }
        }
    }
}
