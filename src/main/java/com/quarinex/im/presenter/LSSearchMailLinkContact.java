/*
 * Contract for searching members by keyword into a refreshable list; setting the keyword is
 * separate from searching, and the view can show one member.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

import app.callback3.ModelCallback;

public interface LSSearchMailLinkContact {

    interface View extends BaseRecyclerRefreshContact.View{
        void showMember(LSMemberModel memberModel);
    }

    interface Presenter{
        void searchMembers(ModelCallback<LSMemberModel> modelCallback);
        void setKeyword(String keyword);
    }
}
