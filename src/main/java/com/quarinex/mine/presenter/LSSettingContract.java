/*
 * Links switch read, write and status refresh requests with view callbacks that show an integer
 * switch state or a status error.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSSettingContract {
    interface Presenter  {

        void getSwitchState();
        void setSwitchState(int status);
        void refreshStatus();
    }

    interface View extends BSBaseView {
        void showSwitchState(int status);
        void showStatusError();

    }
}
