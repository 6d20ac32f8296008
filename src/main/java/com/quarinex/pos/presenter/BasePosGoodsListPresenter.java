/*
 * Presenter for a point-of-sale goods list that keeps session values (uid, posId, companyCode,
 * jifen) and drives a server-side cart through PosApiService. initCart opens the cart; when the
 * server answers with code 13587, loadRecentOrder finds the latest order and checkPaymentStatus
 * lets the view either open the cashier or offer recall and delete, which recallOrder and
 * deleteOrder carry out. Cart line edits (remove, quantity, discount, salesperson, price) pick the
 * line by its sequence number, post a form and call reload(false) on success. The refresh callback
 * only delivers empty lists, and subclasses show goods through showProducts. Each request except
 * initCart shows its error message to the user as a toast.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.pos.R;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.OrderListResponse;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.router.Router;

import account.SessionManager;

import api.ApiUrls;

import app.callback3.ModelCallback;

import app.common3.PreferenceHelper;

import app.net.PosApiService;

import app.network2.RetrofitClient;

import app.settings.CacheUtils;
import app.settings.PrintUtils;
import app.settings.SafeBigDecimal;
import app.settings.SignUtils;

import app.state.ForegroundState;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for goods list presenters whose view implements PosGoodsListContract.View; Model is the row
 * type passed to the refresh callback and to showProducts.
 */
public abstract class BasePosGoodsListPresenter<V extends PosGoodsListContract.View,Model> extends BaseRecyclerRefreshPresenter<V,Model> {
    /**
     * Each presenter instance builds its own API proxy when it is constructed, and every request
     * below goes through it.
     */
    public PosApiService apiService= RetrofitClient.create(PosApiService.class);
    /**
     * uid and posId are sent with the cart and order requests below; initCart and loadRecentOrder
     * stop with a toast when uid is empty.
     */
    public String uid;
    public String posId;
    public String companyCode;
    public String jifen;
    /**
     * The three barcode settings stay null until getSysParams gets a result back.
     */
    public String patchCodePrefix;
    public String periodBarcodeCount;
    public String periodBarcodePrefix;
    public int pageNum;

