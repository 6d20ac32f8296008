/*
 * Adds the goods ticked on a selection screen to the cart, one item per request, and finishes the
 * screen once every item has been handled. The list comes from setGoods and is handed to the view
 * on refresh; confirm copies the rows ticked in the adapter into selectedGoods and starts the walk
 * at index 0. For each item, processGoodsAt either skips it, opens a page to choose
 * specifications, lots or combinations, or sends a direct add request. A direct request goes
 * through addCurrentGoods in batch mode, clearSelection for normal items, or reload for gift
 * items. Success and error callbacks alike move the walk on, so one failed item does not stop the
 * rest.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.adapter.PosSelectGoodsAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.PosGoodsSale;
import com.quarinex.pos.model.PosGoodsSaleAddItemData;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.router.Router;

import account.SessionManager;

import api.ApiUrls;

import app.callback3.ModelCallback;
import app.core2.ServiceHub;
import app.common3.PreferenceHelper;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.settings.PrintUtils;
import app.state.ForegroundState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds the goods ticked in the adapter to the cart one at a time. currentIndex walks
 * selectedGoods, and each finished request advances it with processGoodsAt(++currentIndex).
 */
public class PosSelectGoodsPresenter
        extends BaseRecyclerRefreshPresenter<PosSelectGoodsContract.View, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean>
        implements PosSelectGoodsContract.Presenter {
    /**
     * Route names passed to the view's openPage or to the router; the pages they name decide what
     * a user picks before an item reaches the cart.
     */
    private static final String GOOD_SELECT_PAGE = "goodsselect";
    private static final String GOOD_COMBINATIONS_SELECT_PAGE = "goodcombinationsselect";
    private static final String GOOD_SINGLESELECT_PAGE = "goodsinglesselect";
    private static final String POS_PRODUCT_VARIOUS_SPECIFICATION_PAGE = "posproductvariousspecification";
    private static final String POS_PRODUCT_SUIT_VARIOUS_SPECIFICATION_PAGE = "posproductsuitvariousspecification";
    /**
     * Shared by reference with the caller of setGoods; onRefresh hands this same list to the view.
     */
    public List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> goodsList;
    /**
     * Rebuilt by each confirm call; currentIndex indexes into it, so it must not change while a
     * walk is running.
     */
    public List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> selectedGoods;
    /**
     * When true, plain items are sent through reload to the gift endpoint instead of through
     * clearSelection; the flag is also passed on to every page opened.
     */
    public boolean zenPin;
    public String posId = "";
    public String userId = "";
    public PosApiService apiService = RetrofitClient.create(PosApiService.class);
    public int currentIndex = 0;
    /**
     * When true, processGoodsAt sends every item straight to addCurrentGoods and lets the server's
     * errCode pick the page, skipping the local checks on measure property, specification and lot
     * control.
     */
    public boolean batchMode;
    public ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> loadCallback;

    /**
     * The list is kept by reference and later handed to the adapter on refresh. The flags decide
     * which add path processGoodsAt takes.
     */
    @Override
    public void setGoods(List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> goods, String posid, String uId, boolean zenPin,
                          boolean batchMode) {
        this.goodsList = goods;
        this.zenPin = zenPin;
        this.posId = posid;
        this.userId = uId;
        this.batchMode = batchMode;
    }

    public int getIndex() {
        return currentIndex;
    }

    /**
     * Looks up one SPU by keyword and department code, then opens the suit specification page when
     * the result has any bound SPUs and the plain specification page otherwise. A null data field
     * opens nothing, and a failure only shows its message.
     */
    @Override
    public void search(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sp", keyword);
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        apiService.querySpu(ApiUrls.ITEM_DETAIL_URL, map).compose(handleEverythingResult()).subscribe(new Consumer<BaseDataEntity3<SpuBean>>() {
            @Override
            public void accept(BaseDataEntity3<SpuBean> result) throws Exception {
                if (result.getData() != null) {
                    if (result.getData().getBind_spulist() != null && result.getData().getBind_spulist().size() > 0) {
                        Router.getInstance().build(POS_PRODUCT_SUIT_VARIOUS_SPECIFICATION_PAGE).withSerializable("spuBean",
                                result.getData()).navigation(getView().provideContext());
                    } else {
                        Router.getInstance().build(POS_PRODUCT_VARIOUS_SPECIFICATION_PAGE).withSerializable("spuBean",
                                result.getData()).navigation(getView().provideContext());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Does nothing, since onRefresh disables load more and delivers the whole list at once.
     */
    @Override
    public void onLoadMore(ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> callback) {

    }

    @Override
    public void onRefresh(ModelCallback<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> callback) {
        // Refresh and load more are turned off because the list comes from setGoods, not from the
        // network.
        getView().setEnableRefresh(false);
        getView().setEnableLoadMore(false);
        // A null list from setGoods is shown as an empty list rather than passed as null.
        callback.onSuccess(goodsList == null ? new ArrayList<>() : goodsList);
    }

    /**
     * Reads the ticks from the adapter's own rows, in adapter order, rather than from the
     * goodsList field. For example, rows A (ticked), B, C (ticked) give selectedGoods [A, C], and
     * the walk starts at A.
     */
    @Override
    public void confirm() {
        currentIndex = 0;
        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> goodsList =
                ((PosSelectGoodsAdapter) getView().getRecyclerAdapter()).getDataList();
        selectedGoods = new ArrayList<>();
        for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean : goodsList) {
            if (rowsBean.isSelect()) {
                selectedGoods.add(rowsBean);
            }
        }
        processGoodsAt(currentIndex);
    }

    /**
     * Dispatches the item at index. Opening a page ends this call without moving the index, and
     * the walk goes on only when processGoodsAt is called again. Request callbacks call it with
     * ++currentIndex.
     */
    @Override
    public void processGoodsAt(final int index) {
        currentIndex = index;
        // Past the last item the walk is over. With two selected items, index 2 is greater than 1,
        // so a QueryShopEvent for this user and POS goes out and the activity finishes. An empty
        // selection also ends here at index 0, because 0 is greater than -1.
        if (index > selectedGoods.size() - 1) {
            ServiceHub.register(new QueryShopEvent(userId, posId));
            getView().finishActivity();
            return;
        }
        if (selectedGoods.isEmpty()) {
            return;
        }
        if (batchMode) {
            addCurrentGoods();
            return;
        }
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean = selectedGoods.get(currentIndex);
        // Weighed goods are not added; the walk skips them and goes on with the next item.
        if (rowsBean.getMeasureProperty() == 2) {
            getView().showToast("称重商品不支持加入购物车");
            processGoodsAt(currentIndex + 1);
            return;
        }
        // Folds the bound items into the row itself, changing the shared row object. Any bound
        // item with lot control 1 marks the whole row lot-controlled, and any bound item with
        // specification "0" sets the row's specification to "0". The row flags are never reset
        // here, only set.
        if (rowsBean.getVecBindPo() != null && rowsBean.getVecBindPo().size() > 0) {
            for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bean : rowsBean.getVecBindPo()) {
                if (TextUtils.equals("1", bean.getIslotcontrolX()+"")) {
                    rowsBean.setIslotcontrol(1);
                }
                if (TextUtils.equals("0", bean.getSpecificationX())) {
                    rowsBean.setSpecification("0");
                }
            }
        }
        // Specification "0" together with skuNumMatch "0" means the user must pick a specification
        // first. Rows with bound items go to the suit variant of the page, and the others go to
        // the plain one.
        if (TextUtils.equals("0", rowsBean.getSpecification()+"") && TextUtils.equals("0", rowsBean.getSkuNumMatch())) {
            if (rowsBean.getVecBindPo() != null && rowsBean.getVecBindPo().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("products", rowsBean);
                bundle.putString("posid", posId);
                bundle.putString("uid", userId);
                bundle.putInt("index", currentIndex);
                bundle.putBoolean("isZenPin", zenPin);
                getView().openPage(POS_PRODUCT_SUIT_VARIOUS_SPECIFICATION_PAGE, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("products", rowsBean);
                bundle.putString("posid", posId);
                bundle.putString("uid", userId);
                bundle.putInt("index", currentIndex);
                bundle.putBoolean("isZenPin", zenPin);
                getView().openPage(POS_PRODUCT_VARIOUS_SPECIFICATION_PAGE, bundle);
            }
            return;
        }

        // Lot-controlled rows open a lot picker. Rows with bound items get the combination page,
        // and the others get the single-goods page, with isUpdate false in both cases.
        if (rowsBean.getIslotcontrol() == 1) {
            if (rowsBean.getVecBindPo() != null && rowsBean.getVecBindPo().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("products", rowsBean);
                bundle.putString("posid", posId);
                bundle.putString("uid", userId);
                bundle.putInt("index", currentIndex);
                bundle.putBoolean("isUpdate", false);
                bundle.putBoolean("isZenPin", zenPin);
                getView().openPage(GOOD_COMBINATIONS_SELECT_PAGE, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("products", rowsBean);
                bundle.putString("posid", posId);
                bundle.putString("uid", userId);
                bundle.putInt("index", currentIndex);
                bundle.putBoolean("isUpdate", false);
                bundle.putBoolean("isZenPin", zenPin);
                getView().openPage(GOOD_SINGLESELECT_PAGE, bundle);
            }
        } else if (!zenPin) {
            clearSelection();
        } else {
            reload();
        }
    }

    /**
     * Posts the current item as a plain cart line with goods type "1". The salesperson code and
     * name come from preferences and default to empty strings. spu and skulist are sent only when
     * both ids are non-empty, for example spu "S1" with sku "9" gives skulist "S1,9".
     */
    @Override
    @SuppressLint("CheckResult")
    public void clearSelection() {
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean = selectedGoods.get(currentIndex);
        Map<String, String> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        map.put("goodscode", rowsBean.getErpCode());
        map.put("goodstype", "1");
        map.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        map.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        if (!TextUtils.isEmpty(rowsBean.getSpuId()) && !TextUtils.isEmpty(rowsBean.getSkuId())) {
            map.put("spu", rowsBean.getSpuId());
            map.put("skulist", rowsBean.getSpuId() + "," + rowsBean.getSkuId());
        }
        apiService.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        // Move to the next item; when the last one has been sent, this call
                        // finishes the screen.
                        processGoodsAt(++currentIndex);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The walk advances before the error is shown, so a failed item is dropped
                        // rather than retried.
                        processGoodsAt(++currentIndex);
                        getView().showToast(throwable.getMessage());
                        // This server code sets ForegroundState.state to -1 and posts an
                        // InitShopCarEvent with "1", besides showing the toast.
                        if (TextUtils.equals("12311",
                                ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                        }
                    }
                });
    }

    /**
     * The only errCode values the batch add request lets through as results; addCurrentGoods
     * treats every other code as an error.
     */
    private static final String ERROR0 = "0";
    private static final String ERROR1 = "1";
    private static final String ERROR2 = "2";
    private static final String ERROR3 = "3";


    /**
     * Sends the current item to the newer add-item endpoint with the same parameters as
     * clearSelection, and lets the returned errCode decide the next step. The request runs on the
     * IO scheduler, and the result is handled on the main thread.
     */
    private void addCurrentGoods() {
        getView().showLoadingProgress();
        final QueryGoodsResponse.ResultBean.ProductsBean.RowsBean goods = selectedGoods.get(currentIndex);
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        params.put("goodscode", goods.getErpCode());
        params.put("goodstype", "1");
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        if (!TextUtils.isEmpty(goods.getSpuId()) && !TextUtils.isEmpty(goods.getSkuId())) {
            params.put("spu", goods.getSpuId());
            params.put("skulist", goods.getSpuId() + "," + goods.getSkuId());
        }
        apiService.addGoodsSaleItem(ApiUrls.CART_ADD_ITEM_NEW_URL, params)
                .filter(new Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>>() {
                    @Override
                    public boolean test(BApiDataEntity4<PosGoodsSaleAddItemData> entity)
                            throws Exception {
                        // Codes "0" to "3" pass on to the success consumer. Any other code becomes
                        // a KResultException built from errno and errmsg, so it ends up in the
                        // error consumer and advances the walk.
                        switch (entity.getErrCode()) {
                            case ERROR0:
                            case ERROR1:
                            case ERROR2:
                            case ERROR3:
                                return true;
                            default:
                                throw new KResultException(entity.errno, entity.errmsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4<PosGoodsSaleAddItemData>>() {
                    @Override
                    public void accept(BApiDataEntity4<PosGoodsSaleAddItemData> entity) throws Exception {
                        getView().hideLoadingProgress();
                        PosGoodsSaleAddItemData data = entity.getData();
                        // "0" means the item was added, so the walk moves on. "1", "2" and "3"
                        // open the goods, single-goods or combination page built from the returned
                        // data, and the walk pauses there.
                        switch (entity.getErrCode()) {
                            case ERROR0:
                                processGoodsAt(++currentIndex);
                                break;
                            case ERROR1:
                                navigateToGoodsSelect(data);
                                break;
                            case ERROR2:
                                navigateToSingleGoodsSelect(data);
                                break;
                            case ERROR3:
                                // The item's own ErpCode is passed as the spu argument, and it
                                // becomes the ErpCode of the synthetic row sent to the combination
                                // page.
                                navigateToCombinationSelect(goods.getErpCode(), data);
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        processGoodsAt(++currentIndex);
                        getView().showToast(throwable.getMessage());
                        // The instanceof check matters here because the filter can raise other
                        // exception types besides KResultException.
                        if (throwable instanceof KResultException && TextUtils.equals("12311",
                                ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                        }
                    }
                });
    }

    /**
     * Builds a synthetic row whose bound items come from the returned child entries, each with
     * name, code, amount and lot control set to 1. When data or its child list is null or empty,
     * it returns without opening anything.
     */
    private void navigateToCombinationSelect(String spu, PosGoodsSaleAddItemData data) {
        if (data == null) {
            return;
        }
        List<PosGoodsSale> childInfo = data.getChildInfo();
        if (childInfo == null || childInfo.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean =
                new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
        bean.setErpCode(spu);
        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> beans = new ArrayList<>();
        for (PosGoodsSale child : childInfo) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPoBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
            bindPoBean.setSkuTitleX(child.getGoodsName());
            bindPoBean.setErpCodeX(child.getGoodsCode());
            bindPoBean.setCount(child.getAmount());
            bindPoBean.setIslotcontrolX(1);
            beans.add(bindPoBean);
        }
        bean.setVecBindPo(beans);
        bundle.putSerializable("products", bean);
        bundle.putString("posid", posId);
        bundle.putString("uid", userId);
        bundle.putInt("index", currentIndex);
        bundle.putBoolean("isUpdate", false);
        bundle.putBoolean("isZenPin", zenPin);
        getView().openPage(GOOD_COMBINATIONS_SELECT_PAGE, bundle);
    }

    /**
     * Uses only the first returned goods entry, copying its code and SKU id into a new row. If
     * that entry is null, an empty row is still sent to the single-goods page, while a missing or
     * empty list opens nothing.
     */
    private void navigateToSingleGoodsSelect(PosGoodsSaleAddItemData data) {
        if (data == null) {
            return;
        }
        List<PosGoodsSale> goodsList = data.getGoodsList();
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean =
                new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
        PosGoodsSale sale = goodsList.get(0);
        if (sale != null) {
            bean.setErpCode(sale.getGoodsCode());
            bean.setSkuId(sale.getSkuId());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", bean);
        bundle.putString("posid", posId);
        bundle.putString("uid", userId);
        bundle.putInt("index", currentIndex);
        bundle.putBoolean("isUpdate", false);
        bundle.putBoolean("isZenPin", zenPin);
        getView().openPage(GOOD_SINGLESELECT_PAGE, bundle);
    }

    /**
     * Turns each returned goods entry into a row with code, barcode, SKU id, title and price.
     * Unlike the other navigate methods, the "products" extra here holds a ProductsBean wrapping
     * all the rows, not a single row.
     */
    private void navigateToGoodsSelect(PosGoodsSaleAddItemData data) {
        if (data == null) {
            return;
        }
        List<PosGoodsSale> goodsList = data.getGoodsList();
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> rows = new ArrayList<>();
        for (PosGoodsSale sale : goodsList) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean =
                    new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
            bean.setErpCode(sale.getGoodsCode());
            bean.setSkuBarCode(sale.getBaseBarCode());
            bean.setSkuId(sale.getSkuId());
            bean.setSkuTitle(sale.getGoodsName());
            bean.setAreaPrice(sale.getSalePrice());
            rows.add(bean);
        }
        QueryGoodsResponse.ResultBean.ProductsBean productsBean =
                new QueryGoodsResponse.ResultBean.ProductsBean();
        productsBean.setRows(rows);
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", productsBean);
        bundle.putString("posid", posId);
        bundle.putString("uid", userId);
        bundle.putInt("index", currentIndex);
        bundle.putBoolean("isZenPin", zenPin);
        getView().openPage(GOOD_SELECT_PAGE, bundle);
    }

    /**
     * Adds the current item to the cart as a gift. giftinfo is always "erpCode,1", so code "G100"
     * gives "G100,1".
     */
    @Override
    public void reload() {
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean = selectedGoods.get(currentIndex);
        Map<String, String> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", userId);
        map.put("giftinfo", rowsBean.getErpCode() + "," + 1 + "");
        map.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        map.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));
        // When both SPU and SKU ids are present, it also sends giftinfonew, a JSON object whose
        // GiftInfoList holds one entry with quantity 1 and weight 0. SkuId must then be a decimal
        // number, because Long.valueOf throws on anything else.
        if (!TextUtils.isEmpty(rowsBean.getSpuId()) && !TextUtils.isEmpty(rowsBean.getSkuId())) {
            JSONObject object = new JSONObject();
            object.put("Spu", rowsBean.getSpuId());
            object.put("SkuId", Long.valueOf(rowsBean.getSkuId()));
            object.put("ErpCode", rowsBean.getErpCode());
            object.put("Num", 1);
            object.put("Weight", 0);
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(object);
            JSONObject object1 = new JSONObject();
            object1.put("GiftInfoList", jsonArray);
            String giftinfonew = object1.toJSONString();
            map.put("giftinfonew", giftinfonew);
        }
        apiService.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        processGoodsAt(++currentIndex);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        processGoodsAt(++currentIndex);
                        getView().showToast(throwable.getMessage());
                        if (TextUtils.equals("12311",
                                ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                        }
                    }
                });
    }
}
