/*
 * Searches product pools page by page for a list in which one pool may already be selected, and
 * keeps that selected pool at the top of the adapter. onRefresh reads the search text from the
 * view before loading, and onLoadMore reuses it. loadData builds a paged request, turns the
 * response into a list or an error, and hands it to the callback. When a selected item is set, the
 * adapter's list is rearranged after each page is delivered.
 */
package com.quarinex.decoration.editer.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataListAdapter;
import app.callback3.ModelCallback;
import app.decoration.productpool.ProductPoolApi;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.decoration.editer.model.ProductPoolListModel;
import com.quarinex.decoration.editer.model.SearchProductPoolRequest;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DecorationSearchProductListPresenter extends BaseRecyclerRefreshPresenter<DecorationSearchProductPoolListContract.View, ProductPoolListModel.ListBean>
        implements DecorationSearchProductPoolListContract.Presenter {

    public String keyWords;
    /**
     * Set through setSelectedItem; when it is non-null, each successful page runs the pinning
     * logic in loadData.
     */
    public ProductPoolListModel.ListBean selectedItem;
    public List<ProductPoolListModel.ListBean> items = new ArrayList<>();
    public ProductPoolApi productPoolApi = RetrofitClient.create2(ProductPoolApi.class);

    @Override
    @SuppressLint("CheckResult")
    public void loadData(final ModelCallback<ProductPoolListModel.ListBean> callback) {
        // A null or empty keyword is sent as an empty like-value. The page number comes from the
        // base class, with a fixed size of 20.
        String kws = TextUtils.isEmpty(keyWords) ? "" : keyWords;
        SearchProductPoolRequest searchProductPoolRequest = new SearchProductPoolRequest();
        searchProductPoolRequest.setLikeValue(kws);
        searchProductPoolRequest.setPageNo(getCurrentPage());
        searchProductPoolRequest.setPageSize(20);
        productPoolApi.searchProductPool(ApiUrls.PRODUCT_POOL_LIST_URL, searchProductPoolRequest)
                .compose(handleEverythingResult())
                .filter(new Predicate<BApiDataEntity<ProductPoolListModel>>() {
                    @Override
                    public boolean test(BApiDataEntity<ProductPoolListModel> result) throws Exception {
                        // A failed response or missing data becomes a KResultException, so the
                        // error consumer reports the server message.
                        if (!result.isSuccessful() || result.getData() == null) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return true;
                    }
                }).map(new Function<BApiDataEntity<ProductPoolListModel>, List<ProductPoolListModel.ListBean>>() {
                    @Override
                    public List<ProductPoolListModel.ListBean> apply(BApiDataEntity<ProductPoolListModel> result) throws Exception {
                        // A null list becomes an empty list.
                        if (result.getData() != null && result.getData().getList() != null) {
                            return result.getData().getList();
                        } else if (result.getData() != null && result.getData().getList() == null) {
                            return new ArrayList<>();
                        } else {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                    }
                }).subscribe(new Consumer<List<ProductPoolListModel.ListBean>>() {
            @Override
            public void accept(List<ProductPoolListModel.ListBean> infos) throws Exception {
                if (selectedItem == null) {
                    callback.onSuccess(infos);
                } else {
                    // The page is delivered first, and only afterwards is the adapter's list
                    // inspected, so the pinning works on whatever the adapter holds after the
                    // callback.
                    callback.onSuccess(infos);
                    RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
                    // Pinning only happens when the view's adapter is a DataListAdapter; other
                    // adapters get the page unchanged.
                    if (adapter instanceof DataListAdapter) {
                        DataListAdapter dataAdapter = (DataListAdapter) adapter;
                        // keep the selected item at the top of the list
                        if (dataAdapter.getDataList().contains(selectedItem)) {
                            // Every entry equal to the selected item is removed before one copy is
                            // inserted at index 0, so the item appears once, at the top. For
                            // example, a selected pool at position 5 ends at position 0. On a
                            // later page it is found at 0 again and put back there.
                            Iterator iterator = dataAdapter.getDataList().iterator();
                            while (iterator.hasNext()) {
                                ProductPoolListModel.ListBean next = (ProductPoolListModel.ListBean) iterator.next();
                                if (selectedItem.equals(next)) {
                                    iterator.remove();
                                }
                            }
                            dataAdapter.add(0, selectedItem);
                        } else if (TextUtils.isEmpty(keyWords)) {
                            dataAdapter.add(0, selectedItem);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onError(throwable.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore(ModelCallback<ProductPoolListModel.ListBean> callback) {
        loadData(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(ModelCallback<ProductPoolListModel.ListBean> callback) {
        // Reading the keyword only on refresh keeps load-more pages on the same search.
        keyWords = getView().getKeyWords();
        loadData(callback);
    }

    public void setSelectedItem(ProductPoolListModel.ListBean selectedItem) {
        this.selectedItem = selectedItem;
    }
}
