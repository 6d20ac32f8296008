package com.quarinex.decoration.editer.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductInfo;

/**
 * The store's goods, searched by keyword page by page, to add to a product pool.
 */
public interface DecorationProductEditContract {
    interface View extends BaseRecyclerRefreshContact.View {
        /**
         * Read on every refresh to get the current search text.
         */
        String getKeyWords();
    }

    interface Presenter {
        void loadData(ModelCallback<ProductInfo> callback);
    }
}
