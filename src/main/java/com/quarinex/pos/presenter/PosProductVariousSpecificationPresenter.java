/*
 * Lets the user pick one SKU of a multi-spec product and then acts on that choice. bindProduct
 * stores the product, terminal, member and mode flags, then loads the product's SKUs and shows
 * only those whose state is 1. confirmSku sends the picked SKU down one of three paths: return
 * mode posts a NormalReturnEvent, SKU mode hands the product back to the caller, and otherwise the
 * SKU is added to the cart as a normal item or as a gift. bindProduct must run before confirmSku,
 * since every later path reads product, posId and userId.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.net.PosApiService;
import app.settings.CacheUtils;
import app.settings.PrintUtils;
import app.network2.RetrofitClient;
import app.core2.ServiceHub;
import app.common3.PreferenceHelper;
import app.state.ForegroundState;
import account.SessionManager;
import api.ApiUrls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.PosPresetSaveModel;
import com.quarinex.pos.model.PresetGoodsAddItemEventBean;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosProductVariousSpecificationPresenter extends BSBasePresenterImpl<PosProductVariousSpecificationContract.View> implements PosProductVariousSpecificationContract.PresenterActions {
    /**
     * Product being specified; its SPU id and ERP code feed every request and payload built here.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product;
    public boolean giftMode;
    public boolean skuMode;
    public boolean returnMode;
    public String posId;
    public String userId;
    /**
     * Holds only the SKUs with state 1 from the last non-empty detail response; returnSkuToCaller
     * searches it for the picked SKU's sale attributes.
     */
    public List<SpuDetailBean.SpuSkulistBean> skuList = new ArrayList<>();
    public PosApiService apiService = RetrofitClient.create2(PosApiService.class);
    /**
     * Starts at the index passed to bindProduct and goes up by one per cart request, on success or
     * failure, then is sent back as the "index" result extra.
     */
    public int resultIndex = 0;

    /**
     * Drops the first entry of the cached preset model stored under "presetModelList" and posts
     * the remaining entries in a PresetGoodsAddItemEventBean; with no cached model, or a null or
     * empty list, nothing is posted.
     */
    private void removeFirstPresetItem() {
        PosPresetSaveModel presetSaveModel = CacheUtils.getObjectByGson(getView().provideContext(), "presetModelList", PosPresetSaveModel.class);
        if (presetSaveModel != null) {
            List<PresetGoodsListModel> models = presetSaveModel.getListModels();
            if (models != null && !models.isEmpty()) {
                models.remove(0);
                ServiceHub.register(new PresetGoodsAddItemEventBean(models));
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void addSkuToCart(String skuId) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", this.userId);
        params.put("goodstype", "1");
        params.put("goodscode", product.getErpCode());
        // The salesperson code and name come from preferences and fall back to empty strings when
        // unset.
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        params.put("spu", product.getSpuId());
        // skulist is "spu,sku", e.g. SPU 100 and SKU 200 give "100,200".
        params.put("skulist", buildSkuList(skuId));
        apiService.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        // Success and failure alike consume the first preset entry and raise
                        // resultIndex, so the returned index is one higher in both cases.
                        removeFirstPresetItem();
                        resultIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        // Posts a QueryShopEvent for this member and terminal before closing with
                        // RESULT_OK and the new index.
                        ServiceHub.register(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        removeFirstPresetItem();
                        resultIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);

                        getView().showToast(throwable.getMessage());
                        // The error is read as a KResultException; for code 12311
                        // ForegroundState.state becomes -1, an InitShopCarEvent is posted with "0"
                        // in return mode or "1" otherwise, and the screen closes without a result,
                        // while any other code closes with RESULT_OK and the index, just as on
                        // success.
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent(isReturnMode() ? "0" : "1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    @Override
    public void returnSkuToCaller(String skuId) {
        product.setSkuId(skuId);
        // The chosen SKU's sale attribute descriptions are appended to the existing title with no
        // separator, e.g. title "Tee" with attributes "Red" and "L" becomes "TeeRedL"; an id not
        // in skuList leaves the title unchanged.
        String skuTitle = product.getSkuTitle();
        for (SpuDetailBean.SpuSkulistBean sku : skuList) {
            if (TextUtils.equals(skuId, sku.getSkuid())) {
                for (SpuDetailBean.SpuSkulistBean.SkusaleattrBean sr : sku.getSkusaleattr()) {
                    skuTitle += sr.getAttrdesc();
                }
            }
        }
        product.setSkuTitle(skuTitle);
        Intent intent = new Intent();
        // The result carries ValidType "2" and the updated product.
        intent.putExtra("ValidType", "2");
        intent.putExtra("products", product);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void bindProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product, String posId, String uid, int resultIndex, boolean isGiftMode, boolean skuMode, boolean isReturnMode) {
        this.product = product;
        this.posId = posId;
        this.userId = uid;
        this.resultIndex = resultIndex;
        this.giftMode = isGiftMode;
        this.skuMode = skuMode;
        this.returnMode = isReturnMode;
        Map<String, String> params = new HashMap<>();
        // The detail query sends the SPU id as "sp" and the store's dept code as entityid.
        params.put("sp", product.getSpuId());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        apiService.querySpuDetail(ApiUrls.SPU_SPEC_POS_URL, params)
                .compose(this.<BaseDataEntity3<SpuDetailBean>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<SpuDetailBean>>() {
                    @Override
                    public void accept(BaseDataEntity3<SpuDetailBean> response) throws Exception {
                        // A null or empty SKU list leaves skuList and the view as they were;
                        // otherwise the list is cleared and refilled, so repeated loads do not
                        // duplicate entries.
                        if (response.getData() != null && response.getData().getSpu_skulist() != null && response.getData().getSpu_skulist().size() > 0) {
                            getSkuList().clear();
                            for (SpuDetailBean.SpuSkulistBean item : response.getData().getSpu_skulist()) {
                                if (item.getSku_state() == 1) {
                                    getSkuList().add(item);
                                }
                            }
                            getView().showSpuSkus(getSkuList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void confirmSku(String skuId) {
        // Without a SKU id the user gets a toast and nothing else runs.
        if (TextUtils.isEmpty(skuId)) {
            getView().showToast("请选择商品规格");
            return;
        }
        // Return mode takes precedence over the SKU and cart paths; the product is marked selected
        // and sent in the event, then the screen closes without a result.
        if (returnMode) {
            NormalReturnEvent event = new NormalReturnEvent();
            product.setSelect(true);
            event.setObject(product);
            if (!giftMode) {
                product.setSkulist(buildSkuList(skuId));
                // The event type comes from two flags: a normal item is 8 when isMoreOne holds and
                // 10 otherwise, a gift is 9 or 11; normal items carry the "spu,sku" list and gifts
                // the gift JSON.
                event.setType(product.isMoreOne() ? 8 : 10);
            } else {
                product.setGiftinfonew(buildGiftInfoJson(skuId));
                event.setType(product.isMoreOne() ? 9 : 11);
            }
            ServiceHub.register(event);
            getView().finishActivity();
            return;
        }
        // Outside return mode, SKU mode returns the product to the caller; otherwise the gift flag
        // picks the gift or the normal cart request.
        if (skuMode) {
            returnSkuToCaller(skuId);
        } else {
            if (!giftMode) {
                addSkuToCart(skuId);
            } else {
                addSkuAsGift(skuId);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void addSkuAsGift(String skuId) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", this.userId);
        // giftinfo is "erpCode,1", one unit of the product, sent alongside the JSON form in
        // giftinfonew.
        params.put("giftinfo", product.getErpCode() + ",1");//erpcode,num
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        params.put("giftinfonew", buildGiftInfoJson(skuId));

        // Responses are handled exactly as in addSkuToCart, including the 12311 branch and the
        // index increment on both outcomes.
        apiService.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        removeFirstPresetItem();
                        resultIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        ServiceHub.register(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        removeFirstPresetItem();
                        resultIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);

                        getView().showToast(throwable.getMessage());
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent(isReturnMode() ? "0" : "1"));
                            getView().finishActivity();
                        } else {
                            getView().finishActivityForResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }


    /**
     * Builds {"GiftInfoList":[{"Spu","SkuId","ErpCode","Num":1,"Weight":0}]} for one unit of the
     * chosen SKU; skuId must parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public String buildGiftInfoJson(String skuId) {
        JSONObject item = new JSONObject();
        item.put("Spu", product.getSpuId());
        item.put("SkuId", Long.valueOf(skuId));
        item.put("ErpCode", product.getErpCode());
        item.put("Num", Integer.valueOf(1));
        item.put("Weight", Integer.valueOf(0));
        JSONArray arr = new JSONArray();
        arr.add(item);
        JSONObject giftInfoList = new JSONObject();
        giftInfoList.put("GiftInfoList", arr);
        return giftInfoList.toJSONString();
    }

    public String buildSkuList(String skuId) {
        return product.getSpuId() + "," + skuId;
    }

    public List<SpuDetailBean.SpuSkulistBean> getSkuList() {
        return skuList;
    }

    /**
     * Read by both cart error handlers to choose the InitShopCarEvent argument.
     */
    public boolean isReturnMode() {
        return returnMode;
    }
}
