/*
 * Refreshable member list contract: the presenter takes a query id and loads members through a
 * callback, and the view can show one member.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

import app.callback3.ModelCallback;

public interface LSMemberListContact {

    interface View extends BaseRecyclerRefreshContact.View{
        void showMember(LSMemberModel memberModel);
    }

    interface Presenter{
        void setQueryId(String queryId);
        void loadMembers(ModelCallback<LSMemberModel> callback);
    }
}
