/*
 * Contract between the profile screen and its presenter: the presenter's loadMineData produces the
 * list that the view's setMineConfig receives.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface TLRMineContract {

    interface View extends BSBaseView {

        void setMineConfig(List<Object> mineConfig);
    }

    interface Presenter extends BSBasePresenter<View> {

        void loadMineData();
    }

}
