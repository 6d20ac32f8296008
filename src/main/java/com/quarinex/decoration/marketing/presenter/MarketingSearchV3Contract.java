package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import java.util.List;

/**
 * The product and service search of the marketing forms: one tab per kind of thing to pick.
 */
public interface MarketingSearchV3Contract {

    interface View extends BSBaseView {
        void onServiceTypesLoaded(List<ServiceTypeItem> serviceTypes);

        void showEmptyState(String msg);
    }

    interface Presenter {
        void setBundle(Bundle bundle);

        /**
         * Builds the tabs: goods always, services when the caller shows them.
         */
        void getPosterTemplateList();
    }
}
