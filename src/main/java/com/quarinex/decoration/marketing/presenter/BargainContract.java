/*
 * Declares the view and presenter roles for a bargain activity screen. Here the presenter owns the
 * BargainRequest and BargainResponse and exposes them through setters and getters, together with
 * its view and a loading switch. The view offers input validation, a state layout, and display
 * callbacks for goods, stores, configuration, bargain details, share pictures and the final
 * result.
 */
package com.quarinex.decoration.marketing.presenter;

import marketing.presenter.MarketingDetailListener;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.comment.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

import app.adapter.constants.StateLayout2;

public interface BargainContract {

    interface View extends BSBaseView, MarketingDetailListener {

        void showEmptyView();

        void showMessage(String message);

        boolean isValid();

        void showShopError(String message);

        void showShopList(ArrayList<ShopInfo> shops);

        void showGoodsCategories(List<GoodsCategoryTreeModel.ResultBean> result);

        StateLayout2 getStateLayout();

        void showSearchError();

        void onGoodsAdded();

        void showProductNotFound();

        void showConfigInfo(ConfigInfoResponse response);

        void showConfigError(String message);

        void showResult();

        void setBargainDetail(String msg);

        void setPicAdapter(List<BBSSharePicEntry> list);

        void setTitle(String msg);
    }

    /**
     * Unlike the advance-sale presenter, this one holds the request and response itself and hands
     * out its view.
     */
    interface Presenter {

        /**
         * Request and response are set from outside and read back through the matching getters.
         */
        void setRequest(BargainRequest request);

        void setResponse(BargainResponse response);

        BargainRequest getRequest();

        BargainResponse getResponse();

        /**
         * Exposes the attached view, so code holding only the presenter can still reach the view.
         */
        View getView();

        void setLoading(boolean showLoading);

        void addSharePic(BBSSharePicEntry entry);

        void getMouldInfo();

        void loadGoodsCategoryTree();

        void submitBargain();

        void searchProductByBarcode();

        void addCategoryGoods(GoodsCategoryTreeModel.ResultBean bean);

        void getBargainInfo();

        void getConfigInfo();

        void getShopList();
    }
}
