/*
 * Drives the preset-goods screen of the POS cart: it loads the store's preset goods grouped by
 * category, initialises a cart for the configured pos and member, and adds preset goods to that
 * cart one item per call. getPresentGoodsList feeds the view its category lists. updatePresetGoods
 * calls the cart-initialise endpoint and, when it is not a refresh, passes the chosen list on to
 * addFirstGoods. addFirstGoods sends only the head of the list, then either routes to a picker
 * page chosen from the response code or drops the head and hands the shorter list back to the
 * view. posId, uid and zenPin are shared by the cart requests and forwarded in every navigation
 * bundle.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.net.PosApiService;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.model.PosGoodsSale;
import com.quarinex.pos.model.PosGoodsSaleAddItemData;
import com.quarinex.pos.model.PosPresetSaveModel;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.pos.model.PresetGoodsListResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.router.Router;

import app.settings.CacheUtils;
import app.settings.PrintUtils;

import app.network2.RetrofitClient;

import app.state.ForegroundState;
import app.core2.ServiceHub;
import account.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common3.PreferenceHelper;

import api.ApiUrls;

/**
 * Presenter for the preset-goods screen. setPosInfo must supply posId, uid and zenPin before a
 * cart call is made. addFirstGoods sets returnMode, and a later updatePresetGoods reuses it.
 */
public class PosPresetGoodsPresenter extends BSBasePresenter.BSBasePresenterImpl<PosPresetContract.View> implements PosPresetContract.Presenter {

    /**
     * Retrofit service built once in the constructor through RetrofitClient.create2; all three
     * requests of this presenter go through it.
     */
    public PosApiService cashierApi;

    public Context context;
    /**
     * false until addFirstGoods is first called, so an updatePresetGoods that runs before it sends
     * the list down the non-return path.
     */
    public boolean returnMode;
    public String posId;
    public String uid;
    /**
     * Copied into every navigation bundle as "isZenPin"; it is not sent in any request map here.
     */
    public boolean zenPin;

    public PosPresetGoodsPresenter(Context context) {
        this.context = context;
        this.cashierApi = RetrofitClient.create2(PosApiService.class);
    }

    /**
     * Static accessors used by the anonymous callbacks in addFirstGoods, so the bundles get the
     * field values current when the response arrives, not when the request was made.
     */
    public static boolean isReturnMode(PosPresetGoodsPresenter presenter) {
        return presenter.returnMode;
    }

    public static String getPosId(PosPresetGoodsPresenter presenter) {
        return presenter.posId;
    }

    public static String getUid(PosPresetGoodsPresenter presenter) {
        return presenter.uid;
    }

    public static boolean getZenPin(PosPresetGoodsPresenter presenter) {
        return presenter.zenPin;
    }

    /**
     * Nothing is checked here; an empty uid makes updatePresetGoods stop with a toast, while
     * addFirstGoods puts posId and uid into its request as they are.
     */
    public void setPosInfo(String posId, String uid, boolean zenPin) {
        this.posId = posId;
        this.uid = uid;
        this.zenPin = zenPin;
    }

