/*
 * Contract for saving a personal introduction, with one view callback fired after a successful
 * update.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSUpdateMyIntroductionContract {
    interface Presenter  {

        void updateIntroduction(String introduction);

    }

    interface View extends BSBaseView {
        void onIntroductionUpdated();
    }
}
