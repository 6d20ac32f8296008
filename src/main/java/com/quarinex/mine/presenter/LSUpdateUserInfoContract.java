/*
 * Contract for editing one user info field by key and value, with a success callback.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSUpdateUserInfoContract {
    interface Presenter  {

        void updateUserInfo(String value, String key);

    }

    interface View extends BSBaseView {
        void onUserInfoUpdated();
    }
}
