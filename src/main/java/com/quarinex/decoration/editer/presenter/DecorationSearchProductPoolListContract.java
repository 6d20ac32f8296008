/*
 * Pairs a presenter that loads pages of product pools with a view that supplies the search keyword
 * typed by the user.
 */
package com.quarinex.decoration.editer.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductPoolListModel;

public interface DecorationSearchProductPoolListContract {

    public interface Presenter {

        void loadData(ModelCallback<ProductPoolListModel.ListBean> callback);
    }

    public interface View extends BaseRecyclerRefreshContact.View {

        String getKeyWords();
    }
}
