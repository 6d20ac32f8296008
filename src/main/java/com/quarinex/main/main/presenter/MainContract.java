/*
 * Declares the two sides of the main screen: the presenter loads tab configuration and pop-up
 * screen tasks, and pushes results back through the view's callbacks.
 */
package com.quarinex.main.main.presenter;

import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.main.main.model.MainPopScreenTask;

import java.util.List;

public class MainContract {

    public interface View extends BSBaseView {

        void showBottomTabs(List<BottomBarModel> bottomBarModels);

        void showBelongingDept(String belongingName);

        void showPopScreen(MainPopScreenTask task);

        /**
         * Supplies the fallback tab list that the presenter shows when loading the tab
         * configuration fails.
         */
        List<BottomBarModel> getDefaultNav();
    }


    public interface Presenter {

         List<BottomBarModel> getCacheTabs();

        void showPopScreenForUrl(String url);

        void getConfig();

        void onPopTaskDismissed(String id);
    }


}
