/*
 * Contract for the user info screen. The presenter loads the profile, uploads a head picture and
 * builds edit parameters. The view shows the profile and picture address and opens an editor from
 * a Bundle and title.
 */
package com.quarinex.mine.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.mine.model.StoreDetailNewResult;

import java.io.File;

public interface LSUserInfoContract {

    interface Presenter extends BSBasePresenter<View> {
        void loadUserInfo();
        void uploadHeadPic(File file);
        void openEditPage(java.lang.String key, java.lang.String value, java.lang.String title);
    }

    interface View extends BSBaseView {
        void setUserInfo(StoreDetailNewResult userInfo);
        void showHeadPic(java.lang.String imageAddr);
        void navigateToEdit(Bundle params, java.lang.String title);
    }
}
