/*
 * Defines the editor screen's view and presenter pair. The view reports load, publish, delete and
 * save failures, a publish success and an empty state. The presenter loads a page by sub path and
 * page name, updates a theme, publishes or saves a template, and saves one page of a template
 * together with message ids.
 */
package com.quarinex.decoration.theme.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;

public interface DecorationEditContract {

    interface View extends BSBaseView {

        void showLoadError(String message);

        void onPublishSuccess();

        void showPublishError(String message);

        void showDeleteError(String message);

        void showSaveError(String message);

        void showEmpty();
    }

    interface Presenter {

        void initEditor();

        void getPageData(String subPath, String pageName);

        void updateTheme(String saveTheme, DecorationUpdateThemeInfo data, String subpath, String pageName);

        void publishTemplate(DecorationTemplatesInfo template);

        void saveTemplate(String name, DecorationTemplatesInfo template);

        void savePage(DecorationTemplatesInfo template, DecorationTemplatesInfo.TemplatePageInfo data, String msgids, String subPath, String pageName);
    }
}
