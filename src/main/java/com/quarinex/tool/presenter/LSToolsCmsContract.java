/*
 * CMS-backed tools list: the presenter loads CMS models through callbacks, with or without a
 * search key, and the refreshable view shows them.
 */
package com.quarinex.tool.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

import java.util.List;

public class LSToolsCmsContract {

    public interface Presenter {

        void loadCmsByKey(String searchKey, ModelCallback<CmsModel> callback);

        void loadCms(ModelCallback<CmsModel> callback);
    }

    public interface View extends BaseRecyclerRefreshContact.View {
        void showCmsContent(List<CmsModel> items);
    }
}
