/*
 * Contract for loading poster template categories: the model side starts the request, and the view
 * receives the category list or a text message.
 */
package com.quarinex.decoration.poster.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.poster.model.TemplateCategoryInfo;

import java.util.ArrayList;

/**
 * 栏目列表
 */
public interface PosterCategoryContract {

    interface PosterCategoryModel {
        void getPosterTemplateList();
    }

    interface View extends BSBaseView {

        void showCategories(ArrayList < TemplateCategoryInfo> posterTemplateList);

        void showMessage(String msg);
    }
}
