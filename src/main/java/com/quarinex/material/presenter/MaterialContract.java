/*
 * Contract for a paged, refreshable list of Material items whose view also supplies an id provider
 * and a category type string.
 */
package com.quarinex.material.presenter;

import app.base.IdProvider;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.Material;

public interface MaterialContract {
    interface View extends BaseRecyclerRefreshContact.View {

        IdProvider getActivityIEventProvider();

        String getMaterialCategoryType();
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<Material> {
    }
}
