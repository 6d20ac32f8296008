/*
 * Contract for a refreshable list view whose presenter loads the organization entry through a
 * callback and reloads stored members.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

import app.callback3.ModelCallback;

public interface LSMailListContract {

    interface View extends BaseRecyclerRefreshContact.View{

    }

    interface Presenter{

        void loadOrganization(ModelCallback<LSMemberModel> callback);

        void reloadList();
    }
}
