/*
 * Shows a product list given at construction, with no network calls. Refresh and load-more both
 * report as off, onLoadMore does nothing, and onRefresh emits one empty MaterialGoodsModel
 * followed by all the products.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.Product;

import app.callback3.ModelCallback;

import java.util.ArrayList;
import java.util.List;

public class MaterialRelevanceProductPresenter extends BaseRecyclerRefreshPresenter<MaterialRelevanceProductContract.View, Object> implements MaterialRelevanceProductContract.Presenter {

    public List<Product> products;

    public MaterialRelevanceProductPresenter(List<Product> products) {
        // A null list becomes an empty one, so emitProducts can always call addAll.
        this.products = nonNullList(products);
    }

    private List<Product> nonNullList(List<Product> products) {
        return products == null ? new ArrayList<Product>() : products;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore(ModelCallback<Object> modelCallback) {
    }

    @Override
    public void onRefresh(ModelCallback<Object> modelCallback) {
        emitProducts(modelCallback);
    }


    private void emitProducts(ModelCallback<Object> modelCallback) {
        ArrayList<Object> list = new ArrayList<>();
        // The blank goods model always comes first, so the list holds one more item than products;
        // for example, 3 products give 4 items, with the blank model at index 0.
        list.add(new MaterialGoodsModel());
        list.addAll(products);

        modelCallback.onSuccess(list);
    }
}
