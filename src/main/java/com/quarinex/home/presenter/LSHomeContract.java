/*
 * Declares the home screen contract: a view that only reuses the refreshable-list view contract,
 * and a presenter that loads home data or a page by URL and returns a CmsModel through a callback.
 */
package com.quarinex.home.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

import app.callback3.ModelCallback;

public interface LSHomeContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter {

        void loadHomeData(ModelCallback<CmsModel> callback);


        void loadPage(String url,ModelCallback<CmsModel> callback);
    }
}
