/*
 * Daily-tools screen: the presenter loads and renders DailyToolMenu groups, shows titles and edits
 * a menu by item tag. The view receives a mixed OrderProvider row list with top apps and tab
 * titles, plus save results and errors.
 */
package com.quarinex.tool.presenter;

import app.base.OrderProvider;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.List;

public class LSToolsContract {

    public interface Presenter {

        void loadMenus();

        void renderMenus(List<LSToolsResponse.DailyToolMenu> apps);

        void showMenuTitles(List<String> titles);

        void editMenu(String itemTag);
    }

    public interface View extends BSBaseView {

        void showMessage(String message);

        void onSaveSuccess();

        void onSaveError(String errorMessage);

        void showTitles(List<String> items);

        void showMenu(List<OrderProvider> dataLists, List<LSToolsResponse.DailyToolItem> topApps, List<String> tabTitles);

        void showError(String message);

    }

}