    /**
     * 初始化购物车
     */
    @SuppressLint("CheckResult")
    @Override
    public void updatePresetGoods(boolean refresh, List<PresetGoodsListModel> presetGoods) {
        // Needs the pos setting model with a non-empty dept code and a non-empty uid; otherwise a
        // toast is shown, no request is made and addFirstGoods is not reached. posId is not
        // checked.
        if (PrintUtils.getPosSettingModel() == null || TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode()) || TextUtils.isEmpty(uid)) {
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        // The tenant number and cashier id come from the login session, entityid from the pos
        // setting's dept code, and source, version and group are fixed strings.
        Map<String, String> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", uid);
        map.put("cashier", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        map.put("source", "0");
        map.put("version", "20211229");
        map.put("group","1");

        // This chain sets no schedulers itself, unlike addFirstGoods; handleEverythingResult(true)
        // is applied before either consumer runs, and a failure only shows its message while the
        // view is attached.
        cashierApi.postCouponForm(ApiUrls.CART_INITIALISE_URL, map)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 apiDataEntity4) throws Exception {
                        // With refresh true the cart is only initialised; with false the preset
                        // list goes on to addFirstGoods with whatever returnMode holds when this
                        // response arrives.
                        if (!refresh){
                            addFirstGoods(presetGoods,returnMode);
                        }
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            getView().showMessage(throwable.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPresentGoodsList() {
        // The query uses the login session's platform number and dept code, not the pos setting's
        // dept code used by the cart calls.
        getView().showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        map.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("deptcode", SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        cashierApi.queryPresetGoods(ApiUrls.PRE_SET_LIST_URL, map)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<PresetGoodsListResponse>, PresetGoodsListResponse>() {
                    @Override
                    public PresetGoodsListResponse apply(BaseAppEntity<PresetGoodsListResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                }).subscribe(new Consumer<PresetGoodsListResponse>() {
            @Override
            public void accept(PresetGoodsListResponse presetGoodsListResponse) throws Exception {
                getView().hideLoadingProgress();
                // A null response or an empty result list ends in the "nothing found" toast;
                // getResult is expected to be non-null whenever the response is.
                if (presetGoodsListResponse != null && !presetGoodsListResponse.getResult().isEmpty()) {
                    // Groups goods by preset category code. Example: items A(c1), B(c2), C(c1)
                    // give {c1:[A,C], c2:[B]}, each list in server order, and categoryName keeps
                    // the name of the last item seen for each code.
                    Map<String, List<PresetGoodsListModel>> category = new HashMap<>();
                    List<PresetGoodsListModel> goodsAllLists = presetGoodsListResponse.getResult();
                    Map<String, String> categoryName = new HashMap<>();
                    for (PresetGoodsListModel item : goodsAllLists) {
                        categoryName.put(item.getPreset_catecode(), item.getPreset_catename());
                        List<PresetGoodsListModel> goodsList = category.get(item.getPreset_catecode());
                        if (goodsList == null) {
                            goodsList = new ArrayList<>();
                            goodsList.add(item);
                            category.put(item.getPreset_catecode(), goodsList);

                        } else {
                            goodsList.add(item);
                        }
                    }
                    if (isViewAttached()) {
                        // The view gets the grouped map, the flat list in server order and the
                        // code-to-name map in one call.
                        getView().showPresetGoods(category, goodsAllLists, categoryName);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showToast2("未查询到商品");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure, including the KResultException thrown by the map step, ends the
                // progress and shows its message as a toast.
                getView().hideLoadingProgress();
                getView().showToast2(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void addFirstGoods(List<PresetGoodsListModel> presetGoods, boolean isReturn) {
        // Set before the empty checks, so even an empty or null list records the mode for the next
        // updatePresetGoods.
        this.returnMode = isReturn;
        if (presetGoods == null || presetGoods.isEmpty()) {
            return;
        }
        // Only the head is sent in this call; the remaining items go back to the view after code 0
        // or after most failures.
        PresetGoodsListModel presetGoodsListModel = presetGoods.get(0);
        if (presetGoodsListModel == null) {
            return;
        }
        // The whole list, head included, is cached under "presetModelList" before the request, so
        // the cache holds the list as it stood at the start of this call.
        PosPresetSaveModel posPresetSaveModel = new PosPresetSaveModel(presetGoods);
        CacheUtils.putObject(context, "presetModelList", posPresetSaveModel);

        getView().showLoadingProgress();
        // Tenant number from the session, entity from the pos setting's dept code, the head item's
        // goods code, a fixed goodstype, and the salesman code and name from preferences, sent as
        // empty strings when unset.
        Map<String, String> map = new HashMap<>();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("uid", uid);
        map.put("goodscode", presetGoodsListModel.getGoods_code());
        map.put("goodstype", "1");
        map.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));
        map.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));

        // Local copy captured by the callbacks below, which remove it from the list and copy it
        // into the bundles.
        PresetGoodsListModel finalPresetGoodsListModel = presetGoodsListModel;
        cashierApi.addGoodsSaleItem(ApiUrls.CART_ADD_ITEM_NEW_URL, map)
                .filter(new Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>>() {
                    @Override
                    public boolean test(BApiDataEntity4<PosGoodsSaleAddItemData> posGoodsSaleAddItemDataBApi2) throws Exception {
                        switch (posGoodsSaleAddItemDataBApi2.getErrCode()) {
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                            case "8":
                            case "9":
                                return true;
                            default:
                                throw new KResultException(posGoodsSaleAddItemDataBApi2.errno, posGoodsSaleAddItemDataBApi2.errmsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4<PosGoodsSaleAddItemData>>() {
                    @Override
                    public void accept(BApiDataEntity4<PosGoodsSaleAddItemData> posGoodsSaleAddItemDataBApi2) throws Exception {
                        getView().hideLoadingProgress();
                        PosGoodsSaleAddItemData addItemData = posGoodsSaleAddItemDataBApi2.getData();
                        // Code 1 or 8 builds a product list from every returned line, 2 or 9 a
                        // single row, 3 a row with bound child lines, each with a return-mode
                        // route; 0 opens no page and returns the shortened list.
                        switch (posGoodsSaleAddItemDataBApi2.getErrCode()) {
                            case "1":
                            case "8":
                                Bundle bundle1 = new Bundle();
                                List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> rowsBeanList = new ArrayList<>();
                                // Every returned goods line becomes one row with islotcontrol 0,
                                // and the rows travel together as the "products" entry.
                                for (PosGoodsSale goodsSale : addItemData.getGoodsList()) {
                                    QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean1 = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                                    rowsBean1.setErpCode(goodsSale.getGoodsCode());
                                    rowsBean1.setSkuBarCode(goodsSale.getBaseBarCode());
                                    rowsBean1.setSkuId(goodsSale.getSkuId());
                                    rowsBean1.setSkuTitle(goodsSale.getGoodsName());
                                    rowsBean1.setAreaPrice(goodsSale.getSalePrice());
                                    rowsBean1.setIslotcontrol(0);
                                    rowsBeanList.add(rowsBean1);
                                }
                                QueryGoodsResponse.ResultBean.ProductsBean productsBean = new QueryGoodsResponse.ResultBean.ProductsBean();
                                productsBean.setRows(rowsBeanList);
                                bundle1.putSerializable("products", productsBean);
                                // This bundle also carries the preset item as "presetModel", which
                                // the single-row and combination bundles do not.
                                bundle1.putString("posid", getPosId(PosPresetGoodsPresenter.this));
                                bundle1.putString("uid", getUid(PosPresetGoodsPresenter.this));
                                bundle1.putBoolean("isZenPin", getZenPin(PosPresetGoodsPresenter.this));
                                bundle1.putBoolean("isNewAddCart", false);
                                bundle1.putSerializable("presetModel", finalPresetGoodsListModel);

                                // isReturn is the argument captured at call time, not the
                                // returnMode field, so a later change to the field does not alter
                                // this route.
                                if (!isReturn) {
                                    Router.getInstance().build("goodsselect").with(bundle1).navigation(getView().provideContext());
                                } else {//退货模式进入退货选品页面
                                    Router.getInstance().build("normalreturnchoiceproduct").with(bundle1).navigation(getView().provideContext());
                                }
                                break;
                            case "2":
                            case "9":
                                // Only the first returned line is copied, with islotcontrol 1; if
                                // the list is null or empty an empty row is still sent.
                                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean2 = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                                List<PosGoodsSale> goodsList2 = posGoodsSaleAddItemDataBApi2.getData().getGoodsList();
                                if (goodsList2 != null && !goodsList2.isEmpty()) {
                                    rowsBean2.setErpCode(goodsList2.get(0).getGoodsCode());
                                    rowsBean2.setSkuId(goodsList2.get(0).getSkuId());
                                    rowsBean2.setSkuTitle(goodsList2.get(0).getGoodsName());
                                    rowsBean2.setPackRate(goodsList2.get(0).getPackRate());
                                    rowsBean2.setBaseBarCode(goodsList2.get(0).getBaseBarCode());
                                    rowsBean2.setIslotcontrol(1);
                                }
                                Bundle bundle2 = new Bundle();
                                // The row goes under "info" in return mode and under "products"
                                // otherwise; both keys carry the same row type.
                                bundle2.putSerializable(isReturn ? "info" : "products", rowsBean2);
                                bundle2.putString("posid", getPosId(PosPresetGoodsPresenter.this));
                                bundle2.putString("uid", getUid(PosPresetGoodsPresenter.this));
                                bundle2.putInt("index", 0);
                                bundle2.putInt("addorchange", 0);
                                bundle2.putBoolean("isUpdate", false);
                                bundle2.putBoolean("isZenPin", getZenPin(PosPresetGoodsPresenter.this));

                                if (!isReturn) {
                                    Router.getInstance().build("goodsinglesselect").with(bundle2).navigation(getView().provideContext());
                                } else {//退货模式进入退货选品页面
                                    Router.getInstance().build("normalreturnchoicesinglebatch").with(bundle2).navigation(getView().provideContext());
                                }
                                break;
                            case "3":
                                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean3 = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                                // The erp code comes from the preset item rather than the response
                                // and skuId is fixed to "0"; each child line becomes a bound entry
                                // with its name, code and amount.
                                rowsBean3.setErpCode(finalPresetGoodsListModel.getGoods_code());
                                rowsBean3.setSkuId("0");
                                List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> vecBindPo = new ArrayList<>();
                                if (posGoodsSaleAddItemDataBApi2.getData().getChildInfo() != null && !posGoodsSaleAddItemDataBApi2.getData().getChildInfo().isEmpty()) {
                                    for (PosGoodsSale goodsSale : posGoodsSaleAddItemDataBApi2.getData().getChildInfo()) {
                                        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
                                        vecBindPoBean.setSkuTitleX(goodsSale.getGoodsName());
                                        vecBindPoBean.setErpCodeX(goodsSale.getGoodsCode());
                                        vecBindPoBean.setIslotcontrolX(1);
                                        vecBindPoBean.setCount(goodsSale.getAmount());
                                        vecBindPo.add(vecBindPoBean);
                                    }
                                }
                                rowsBean3.setIslotcontrol(1);
                                rowsBean3.setVecBindPo(vecBindPo);
                                // Same keys as the single-row bundle, again with "info" or
                                // "products" chosen by mode.
                                Bundle bundle3 = new Bundle();
                                bundle3.putSerializable(isReturn ? "info" : "products", rowsBean3);
                                bundle3.putString("posid", getPosId(PosPresetGoodsPresenter.this));
                                bundle3.putString("uid", getUid(PosPresetGoodsPresenter.this));
                                bundle3.putInt("index", 0);
                                bundle3.putBoolean("isUpdate", false);
                                bundle3.putBoolean("isZenPin", getZenPin(PosPresetGoodsPresenter.this));
                                bundle3.putInt("addorchange", 0);
                                if (!isReturn) {
                                    Router.getInstance().build("goodcombinationsselect").with(bundle3).navigation(getView().provideContext());
                                } else {//退货模式进入退货选品页面
                                    Router.getInstance().build("normalreturnchoicemultiplebatch").with(bundle3).navigation(getView().provideContext());
                                }
                                break;
                            case "0":
                                // remove(Object) drops the first equal element, which is the head
                                // fetched above, so the caller's own list shrinks by one before it
                                // goes back to the view.
                                presetGoods.remove(finalPresetGoodsListModel);
                                if (isViewAttached()) {
                                    getView().onGoodsAdded(presetGoods);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        // A KResultException with code 12311 leaves the list untouched, sets
                        // ForegroundState.state to -1 and registers an InitShopCarEvent with "1"
                        // on ServiceHub; every other failure, from the network or the filter,
                        // drops the head and reports the rest through onGoodsAddFailed.
                        if (throwable instanceof KResultException && TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                        } else {
                            presetGoods.remove(finalPresetGoodsListModel);
                            if (isViewAttached()) {
                                getView().onGoodsAddFailed(throwable.getMessage(), presetGoods);
                            }
                        }
                    }
                });
    }

}
