/*
 * Contract for the material home screen: the presenter loads the section list and the user's
 * privileges, and the view receives the flattened sections, load errors and the privilege list.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.privilege.Privilege;

import java.util.List;

public interface MaterialMainCMSContract {

    interface Presenter extends BSBasePresenter<View> {
        void loadHomeData(boolean loadCms);

        void loadPrivileges(boolean showloading, android.view.View.OnClickListener callback);
    }

    interface View extends BSBaseView {
        void showHomeData(List<? extends Object> objectList);

        void error(Throwable error);

        void setPrivilegeList(List<Privilege> list);
    }
}
