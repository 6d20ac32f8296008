/*
 * Declares the screen and presenter for browsing platform goods. The presenter keeps keyword,
 * category and brand filters and loads category levels and brands. The view gets a success or
 * failure signal for each goods page, plus separate callbacks for category and brand results and
 * errors.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import java.util.ArrayList;

/**
 * Platform goods filtered by keyword, category and brand.
 */
public interface DecorationPTProductContract {
    interface View extends BaseRecyclerRefreshContact.View {
        /**
         * Called before the page's items reach the refresh callback, including when the page is
         * empty.
         */
        void getDataSuccess();

        void getDataFailed();

        /**
         * Signals only the category failure; the error text arrives separately through showError.
         */
        void getCategoryListFailed();

        /**
         * The presenter passes an empty list rather than null when the response has no brands.
         */
        void showBrandList(ArrayList<ProductBrandResponse.ProductBrand> brandList);

        /**
         * One level of categories, the first level for an empty parent.
         */
        void showCategoryList(ArrayList<ProductCategoryInfo> categoryInfos);

        void showError(String msg);
    }

    interface Presenter {
        /**
         * parentId is sent unchanged, so the same call fetches any level of the tree.
         */
        void getCategoryList(String parentId);

        void getBrandList();

        void setKey(String key);

        void setCategoryId(String categoryId);

        void setBrandId(String brandId);
    }
}
