/*
 * Declares the contract for the menu selection screen: the presenter loads menu entries, the view
 * shows them, and MenuSelectCallback carries the url of a chosen entry.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.activitybar.model.ActiveMenuBean;

import java.util.List;

public interface ActiveSelectMenuContract {

    interface View extends BSBaseView {
        void showMenuList(List<ActiveMenuBean.ContentBean> contentBeans);
    }

    interface Presenter {
        void getMenuList();
    }

    interface MenuSelectCallback {
        void onMenuSelected(String url);
    }
}
