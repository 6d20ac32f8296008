/*
 * Defines the decoration home screen's view and presenter pair. The presenter loads app info, the
 * current template and the template list. The view receives each result, a separate error callback
 * for each request, and a list of home page views.
 */
package com.quarinex.decoration.theme.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.ShopPageViewEntityList;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;

import java.util.ArrayList;

public interface DecorationHomeContract {

    interface View extends BSBaseView {

        void showTemplates(ArrayList<DecorationTemplatesInfo> list);

        void showTemplatesError(String message);

        void showAppInfoError(String message);

        void showCurrentTemplate(DecorationCurrentTemplate decorationCurrentTemplate);

        void showCurrentTemplateError(String message);

        void showHomePages(ShopPageViewEntityList list);
    }

    interface Presenter {

        void getAppInfoByType();

        void getCurrentTemplate();

        void getTemplates();
    }
}
