/*
 * Contract for loading the members linked to an id and handing the resulting list to a view.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSMemberModel;

import java.util.List;

public interface LSLinkManContact {

    interface View extends BSBaseView{
        void showMembers(List<LSMemberModel> models);
    }

    interface Presenter{
        void loadLinkMen(String id);
    }
}
