package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.Materials;

import account.SessionManager;
import api.MaterialApi;
import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Triple;

public  class MaterialProductDetialPresenter extends BSBasePresenterImpl<MaterialProductDetialContract.View>  {

    /**
     * Created once in the constructor and shared by both requests.
     */
    public MaterialApi api;

    public int currentPage;
    /**
     * 该商户是否支持编辑
     */
    public String supportEdit;
    /**
     * 商品详情数据模型
     */
    public MaterialGoodsModel goodsModel;

    public Material material = new Material();

    public MaterialProductDetialPresenter() {
        api = RetrofitClient.create(MaterialApi.class);
    }

    /**
     * Emits whether the view may edit. It reuses supportEdit when this is not a refresh and a
     * value is already stored, otherwise it asks the server and records the answer.
     */
    @SuppressLint("CheckResult")
    private Observable<Boolean> checkSupportEdit(boolean isRefresh) {
        boolean supportEditCache = !isRefresh && null != supportEdit;
        // Example: isRefresh false with supportEdit "1" gives just(false) and no request.
        return supportEditCache ? Observable.just(!TextUtils.equals(supportEdit, "1")) : api.getSupportEditModel(ApiUrls.materialEdit, SessionManager.getInstance().getPlatformNum())
                .map(result -> {
                    boolean editable;
                    if (result.getData() != null) {
                        // The server's "1" means not editable; any other value counts as editable.
                        editable = !TextUtils.equals(result.getData().isSupportEdit(), "1");
                    } else {
                        // A reply with no data is treated as editable.
                        editable = true;
                    }
                    supportEdit = editable ? "0" : "1";
                    return editable;
                }).onErrorReturn(throwable -> {
                    // Any error counts as editable and is cached as "0", so later non-refresh
                    // loads skip the request until the next refresh.
                    supportEdit = "0";
                    return true;
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Result errors are replaced by an empty entity, which the zip function then checks like
     * any other response; other errors, such as network failures, still fail the zip.
     */
    private Observable<BaseDataEntity3<Materials>> fetchMaterials(int pageSize, int currentPage) {
        // Uses the signed-in user id and goodsModel's sku id, so both the login info and
        // goodsModel must be present when this runs.
        return api.queryMaterials(ApiUrls.commonAndPersonalProduct, "2", "", SessionManager.getInstance().getPlatformNum(), "", "", SessionManager.getInstance().getLsLoginInfoModel().getUserId(), goodsModel.getSkuId() + "", true, pageSize, currentPage)
                .compose(handleEverythingResult(false)).onErrorReturn(new Function<Throwable, BaseDataEntity3<Materials>>() {
                    @Override
                    public BaseDataEntity3<Materials> apply(Throwable e) throws Exception {
                        if (!(e instanceof KResultException)) {
                            // The original error is wrapped as the cause and rethrown, so the zip
                            // fails and the view gets the generic network message.
                            throw new Exception(e);
                        }
                        return new BaseDataEntity3<>();
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 加载数据
     */
    @SuppressLint("CheckResult")
    public void loadData(boolean isRefresh, int pageSize, int currentPage) {
        // zip waits for one item from each source; both are subscribed on io, so the two requests
        // can run at the same time.
        Observable
                .zip(
                        checkSupportEdit(isRefresh),
                        fetchMaterials(pageSize, currentPage),
                        (canEditable, result) -> {
                            // An unsuccessful or dataless reply becomes a KResultException
                            // carrying the server code and message, which the error handler shows
                            // unchanged.
                            if (result == null || !result.isSuccessful() || result.getData() == null) {
                                throw new KResultException(result.getCode(), result.getMessage());
                            }
                            ArrayList<Material> materials = result.getData().materials;
                            if (materials == null) {
                                materials = new ArrayList<>();
                            }
                            if (isRefresh && materials.isEmpty()) {
                                materials.add(buildMaterial(goodsModel));
                            }
                            // The Triple order is editable flag, material list, total; the
                            // subscriber reads it back in that order.
                            return new Triple<>(canEditable, materials, result.getData().total);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                            getView().showEditable(t.component1());
                            getView().showMaterials(t.component2());
                            getView().showTotal(t.component3());
                        },
                        e -> getView().showError(e instanceof KResultException ? e.getMessage() : "网络请求失败"));
    }

    /**
     * 构建素材数据
     *
     * @param model 商品信息数据model
     */
    private Material buildMaterial(MaterialGoodsModel model) {
        // Builds a product-type material from the goods model: platform, counters and name are
        // copied, and the content holds the sku name as title, a fixed description and the cover
        // as its only image.
        Material material = new Material();
        material.content_type = Material.TYPE_PRODUCT;
        material.platform_id = SessionManager.getInstance().getPlatformNum();
        material.shareCount = model.getShareCount();
        material.scanCount = model.getScanCount();
        material.inviteNewerCount = model.getInviteNewerCount();
        material.name = model.getSkuName();
        MaterialProductContent content = new MaterialProductContent();
        content.title = model.getSkuName();
        content.desc = "精选好礼，等你来挑选";
        ArrayList<MaterialPicContent> images = new ArrayList<>();
        MaterialPicContent picContent = new MaterialPicContent();
        picContent.image = model.getCover();
        images.add(picContent);
        content.images = images;
        // The content is stored as a Gson JSON string, not as an object.
        String contentJson = new Gson().toJson(content);
        material.content = contentJson;
        return material;
    }

    /**
     * 设置商品数据模型
     *
     * @param productInfoModel 数据模型
     */
    public void setProductInfoModel(MaterialGoodsModel productInfoModel) {
        goodsModel = productInfoModel;
    }
}
