/*
 * Edit logic for a product-pool decoration module. moduleId chooses who handles each call: the
 * main id keeps it here, and the cover and corner ids forward most calls to coverLogic or
 * cornerLogic. On the main path, setData reads the pool id from data.data.pools[0].id, and init
 * then load fetches that pool's goods into list. The first modules call copies list into modules
 * as selected rows and snapshots them as JSON. check, unCheck and addProducts then change the
 * rows, and handleCommit turns the selected rows into an ordered SKU request, posts it and writes
 * the returned pool id back into data. setData, setPresenter and setListener must run before init
 * and modules, which use poolId, presenter and listener.
 */
package com.quarinex.decoration.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;
import com.quarinex.decoration.editer.model.AddProductPoolResponse;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditPoolGoodsRequest;
import com.quarinex.decoration.editer.model.FooterModel;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.editer.model.UnsalePoolGoodsResponse;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.router.Router;

import app.product.ProductSelectionListener;

import app.network2.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import decoration.DecorationLogicRegistry;

import app.dialog.listener.DialogActionListener;

import app.log.AppLog;

import account.SessionManager;

import app.urls.ApiUrls;

import app.decoration.productpool.ProductPoolApi;

import ui.scroll.DensityUtils;

/**
 * 商品池
 *将功能拆分为两个业务类
 * 头图和右下角的类
 * 这个类为主类
 */
public class Cms31001Logic extends CmsMarketingLogic {
    /**
     * Values switchModuleId may store in moduleId: the corner id routes calls to cornerLogic, the
     * cover id to coverLogic, and the plain id keeps them in this class.
     */
    public static final String MODULE_ID_31001_CONER = "31001-corner";
    public static final String MODULE_ID_31001_COVER = "31001-cover";
    public static final String MODULE_ID_31001 = "31001";
    /**
     * Gson JSON of modules taken once at first build; hasModifyUnSave compares against it.
     */
    public String oldDataInJson;
    /**
     * Rows shown in the list: ProductInfo items, plus one trailing FooterModel once there are five
     * or more rows.
     */
    public List<Object> modules;
    public String layout;
    public final String defaultLayout = "1";
    /**
     * Makes modules() build the rows from list only on its first call, so later calls keep the
     * user's edits.
     */
    public boolean isFirst= true;
    /**
     * Pool id from setData, kept only when all digits; null or empty means the store has no pool
     * yet, which load, queryUnsalePoolGoods and finishActivityIfNeed each check.
     */
    public String poolId;
    /**
     * Goods from the last load, replaced wholesale by its success callback.
     */
    public ArrayList<ProductInfo> list = new ArrayList<>();
    /**
     * Starts at the main id, so getDelegate returns null until switchModuleId picks a delegate.
     */
    public String moduleId=MODULE_ID_31001;
    public ProductPoolApi decorationEditApi;
    /**
     * The module's full JSON; handleMarket and savePoolId edit it in place rather than copying it.
     */
    public JSONObject data;
    /**
     * One request object reused for every commit; buildCommitData clears and refills its SKU list
     * each time.
     */
    public EditPoolGoodsRequest addPoolGoodsRequest;
    public Cms31001CornerLogic cornerLogic = new Cms31001CornerLogic();
    public Cms31001CoverLogic coverLogic = new Cms31001CoverLogic();

    public Cms31001Logic() {
        decorationEditApi = RetrofitClient.create2(ProductPoolApi.class);
        addPoolGoodsRequest = new EditPoolGoodsRequest();
    }

    /**
     * Returns coverLogic or cornerLogic for their ids, and null for the main id or any other
     * value; each forwarding method calls this again, so a later switchModuleId reroutes calls
     * made after it.
     */
    private ILogic getDelegate() {
        if (MODULE_ID_31001_COVER.equals(moduleId)) {
            return coverLogic;
        }
        if (MODULE_ID_31001_CONER.equals(moduleId)) {
            return cornerLogic;
        }
        return null;
    }


