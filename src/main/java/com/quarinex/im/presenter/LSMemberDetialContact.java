/*
 * Contract for loading one member's details by id and showing them on a view.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSMemberDetialsMode;

public interface LSMemberDetialContact {

    interface View extends BSBaseView{
        void showDetails(LSMemberDetialsMode models);
    }

    interface Presenter{
        void loadDetails(String id);
    }
}
