/*
 * Lets the cashier choose a SKU for each child item bound to a suit product, then sends the bundle
 * to the shopping cart, adds it as a gift, or hands it back to a return flow.
 * addSpecificationToCart stores the checkout context in fields and loads SKU lists for the
 * children flagged "0". onRefresh puts a row for the main product at the top of the list.
 * onConfirm builds either a "spu,sku" string or a gift JSON from the adapter's rows. In return
 * mode it posts an event; otherwise it runs one cart request. After any cart request, successful
 * or not, the presenter drops the first preset entry, increments finishCount and closes the
 * screen.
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
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.adapter.PosProductSuitVariousSpecificationAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.PosPresetSaveModel;
import com.quarinex.pos.model.PresetGoodsAddItemEventBean;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;

import account.SessionManager;

import api.ApiUrls;

import app.core2.ServiceHub;

import app.callback3.ModelCallback;

import app.network2.RetrofitClient;

import app.common3.PreferenceHelper;

import app.net.PosApiService;

import app.settings.CacheUtils;
import app.settings.PrintUtils;

import app.state.ForegroundState;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售-多规格商品
 */

public class PosProductSuitVariousSpecificationPresenter extends BaseRecyclerRefreshPresenter<PosProductSuitVariousSpecificationContract.View,
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> implements PosProductSuitVariousSpecificationContract.SpecificationCallback {

    /**
     * The suit row being edited. addSpecificationToCart sets it, and every param builder and
     * request reads its spu, sku and ERP code.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product;
    /**
     * Holds the callback from the most recent onRefresh call.
     */
    public ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> refreshCallback;
    public String posId;
    public String userId;
    public boolean giftMode;
    public boolean normalReturn;
    /**
     * Passed in by the caller and incremented once per finished cart or gift request. The new
     * value goes back as the "index" result extra, e.g. 2 becomes 3.
     */
    public int finishCount = 0;

    /**
     * Retrofit client shared by the SPU detail query and both cart requests.
     */
    public PosApiService spuService = RetrofitClient.create2(PosApiService.class);

    @Override
    public void onRefresh(ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> callback) {
        this.refreshCallback = callback;
        //主商品放在列表首位
        if (product != null) {
            // A synthetic row built from the main product, so the main product appears with its
            // title, ERP code, barcode and count.
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
            vecBindPoBean.setSkuTitleX(product.getSkuTitle());
            vecBindPoBean.setErpCodeX(product.getErpCode());
            vecBindPoBean.setSkuBarCodeX(product.getSkuBarCode());
            // An empty number defaults to one, and otherwise the string is parsed, so "3" gives a
            // count of 3.
            vecBindPoBean.setCount(TextUtils.isEmpty(product.getNumber())?1:Integer.parseInt(product.getNumber()));
            // Inserts into the product's own bound list, so the adapter and the param builders see
            // the main row at index 0 of that same list.
            product.getVecBindPo().add(0,vecBindPoBean);
        }
        // With no product bound yet the view gets an empty list and no row is inserted.
        callback.onSuccess(product == null ? new ArrayList<>() : product.getVecBindPo());
    }

    @Override
    public void onLoadMore(ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> callback) {

    }

    @Override
    public boolean isEnableLoadMore() {
        // Paging is off because onRefresh delivers the whole list in one call.
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public void addSpecificationToCart(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product, String posId, String userId, int finishCount, boolean giftMode, boolean normalReturn) {
        // Stores the context that onClose, onReset and onConfirm read later, so this must run
        // before confirmation.
        this.product = product;
        this.posId = posId;
        this.userId = userId;
        this.finishCount = finishCount;
        this.giftMode = giftMode;
        this.normalReturn = normalReturn;
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean : product.getVecBindPo()) {
            // Only children flagged "0" have their SKU list fetched. Once loaded, the non-null
            // spuBean makes the param builders demand a selected SKU for that child.
            if (TextUtils.equals("0",bean.getSpecificationX())){
                onVecBindPoSelected(bean);
            }
        }
    }
    /**
     * Builds the gift payload, or returns "" when any child with a loaded SKU list has no SKU
     * picked, which callers treat as a missing selection. Children without a SKU list count only
     * when flagged "1". The result looks like
     * {"GiftInfoList":[{"Spu","SkuId","ErpCode","Num":1,"Weight":0,"ChildSkuInfo":[{"ErpCode","Spu","SkuId"},...]}]}.
     * If no child qualifies, it still returns JSON with an empty ChildSkuInfo.
     */
    public String getGiftParams() {
        JSONArray childSkuInfo = new JSONArray();
        PosProductSuitVariousSpecificationAdapter adapter = (PosProductSuitVariousSpecificationAdapter) getView().getRecyclerAdapter();
        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> list = adapter.getDataList();
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean childBean : list) {
            if (childBean.getSpuBean()!=null){//多规格
                if (TextUtils.isEmpty(childBean.getSelectSkuId())){
                    return "";
                }
                JSONObject child = new JSONObject();
                child.put("ErpCode", childBean.getErpCodeX());
                child.put("Spu", childBean.getSpuIdX());
                // The selected id is a string in the row but is sent as a number, so it must be
                // numeric for Long.valueOf.
                child.put("SkuId", Long.valueOf(childBean.getSelectSkuId()));
                childSkuInfo.add(child);
            }else {//单规格
                if (TextUtils.equals("1",childBean.getSpecificationX())){
                    JSONObject child = new JSONObject();
                    child.put("ErpCode", childBean.getErpCodeX());
                    child.put("Spu",childBean.getSpuIdX());
                    child.put("SkuId", Long.valueOf(childBean.getSkuIdX()));
                    childSkuInfo.add(child);
                }
            }
        }
        JSONObject giftinfo = new JSONObject();
        giftinfo.put("Spu", product.getSpuId());
        giftinfo.put("SkuId", Long.valueOf(product.getSkuId()));
        giftinfo.put("ErpCode", product.getErpCode());
        giftinfo.put("Num", 1);
        giftinfo.put("Weight", 0);
        giftinfo.put("ChildSkuInfo", childSkuInfo);
        JSONArray giftinfos = new JSONArray();
        giftinfos.add(giftinfo);
        JSONObject giftinfonew = new JSONObject();
        giftinfonew.put("GiftInfoList", giftinfos);
        return giftinfonew.toJSONString();
    }

    /**
     * Uses the same selection rules as getGiftParams but produces "spu,sku" pairs joined by "|".
     * For example, a multi-spec child (spu 11, picked sku 101) and a "1"-flagged child (spu 12,
     * sku 202) give "11,101|12,202|", which is trimmed to "11,101|12,202".
     */
    public String getShopParams() {
        String shopParams = "";
        PosProductSuitVariousSpecificationAdapter adapter = (PosProductSuitVariousSpecificationAdapter) getView().getRecyclerAdapter();
        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> list = adapter.getDataList();
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean childBean : list) {
            if (childBean.getSpuBean()!=null){//多规格
                if (TextUtils.isEmpty(childBean.getSelectSkuId())){
                    return "";
                }
                shopParams = shopParams + childBean.getSpuIdX() + "," + childBean.getSelectSkuId() + "|";
            }else {//单规格
                if (TextUtils.equals("1",childBean.getSpecificationX())){
                    shopParams = shopParams + childBean.getSpuIdX() + "," + childBean.getSkuIdX() + "|";
                }
            }
        }
        // Unlike the gift builder, this returns "" when no child qualifies, so confirmation is
        // refused in that case too.
        if (shopParams.isEmpty()) {
            return "";
        }
        return shopParams.substring(0, shopParams.length() - 1);
    }

    @Override
    public void onConfirm() {
        // Return mode makes no request. It marks the product selected, attaches either the skulist
        // or the gift JSON, and posts a NormalReturnEvent through ServiceHub for the caller to
        // handle.
        if (normalReturn) {
            NormalReturnEvent event = new NormalReturnEvent();
            product.setSelect(true);
            event.setObject(product);
            if (!giftMode) {
                String shopParams = getShopParams();
                if (TextUtils.isEmpty(shopParams)){
                    getView().showToast("请选择商品规格");
                    return;
                }
                product.setSkulist(shopParams);
                // The event type is 8 whenever product.isMoreOne() is true, otherwise 10 for a
                // plain item and 11 for a gift.
                event.setType(product.isMoreOne() ? 8 : 10);
            } else {
                String giftParams = getGiftParams();
                if (TextUtils.isEmpty(giftParams)){
                    getView().showToast("请选择商品规格");
                    return;
                }
                product.setGiftinfonew(giftParams);
                event.setType(product.isMoreOne() ? 8 : 11);
            }
            ServiceHub.register(event);
            getView().finishActivity();
        } else {
            // Outside return mode the cart request runs: onReset adds the item to the cart and
            // onClose adds it as a gift.
            if (!giftMode){
                onReset();
            }else {
                onClose();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClose() {//赠品赠送
        // Adds the suit to the cart as a gift. It refuses, with a toast, until every multi-spec
        // child has a SKU.
        String params = getGiftParams();
        if(TextUtils.isEmpty(params)){
            getView().showToast("请选择商品规格");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        // The ERP code with a fixed quantity of one, e.g. "E100,1".
        map.put("giftinfo",product.getErpCode()+",1");
        // The salesperson id and name come from stored preferences, and each defaults to "" when
        // unset.
        map.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        map.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        map.put("giftinfonew", params);
        spuService.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, map).compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 entity) throws Exception {
                        // The static helpers let the anonymous consumers reach the presenter's
                        // private method and fields.
                        dropFirstPreset(PosProductSuitVariousSpecificationPresenter.this);
                        finishCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", finishCount);
                        // Asks the cart to reload for this user and POS before the screen closes.
                        ServiceHub.register(new QueryShopEvent(getUserId(PosProductSuitVariousSpecificationPresenter.this),
                                getPosId(PosProductSuitVariousSpecificationPresenter.this)));
                        getView().finishActivityForResult(Activity.RESULT_OK,intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure also consumes the preset entry and advances finishCount, so
                        // the caller's index moves on either way.
                        dropFirstPreset(PosProductSuitVariousSpecificationPresenter.this);
                        finishCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", finishCount);
                        getView().showToast(throwable.getMessage());
                        // Error code "12311" skips the result intent. It sets
                        // ForegroundState.state to -1 and posts InitShopCarEvent, with "0" in
                        // return mode and "1" otherwise. Any other error finishes with RESULT_OK
                        // and the index.
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent(isNormalReturn(PosProductSuitVariousSpecificationPresenter.this) ? "0" : "1"));
                            getView().finishActivity();
                        }else {
                            getView().finishActivityForResult(Activity.RESULT_OK,intent);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReset() {//商品多规格选择
        // Adds the suit to the cart as a normal item, sending the main spu plus the "spu,sku" list
        // from getShopParams. Completion handling matches onClose.
        String shopParams = getShopParams();
        if (TextUtils.isEmpty(shopParams)){
            getView().showToast("请选择商品规格");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        map.put("goodstype", "1");
        map.put("goodscode", product.getErpCode());
        map.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        map.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));

        map.put("spu", product.getSpuId());
        map.put("skulist", shopParams);

        spuService.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, map).compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        dropFirstPreset(PosProductSuitVariousSpecificationPresenter.this);
                        finishCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", finishCount);
                        ServiceHub.register(new QueryShopEvent(getUserId(PosProductSuitVariousSpecificationPresenter.this),
                                getPosId(PosProductSuitVariousSpecificationPresenter.this)));
                        getView().finishActivityForResult(Activity.RESULT_OK,intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dropFirstPreset(PosProductSuitVariousSpecificationPresenter.this);
                        finishCount++;
                        Intent intent = new Intent();
                        intent.putExtra("index", finishCount);
                        getView().showToast(throwable.getMessage());
                        if (TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent(isNormalReturn(PosProductSuitVariousSpecificationPresenter.this) ? "0" : "1"));
                            getView().finishActivity();
                        }else {
                            getView().finishActivityForResult(Activity.RESULT_OK,intent);
                        }
                    }
                });
    }

    public static void dropFirstPreset(PosProductSuitVariousSpecificationPresenter presenter) {
        presenter.removeFirstPresetItem();
    }

    public static String getUserId(PosProductSuitVariousSpecificationPresenter presenter) {
        return presenter.userId;
    }

    public static String getPosId(PosProductSuitVariousSpecificationPresenter presenter) {
        return presenter.posId;
    }

    public static boolean isNormalReturn(PosProductSuitVariousSpecificationPresenter presenter) {
        return presenter.normalReturn;
    }

    /**
     * Reads the cached "presetModelList" through Gson. If there is no cache or the list is empty,
     * nothing happens. Otherwise it removes the head entry and posts the remaining list in a
     * PresetGoodsAddItemEventBean.
     */
    private void removeFirstPresetItem(){
        PosPresetSaveModel saveModel = CacheUtils.getObjectByGson(getView().provideContext(), "presetModelList", PosPresetSaveModel.class);
        if (saveModel == null) {
            return;
        }
        List<PresetGoodsListModel> presetGoodsListModels = saveModel.getListModels();
        if (presetGoodsListModels != null && !presetGoodsListModels.isEmpty()) {
            presetGoodsListModels.remove(0);
            ServiceHub.register(new PresetGoodsAddItemEventBean(presetGoodsListModels));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onVecBindPoSelected(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean item) {
        // Queries the SPU detail with the child's spu id under key "sp" and the department code as
        // entityid.
        Map<String, String> map = new HashMap<>();
        map.put("sp", item.getSpuIdX());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        spuService.querySpuDetail(ApiUrls.SPU_SPEC_POS_URL, map).compose(handleEverythingResult()).
                subscribe(new Consumer<BaseDataEntity3<SpuDetailBean>>() {
                    @Override
                    public void accept(BaseDataEntity3<SpuDetailBean> entity) throws Exception {
                        // When the response has no SKUs, the item keeps its previous spuBean. An
                        // item that never loaded one stays on the single-spec path in the param
                        // builders.
                        if (entity.getData() != null && entity.getData().getSpu_skulist()!=null && entity.getData().getSpu_skulist().size() > 0) {
                            List<SpuDetailBean.SpuSkulistBean> spu_skulist = new ArrayList<>();
                            for (SpuDetailBean.SpuSkulistBean skulistBean:entity.getData().getSpu_skulist()){
                                // Only SKUs whose sku_state is 1 are kept, so the adapter offers
                                // just those. If none match, an empty list is still set, and that
                                // child can never satisfy the builders.
                                if (skulistBean.getSku_state()==1){
                                    spu_skulist.add(skulistBean);
                                }
                            }
                            item.setSpuBean(spu_skulist);
                            // The whole adapter is redrawn because the loaded list is stored on
                            // the row object itself.
                            getView().getRecyclerAdapter().notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