    @Override
    public void addProducts(List products) {
        if (getDelegate() != null) {
            getDelegate().addProducts(products);
            return;
        }

        Iterator<Object> it = products.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof ProductInfo) {
                ProductInfo newInfo = (ProductInfo) item;
                // indexOf uses ProductInfo's equals, so a product already in the rows is selected
                // again instead of being added twice; items that are not ProductInfo are skipped.
                int index = modules.indexOf(newInfo);
                if (index != -1) {
                    ProductInfo oldInfo = (ProductInfo) modules.get(index);
                    oldInfo.setSelected(true);
                } else {
                    modules.add(newInfo);
                }
            }
        }
        // rebuildModules removes the old footer and re-adds it, so new products land before the
        // footer rather than after it.
        send(rebuildModules());
        listener.onCommitEnableChanged(isCommitEnable());
    }

    @Override
    public void check(ProductInfo info) {
        if (getDelegate() != null) {
            getDelegate().check(info);
            return;
        }
        // The base class runs first, then the selection flag that buildCommitData reads is set.
        super.check(info);
        info.setSelected(true);
        listener.onCommitEnableChanged(isCommitEnable());
    }

    @Override
    public void unCheck(ProductInfo info) {
        if (getDelegate() != null) {
            getDelegate().unCheck(info);
            return;
        }
        super.unCheck(info);
        info.setSelected(false);
        listener.onCommitEnableChanged(isCommitEnable());
    }

    @Override
    public void init() {
        if (getDelegate() != null) {
            getDelegate().init();
            return;
        }
        load();
    }

    @Override
    public boolean handleCommit() {
        // The delegates' handle runs before commitImpl, so the request is built after them; true
        // is returned at once, and success arrives later through presenter.onCommitSuccess.
        if (coverLogic != null)coverLogic.handle();
        if (cornerLogic != null)cornerLogic.handle();
        commitImpl();
        return true;
    }

    @Override
    public void switchModuleId(String moduleId) {
        super.switchModuleId(moduleId);
        // moduleId must be stored before getDelegate below so the forced update uses the rows of
        // the module just chosen.
        this.moduleId=moduleId;
        if (cornerLogic != null)cornerLogic.handle();
        if (coverLogic != null)coverLogic.handle();
        if (getDelegate() != null) {
            sendForceUpdate(getDelegate().modules(data));
        }else {
            sendForceUpdate(modules(data));
        }
    }

    @Override
    public boolean isCommitEnable() {
        if (getDelegate() != null) {
           return getDelegate().isCommitEnable();
        }

        // modules must already be built by modules(); a list that holds only a footer passes this
        // test but then fails the SKU check below.
        if (modules.isEmpty()) {
            return false;
        }
        // Rebuilds addPoolGoodsRequest as a side effect, so commit is enabled only when at least
        // one row is a selected product.
        buildCommitData();
        if (addPoolGoodsRequest.getSkuList().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getTemplteId() {
        return "31001";
    }

    @Override
    public void handleMarket() {
        try {
            // Writes layout into data.data.style; if either object is missing, the null
            // dereference is caught and only logged.
            data.optJSONObject("data")
                    .optJSONObject("style")
                    .put("layout", layout);
        } catch (Exception e) {
            AppLog.error("更新失败" + e.getMessage());
        }
    }

    @Override
    public void setListener(AbsLogic.Listener listener) {
        if (getDelegate() != null) {
            getDelegate().setListener(listener);
        }
        super.setListener(listener);
    }

    @Override
    public void setLayout(String layout) {
        // Only "1" and "2" are kept; any other value, null included, becomes "6", so layout is
        // always one of the three showItems options.
        if (TextUtils.equals(defaultLayout, layout) || TextUtils.equals("2", layout)) {
            this.layout = layout;
        } else {
            this.layout = "6";
        }
    }

    @Override
    public List<DecorationMarketingEditActivity.MarketingItem> showItems(String layout) {
        // With no layout given, the one-per-row option "1" is shown as the current choice.
        String show = TextUtils.isEmpty(layout)?defaultLayout:layout;
        List<DecorationMarketingEditActivity.MarketingItem> list = new ArrayList<>();
        list.add(new DecorationMarketingEditActivity.MarketingItem(defaultLayout, "一行一个", show));
        list.add(new DecorationMarketingEditActivity.MarketingItem("2", "一行两个", show));
        list.add(new DecorationMarketingEditActivity.MarketingItem("6", "一行多个（横排滑动）", show));
        return list;
    }

    @Override
    public String getTitle() {
        if (getDelegate() != null) {
            return getDelegate().getTitle();
        }
        return "商品池";
    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (getDelegate() != null) {
            return getDelegate().isLongPressDragEnabled();
        }
        return true;
    }

    @Override
    public void setPresenter(DecorationEditPresenter presenter) {
        if (getDelegate() != null) {
            getDelegate().setPresenter(presenter);
        }
        super.setPresenter(presenter);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        if (getDelegate() != null) {
            return getDelegate().getItemDecoration();
        }
        Context context=ExApplication.getInstance();
        // Divider of 5 dp in the material_bg colour, using the application context because no view
        // context is at hand here.
        return new RecycleViewDivider(context, 1,
                DensityUtils.dpToPxGlobal(5.0F),context.getResources().getColor(R.color.material_bg));
    }

    @Override
    public Object handle() {
        // Logs the rows and runs both delegates' handle; the null result carries no data.
        AppLog.debug(new Gson().toJson(modules));
        if (coverLogic != null)coverLogic.handle();
        if (cornerLogic != null)cornerLogic.handle();
        return null;
    }

    @Override
    public boolean hasModifyUnSave() {
        // Either delegate reporting changes counts first; otherwise any difference between Gson's
        // current serialization of modules and the first-build snapshot counts as unsaved.
        if (cornerLogic != null && cornerLogic.hasModifyUnSave()){
            return true;
        }
        if (coverLogic != null && coverLogic.hasModifyUnSave()){
            return true;
        }
        return !new Gson().toJson(modules).equals(oldDataInJson);
    }


    @Override
    public void delete(EditImageModel e) {
        if (getDelegate() != null) {
            getDelegate().delete(e);
            // After a delegate changes its content, its rebuilt rows are sent so the list shows
            // the change.
            send(getDelegate().rebuildModules());
            return;
        }
        super.delete(e);

    }

    @Override
    public void addImage(String image) {
        if (getDelegate() != null) {
            getDelegate().addImage(image);
            send(getDelegate().rebuildModules());
            return;
        }
        super.addImage(image);
    }

    @Override
    public List modules(JSONObject data) {
        // data is stored even when a delegate answers, so switchModuleId and handleMarket see the
        // latest JSON.
        this.data = data;
        if (getDelegate() != null) {
            return getDelegate().modules(data);
        }
        if(isFirst) {
            this.modules = new ArrayList<>();
            // Every loaded product starts selected, so an untouched commit resends the whole pool.
            for (ProductInfo productInfo : list) {
                productInfo.setSelected(true);
            }
            isFirst = false;
            modules.addAll(list);
            appendFooter();
            // Snapshot taken after the footer is added, so an unedited list compares equal in
            // hasModifyUnSave.
            oldDataInJson = new Gson().toJson(modules);
        }
        addPoolGoodsRequest.setPoolId(poolId);
        // Runs on every call, so listener must already be set.
        listener.onCommitEnableChanged(isCommitEnable());
        appendFooter();
        return modules;
    }
    /**
     * Removes the first footer found, breaking at once so the index never shifts, then adds one
     * only if five or more rows remain: five products give six rows with the footer last, four
     * give no footer.
     */
    private void appendFooter() {
        for (int i = 0; i < modules.size(); i++) {
            Object module = modules.get(i);
            if (module instanceof FooterModel) {
                modules.remove(i);
                break;
            }
        }
        if (modules != null && modules.size() >= 5) {
            modules.add(new FooterModel());
        }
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
    public void setData(JSONObject data) {
        this.data =  data;
        // Both delegates get the same JSON so each can read its own part.
        if (coverLogic != null){
            coverLogic.setData(data);
        }
        if (cornerLogic != null){
            cornerLogic.setData(data);
        }
        JSONArray pools = null;
        // Walks data.data.pools and takes only the first pool; if any level is missing or pools is
        // empty, poolId keeps its previous value.
        JSONObject putaway = data.optJSONObject("data");
        JSONObject pool = null;
        if (putaway != null) {
            pool = putaway.optJSONObject("data");
        }
        if (pool != null) {
            pools = pool.optJSONArray("pools");
        }
        if (pools != null && pools.length() > 0) {
            JSONObject item = pools.optJSONObject(0);
            poolId = item.optString("id");
            // A non-numeric id is dropped: "1024" stays, while "" or "abc" becomes null and is
            // treated as no pool.
            if (pools != null && !poolId.matches("\\d+")) {
                poolId = null;
            }
        }
    }


    private void load() {
        // With no pool, the add-pool dialog is shown, and the code below swaps in a successful
        // empty result so the same chain runs and shows the empty state.
        if (TextUtils.isEmpty(poolId)) {
            showAddProductPoolDialog();
        }
        Map<String,String> map = new HashMap<>();
        map.put("poolId", poolId);
        // One page of up to 1000 goods stands for the whole pool.
        map.put("pageSize", "1000");
        Observable<BaseAppEntity<ProductListResponse>> observable;
        if (TextUtils.isEmpty(poolId)) {
            BaseAppEntity<ProductListResponse> entity = new BaseAppEntity<>();
            entity.setCode("0");
            entity.setSuccess(true);
            ProductListResponse response = new ProductListResponse();
            response.setResult(new ProductListInfo());
            entity.setContent(response);
            observable = Observable.just(entity);
        }else {
            observable = decorationEditApi.getProductList(ApiUrls.POOL_GOODS_LIST_URL, map);
        }
        observable
                .compose(presenter.handleEverythingResult())
                .map(entity -> entity.getContent())
                .map(response -> response.getResult())
                .map(info -> info.getList() == null ? new ArrayList<ProductInfo>() : info.getList())
                .subscribe(new Consumer<ArrayList<ProductInfo>>() {
                               @Override
                               public void accept(ArrayList<ProductInfo> productInfos) throws Exception {
                                   list = productInfos;
                                   if (listener != null) {
                                       listener.onLoaded();
                                   }
                                   // The empty state is shown after onLoaded, so it overrides
                                   // whatever the listener displays.
                                   if (list == null || list.isEmpty()) {
                                       presenter.getView().getStateLayout().showEmpty();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppLog.debug("error", throwable);
                                // A failed load shows the error state and a toast with the
                                // throwable's message.
                                presenter.getView().getStateLayout().showError();
                                presenter.getView().showToast(throwable.getMessage());
                            }
                        });
    }

    private void commitImpl() {
        List<Observable<BaseAppEntity<AddProductPoolResponse>>> requestList = new ArrayList<>();
        // The request is built from the current rows, so it reflects selection and row order at
        // commit time.
        buildCommitData();
        Observable<BaseAppEntity<AddProductPoolResponse>> observable = decorationEditApi.editPoolGoods(ApiUrls.ADD_POOL_GOODS_URL, addPoolGoodsRequest)
                .compose(presenter.handleEverythingResult());
        requestList.add(observable);
        if (requestList.isEmpty()) {
            presenter.getView().showToast("没有修改");
            return;
        }
        // zip waits for every request in requestList and throws on the first entity whose
        // isSuccess is false, so the server's message reaches the error toast.
        Observable.zip(requestList, new Function<Object[], BaseAppEntity<AddProductPoolResponse>>() {
                    @Override
                    public BaseAppEntity<AddProductPoolResponse> apply(Object[] objects) throws Exception {
                        BaseAppEntity<AddProductPoolResponse> s = null;
                        for (int i = 0; i < objects.length; i++) {
                            s = (BaseAppEntity<AddProductPoolResponse>) objects[i];
                            if (!s.isSuccess()) {
                                throw new Exception(s.getMessage());
                            }
                        }
                        return s;
                    }
                }).map(entity -> {
                    // The returned pool id is written into data, so a pool created by this commit
                    // is known to the saved module; the request is then cleared for reuse.
                    savePoolId(entity.getContent().getResult());
                    addPoolGoodsRequest.clear();
                    return entity;
                })
                .compose(presenter.handleEverythingResult())
                .subscribe(entity -> presenter.onCommitSuccess()
                        , throwable -> {
                            AppLog.debug("error", throwable);
                            presenter.getView().showToast(throwable.getMessage());
                        });
    }


    /**
     * If data has a first pool, its id is overwritten; if pools is an empty array, a pool with
     * blank fields, an empty products array and this id is added; if pools is absent, nothing
     * changes.
     */
    private void savePoolId(long poolId) throws JSONException {
        JSONObject actData = null;
        JSONObject putaway = data.optJSONObject("data");
        if (putaway != null) {
            actData = putaway.optJSONObject("data");
        }
        JSONArray pools = null;
        if (actData != null) {
            pools = actData.optJSONArray("pools");
        }
        if (pools != null && pools.length() > 0) {
            JSONObject item = pools.optJSONObject(0);
            item.putOpt("id", poolId);
        } else if (pools != null && pools.length() == 0) {
            JSONObject item = new JSONObject();
            item.putOpt("endTime", "")
                    .putOpt("startTime", "")
                    .putOpt("coverLink", "")
                    .putOpt("cover", "")
                    .putOpt("corner", "")
                    .putOpt("link", "")
                    .putOpt("name", "")
                    .putOpt("max", "")
                    .putOpt("store_id", "")
                    .putOpt("id", poolId)
                    .putOpt("products", new JSONArray());
            pools.put(item);
        }
    }

    private void buildCommitData() {
        // The pool id is set before the SKU list so the request always carries the current pool.
        addPoolGoodsRequest.setPoolId(poolId);
        if (addPoolGoodsRequest.getSkuList()!=null){
            addPoolGoodsRequest.clear();
        }
        List<EditPoolGoodsRequest.SkuListBean> list = new ArrayList<>();
        for (int i = 0; modules != null && i < modules.size(); i++) {
            Object obj = modules.get(i);
            if (obj instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) obj;
                if (productInfo.isSelected()) {
                    EditPoolGoodsRequest.SkuListBean bean = new EditPoolGoodsRequest.SkuListBean();
                    // Order is the row index counting unselected rows too: rows [A selected, B
                    // unselected, C selected] give A order 0 and C order 2.
                    bean.setOrder(i);
                    bean.setSkuId(productInfo.getSkuId());
                    list.add(bean);
                }
            }
        }
        addPoolGoodsRequest.setSkuList(list);
    }

    /**
     * Without a pool this does nothing; otherwise it fetches the pool's unsaleable goods for the
     * current mall and store.
     */
    private void queryUnsalePoolGoods() {
        if (TextUtils.isEmpty(poolId)) {
            return;
        }
        String mallId = SessionManager.getInstance().getPlatformNum();
        String storeId = DecorationLogicRegistry.getCurrentStoreId();
        decorationEditApi.getUnsaleGoods(ApiUrls.UNSALE_POOL_GOODS_URL, mallId, poolId, storeId)
                .compose(presenter.handleEverythingResult())
                .map(new Function<BaseAppEntity<UnsalePoolGoodsResponse>, UnsalePoolGoodsResponse>() {
                    @Override
                    public UnsalePoolGoodsResponse apply(BaseAppEntity<UnsalePoolGoodsResponse> entity) throws Exception {
                        return entity.getContent();
                    }
                }).map(new Function<UnsalePoolGoodsResponse, List<ProductInfo>>() {
            @Override
                    public List<ProductInfo> apply(UnsalePoolGoodsResponse response) throws Exception {
                        // The result maps store ids to product lists; only the current store's
                        // list is passed on.
                        return response.getResult().get(storeId);
                    }
                }).subscribe(new Consumer<List<ProductInfo>>() {
                    @Override
                    public void accept(List<ProductInfo> productInfos) throws Exception {
                        // Only a view that implements ProductSelectionListener receives the goods;
                        // failures are only logged.
                        if (getPresenter().getView() instanceof ProductSelectionListener) {
                            ((ProductSelectionListener)getPresenter().getView()).onProductsSelected(productInfos, poolId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.debug("error", throwable);
                    }
                });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the unsaleable goods are fetched again each time the screen
        // comes back.
        queryUnsalePoolGoods();
    }

    private void showWaitingDialog() {

        // Both buttons finish the activity, and the dialog cannot be cancelled, so dismissing it
        // always leaves the screen.
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                getPresenter().getView().finishActivity();
            }

            @Override
            public void onCancel() {
                getPresenter().getView().finishActivity();
            }
        };
        String showMsg = getPresenter().getView().provideContext().getResources().getString(R.string.decoration_edit_product_pool_tips);
        String confrimMsg = getPresenter().getView().provideContext().getResources().getString(R.string.decoration_edit_product_pool_tips_ok);

        BaseConfirmDialog confirmDialog = new BaseConfirmDialog.Builder()
                .message(showMsg)
                .cancelable(false)
                .showCancel(false)
                .listener(listener)
                .confirmText(confrimMsg)
                .build2();
        getPresenter().getView().showErrorDialog(confirmDialog);
    }

    private void showAddProductPoolDialog() {
        DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                // Casts the view's context to Activity, so the view must be hosted by an Activity;
                // 4 is passed along with the navigation to decoration_add_product.
                Router.getInstance().build("decoration_add_product").navigation((Activity) getPresenter().getView().provideContext(), 4);
            }

            @Override
            public void onCancel() {
                // Declining to add goods closes the editor, since a module with no pool cannot be
                // edited.
                getPresenter().getView().finishActivity();
            }
        };
        BaseConfirmDialog confirmDialog = new BaseConfirmDialog.Builder()
                .message("商品池空空如也，快去添加商品吧~")
                .cancelable(false)
                .showCancel(true)
                .listener(listener)
                .confirmText("去添加")
                .build2();
        getPresenter().getView().showErrorDialog(confirmDialog);
    }

    @Override
    public void finishActivityIfNeed() {
        super.finishActivityIfNeed();
        // After the base check, a module still without a pool id closes the editor.
        if (TextUtils.isEmpty(poolId)){
            presenter.getView().finishActivity();
        }
    }
}
