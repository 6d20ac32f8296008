/*
 * Contract for sharing a product: the presenter loads it by sku, store and barcode, and the view
 * receives the product, its material, or a product error.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.Product;

public interface MaterialProductShareContract {
    interface View extends BSBaseView {
        void setProduct(Product content);
        void setMaterial(Material material);

        void showProductError();
    }

    interface Presenter extends BSBasePresenter<View> {
        void loadProduct(String skuId, String storeId, String barcode);
    }
}
