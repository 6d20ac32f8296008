/*
 * Declares the group-buying form contract between presenter and view. The actions side holds the
 * editable GroupBuyingRequest and the loaded GroupBuyingResponse through getter and setter pairs,
 * and exposes its View, so code holding only the actions can reach both the form data and the
 * screen. The View side shows configuration, shops, categories, pictures and steps, and answers
 * isFormValid for the presenter.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.comment.model.BBSSharePicEntry;

import app.adapter.constants.StateLayout2;

import java.util.ArrayList;
import java.util.List;

import marketing.presenter.MarketingDetailListener;

public interface GroupBuyingContract {
    interface GroupBuyingActions {

        void submit();

        void saveDraft();

        void selectCategory(GoodsCategoryTreeModel.ResultBean category);

        void getConfigInfo();

        void getGroupBuyInfo();

        void getShopList();

        void getMouldInfo();

        /**
         * Returns the attached view, letting code that holds only the actions interface call view
         * callbacks.
         */
        View getView();

        GroupBuyingRequest getRequest();

        void setRequest(GroupBuyingRequest request);

        void addPicture(BBSSharePicEntry content);

        void setResponse(GroupBuyingResponse groupBuyInfo);

        GroupBuyingResponse getResponse();

        void setSubmitEnabled(boolean submitEnabled);
    }

    /**
     * Also extends MarketingDetailListener, so any implementation must satisfy that interface as
     * well.
     */
    interface View extends BSBaseView, MarketingDetailListener {

        void showPreview();

        void showMessage(String msg);

        void setStep(int step);

        void showCategoryPicker();

        void showConfigInfo(ConfigInfoResponse data);

        void showShopList(ArrayList<ShopInfo> shopList);

        void setGroupBuyingDetail(String groupBuyingDetail);

        void setTitle(String category);

        void setPicAdapter(List<BBSSharePicEntry> list);

        void clearPictures();

        StateLayout2 getStateLayout();

        void showCategories(List<GoodsCategoryTreeModel.ResultBean> categories);

        /**
         * Answered by the view, so checking the on-screen inputs stays on the view side.
         */
        boolean isFormValid();

        void showError(String error);

        void showLoadingDialog2();

        void refreshPage();
    }
}
