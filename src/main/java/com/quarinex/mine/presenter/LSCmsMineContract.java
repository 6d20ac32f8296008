/*
 * Contract for a refreshable list page built from CMS data. The view is a plain recycler-refresh
 * view, and the data source fetches the page or parses given JSON into CmsModel items.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

import app.callback3.ModelCallback;

public interface LSCmsMineContract {

    interface View extends BaseRecyclerRefreshContact.View {}

     interface CmsDataSource {
         void fetchCmsData(ModelCallback<CmsModel> callback);
         void parseCmsJson(String json, ModelCallback<CmsModel> callback);
    }
}
