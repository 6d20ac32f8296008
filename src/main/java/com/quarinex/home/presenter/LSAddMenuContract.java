/*
 * Pairs a view and a presenter for editing the user's menu list. The presenter loads content and
 * the full menu catalogue, edits the menu list, and drives the screen only through the View
 * callbacks declared here.
 */
package com.quarinex.home.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.model.MenuParentModel;

import java.util.List;

public interface LSAddMenuContract {

    interface View extends BSBaseView {
        void showContent(LSCmsModel cmsModel);

        void setMenuContent(List<MenuChildModel> myMenuList);

        void showLoading();

        void clearMenuIcons();

        void addIconView(String iconUrl);

        /**
         * The visibility argument is an Android View visibility constant; the presenter passes
         * GONE when at least one menu is chosen and VISIBLE otherwise.
         */
        void setMyMenuTitle(String text, int visibility);

        void showMenuList(List<MenuChildModel> menuChildModel);

        void openLink(String link);

        void notifyAdapterChanged();

        void showOverLimitTip();

        void notifyMenuChanged();

        void finishPage();
    }

    interface Presenter {

        void loadCmsData();

        void checkMenuLimit();

        void refreshIcons();

        void cancelEdit();

        void startEdit();

        void syncCheckState();

        void loadMenuList();

        List<MenuParentModel> getAdapterList();

        void handleBack();

        /**
         * The flag decides between adding the tapped child to the menu list and opening its link.
         */
        void onChildClick(int groupPosition, int childPosition, boolean isCheckedAction);

        void removeMenu(int position);

        void getCountMenuNum();

        void getAddIconInfo();

        void prepareMenuList();

    }
}