    /**
     * Only stores the four session values; the isUpdate flag is not read in this method.
     */
    public void setSessionParams(String uid, String posId,String companyCode,String jifen,boolean isUpdate) {
        this.uid = uid;
        this.posId = posId;
        this.jifen = jifen;
        this.companyCode=companyCode;

    }
    /**
     * Passes the stored session values back through setSessionParams, so a call here applies the
     * current fields again along with the given flag.
     */
    public void reload(boolean isUpdate){
        setSessionParams(uid,posId,companyCode,jifen,isUpdate);
    }
    /**
     * Changes only uid and then reloads with isUpdate false; posId, companyCode and jifen are
     * kept.
     */
    public void switchUid(String uid){
        this.uid=uid;
        reload(false);
    }
    public void setJifen(String jifen){
        this.jifen=jifen;
    }
    /**
     * Asks the cashier service whether the bill already has payments; the view shows the outcome.
     */
    @SuppressLint("CheckResult")
    public void checkPaymentStatus(final String billNumber){
        // One timestamp string goes into both the signed map and the request body, so the two
        // carry the same value.
        String time=""+System.currentTimeMillis();
        // The map holds the values the signature is computed from, and the request below sends the
        // same fields; a field changed in only one of them is not reflected in the signature.
        Map<String,String> data=new HashMap<>();
        data.put("_platform_num",SessionManager.getInstance().getLsLoginInfoModel()==null?"":SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        data.put("nodeCode",PrintUtils.getPosSettingModel().getDeptCode());
        data.put("billNumber",billNumber);
        data.put("orderSource","6");
        data.put("orderType","16");
        data.put("owner","ztxx");
        data.put("billMode","3");
        data.put("replacementFlag","0");
        data.put("oldbillNumber","");
        data.put("timestamp",time);
        data.put("posid",posId);
        data.put("companyCode",companyCode);
        data.put("storeTag",String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));
        // Mirrors the map field by field; orderSource, orderType, owner, billMode and
        // replacementFlag are fixed values.
        LoadCashierRequest request=new LoadCashierRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel()==null?"":SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNodeCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setBillNumber(billNumber);
        request.setOrderSource("6");
        request.setOrderType("16");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("0");
        request.setOldbillNumber("");
        request.setTimestamp(time);
        request.setPosid(posId);
        request.setCompanyCode(companyCode);
        request.setStoreTag(String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));
        // The sign is built from the map, not from the request object, so the request must be
        // filled with the same values.
        request.setSign(SignUtils.getCashierSign(data));
        // A non-empty paid list opens the cashier for the bill, and an empty one offers to recall
        // or delete it. With no content or result nothing is shown, and errors are shown as a
        // toast.
        apiService.loadCashier(ApiUrls.LOAD_CASHIER_URL,request).compose(handleEverythingResult(true)).subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
            @Override
            public void accept(BaseAppEntity<CashierPaidInfo> entity) throws Exception {
                // A response without content or without a result leaves the view unchanged.
                if(entity.getContent()!=null&&entity.getContent().getResult()!=null){
                    List<PaidListBean> paidInfo=entity.getContent().getResult().getPaidList();
                    if(paidInfo!=null&&paidInfo.size()>0){
                        getView().openCashier(billNumber);
                    }else{
                        getView().showRecallOrDeleteDialog(billNumber);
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
     * Fetches the cashier's orders in state 1 for this store, POS and uid, and passes the first
     * one on to checkPaymentStatus.
     */
    public void loadRecentOrder(){
        // Needs a POS setting with a department code and a non-empty uid; without them a toast
        // saying the parameters are missing and the cart could not be initialised is shown and no
        // request is sent.
        if(PrintUtils.getPosSettingModel() ==null||TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())||TextUtils.isEmpty(uid)){
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("uid", uid);
        map.put("state", "1");
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        // Uses the login info without a null check, unlike checkPaymentStatus, which falls back to
        // an empty platform number.
        map.put("cashieredId", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        // search window: the last two days up to one hour ahead, in seconds
        map.put("startTime", (System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 2))/1000 + "");
        // The start offset is 24*60*60*1000*2 = 172,800,000 ms, still within int range, and the
        // end offset is 3,600,000 ms; after dividing by 1000 the window is 176,400 seconds wide.
        map.put("endTime", (System.currentTimeMillis() + 60 * 60 * 1000)/1000 + "");
        map.put("dealSource", "1");
        apiService.queryOrderList(ApiUrls.ORDER_LIST_URL,map).compose(handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4<OrderListResponse>>() {
            @Override
            public void accept(BApiDataEntity4<OrderListResponse> response) throws Exception {
                // A missing or empty order list leads to the cart clean-up call, with isUpdate
                // false so no loading dialog is hidden.
                if(response.getData()==null||response.getData().getBdealList()==null||response.getData().getBdealList().size()<=0){
                    refreshCartState(false);
                }else{
                    List<OrderListResponse.BdealListBean> bdealList=response.getData().getBdealList();
                    // Only the first order in the list is checked; a null first entry ends the
                    // flow with nothing shown.
                    if(bdealList.get(0)!=null){
                        checkPaymentStatus(bdealList.get(0).getBdealCode());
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
     * Posts the bill code to the recall endpoint, then shows a success toast and reloads with
     * isUpdate false.
     */
    @SuppressLint("CheckResult")
    public void recallOrder(String bdealCode){
        Map<String,String> map=new HashMap<>();
        map.put("bdealcode",bdealCode);
        apiService.postPosRecord(ApiUrls.RECALL_ORDER_URL,map).compose(handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                getView().showToast("订单召回成功");
                reload(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    /**
     * Loads the system barcode parameters; unlike the other requests, a failure here also closes
     * the screen.
     */
    @SuppressLint("CheckResult")
    public void getSysParams(){
        apiService.getSyParams(ApiUrls.PARAMS_BY_KEY_URL).compose(handleEverythingResult(true)).subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
            @Override
            public void accept(BaseAppEntity<SyParamsResponse> response) throws Exception {
                if(response.getContent()==null||response.getContent().getResult()==null){
                    return;
                }
                // The three values are overwritten even when the result holds nulls for them.
                patchCodePrefix= response.getContent().getResult().getPatchCodePerfix();
                periodBarcodePrefix=response.getContent().getResult().getPERIODBARCODEPREFIX();
                periodBarcodeCount=response.getContent().getResult().getPERIODBARCODECOUNT();
                // Only the preset barcode count and prefix are written to the cache;
                // patchCodePrefix stays in memory only.
                CacheUtils.putString(getView().provideContext(),"presetBarcodeCount",periodBarcodeCount);
                CacheUtils.putString(getView().provideContext(),"presetBarcodeFix",periodBarcodePrefix);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error message is shown before the activity is finished.
                getView().showToast(throwable.getMessage());
                getView().finishActivity();
            }
        });
    }
    /**
     * Cancels the bill through the cancelable-deal endpoint with the fixed value "1", then shows a
     * success toast and reloads with isUpdate true, where recallOrder passes false.
     */
    public void deleteOrder(String bdealCode){
        apiService.getCancelableDeal(ApiUrls.CANCEL_ORDER_URL,bdealCode,"1").compose(handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                getView().showToast("订单删除成功");
                reload(true);
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    /**
     * refreshCallback is set only in onRefresh, so onRefresh must have run before this call.
     */
    public void loadEmptyList() {
        refreshCallback.onSuccess(new ArrayList());
    }
    /**
     * Product click, barcode input and product change do nothing here; a subclass gives them
     * behaviour by overriding.
     */
    public void onProductClick(String areaGoodsId, String deptCode,QueryGoodsResponse.ResultBean.ProductsBean.RowsBean item){
    }
    public void onBarcodeInput(String value, boolean fromScan, String isPatch) {

    }
    /**
     * Subclasses put the given rows on screen; focus is passed through unchanged.
     */
    public abstract void showProducts(List<Model> list, String focus);
    public void onProductChanged(String type, String id, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean productsBean) {

    }
    /**
     * Fetches an SPU's detail for the current department and opens a specification screen, passing
     * the SpuBean serialised under "spuBean".
     */
    public void openSpuSpecification(String spuCode){

        Map<String,String>map=new HashMap<>();
        map.put("sp",spuCode);
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        apiService.querySpu(ApiUrls.ITEM_DETAIL_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BaseDataEntity3<SpuBean>>() {
            @Override
            public void accept(BaseDataEntity3<SpuBean> response) throws Exception {
                if(response.getData()!=null){
                    // A non-empty bind_spulist selects the suit specification route, and any other
                    // SPU gets the plain one; null data opens nothing.
                    if(response.getData().getBind_spulist()!=null&&response.getData().getBind_spulist().size()>0) {
                        Router.getInstance().build("posproductsuitvariousspecification").withSerializable("spuBean", response.getData()).navigation(getView().provideContext());
                    }else{
                        Router.getInstance().build("posproductvariousspecification").withSerializable("spuBean", response.getData()).navigation(getView().provideContext());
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
     * Keeps the callback for later use by loadEmptyList and answers at once with an empty list.
     */
    @Override
    public void onRefresh(ModelCallback<Model> callback){
        this.refreshCallback=callback;
        callback.onSuccess(new ArrayList());
    }
    /**
     * Never calls the callback, so nothing beyond the refresh result is ever loaded.
     */
    @Override
    public void onLoadMore(ModelCallback<Model> callback){
    }
    /**
     * Null until the first onRefresh call.
     */
    public ModelCallback<Model> refreshCallback;
    /**
     * Posts the cart clean-up request for this renter, store, POS and uid; the response body is
     * not read.
     */
    public void refreshCartState(final boolean isUpdate){
        Map<String,String> map=new HashMap<>();
        map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        map.put("uid",uid);
        apiService.postBApiRecord(ApiUrls.CART_CLEAN_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                // The loading dialog is hidden only for update calls; the call from
                // loadRecentOrder passes false.
                if(isUpdate) {
                    getView().hideLoadingDialog();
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
     * Deletes the cart line picked by its sequence number and reloads on success.
     */
    public void removeItem(QueryShopCarResponse.SkuListBean skuList){
        Map<String,String> map=new HashMap<>();
        map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        map.put("uid",uid);
        map.put("sequence",skuList.getSequence()+"");
        apiService.postOrderRecord(ApiUrls.CART_DELETE_ITEM_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                reload(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    /**
     * Changes a line's quantity either by posting it directly or, for lines of valid type 1, by
     * opening a selection screen that handles the change.
     */
    public void updateQuantity(QueryShopCarResponse.SkuListBean skuList){
        // a combination counts as batch controlled when any of its parts is
        if(skuList.getChildInfo()!=null&&skuList.getChildInfo().size()>0){
            for(QueryShopCarResponse.SkuListBean.ChildInfoBean childInfo:skuList.getChildInfo()){
                // Sets the flag on the caller's own object, so the parent keeps valid type 1 after
                // this method returns.
                if(childInfo.getValidTypeX()==1){
                    skuList.setValidType(1);
                }
            }
        }
        // Lines of valid type 1 are not posted here; the route opened below receives isUpdate
        // true, index 0 and the line's sequence number.
        if(skuList.getValidType()==1){
            if(skuList.getChildInfo()!=null&&skuList.getChildInfo().size()>0){
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean productsBean=new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> bindList=new ArrayList<>();
                for(QueryShopCarResponse.SkuListBean.ChildInfoBean childInfo:skuList.getChildInfo()){
                    QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean bindPo=new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean();
                    bindPo.setErpCodeX(childInfo.getGoodsCodeX());
                    bindPo.setSkuTitleX(childInfo.getGoodsNameX());
                    // Each child count is scaled by the line quantity: a child amount of 2 on a
                    // line sold 3 times gives 6.
                    bindPo.setCount(childInfo.getAmount()*skuList.getSaleAmount2());
                    bindPo.setChildInfo(childInfo.getBatchInfoX());
                    bindPo.setIslotcontrolX(childInfo.getValidTypeX());
                    bindList.add(bindPo);
                }
                productsBean.setVecBindPo(bindList);
                productsBean.setSkuTitle(skuList.getGoodsName());
                productsBean.setNumber(""+skuList.getSaleAmount2());
                productsBean.setSequence(""+skuList.getSequence());
                Bundle bundle=new Bundle();
                bundle.putSerializable("products",productsBean);
                bundle.putString("posid",posId);
                bundle.putString("uid",uid);
                bundle.putBoolean("isUpdate",true);
                // Combination and single routes get the same bundle keys, and the combination
                // route also gets the child list and title inside products.
                bundle.putInt("index",0);
                Router.getInstance().build("goodcombinationsselect").with(bundle).navigation(getView().provideContext());
            }else{
                // A single product carries its own code, type and batch info instead of a child
                // list.
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean productsBean=new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                productsBean.setErpCode(skuList.getGoodsCode());
                productsBean.setSkuType(skuList.getGoodsType());
                productsBean.setBatchInfo(skuList.getBatchInfo());
                productsBean.setNumber(""+skuList.getSaleAmount2());
                productsBean.setSequence(""+skuList.getSequence());
                Bundle bundle=new Bundle();
                bundle.putSerializable("products",productsBean);
                bundle.putString("posid",posId);
                bundle.putString("uid",uid);
                bundle.putInt("index",0);
                bundle.putBoolean("isUpdate",true);
                Router.getInstance().build("goodsinglesselect").with(bundle).navigation(getView().provideContext());
            }
        }else{
            // Ordinary lines post the new number for the sequence at once and reload on success.
            Map<String,String> map=new HashMap<>();
            map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
            map.put("posid",posId);
            map.put("uid",uid);
            map.put("sequence",skuList.getSequence()+"");
            map.put("number",skuList.getSaleAmount2()+"");
            apiService.postCartNumber(ApiUrls.CART_REVISE_NUMBER_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
                @Override
                public void accept(BApiDataEntity4 response) throws Exception {
                    reload(false);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    getView().showToast(throwable.getMessage());
                }
            });
        }
    }
    /**
     * Applies a manual discount, first checking it with the server when the stored "handcheck"
     * preference equals "1".
     */
    public void checkHandDiscount(final int discountType, final boolean isPrompt, final QueryShopCarResponse.SkuListBean skuListBean, final String reasonCode, final String reasonName){
        // Any other value, including empty or missing, skips the check and submits the discount
        // directly.
        if(TextUtils.isEmpty(PreferenceHelper.getString("handcheck"))||!TextUtils.equals("1", PreferenceHelper.getString("handcheck"))){
            submitDiscount(discountType, isPrompt, skuListBean,reasonCode,reasonName);
        }else{
            // Only platform number, department code, employee code and goods code are signed, even
            // though the request carries more fields.
            Map<String,String> requestData=new HashMap<>();
            requestData.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            requestData.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
            requestData.put("empCode", SessionManager.getInstance().getLsLoginInfoModel().getCode());
            requestData.put("goodsCode", skuListBean.getGoodsCode());
            HandDiscountCheckRequest request=new HandDiscountCheckRequest();
            request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            request.setDiscountType("2");
            request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
            request.setDiscountMode(discountType+"");
            request.setEmpCode(SessionManager.getInstance().getLsLoginInfoModel().getCode());
            // For type 0, koulv is a percentage of the sale price: price 19.99 and koulv 85 give
            // 1699.15 / 100 = 16.9915, rounded half up to 16.99, then intValue cuts it to 16 and
            // "16" is sent. Other types send koulv as it stands.
            request.setDiscountPrice(discountType==0?(new SafeBigDecimal(skuListBean.getSalePrice()).multiply(new SafeBigDecimal(skuListBean.getKoulv())).divide(new BigDecimal("100"),2,BigDecimal.ROUND_HALF_UP).intValue())+"":skuListBean.getKoulv());
            request.setSalePrice(skuListBean.getSalePrice()+"");
            request.setGoodsCode(skuListBean.getGoodsCode());
            request.setGoodsName(skuListBean.getGoodsName());
            request.setSpuId(skuListBean.getSpuId());
            request.setBarCode(skuListBean.getBaseBarCode());
            request.setSign(SignUtils.getDiscountCheckSign(requestData));
            apiService.checkHandDiscount(ApiUrls.JUDGE_DISCOUNT_URL,request).compose(handleEverythingResult()).subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                @Override
                public void accept(BaseAppEntity<HandDiscountCheckResponse> response) throws Exception {
                    // The discount is submitted only when the check result reports success;
                    // otherwise its remark is shown as a toast.
                    if(response.getContent().getResult().isSuccess()){
                        submitDiscount(discountType, isPrompt, skuListBean,reasonCode,reasonName);
                    }else{
                        getView().showToast(response.getContent().getResult().getRemark());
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
    /**
     * Posts the discount for one cart line and reloads on success.
     */
    public void submitDiscount(int discountType, boolean isPrompt, QueryShopCarResponse.SkuListBean skuListBean, String reasonCode, String reasonName){
        Map<String,String> map=new HashMap<>();
        map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        map.put("uid",uid);
        map.put("sequence",skuListBean.getSequence()+"");
        // Type 0 sends koulv as the discount ratio with an empty discount amount; any other type
        // sends koulv as the sale money.
        if(discountType==0){
            map.put("discountamount","");
            map.put("discountratio",skuListBean.getKoulv());
        }else{
            map.put("salemoney",skuListBean.getKoulv());
        }
        // scoreflag is "1" when isPrompt is true and "2" otherwise.
        map.put("scoreflag",isPrompt?"1":"2");
        // TextUtils.isEmpty covers null too, so a null reason code or name is sent as an empty
        // string.
        map.put("reasoncode",TextUtils.isEmpty(reasonCode)?"":reasonCode);
        map.put("reasonname", TextUtils.isEmpty(reasonName)?"":reasonName);
        apiService.postOrderStatus(ApiUrls.CART_HAND_DISCOUNT_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                reload(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    /**
     * Sends the salesperson id and name already set on the line, chosen by its sequence number,
     * and reloads on success.
     */
    public void updateTrademan(QueryShopCarResponse.SkuListBean skuList){
        Map<String,String> map=new HashMap<>();
        map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        map.put("uid",uid);
        map.put("sequence",skuList.getSequence()+"");
        map.put("trademanid",skuList.getTrademanId());
        map.put("trademanname",skuList.getTrademanName());
        apiService.postOrderRecord(ApiUrls.CART_REVISE_TRADEMAN_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                reload(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    /**
     * Sends the line's yijia value as the new price for that sequence number and reloads on
     * success.
     */
    public void updatePrice(QueryShopCarResponse.SkuListBean skuList){
        Map<String,String> map=new HashMap<>();
        map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        map.put("uid",uid);
        map.put("sequence",skuList.getSequence()+"");
        map.put("price",skuList.getYijia());
        apiService.postOrderStatus(ApiUrls.CART_REVISE_PRICE_URL,map).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                reload(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }
    /**
     * Opens the server cart for this renter, store, POS, uid and cashier, with the same
     * precondition and toast as loadRecentOrder.
     */
    public void initCart() {
        if(PrintUtils.getPosSettingModel() ==null||TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())||TextUtils.isEmpty(uid)){
            getView().showToast("参数缺少，初始化购物车失败，请重新设置店铺");
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("renterid",SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("posid",posId);
        map.put("uid",uid);
        map.put("cashier",SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        map.put("source","0");
        map.put("version","20200527");
        apiService.postCouponForm(ApiUrls.CART_INITIALISE_URL,map).compose(handleEverythingResult(true)).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                // A successful start resets ForegroundState.state to 0.
                ForegroundState.state = 0;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable is cast to KResultException to read its code; codes other than the
                // two below get no toast or other handling here.
                KResultException e= (KResultException) throwable;
                // 13587: an earlier order is still open, 12311: try again
                if(TextUtils.equals("13587",e.getCode())){

                    loadRecentOrder();
                }
                if(TextUtils.equals("12311",e.getCode())){

                    // Calls initCart again with the same fields, so the precondition check and the
                    // request both run once more.
                    initCart();

                }
            }
        });
    }
    public String getJifen(){
        return jifen;
    }
    /**
     * Builds a full-size, centred layout with a grey 14 sp text "no content yet" and the empty
     * icon above it.
     */
    @Override
    public View getEmptyView() {
        LinearLayout mLlEmpty = new LinearLayout(getView().provideContext());
        mLlEmpty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLlEmpty.setGravity(Gravity.CENTER);
        TextView textView = new TextView(getView().provideContext());
        textView.setText("暂时没有内容哦~");
        textView.setTextSize(14);
        Drawable drawable = ContextCompat.getDrawable(getView().provideContext(), R.drawable.pos_icon_empty);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would take up no space.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(10);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        mLlEmpty.addView(textView);
        return mLlEmpty;
    }
}
