/*
 * Pairs a refreshable list view that supplies search keywords with a loader that delivers
 * ProductInfo results to a ModelCallback.
 */
package com.quarinex.decoration.editer.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductInfo;

public interface DecorationBDProductContract {
    interface View extends BaseRecyclerRefreshContact.View {
        String getKeyWords();
    }

    interface ProductLoader {
        void loadProducts(ModelCallback<ProductInfo> callback);
    }
}
