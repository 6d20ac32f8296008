/*
 * Sends point-of-sale cart additions to the server as form parameter maps and routes each reply
 * back to the view. Each add method reads the platform number from the session, the store code
 * from the POS settings and the salesperson from preferences, then takes the rest from the product
 * row. When the product or any bound component is lot-controlled, buildShopCarRequest or
 * buildGiftCarRequest turns its batches into a JSON payload. setPosInfo must run first, because
 * uid and posId go into every request. Error code "12311" resets ForegroundState and registers an
 * InitShopCarEvent.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.net.PosApiService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AddGiftCarRequest;
import com.quarinex.pos.model.AddShopCarRequest;
import com.quarinex.pos.model.PosGoodsSale;
import com.quarinex.pos.model.PosGoodsSaleAddItemData;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.router.Router;

import account.SessionManager;

import app.core2.ServiceHub;

import app.network2.RetrofitClient;

import app.settings.PrintUtils;

import app.state.ForegroundState;

import app.common3.PreferenceHelper;

import api.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosNormalSelectProductPresenter extends BSBasePresenterImpl<PosNormalSelectProductContract.View> implements PosNormalSelectProductContract.ProductActions {
    /**
     * Set only by setPosInfo; until then uid and posId are null and are put into the request maps
     * as null values.
     */
    public String uid;
    public String posId;
    public String extraCode;
    /**
     * Created once, when the presenter is constructed, and shared by all three request methods.
     */
    public PosApiService apiService = RetrofitClient.create2(PosApiService.class);

    /**
     * Call this before any add method, otherwise the "posid" and "uid" parameters are null.
     */
    public void setPosInfo(String uid, String posId) {
        this.uid = uid;
        this.posId = posId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void addProduct(final QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean) {
        // A measure property of 2 (the toast says weighed goods) is rejected before any parameter
        // is built or request sent.
        if (rowsBean.getMeasureProperty() == 2) {
            getView().showToast("称重商品不支持加入购物车");
            return;
        }
        Map<String, String> params = new HashMap<>();
        AddShopCarRequest mRequest;
        // Read fresh from the session and the POS settings on every call, so a store or login
        // change takes effect on the next add.
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());//平台号
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());//门店号
        params.put("posid", posId);//PosId
        params.put("uid", uid);//uid
        params.put("goodscode", rowsBean.getErpCode());//ERP编码
        params.put("goodstype", "1");
        // The salesperson code and name default to empty strings when the preferences hold
        // nothing.
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));//销售员工号
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));//销售员名称
        // spu and skulist are sent only when both ids are non-empty; skulist falls back to
        // "spu,sku", e.g. spu "A1" and sku "9" give "A1,9".
        if (!TextUtils.isEmpty(rowsBean.getSpuId()) && !TextUtils.isEmpty(rowsBean.getSkuId())) {
            params.put("spu", rowsBean.getSpuId());// spuid
            params.put("skulist", TextUtils.isEmpty(rowsBean.getSkulist())
                    ? rowsBean.getSpuId() + "," + rowsBean.getSkuId()
                    : rowsBean.getSkulist());
        }
        // Lot control is true if the row's islotcontrol is 1 or any bound component's
        // islotcontrolX is 1. The row value is compared as a string, so it matches whatever its
        // type prints as "1". The loop does not break, but extra matches leave the result
        // unchanged.
        boolean selectBath = false;
        if (TextUtils.equals("1", rowsBean.getIslotcontrol() + "")) {
            selectBath = true;
        } else {
            if (rowsBean.getVecBindPo() != null && rowsBean.getVecBindPo().size() > 0) {
                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPoBean : rowsBean.getVecBindPo()) {
                    if (bindPoBean.getIslotcontrolX() == 1) {
                        selectBath = true;
                    }
                }
            }
        }

        // Only lot-controlled products carry "batchinfo", which is the fastjson serialization of
        // the main-SKU request.
        if (selectBath) {
            mRequest = buildShopCarRequest(rowsBean);
            params.put("batchinfo", JSON.toJSONString(mRequest));
        }
        // On success the view refreshes and stays open; any error shows its message through
        // showMessage.
        apiService.queryShopCart(ApiUrls.CART_ADD_ITEM_URL, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 entity) throws Exception {
                        getView().refreshPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showMessage(throwable.getMessage());
                        // For code "12311" only, the foreground state is set to -1, an
                        // InitShopCarEvent with "0" is registered and the activity is closed; any
                        // other error just shows its message.
                        if (throwable instanceof KResultException
                                && TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("0"));
                            getView().finishActivity();
                        }
                    }
                });
    }

    /**
     * Adds the product as a gift through the gift URL. Unlike addProduct, it does not reject
     * weighed goods, and on success it finishes the page instead of refreshing it.
     */
    @Override
    public void addProductBatch(final QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean) {
        Map<String, String> params = new HashMap<>();
        AddGiftCarRequest mRequest;
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());//平台号
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());//门店号
        // The plain gift line is always "erpCode,1", so the quantity is fixed at one.
        params.put("giftinfo", rowsBean.getErpCode() + ",1");
        params.put("posid", posId);//PosId
        params.put("uid", uid);//uid
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));//销售员工号
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));//销售员名称
        boolean selectBath = false;
        if (TextUtils.equals("1", rowsBean.getIslotcontrol() + "")) {
            selectBath = true;
        } else {
            if (rowsBean.getVecBindPo() != null && rowsBean.getVecBindPo().size() > 0) {
                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPoBean : rowsBean.getVecBindPo()) {
                    if (bindPoBean.getIslotcontrolX() == 1) {
                        selectBath = true;
                    }
                }
            }
        }

        // There are three cases for "giftinfonew". A lot-controlled product gets the Gson form of
        // buildGiftCarRequest. A product with both spu and sku gets a one-item GiftInfoList with
        // Num 1 and Weight 0, unless the row already carries its own giftinfonew string. Any other
        // product gets no "giftinfonew" key.
        if (selectBath) {
            mRequest = buildGiftCarRequest(rowsBean);
            Gson gson = new Gson();
            params.put("giftinfonew", gson.toJson(mRequest));//Json格式
        } else if (!TextUtils.isEmpty(rowsBean.getSpuId()) && !TextUtils.isEmpty(rowsBean.getSkuId())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Spu", rowsBean.getSpuId());
            // Long.parseLong throws NumberFormatException on a non-numeric skuId, which stops the
            // method before any request is sent.
            jsonObject.put("SkuId", Long.parseLong(rowsBean.getSkuId()));
            jsonObject.put("ErpCode", rowsBean.getErpCode());
            jsonObject.put("Num", 1);
            jsonObject.put("Weight", 0);
            JSONArray array = new JSONArray();
            array.add(jsonObject);
            JSONObject childObject = new JSONObject();
            childObject.put("GiftInfoList", array);
            params.put("giftinfonew", TextUtils.isEmpty(rowsBean.getGiftinfonew()) ? childObject.toJSONString() : rowsBean.getGiftinfonew());//Json实体
        }
        apiService.queryShopCart(ApiUrls.CART_ADD_GIFT_URL, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 entity) throws Exception {
                        getView().finishPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToastMessage(throwable.getMessage());
                        if (throwable instanceof KResultException
                                && TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            // Same reset as in addProduct, but the event carries "1".
                            ServiceHub.register(new InitShopCarEvent("1"));
                            getView().finishActivity();
                        }
                    }
                });
    }

    /**
     * Adds a product for a return-type sale through the newer add-item URL and, depending on the
     * server's code, refreshes or opens a batch-choice screen. The loading indicator is shown
     * first and hidden on each exit path, including the weighed-goods early return.
     */
    @SuppressLint("CheckResult")
    public void chooseBatchForReturn(final QueryGoodsResponse.ResultBean.ProductsBean.RowsBean info) {
        getView().showLoadingProgress();
        if (info.getMeasureProperty() == 2) {
            getView().hideLoadingProgress();
            getView().showToast("称重商品不支持加入购物车");
            return;
        }
        Map<String, String> params = new HashMap<>();
        AddShopCarRequest mRequest;
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());//平台号
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());//门店号
        params.put("posid", posId);//PosId
        params.put("uid", uid);//uid
        params.put("goodscode", info.getErpCode());//ERP编码
        params.put("goodstype", "1");
        params.put("trademanid", PreferenceHelper.getStringOr("sale_code_1", ""));//销售员工号
        params.put("trademanname", PreferenceHelper.getStringOr("sale_man_1", ""));//销售员名称
        boolean selectBath = false;
        if (TextUtils.equals("1", info.getIslotcontrol() + "")) {
            selectBath = true;
        } else {
            if (info.getVecBindPo() != null && info.getVecBindPo().size() > 0) {
                for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPoBean : info.getVecBindPo()) {
                    if (bindPoBean.getIslotcontrolX() == 1) {
                        selectBath = true;
                    }
                }
            }
        }
        if (selectBath) {
            mRequest = buildShopCarRequest(info);
            params.put("batchinfo", JSON.toJSONString(mRequest));
        }
        // This chain does not use handleEverythingResult; it applies its own filter and
        // schedulers, running the request on the io scheduler and the callbacks on the main
        // thread.
        apiService.addGoodsSaleItem(ApiUrls.CART_ADD_ITEM_NEW_URL, params)
                .filter(new Predicate<BApiDataEntity4<PosGoodsSaleAddItemData>>() {
                    @Override
                    public boolean test(BApiDataEntity4<PosGoodsSaleAddItemData> entity4) throws Exception {
                        // The filter never returns false. Codes "0", "2" and "3" pass through, and
                        // every other code, including "1" (all failed), becomes a KResultException
                        // built from errno and errmsg. As a result, each reply reaches either the
                        // success consumer or the error consumer.
                        switch (entity4.getErrCode()) {
                            case "0":
                            case "2":       //单品异分
                            case "3":       //组合异分
                                return true;
                            default:
                                throw new KResultException(entity4.errno, entity4.errmsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4<PosGoodsSaleAddItemData>>() {
                    @Override
                    public void accept(BApiDataEntity4<PosGoodsSaleAddItemData> entity) throws Exception {
                        getView().hideLoadingProgress();
                        PosGoodsSaleAddItemData dataBean = entity.getData();
                        String addshopcartcode = entity.getErrCode();
                        switch (addshopcartcode) {
                            //0-全部成功 1-全部失败2-单品异分3-组合异分
                            case "0":
                                getView().refreshPage();
                                break;
                            // The row is marked lot-controlled before it is serialized, so the
                            // single-batch screen receives it with islotcontrol set to 1.
                            case "2":
                                info.setIslotcontrol(1);
                                Router.getInstance().build("normalreturnchoicesinglebatch")
                                        .withSerializable("info", info)
                                        .withInt("addorchange", 2)
                                        .withBoolean("isYpdm", false)
                                        .navigation(getView().provideContext());
                                break;
                            case "3":
                                // Returns quietly if the data or the component list is null or
                                // empty; the loading indicator has already been hidden.
                                if (dataBean == null) {
                                    return;
                                }
                                List<PosGoodsSale> componentList = dataBean.getChildInfo();
                                if (componentList == null || componentList.isEmpty()) {
                                    return;
                                }
                                // Each server component becomes a bound entry with its name, code
                                // and amount, marked lot-controlled. The new list replaces the
                                // row's bound components, so the multiple-batch screen works from
                                // the server's breakdown.
                                List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> childBatch = new ArrayList<>();
                                for (PosGoodsSale posGoodsSale : componentList) {
                                    QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
                                    vecBindPoBean.setSkuTitleX(posGoodsSale.getGoodsName());
                                    vecBindPoBean.setErpCodeX(posGoodsSale.getGoodsCode());
                                    vecBindPoBean.setCount(posGoodsSale.getAmount());
                                    vecBindPoBean.setIslotcontrolX(1);
                                    childBatch.add(vecBindPoBean);
                                }
                                info.setVecBindPo(childBatch);
                                Router.getInstance().build("normalreturnchoicemultiplebatch")
                                        .withSerializable("info", info)
                                        .withInt("addorchange", 2)
                                        .withBoolean("isYpdm", false)
                                        .navigation(getView().provideContext());
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Shows the error both as a message and as a toast. On code "12311" it
                        // resets state and registers the event with "1", but unlike the other two
                        // methods it leaves the activity open.
                        getView().hideLoadingProgress();
                        getView().showMessage(throwable.getMessage());
                        getView().showToast(throwable.getMessage());
                        if (throwable instanceof KResultException
                                && TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                            ForegroundState.state = -1;
                            ServiceHub.register(new InitShopCarEvent("1"));
                        }
                    }
                });
    }

    /**
     * Builds a request holding exactly one GiftInfo, whose quantity is the row's return number.
     * Each batch string joins five fields with commas, e.g. batch "B7", start "S", end "E", code
     * "V", state 1 give "B7,S,E,V,1"; a null field is written as "null". The gift request reuses
     * the cart request's child and batch types.
     */
    private AddGiftCarRequest buildGiftCarRequest(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean info) {
        AddGiftCarRequest request = new AddGiftCarRequest();
        //主商品
        AddGiftCarRequest.GiftInfo mainSkuInfo = new AddGiftCarRequest.GiftInfo();
        mainSkuInfo.setNum(info.getReturnNum());
        mainSkuInfo.setErpCode(info.getErpCode());
        // When bound components exist, each component carries its own batches and the main entry
        // gets no batch list; otherwise the batches go on the main entry.
        if (info.getVecBindPo() != null && !info.getVecBindPo().isEmpty()) {
            ArrayList<AddShopCarRequest.ChildSkuInfo> childInfo = new ArrayList<>();
            for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPoBean : info.getVecBindPo()) {
                AddShopCarRequest.ChildSkuInfo childSkuInfo = new AddShopCarRequest.ChildSkuInfo();
                childSkuInfo.setErpCode(bindPoBean.getErpCodeX());
                ArrayList<AddShopCarRequest.BatchInfo> batchInfoList = new ArrayList<>();
                // A component with a null batch list is still added, with an empty batch list.
                if (bindPoBean.getAddBatchInfoList() != null) {
                    for (AddBatchInfo addBatchInfo : bindPoBean.getAddBatchInfoList()) {
                        AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                        batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());//批号信息  格式:批号,生产日期,有效日期,有效期编码,有效期状态
                        batchInfo.setNum(addBatchInfo.getNumber());
                        batchInfoList.add(batchInfo);
                    }
                }
                childSkuInfo.setBatchInfo(batchInfoList);
                childInfo.add(childSkuInfo);
            }
            mainSkuInfo.setChildSkuInfo(childInfo);
        } else {
            ArrayList<AddShopCarRequest.BatchInfo> batchInfoList = new ArrayList<>();
            if (info.getAddBatchInfoList() != null) {
                for (AddBatchInfo addBatchInfo : info.getAddBatchInfoList()) {
                    AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                    batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());//批号信息  格式:批号,生产日期,有效日期,有效期编码,有效期状态
                    batchInfo.setNum(addBatchInfo.getNumber());
                    batchInfoList.add(batchInfo);
                }
            }
            mainSkuInfo.setBatchInfo(batchInfoList);
        }
        ArrayList<AddGiftCarRequest.GiftInfo> giftInfos = new ArrayList<>();
        request.setGiftInfoList(giftInfos);
        request.getGiftInfoList().add(mainSkuInfo);
        return request;
    }

    /**
     * Builds the request with the same component-versus-main batch split as buildGiftCarRequest.
     * It differs in that the main entry carries no quantity or ERP code and is set as the single
     * main SKU rather than in a list.
     */
    private AddShopCarRequest buildShopCarRequest(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean info) {
        AddShopCarRequest request = new AddShopCarRequest();
        //主商品
        AddShopCarRequest.MainSkuInfo mainSkuInfo = new AddShopCarRequest.MainSkuInfo();
        if (info.getVecBindPo() != null && !info.getVecBindPo().isEmpty()) {
            ArrayList<AddShopCarRequest.ChildSkuInfo> childInfo = new ArrayList<>();
            for (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPoBean : info.getVecBindPo()) {
                AddShopCarRequest.ChildSkuInfo childSkuInfo = new AddShopCarRequest.ChildSkuInfo();
                childSkuInfo.setErpCode(bindPoBean.getErpCodeX());
                ArrayList<AddShopCarRequest.BatchInfo> batchInfoList = new ArrayList<>();
                if (bindPoBean.getAddBatchInfoList() != null) {
                    for (AddBatchInfo addBatchInfo : bindPoBean.getAddBatchInfoList()) {
                        AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                        batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());//批号信息  格式:批号,生产日期,有效日期,有效期编码,有效期状态
                        batchInfo.setNum(addBatchInfo.getNumber());
                        batchInfoList.add(batchInfo);
                    }
                }
                childSkuInfo.setBatchInfo(batchInfoList);
                childInfo.add(childSkuInfo);
            }
            mainSkuInfo.setChildSkuInfo(childInfo);
        } else {
            ArrayList<AddShopCarRequest.BatchInfo> batchInfoList = new ArrayList<>();
            if (info.getAddBatchInfoList() != null) {
                for (AddBatchInfo addBatchInfo : info.getAddBatchInfoList()) {
                    AddShopCarRequest.BatchInfo batchInfo = new AddShopCarRequest.BatchInfo();
                    batchInfo.setBatchNo(addBatchInfo.getBatchNo() + "," + addBatchInfo.getStartTime() + "," + addBatchInfo.getEndTime() + "," + addBatchInfo.getValBarCode() + "," + addBatchInfo.getValidityState());//批号信息  格式:批号,生产日期,有效日期,有效期编码,有效期状态
                    batchInfo.setNum(addBatchInfo.getNumber());
                    batchInfoList.add(batchInfo);
                }
            }
            mainSkuInfo.setBatchInfo(batchInfoList);
        }
        request.setMainSkuInfo(mainSkuInfo);
        return request;
    }
}
