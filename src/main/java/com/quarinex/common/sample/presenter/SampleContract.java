/*
 * Declares the sample view, which receives a user info entity, and a presenter that starts the
 * user info fetch.
 */
package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.sample.model.SampleUserInfoEntity;

public interface SampleContract {
    interface View extends BSBaseView {
        void showUserInfo(SampleUserInfoEntity userInfo);
    }

    interface UserInfoPresenter {
        void getUserInfo();
    }
}
