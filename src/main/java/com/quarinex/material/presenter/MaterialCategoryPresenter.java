/*
 * Loads the category tabs for the current view and hands them back with an extra leading tab.
 * loadCategoryTabs picks one of two endpoints from the view's category type and maps each reply to
 * a list of MaterialTab, which is empty when nothing usable came back. loadCategories runs that
 * request on the io scheduler, delivers the result on the main thread and toggles the loading
 * indicator when asked.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Categorys;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.MaterialTab;

import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import material.api.MaterialApi2;

public class MaterialCategoryPresenter extends BSBasePresenterImpl<MaterialCategoryContract.View>
        implements MaterialCategoryContract.Presenter {

    /**
     * Search text sent to the default tag endpoint; a null or empty value is sent as an empty
     * string.
     */
    public final String keyword;

    public MaterialCategoryPresenter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void loadCategories(final boolean showLoading) {
        // loadCategoryTabs calls getView synchronously here, so the view must be attached when
        // loadCategories is called.
        loadCategoryTabs().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The disposable is passed to addDisposable whether or not the view is
                        // attached; only the progress display depends on attachment.
                        if (isViewAttached() && showLoading) {
                            getView().showLoadingProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<ArrayList<MaterialTab>>() {
                    @Override
                    public void accept(ArrayList<MaterialTab> tabs) throws Exception {
                        if (showLoading) {
                            getView().hideLoadingProgress();
                        }
                        StringBuilder builder = new StringBuilder();
                        for (MaterialTab tab : tabs) {
                            builder.append(tab.element_id).append(",");
                        }
                        // The extra tab, with empty element and category ids, goes in at index 0,
                        // so on success the view gets at least one tab. Example: server tabs [A,
                        // B] arrive as [extra, A, B], and an empty reply arrives as [extra].
                        MaterialTab tab = new MaterialTab();
                        tab.name = "全部";
                        tab.element_id = "";
                        tab.category_id = "";
                        tabs.add(0, tab);
                        getView().setCategoryList(tabs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (showLoading) {
                            getView().hideLoadingProgress();
                        }
                        // Only a thrown error reaches here; a reply without tabs was already
                        // mapped to an empty list and goes through the success path.
                        getView().setCategoryListError(throwable.getMessage());
                    }
                });

    }

    private Observable<ArrayList<MaterialTab>> loadCategoryTabs() {
        // The category type string selects the endpoint: an exact match uses the sale category
        // list, and anything else, including null, uses the product tag list.
        if (TextUtils.equals("1002", getView().getMaterialCategoryType())) {
            return RetrofitClient.create2(MaterialApi2.class).getCategories(ApiUrls.saleCategory)
                    .map(new Function<BaseDataEntity3<Categorys>, ArrayList<MaterialTab>>() {
                        @Override
                        public ArrayList<MaterialTab> apply(BaseDataEntity3<Categorys> entity) throws Exception {
                            // A missing level anywhere from entity down to the list yields an
                            // empty list rather than an error.
                            if (entity == null || entity.data == null ||
                                    entity.data.categorys == null ||
                                    entity.data.categorys.isEmpty()) {
                                return new ArrayList<>();
                            }
                            return entity.data.categorys;
                        }
                    });
        } else {
            //默认走类目
            return RetrofitClient.create2(MaterialApi2.class).getMaterialListByPid(ApiUrls.commonProductTagV2,
                    TextUtils.isEmpty(keyword)? "":keyword,
                    "10001")
                    .map(new Function<BaseDataEntity3<MaterialListResult>, ArrayList<MaterialTab>>() {
                        @Override
                        public ArrayList<MaterialTab> apply(BaseDataEntity3<MaterialListResult> entity) throws Exception {
                            if (entity == null ||
                                    entity.data == null ||
                                    entity.data.element == null ||
                                    entity.data.element.isEmpty()) {
                                return new ArrayList<>();
                            }
                            return entity.data.element;
                        }
                    });
        }
    }
}
