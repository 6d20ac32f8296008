/*
 * View contract for toggling the address book; the presenter side declares nothing.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSImContract {

    interface View extends BSBaseView{
        void showAddressBook(boolean isShowAddressBook);
    }

    interface Presenter{

    }

}
