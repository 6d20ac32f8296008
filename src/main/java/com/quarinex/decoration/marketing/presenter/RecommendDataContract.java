/*
 * Links the staff recommendation screen to its presenter. The view gets the recommendation through
 * showRecommendData and the recommender's role and department result through setUserInfo. The
 * presenter takes its extras in setBundle, keeps the RecommendData behind the getter and setter,
 * and exposes loadUserInfo and commit.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.DecorationDeptRoleInfoModel;
import com.quarinex.decoration.marketing.model.RecommendData;

/**
 * Staff recommendation of an activity: who recommends (avatar, name, role), a video and a text.
 */
public interface RecommendDataContract {

    interface View extends BSBaseView {
        void showRecommendData(RecommendData recommendData);

        void setUserInfo(DecorationDeptRoleInfoModel.DecorationUserRoleDeptResult result);
    }

    interface Presenter {
        void setBundle(Bundle bundle);

        void loadUserInfo();

        RecommendData getRecommendData();

        void setRecommendData(RecommendData recommendData);

        void commit();
    }
}
