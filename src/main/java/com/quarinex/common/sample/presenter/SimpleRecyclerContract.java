/*
 * Sample refresh contract made only of the base paging presenter and refresh view, with nothing
 * added.
 */
package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

public interface SimpleRecyclerContract {

    interface RecyclerRefreshPresenter extends BaseRecyclerRefreshContact.PagingContract {

    }

    interface View extends BaseRecyclerRefreshContact.View {

    }
}
