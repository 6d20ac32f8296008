/*
 * Edits a product-pool marketing module. It loads the pool's goods as selectable items, keeps the
 * list the user edits, and saves the selected SKUs in their list order. The cover and corner
 * sub-logics take over most calls when moduleId selects them. The template JSON in data, the
 * modules list and the reused addPoolGoodsRequest are shared between loading, commit checks and
 * saving. setData supplies the pool id, init then fetches the goods, and the first modules() call
 * turns them into the edit list and records the baseline for unsaved-change detection.
 */
package com.quarinex.decoration.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.router.Router;

import app.network2.RetrofitClient;
import app.decoration.productpool.ProductPoolApi;
import app.urls.ApiUrls;
import app.log.AppLog;
import ui.scroll.DensityUtils;
import app.dialog.listener.DialogActionListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Cms31202Logic extends CmsMarketingLogic {
    /**
     * Template JSON, updated in place: savePoolId writes data.data.pools and handleMarket writes
     * data.style.layout.
     */
    public JSONObject data;
    /**
     * Edit list of ProductInfo entries plus at most one trailing FooterModel; null until the first
     * modules() or addProducts call creates it.
     */
    public List<Object> modules;
    /**
     * Makes the loaded goods copy into modules only once, so later modules() calls keep the user's
     * selections and order.
     */
    public boolean isFirst = true;
    /**
     * oldDataInJson is the Gson form of modules taken on the first build and compared by
     * hasModifyUnSave; poolId comes from setData and is kept only when it is all digits.
     */
    public String oldDataInJson, layout, poolId;
    public final String defaultLayout = "1";

    public static final String MODULE_ID_31202 = "31202";
    public static final String MODULE_ID_31202_COVER = "31202-cover";
    public static final String MODULE_ID_31202_CONER = "31202-corner";
    /**
     * Goods from the latest load(); read only by the first modules() call.
     */
    public ArrayList<ProductInfo> list = new ArrayList<>();
    /**
     * Chooses who handles calls: getDelegate maps the cover and corner ids to sub-logics, and any
     * other id, including this default, to this class.
     */
    public String moduleId = MODULE_ID_31202;

    public ProductPoolApi decorationEditApi = RetrofitClient.create2(ProductPoolApi.class);
    /**
     * load() sets its phase id and buildCommitData rewrites its SKU list, so isCommitEnable and
     * commitImpl both rebuild it from modules before reading it.
     */
    public EditNewPoolGoodsRequest addPoolGoodsRequest = new EditNewPoolGoodsRequest();

    /**
     * Created eagerly; setData and setPresenter forward to them whether or not they are the active
     * delegate.
     */
    public Cms31202CornerLogic cornerLogic = new Cms31202CornerLogic();
    public Cms31202CoverLogic coverLogic = new Cms31202CoverLogic();

    @Override
    public String getTemplteId() {
        return MODULE_ID_31202;
    }

    @Override
    public boolean checkAllowEdit() {
        return true;
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        if (getDelegate() != null) {
            return getDelegate().modules(data);
        }
        if (isFirst) {
            modules = new ArrayList<>();
            for (ProductInfo entity : list) {
                entity.setSelected(true);
            }
            isFirst = false;
            modules.addAll(list);
            appendFooter();
            oldDataInJson = new Gson().toJson(modules);
        }

        listener.onCommitEnableChanged(isCommitEnable());
        appendFooter();

        return modules;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        if (getDelegate() != null) {
            return getDelegate().getItemDecoration();
        }
        // Uses the application context so the divider needs no activity: a vertical 5dp gap in the
        // material_bg colour.
        Context context = ExApplication.getInstance();
        return new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPxGlobal(5.0F), context.getResources().getColor(R.color.material_bg));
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
     * Without a pool id, the pool dialog is shown and the fetch is swapped for a local reply that
     * has error code "0" and an empty list. That reply then passes through the same chain as a
     * real one and ends in the empty state.
     */
    private void load() {
        // 先弹商品池子确认框
        if (TextUtils.isEmpty(poolId)) {
            showAddProductPoolDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("poolId", poolId);
        params.put("pageSize", "1000");

        Observable<BApiDataEntity2<NewProductListResponse>> observable;
        if (TextUtils.isEmpty(poolId)) {//poolId为空时不发请求
            BApiDataEntity2<NewProductListResponse> entity = new BApiDataEntity2<>();
            entity.setErrCode("0");
            NewProductListResponse response = new NewProductListResponse();
            response.setList(new ArrayList<>());
            entity.setData(response);
            observable = Observable.just(entity);
        } else {
            observable =
                    decorationEditApi.getPoolGoods(ApiUrls.EFFECT_PHASE_SKU_URL, poolId);
        }

        // Runs the reply through the presenter's result handling, unwraps the data, turns a null
        // list into an empty one and maps each bean to a ProductInfo. Numeric SKU ids and prices
        // become strings by concatenation.
        observable.compose(presenter.handleEverythingResult()).map(pageData -> pageData.getData())
                .map(pageResponse -> {
                    // The phase id is recorded here because commitImpl sends addPoolGoodsRequest
                    // without setting it again.
                    addPoolGoodsRequest.setPhaseId(pageResponse.getPhaseId());
                    return pageResponse.getList() == null ? new ArrayList<NewProductListResponse.ListBean>() : pageResponse.getList();
                })
                .map(new Function<List<NewProductListResponse.ListBean>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(List<NewProductListResponse.ListBean> listBeans) throws Exception {
                        ArrayList<ProductInfo> list = new ArrayList<>();
                        for (NewProductListResponse.ListBean bean : listBeans) {
                            ProductInfo model = new ProductInfo();
                            model.setSkuName(bean.getSkuName());
                            model.setSkuId(bean.getSkuId() + "");
                            model.setSkuPicUrl(bean.getMainUrl());
                            model.setSkuReferPrice(bean.getSalePrice() + "");
                            model.setSource(bean.getSource());
                            model.setProfit(bean.getProfit());
                            list.add(model);
                        }
                        return list;
                    }
                }).subscribe(new Consumer<ArrayList<ProductInfo>>() {
            @Override
            public void accept(ArrayList<ProductInfo> productInfos) throws Exception {
                // Replaces the stored goods that the first modules() call will copy; an empty
                // result switches the state layout to empty after the listener is told loading
                // finished.
                Cms31202Logic.this.list = productInfos;
                if (listener != null) {
                    listener.onLoaded();
                }
                if (Cms31202Logic.this.list == null || Cms31202Logic.this.list.isEmpty()) {
                    presenter.getView().getStateLayout().showEmpty();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed fetch shows the error state and the message, then offers to add a pool,
                // whose cancel button closes the editor.
                AppLog.error("error", throwable);
                presenter.getView().getStateLayout().showError();
                presenter.getView().showToast(throwable.getMessage());

                //拉商品池接口出错时提示添加弹框
                showAddProductPoolDialog();
            }
        });
    }

    /**
     * 只更新data里的pools部分节点，其它不变
     */
    private void savePoolId(AddNewProductPoolResponse response) throws JSONException {
        // Works on data.data.pools in place. If pools exists and has keys, only id and poolname
        // are overwritten. If it is missing or empty but data.data exists, a full pools object is
        // created with blank fields. If data.data is absent, or the response is null, nothing is
        // written.
        if (response == null)
            return;

        JSONObject dataObj = data.optJSONObject("data");
        JSONObject struObj = dataObj != null ? dataObj.optJSONObject("data") : null;
        JSONObject poolsObj = struObj != null ? struObj.optJSONObject("pools") : null;
        if (poolsObj != null && poolsObj.length() > 0) {
            poolsObj.putOpt("id", response.getId());
            poolsObj.putOpt("poolname", response.getPoolName());
        } else if (struObj != null) {
            JSONObject object = new JSONObject();
            object.putOpt("endTime", "");
            object.putOpt("startTime", "");
            object.putOpt("coverLink", "");
            object.putOpt("cover", "");
            object.putOpt("corner", "");
            object.putOpt("link", "");
            object.putOpt("poolname", response.getPoolName());
            object.putOpt("max", "");
            object.putOpt("store_id", "");
            object.putOpt("id", response.getId());
            struObj.put("pools", object);
        }
    }

    /**
     * buildCommitData runs first so the request matches the current selection. The single save
     * call is zipped, and the zip function throws the first unsuccessful reply's message, or
     * returns the last reply. On success the new pool id and name go into data before
     * onCommitSuccess.
     */
    private void commitImpl() {
        List<Observable<BApiDataEntity2<AddNewProductPoolResponse>>> list = new ArrayList<>();
        buildCommitData();
        list.add(decorationEditApi.editNewPoolGoods(ApiUrls.BATCH_SKU_SAVE_URL, addPoolGoodsRequest).compose(presenter.handleEverythingResult()));

        if (list.isEmpty()) {
            presenter.getView().showToast("没有修改");
            return;
        }
        Observable.zip(list, new Function<Object[], BApiDataEntity2<AddNewProductPoolResponse>>() {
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
                savePoolId(response.getData());
                // The request is emptied after a successful save; the next commit or enable check
                // rebuilds it from modules.
                addPoolGoodsRequest.clear();
                return response;
            }
        }).compose(presenter.handleEverythingResult()).subscribe(result -> {
            presenter.onCommitSuccess();
        }, throwable -> {
            AppLog.error("error", throwable);
            presenter.getView().showToast(throwable.getMessage());
        });
    }

    /**
     * Clears the previous SKU list, then adds one bean for each selected ProductInfo, with sort
     * set to its index in modules. Example: [A selected, B unselected, C selected, Footer] gives A
     * sort 0 and C sort 2. Indexes are not renumbered and the footer is skipped.
     */
    private void buildCommitData() {
        if (addPoolGoodsRequest.getPhaseSkuList() != null) {
            addPoolGoodsRequest.clear();
        }

        List<EditNewPoolGoodsRequest.SkuListBean> skuListBeans = new ArrayList<>();
        for (int i = 0; modules != null && i < modules.size(); i++) {
            Object o = modules.get(i);
            if (o instanceof ProductInfo) {
                ProductInfo entity = (ProductInfo) o;
                if (entity.isSelected()) {
                    EditNewPoolGoodsRequest.SkuListBean bean = new EditNewPoolGoodsRequest.SkuListBean();
                    bean.setSort(i);
                    bean.setSkuId(entity.getSkuId());
                    bean.setSource(entity.getSource());
                    skuListBeans.add(bean);
                }
            }
        }
        addPoolGoodsRequest.setPhaseSkuList(skuListBeans);
    }

    @Override
    public boolean handleCommit() {
        if (coverLogic != null) {
            if (!coverLogic.checkInputDataIsValid()) { // 校验数据是否满足要求
                return true;
            } else {
                coverLogic.handle();
            }
        }

        if (cornerLogic != null) {
            cornerLogic.handle();
        }

        commitImpl();
        return true;
    }

    @Override
    public Object handle() {
        AppLog.debug(new Gson().toJson(modules));
        if (coverLogic != null) {
            coverLogic.handle();
        }

        if (cornerLogic != null) {
            cornerLogic.handle();
        }
        return null;
    }

    @Override
    public void handleMarket() {
        try {
            data.optJSONObject("data").optJSONObject("style").put("layout", layout);
        } catch (Exception e) {
            AppLog.error("更新失败" + e.getMessage());
        }
    }

    @Override
    public String getTitle() {
        if (getDelegate() != null) {
            return getDelegate().getTitle();
        }
        return "聚合商品池";
    }

    @Override
    public void finishActivityIfNeed() {
        super.finishActivityIfNeed();
        if (TextUtils.isEmpty((poolId))) {
            presenter.getView().finishActivity();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (getDelegate() != null) {
            return getDelegate().isLongPressDragEnabled();
        }
        return true;
    }

    @Override
    public void delete(EditImageModel model) {
        if (getDelegate() != null) {
            getDelegate().delete(model);
            send(getDelegate().rebuildModules());
            return;
        }
        super.delete(model);
    }

    @Override
    public void setLayout(String layout) {
        if (TextUtils.equals(defaultLayout, layout) || TextUtils.equals("2", layout) || TextUtils.equals("3", layout) || TextUtils.equals("4", layout)) {
            this.layout = layout;
            return;
        }
        this.layout = defaultLayout;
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
        return addPoolGoodsRequest.getPhaseSkuList().isEmpty() ? false : true;
    }

    @Override
    public void check(ProductInfo entity) {
        if (getDelegate() != null) {
            getDelegate().check(entity);
            return;
        }
        super.check(entity);
        entity.setSelected(true);
        listener.onCommitEnableChanged(isCommitEnable());
    }

    @Override
    public void unCheck(ProductInfo entity) {
        if (getDelegate() != null) {
            getDelegate().unCheck(entity);
            return;
        }
        super.unCheck(entity);
        entity.setSelected(false);
        listener.onCommitEnableChanged(isCommitEnable());
    }

    private void showAddProductPoolDialog() {
        // Confirm opens the add-product route with request code 4; cancel closes the editor. The
        // dialog is not cancelable, so one of the two must be chosen.
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                Router.getInstance().build("decoration_add_product2").navigation((Activity) presenter.getView().provideContext(), 4);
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

    private void showWaitingDialog() {
        // Both buttons close the editor, and only the confirm button is shown.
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

        String msg = presenter.getView().provideContext().getResources().getString(R.string.decoration_edit_product_pool_tips);
        String confirm = presenter.getView().provideContext().getResources().getString(R.string.decoration_edit_product_pool_tips_ok);

        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .message(msg)
                .cancelable(false)
                .showCancel(false)
                .listener(listener)
                .confirmText(confirm)
                .build2();
        presenter.getView().showErrorDialog(dialog);
    }

    /**
     * Removes the first FooterModel, then adds a fresh one at the end only when at least 5 entries
     * remain. Example: 5 products give 6 entries with the footer; 4 products give none. Re-running
     * it also moves a footer that is no longer last back to the end.
     */
    private void appendFooter() {
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i) instanceof FooterModel) {
                modules.remove(i);
                break;
            }
        }

        if (modules != null && modules.size() >= 5) {
            modules.add(new FooterModel());
        }
    }

    @Override
    public List<DecorationMarketingEditActivity.MarketingItem> showItems(String layout) {
        if (TextUtils.isEmpty(layout)) {
            layout = defaultLayout;
        }

        List<DecorationMarketingEditActivity.MarketingItem> list = new ArrayList<>();
        list.add(new DecorationMarketingEditActivity.MarketingItem(
                "1", "一行一个", layout));
        list.add(new DecorationMarketingEditActivity.MarketingItem(
                "2", "一行两个", layout));
        list.add(new DecorationMarketingEditActivity.MarketingItem(
                "3", "一行多个", layout));
        list.add(new DecorationMarketingEditActivity.MarketingItem(
                "4", "右侧三个", layout));
        return list;
    }

    @Override
    public void setData(JSONObject data) {
        this.data = data;

        if (coverLogic != null) {
            coverLogic.setData(data);
        }

        if (cornerLogic != null) {
            cornerLogic.setData(data);
        }

        JSONObject dataObj = data.optJSONObject("data");
        JSONObject struObj = dataObj != null ? dataObj.optJSONObject("data") : null;
        JSONObject poolsObj = struObj != null ? struObj.optJSONObject("pools") : null;
        // 如果模那个版已经有poolId，不显示
        if (poolsObj != null && poolsObj.length() > 0) {
            poolId = poolsObj.optString("id");
            if (poolsObj != null && !poolId.matches("\\d+")) {
                poolId = null;
            }
        }
    }

    @Override
    public void addProducts(List products) {
        if (getDelegate() != null) {
            getDelegate().addProducts(products);
            return;
        }

        for (Object obj : products) {
            if (obj instanceof ProductInfo) {
                ProductInfo entity = (ProductInfo) obj;
                if (this.modules == null) {
                    this.modules = new ArrayList<>();
                }
                int index = modules.indexOf(entity);
                if (index != -1) {//如果重复
                    ProductInfo toItem = (ProductInfo) modules.get(index);
                    toItem.setSelected(true);
                } else {//把不重复的加入
                    modules.add(entity);
                }
            }
        }

        if (!products.isEmpty()) {
            presenter.getView().getStateLayout().showContent();
        }

        sendForceUpdate(rebuildModules());
        listener.onCommitEnableChanged(isCommitEnable());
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
    public void addImage(String imageUrl) {
        if (getDelegate() != null) {
            getDelegate().addImage(imageUrl);
            send(getDelegate().rebuildModules());
            return;
        }
        super.addImage(imageUrl);
    }

    @Override
    public void switchModuleId(String moduleId) {
        super.switchModuleId(moduleId);
        this.moduleId = moduleId;
        if (cornerLogic != null) {
            cornerLogic.handle();
        }

        if (coverLogic != null) {
            coverLogic.handle();
        }

        if (getDelegate() != null) {
            sendForceUpdate(getDelegate().modules(data));
        } else {
            sendForceUpdate(modules(data));
        }
    }

    @Override
    public void setPresenter(DecorationEditPresenter presenter) {
        if (getDelegate() != null) {
            getDelegate().setPresenter(presenter);
        }
        if (coverLogic != null) {
            coverLogic.setPresenter(presenter);
        }
        if (cornerLogic != null) {
            cornerLogic.setPresenter(presenter);
        }

        super.setPresenter(presenter);
    }

    @Override
    public void setListener(AbsLogic.Listener listener) {
        if (getDelegate() != null) {
            getDelegate().setListener(listener);
        }
        super.setListener(listener);
    }

    @Override
    public boolean hasModifyUnSave() {
        if (cornerLogic != null && cornerLogic.hasModifyUnSave()) {
            return true;
        }
        if (coverLogic != null && coverLogic.hasModifyUnSave()) {
            return true;
        }
        return !new Gson().toJson(modules).equals(oldDataInJson);
    }

    /**
     * Only the cover and corner ids select a sub-logic; null means this class handles the call
     * itself.
     */
    private ILogic getDelegate() {
        if (MODULE_ID_31202_COVER.equals(moduleId)) {
            return coverLogic;
        } else if (MODULE_ID_31202_CONER.equals(moduleId)) {
            return cornerLogic;
        } else {
            return null;
        }
    }
}
