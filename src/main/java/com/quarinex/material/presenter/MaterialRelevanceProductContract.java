/*
 * Binds the related-products list to the shared refreshable-list contract without adding methods.
 * The presenter pages items typed only as Object.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

public interface MaterialRelevanceProductContract {
    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<Object> {
    }
}
