/*
 * Declares the contract between a CMS-driven page view and its presenter. The view takes page
 * configuration, errors, store-detail results and CmsData, and gives back the CmsData it currently
 * holds. The presenter's one extra call is onLoadData.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.template.CmsData;

import java.util.List;

public interface CMSMineContract {
    interface View extends BSBaseView {

        void setMineConfig(List<Object> config);

        void error(Throwable throwable);

        void setUserInfo(StoreDetailNewResult result);

        void showCmsData(CmsData cmsData);
        CmsData getCmsData();

    }
    interface Presenter extends BSBasePresenter<View> {
        void onLoadData();
    }
}
