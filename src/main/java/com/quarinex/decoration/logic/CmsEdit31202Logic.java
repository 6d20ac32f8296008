/*
 * Edits a product-pool module: it reads the pool id from the page JSON, loads that pool's goods as
 * selectable products, and saves the selected ones back in row order. setData should run before
 * init, because load() reads poolId; if it is still empty, load takes the empty-pool path. The
 * first modules() call turns the loaded list into the editor rows, with every product selected,
 * and keeps a JSON snapshot for change detection. check, unCheck and addProducts change selection
 * or rows and refresh the commit state. handleCommit sends the selection and writes the returned
 * pool back into the page JSON.
 */
package com.quarinex.decoration.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;
import com.quarinex.decoration.editer.model.AddNewProductPoolResponse;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditNewPoolGoodsRequest;
import com.quarinex.decoration.editer.model.FooterModel;
import com.quarinex.decoration.editer.model.NewProductListResponse;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.router.Router;

import app.network2.RetrofitClient;
import app.decoration.productpool.ProductPoolApi;
import app.urls.ApiUrls;
import app.log.AppLog;
import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import ui.scroll.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsEdit31202Logic extends CmsMarketingLogic {

    public static final String MODULE_ID_31202 = "31202";
    public static final String MODULE_ID_31202_COVER = "31202-cover";
    public static final String MODULE_ID_31202_CONER = "31202-corner";
    /**
     * Page JSON from setData and modules(); handleMarket and savePoolId write into this same
     * object in place.
     */
    public JSONObject data;
    /**
     * Set through setLayout; handleMarket copies it into data.data.style.
     */
    public String layout;
    /**
     * Editor rows: ProductInfo entries in display order plus at most one trailing FooterModel.
     * Stays null until the first modules() call or addProducts.
     */
    public List<Object> modules;
    /**
     * Gson JSON of modules taken once, on the first modules() call; hasModifyUnSave compares
     * against it.
     */
    public String oldDataInJson;
    public final String defaultLayout;
    /**
     * Stays true until modules() has built rows from list; after that, modules() no longer reads
     * list.
     */
    public boolean isFirst = true;
    /**
     * Products from the last load(); only the first modules() call copies them into modules.
     */
    public ArrayList<ProductInfo> list = new ArrayList<>();
    public String moduleId;

    /**
     * Sets layout "1" and module id 31202 as defaults, and creates the API client and the request
     * object that load, buildCommitData and commitImpl share.
     */
    public CmsEdit31202Logic() {
        defaultLayout="1";
        moduleId =MODULE_ID_31202;
        decorationEditApi = RetrofitClient.create2(ProductPoolApi.class);
        addPoolGoodsRequest = new EditNewPoolGoodsRequest();
    }

    @Override
    public String getTemplteId() {
        return MODULE_ID_31202;
    }


    @Override
    public void init() {
        if (getDelegate() != null) {
            getDelegate().init();
            return;
        }
        load();
    }


    /**
     * Fetches the goods of poolId, converts each to a ProductInfo and stores the result in list,
     * then tells the listener it has loaded.
     */
    private void load() {
        // The dialog does not stop the method: the chain below still runs, so the empty state ends
        // up behind the dialog.
        if (TextUtils.isEmpty(poolId)) {
            //先创建商品池
            showAddProductPoolDialog();
        }
        Map<String, String> requestData = new HashMap<>();
        requestData.put("poolId", poolId);
        requestData.put("pageSize", "1000");
        // Without a pool id no request is made; a ready-made response with error code "0" and an
        // empty list goes through the same chain.
        Observable<BApiDataEntity2<NewProductListResponse>> result =
                TextUtils.isEmpty(poolId) ? Observable.just(new BApiDataEntity2<NewProductListResponse>() {{
                    setErrCode("0");
                    setData(new NewProductListResponse() {{
                        setList(new ArrayList<NewProductListResponse.ListBean>());
                    }});
                }}) : decorationEditApi.getPoolGoods(ApiUrls.EFFECT_PHASE_SKU_URL, poolId);
        result.compose(presenter.handleEverythingResult())
                .map(new Function<BApiDataEntity2<NewProductListResponse>, NewProductListResponse>() {
                    @Override
                    public NewProductListResponse apply(BApiDataEntity2<NewProductListResponse> response) throws Exception {
                        return response.getData();
                    }
                })
                .map(new Function<NewProductListResponse, List<NewProductListResponse.ListBean>>() {
                    @Override
                    public List<NewProductListResponse.ListBean> apply(NewProductListResponse listBeans) throws Exception {
                        // The phase id is kept on the shared request, so a later commit is sent
                        // for the same phase.
                        addPoolGoodsRequest.setPhaseId(listBeans.getPhaseId());
                        // A null list is treated as empty, so the conversion loop below gets
                        // nothing to iterate instead of failing.
                        return listBeans.getList() == null ? new ArrayList<NewProductListResponse.ListBean>() : listBeans.getList();
                    }
                })
                .map(new Function<List<NewProductListResponse.ListBean>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(List<NewProductListResponse.ListBean> listBeans) throws Exception {
                        ArrayList<ProductInfo> infos = new ArrayList<>();
                        for (NewProductListResponse.ListBean bean : listBeans) {
                            ProductInfo productInfo = new ProductInfo();
                            productInfo.setSkuName(bean.getSkuName());
                            // Id and price are turned into strings by concatenation, because
                            // ProductInfo stores them as text.
                            productInfo.setSkuId(bean.getSkuId() + "");
                            productInfo.setSkuPicUrl(bean.getMainUrl());
                            productInfo.setSkuReferPrice(bean.getSalePrice() + "");
                            productInfo.setSource(bean.getSource());
                            productInfo.setProfit(bean.getProfit());
                            infos.add(productInfo);
                        }
                        return infos;
                    }
                })
                .subscribe(new Consumer<ArrayList<ProductInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductInfo> productInfos) throws Exception {
                        // Replaces the list as a whole; the rows only pick it up if the first
                        // modules() build has not happened yet.
                        list = productInfos;
                        if (listener != null) {
                            listener.onLoaded();
                        }
                        // An empty pool shows the empty placeholder; rows themselves are built
                        // later, in modules().
                        if (list == null || list.isEmpty()) {
                            presenter.getView().getStateLayout().showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures from the request or from handleEverythingResult switch to the
                        // error state and toast the message.
                        AppLog.error("error", throwable);
                        presenter.getView().getStateLayout().showError();
                        presenter.getView().showToast(throwable.getMessage());
                    }
                });

    }

    @Override
    public List rebuildModules() {
        if (getDelegate() != null) {
            return getDelegate().rebuildModules();
        }
        appendFooter();
        return modules;
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        if (getDelegate() != null) {
            return getDelegate().modules(data);
        }
        if (isFirst) {
            modules = new ArrayList<>();
            for (ProductInfo productInfo : list) {
                productInfo.setSelected(true);
            }
            isFirst = false;
            modules.addAll(list);
            appendFooter();
            // The snapshot is taken after the footer is added, so an unchanged row list compares
            // equal in hasModifyUnSave.
            oldDataInJson = new Gson().toJson(modules);
        }
        // Needs the listener to be set; unlike load(), this does not check it for null.
        listener.onCommitEnableChanged(isCommitEnable());
        // A second call on the first build is harmless, because appendFooter first removes the
        // footer it added.
        appendFooter();
        return modules;
    }


    // The footer is shown only once the list holds at least five entries
    private void appendFooter() {
        // Removes the first FooterModel, so the footer is decided again from the current row
        // count.
        for (int i = 0; i < modules.size(); i++) {
            Object o = modules.get(i);
            if (o instanceof FooterModel) {
                modules.remove(i);
                break;
            }
        }
        // Counts every row, selected or not, after the old footer is gone. Example: five products
        // give six rows with the footer; unchecking one keeps the footer, because rows are not
        // removed.
        if (modules != null && modules.size() >= 5) {
            modules.add(new FooterModel());
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        if (getDelegate() != null) {
            return getDelegate().getItemDecoration();
        }
        Context context = ExApplication.getInstance();
        return new RecycleViewDivider(
                context, 1, DensityUtils.dpToPxGlobal(5.0F),
                context.getResources().getColor(R.color.material_bg));
    }

    @Override
    public String getTitle() {
        if (getDelegate() != null) {
            return getDelegate().getTitle();
        }
        return "聚合商品池";
    }

    @Override
    public void check(ProductInfo productInfo) {
        if (getDelegate() != null) {
            getDelegate().check(productInfo);
            return;
        }
        super.check(productInfo);
        productInfo.setSelected(true);
        listener.onCommitEnableChanged(isCommitEnable());
    }

    @Override
    public void unCheck(ProductInfo productInfo) {
        if (getDelegate() != null) {
            getDelegate().unCheck(productInfo);
            return;
        }
        super.unCheck(productInfo);
        productInfo.setSelected(false);
        listener.onCommitEnableChanged(isCommitEnable());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (getDelegate() != null) {
            return getDelegate().isLongPressDragEnabled();
        }
        return true;
    }

    /**
     * Returns null, so every delegate branch in this class falls through to local handling.
     */
    private ILogic getDelegate() {
        return null;
    }

    @Override
    public void setListener(AbsLogic.Listener listener) {
        if (getDelegate() != null) {
            getDelegate().setListener(listener);
        }
        super.setListener(listener);
    }

    @Override
    public void setPresenter(DecorationEditPresenter presenter) {
        if (getDelegate() != null) {
            getDelegate().setPresenter(presenter);

        }
        super.setPresenter(presenter);
    }

    @Override
    public void setData(JSONObject data) {
        this.data = data;

        JSONObject dataObject = data.optJSONObject("data");
        JSONObject data2Object = dataObject != null ? dataObject.optJSONObject("data") : null;
        JSONObject pools = data2Object != null ? data2Object.optJSONObject("pools") : null;
        if (pools != null && pools.length() > 0) {
            poolId = pools.optString("id");
            // Only all-digit ids are kept: "1024" stays, while "abc" gives null, so load takes the
            // empty-pool path and finishActivityIfNeed closes the editor.
            if (pools != null && !poolId.matches("\\d+")) {
                poolId = null;
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void finishActivityIfNeed() {
        super.finishActivityIfNeed();
        if (TextUtils.isEmpty(poolId)) {
            presenter.getView().finishActivity();
        }
    }

    @Override
    public List<DecorationMarketingEditActivity.MarketingItem> showItems(String layout) {
        if (TextUtils.isEmpty(layout)) {
            layout = "1";
        }
        List<DecorationMarketingEditActivity.MarketingItem> items = new ArrayList<>();
        items.add(new DecorationMarketingEditActivity.MarketingItem("1", "一行一个", layout));
        items.add(new DecorationMarketingEditActivity.MarketingItem("2", "一行两个", layout));
        items.add(new DecorationMarketingEditActivity.MarketingItem("3", "一行多个", layout));
        items.add(new DecorationMarketingEditActivity.MarketingItem("4", "右侧三个", layout));
        return items;
    }

    @Override
    public void setLayout(String layout) {
        // Only layouts "1" to "4" are supported, anything else falls back to "1"
        this.layout = !TextUtils.equals("1", layout) && !TextUtils.equals("2", layout)
                && !TextUtils.equals("3", layout) && !TextUtils.equals("4", layout) ? "1" : layout;
    }

    @Override
    public void handleMarket() {
        try {
            JSONObject data2Object = data.optJSONObject("data").optJSONObject("style");
            data2Object.put("layout", layout);
        } catch (Exception e) {
            AppLog.error("更新失败" + e.getMessage());
        }
    }

    @Override
    public void switchModuleId(String moduleId) {
        super.switchModuleId(moduleId);
        this.moduleId = moduleId;
        if (getDelegate() != null) {
            sendForceUpdate(getDelegate().modules(data));
        } else {
            sendForceUpdate(modules(data));
        }
    }

    /**
     * Reused for every commit; buildCommitData refills its sku list and commitImpl clears it after
     * a save.
     */
    public EditNewPoolGoodsRequest addPoolGoodsRequest;
    public ProductPoolApi decorationEditApi;
    /**
     * Set by setData; a null or empty value sends load into the empty-pool path.
     */
    public String poolId;


    /**
     * Builds the request from the selected rows and sends one save request. On success, it writes
     * the returned pool back, clears the request and reports to the presenter; a failure only
     * shows a toast.
     */
    private void commitImpl() {
        List<Observable<BApiDataEntity2<AddNewProductPoolResponse>>> citys = new ArrayList<>();
        buildCommitData();
        citys.add(decorationEditApi.editNewPoolGoods(ApiUrls.BATCH_SKU_SAVE_URL, addPoolGoodsRequest)
                .compose(presenter.handleEverythingResult()));

        if (citys.isEmpty()) {
            presenter.getView().showToast("没有修改");
            return;
        }
        // zip waits for every request in the list, throws on the first unsuccessful response and
        // otherwise returns the last one; with a single request, that is its own response.
        Observable.zip(citys, new Function<Object[], BApiDataEntity2<AddNewProductPoolResponse>>() {
            @Override
            public BApiDataEntity2<AddNewProductPoolResponse> apply(Object[] objects) throws Exception {
                BApiDataEntity2<AddNewProductPoolResponse> result = null;
                for (int i = 0; i < objects.length; i++) {
                    result = (BApiDataEntity2<AddNewProductPoolResponse>) objects[i];
                    if (!result.isSuccessful()) {
                        throw new Exception(result.getMessage());
                    }
                }
                return result;
            }
        }).map(new Function<BApiDataEntity2<AddNewProductPoolResponse>, BApiDataEntity2<AddNewProductPoolResponse>>() {
            @Override
            public BApiDataEntity2<AddNewProductPoolResponse> apply(BApiDataEntity2<AddNewProductPoolResponse> response) throws Exception {
                // A JSONException from savePoolId ends in the error consumer, so onCommitSuccess
                // is not called.
                savePoolId(response.getData());
                addPoolGoodsRequest.clear();
                return response;
            }
        }).compose(presenter.handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity2<AddNewProductPoolResponse>>() {
                               @Override
                               public void accept(BApiDataEntity2<AddNewProductPoolResponse> response) throws Exception {
                                   presenter.onCommitSuccess();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   AppLog.error("error", throwable);
                                   presenter.getView().showToast(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Rebuilds the sku list from the selected ProductInfo rows, using the row index as sort.
     * Example: rows [A selected, B unselected, C selected] give A with sort 0 and C with sort 2;
     * the footer and unselected rows add nothing.
     */
    private void buildCommitData() {
        if (addPoolGoodsRequest.getPhaseSkuList() != null) {
            addPoolGoodsRequest.clear();
        }
        List<EditNewPoolGoodsRequest.SkuListBean> skuList = new ArrayList<>();
        for (int i = 0; modules != null && i < modules.size(); i++) {
            Object o = modules.get(i);
            if (o instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) o;
                if (productInfo.isSelected()) {
                    EditNewPoolGoodsRequest.SkuListBean bean = new EditNewPoolGoodsRequest.SkuListBean();
                    bean.setSort(i);
                    bean.setSkuId(productInfo.getSkuId());
                    bean.setSource(productInfo.getSource());
                    skuList.add(bean);
                }
            }
        }
        addPoolGoodsRequest.setPhaseSkuList(skuList);
    }

    @Override
    public boolean isCommitEnable() {
        if (getDelegate() != null) {
            return getDelegate().isCommitEnable();
        }
        if (modules.isEmpty()) {
            return false;
        }
        buildCommitData();
        return !addPoolGoodsRequest.getPhaseSkuList().isEmpty();
    }

    @Override
    public boolean handleCommit() {
        commitImpl();
        return true;
    }

    @Override
    public boolean hasModifyUnSave() {
        return !new Gson().toJson(modules).equals(oldDataInJson);
    }

    /**
     * Does nothing for a null response. The pool id and name are written back into data.data.pools,
     * which is created when missing and data.data exists. The model is registered with ServiceHub either way.
     */
    private void savePoolId(AddNewProductPoolResponse response) throws JSONException {
        if (response == null) {
            return;
        }
        JSONObject dataObject = data.optJSONObject("data");
        JSONObject data2Object = dataObject != null ? dataObject.optJSONObject("data") : null;
        JSONObject pools = data2Object != null ? data2Object.optJSONObject("pools") : null;
        if (pools != null) {
            pools.putOpt("id", response.getId());
            pools.putOpt("poolname", response.getPoolName());
        } else if (data2Object != null) {
            // Besides id and poolname from the response, the new pools object gets every other key
            // set to an empty string.
            pools = new JSONObject();
            pools.putOpt("endTime", "");
            pools.putOpt("startTime", "");
            pools.putOpt("coverLink", "");
            pools.putOpt("cover", "");
            pools.putOpt("corner", "");
            pools.putOpt("link", "");
            pools.putOpt("poolname", response.getPoolName());
            pools.putOpt("max", "");
            pools.putOpt("store_id", "");
            pools.putOpt("id", response.getId());
            data2Object.put("pools", pools);
        }
        PoolItem31203Model saleGoodsModel = new PoolItem31203Model();
        saleGoodsModel.setPoolid(response.getId());
        saleGoodsModel.setPoolname(response.getPoolName());
        ServiceHub.register(saleGoodsModel);
    }


    /**
     * A dialog the user cannot dismiss. Confirm opens the add-products route with request code 4
     * and needs the view context to be an Activity; cancel closes the editor.
     */
    private void showAddProductPoolDialog() {
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                Router.getInstance().build("decoration_add_product2").navigation(
                        (Activity) presenter.getView().provideContext(),
                        4);
            }

            @Override
            public void onCancel() {
                presenter.getView().finishActivity();
            }
        };
        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .message("商品池空空如也，快去添加商品吧~")
                .cancelable(false)
                .showCancel(true)
                .listener(listener)
                .confirmText("去添加")
                .build2();
        presenter.getView().showErrorDialog(dialog);
    }

    /**
     * Shows only a confirm button; both callbacks close the editor, and both texts come from
     * string resources.
     */
    private void showWaitingDialog() {
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                presenter.getView().finishActivity();
            }

            @Override
            public void onCancel() {
                presenter.getView().finishActivity();
            }
        };
        String title = presenter.getView().provideContext().getResources().getString(R.string.decoration_edit_product_pool_tips);
        String confirmText = presenter.getView().provideContext().getResources().getString(R.string.decoration_edit_product_pool_tips_ok);
        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .message(title)
                .cancelable(false)
                .showCancel(false)
                .listener(listener)
                .confirmText(confirmText)
                .build2();
        presenter.getView().showErrorDialog(dialog);
    }

    @Override
    public Object handle() {
        AppLog.debug(new Gson().toJson(modules));
        return null;
    }

    @Override
    public void addImage(String img) {
        if (getDelegate() != null) {
            getDelegate().addImage(img);
            send(getDelegate().rebuildModules());
            return;
        }
        super.addImage(img);
    }

    @Override
    public void delete(EditImageModel editImageModel) {
        if (getDelegate() != null) {
            getDelegate().delete(editImageModel);
            send(getDelegate().rebuildModules());
            return;
        }
        super.delete(editImageModel);
    }

    @Override
    public void addProducts(List data) {
        if (getDelegate() != null) {
            getDelegate().addProducts(data);
            return;
        }
        for (Object o : data) {
            if (o instanceof ProductInfo) {
                if (modules == null) {
                    modules = new ArrayList();
                }
                // indexOf compares with equals, so a matching product is re-selected rather than
                // added twice.
                int i = modules.indexOf(o);
                if (i != -1) {
                    ((ProductInfo) modules.get(i)).setSelected(true);
                } else {
                    modules.add(o);
                }

            }
        }
        // Replaces the empty or error placeholder once anything was passed in.
        if (!data.isEmpty()) {
            presenter.getView().getStateLayout().showContent();
        }
        // rebuildModules moves the footer behind the newly appended products before the rows are
        // force-sent.
        sendForceUpdate(rebuildModules());
        listener.onCommitEnableChanged(isCommitEnable());
    }
}
