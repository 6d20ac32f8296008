/*
 * Loads pages of materials for one category into a recycler list and caches the adapter's whole
 * list and page number, so a later presenter with the same key can restore the list without a
 * request. onCreate looks up the cache under the provider-id prefix plus categoryId and sets
 * hasCache. onRefresh then either restores the cached rows and page or calls loadPage, while
 * onLoadMore always calls loadPage. loadPage picks one of two endpoints by the view's category
 * type and maps either reply to a plain list. It hands that list to the callback and then rewrites
 * the cache entry. categoryId is part of the key, so it has to be set before onCreate runs.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataListAdapter;
import api.MaterialApi;
import cache.CacheManager;
import app.callback3.ModelCallback;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.manager.CacheModel;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.Materials;
import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MaterialPresenter extends BaseRecyclerRefreshPresenter<MaterialContract.View, Material> implements MaterialContract.Presenter  {

    public String placeholder = "";
    /**
     * Cached page state: read in onCreate, created in loadPage if no entry was found, and
     * overwritten after each successful page.
     */
    public CacheModel cacheModel;
    /**
     * Set only in onCreate. It is true only when the cached data is a non-empty ArrayList, and it
     * decides whether onRefresh restores rows or sends a request.
     */
    public boolean hasCache;
    /**
     * Filled lazily by getCachStuffix with the provider id and an underscore; left as it was when
     * no provider is available.
     */
    public String cachePrefix;
    public String categoryId;


    /**
     * Requests the page that getCurrentPage reports, passes the rows to the callback, then saves
     * the adapter's full list with the page under the same key that onCreate reads.
     */
    private void loadPage(ModelCallback callback ) {

       // The view's category type picks the endpoint in fetchMaterials, and categoryId narrows the
       // query.
       Observable<ArrayList<Material>> ob = fetchMaterials(categoryId, getView().getMaterialCategoryType());

        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<ArrayList<Material>>() {
                    @Override
                    public void accept(ArrayList<Material> materials) throws Exception {
                        // The callback runs before the adapter's list is read, so the cache holds
                        // whatever the list contains once the callback returns.
                        callback.onSuccess(materials);
                        RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
                        if (adapter instanceof  DataListAdapter) {
                            //缓存
                            DataListAdapter dataAdapter = (DataListAdapter) adapter;
                            if (cacheModel == null) {
                                cacheModel = new CacheModel();
                            }
                            // The whole adapter list is stored, not just this page, along with the
                            // current page number. onRefresh can then bring back every row shown
                            // so far and continue paging from there.
                            cacheModel.data = dataAdapter.getDataList();
                            cacheModel.page = getCurrentPage();
                            // The key must match the one built in onCreate; for example, prefix
                            // "42_" and categoryId "7" give "42_7".
                            CacheManager.getInstance().put( getCachStuffix()  + categoryId, cacheModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is passed on, and it may be null for throwables created
                        // without one.
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Maps both endpoints to one plain list type so loadPage does not care which request was made.
     */
    private Observable<ArrayList<Material>> fetchMaterials(String categoryId, String categoryType) {


        // Type "1002" uses queryMaterialsPaged, and any other value, null included, uses
        // getMaterialList.
        if (TextUtils.equals(categoryType, "1002")) {
           return   RetrofitClient.create(MaterialApi.class).queryMaterialsPaged(ApiUrls.commonProductV2,
                   "2",
                   categoryId,
                   "",
                   "",
                   "",
                   "",
                   "",
                   false, getCurrentPage()).map(new Function<BaseDataEntity3<Materials>, ArrayList<Material>>() {
                @Override
                public ArrayList<Material> apply(BaseDataEntity3<Materials> materialsBaseDataEntity3) throws Exception {
                    // A null, unsuccessful or empty reply becomes a new empty list rather than an
                    // error, so the callback sees a success with no rows.
                    if (materialsBaseDataEntity3 != null && materialsBaseDataEntity3.isSuccessful()
                            && materialsBaseDataEntity3.data != null && materialsBaseDataEntity3.data.materials != null && !materialsBaseDataEntity3.data.materials.isEmpty()
                    ) {

                        return materialsBaseDataEntity3.data.materials;
                    } else {
                        return new ArrayList<Material>();
                    }
                }
            });
        } else {
            return RetrofitClient.create(MaterialApi.class).getMaterialList(ApiUrls.commonProductV2, "10001", "", categoryId, getCurrentPage())
                    .map(new Function<BaseDataEntity3<MaterialListResult>, ArrayList<Material>>() {
                        @Override
                        public ArrayList<Material> apply(BaseDataEntity3<MaterialListResult> materialListResultBaseDataEntity3) throws Exception {
                            // Same rule as the other branch: anything but a successful non-empty
                            // list maps to an empty list.
                            if (materialListResultBaseDataEntity3 != null
                                    && materialListResultBaseDataEntity3.isSuccessful()
                                    && materialListResultBaseDataEntity3.data != null
                                    && materialListResultBaseDataEntity3.data.materials != null
                                    && !materialListResultBaseDataEntity3.data.materials.isEmpty()) {
                                return materialListResultBaseDataEntity3.data.materials;
                            } else {

                                return new ArrayList<Material>();
                            }
                        }
                    });
        }

    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    /**
     * Builds the prefix once from the provider id, e.g. id "42" gives "42_". If the provider is
     * null, the field is returned unchanged, so a null prefix makes the key start with the text
     * "null".
     */
    public String getCachStuffix() {
        if (TextUtils.isEmpty(cachePrefix)  && getView().getActivityIEventProvider() != null) {
            cachePrefix = getView().getActivityIEventProvider().provideId() + "_";
        }
        return cachePrefix;
    }


    @Override
    public void onCreate() {
        // The lookup and hasCache are set before super.onCreate, so anything the base class runs
        // from there already sees them.
        cacheModel = CacheManager.getInstance().get(getCachStuffix() + categoryId);
        // The ArrayList check guards the cast in onRefresh; data of any other type counts as no
        // cache.
        hasCache = cacheModel != null && cacheModel.data != null && cacheModel.data instanceof  ArrayList && !((ArrayList)cacheModel.data).isEmpty();
        super.onCreate();
    }

    @Override
    public void onRefresh(ModelCallback callback) {
        if (hasCache) {
            // Restoring the saved page means the next load-more continues after the cached rows
            // instead of starting over.
            setCurrentPage(cacheModel.page);
            ArrayList<Material> list = (ArrayList<Material>) cacheModel.data;
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // Content is shown only when the adapter is a DataListAdapter; otherwise the restored rows
            // are not applied.
            if (adapter instanceof DataListAdapter) {
                ((DataListAdapter) adapter).setNewList(list);
                // The callback is not used on this path, so the content state is switched on here
                // directly.
                getView().getStateLayout().showContent();
            }

        } else {
            loadPage(callback);
        }
    }

    @Override
    public void onLoadMore(ModelCallback callback) {
        // Load-more never reads the cache; it always requests and then refreshes the cache entry.
        loadPage(callback);
    }
}
