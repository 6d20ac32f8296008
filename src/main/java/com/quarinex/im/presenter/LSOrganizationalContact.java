/*
 * Contract for loading the organization list with no arguments and handing it to a view for
 * display.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSOrganizationModel;

import java.util.List;

public interface LSOrganizationalContact {

    interface View extends BSBaseView{
        void showOrganizations(List<LSOrganizationModel> models);
    }

    interface Presenter{
        void loadOrganizations();
    }
}
