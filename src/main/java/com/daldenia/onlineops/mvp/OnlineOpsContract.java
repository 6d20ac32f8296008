/*
 * Defines the contract between the online operations page and its presenter. The view receives a
 * background image, error text, the assembled list of page sections and the publish limits, and
 * the loader starts the data fetch.
 */
package com.daldenia.onlineops.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.onlineops.model.OnlineOpsBaseModel;
import com.daldenia.onlineops.model.OnlineOpsCmsModel;
import com.daldenia.onlineops.model.OnlineOpsPublishLimit;

import java.util.List;

public interface OnlineOpsContract {
    interface View extends BSBaseView {
        void setBgImage(OnlineOpsCmsModel.BgImageModel data);

        void showError(String message);

        /**
         * 显示数据
         */
        void setCmsResult(List<OnlineOpsBaseModel> result);

        /**
         * 设置发布限制
         */
        void setPublishLimit(OnlineOpsPublishLimit result);
    }

    interface OnlineOpsCmsLoader {

        /**
         * 获取cms数据
         */
        void getOnlineCmsData();
    }
}
