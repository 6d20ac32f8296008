/*
 * Pairs a view that supplies the tag to add with a presenter whose commit sends it.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.AddNewTag;

public interface AddNewTagContract {

    interface View extends BSBaseView {

        AddNewTag getNewTag();
    }

    interface Presenter {

        void commit();

    }
}
