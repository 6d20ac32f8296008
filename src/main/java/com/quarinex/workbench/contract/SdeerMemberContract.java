/*
 * Defines the contract for a screen that loads member data and then shows either an error message
 * or an opportunity list together with a shortcut section.
 */
package com.quarinex.workbench.contract;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.workbench.model.OpportunityInfoListResponse;

import workbench.ShortcutSection;

public interface SdeerMemberContract {

    interface Presenter extends BSBasePresenter<View> {
        void loadData();
    }

    interface View extends BSBaseView {
        void showError(String msg);

        void showMemberData(OpportunityInfoListResponse response, ShortcutSection section);
    }
}
