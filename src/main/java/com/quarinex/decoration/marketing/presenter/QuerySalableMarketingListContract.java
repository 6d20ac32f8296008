package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * The store's salable services, searched by keyword page by page.
 */
public interface QuerySalableMarketingListContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void getDataSuccess();

        void getDataFailed();
    }

    interface Presenter {
        void setBundle(Bundle bundle);

        void search(String keyword);
    }
}
