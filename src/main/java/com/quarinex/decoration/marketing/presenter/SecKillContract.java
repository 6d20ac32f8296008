/*
 * Defines the contract between the SecKill screen and its presenter. View gives the presenter the
 * screen state it reads: mode, the request being built and the loaded response. It also declares
 * the display callbacks for activities, details, goods, categories, shops, config and errors.
 * Presenter declares the load, search, save and edit operations. Values the presenter writes into
 * getRequest() last only if the view returns the same object on every call.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.comment.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

import marketing.presenter.MarketingDetailListener;

public interface SecKillContract {

    interface View extends BSBaseView, MarketingDetailListener {

        /**
         * The presenter treats mode 0 specially: the search screen's showService flag can be true
         * only when this returns 0.
         */
        int getMode();

        /**
         * The presenter sets service type, goods name, image, dialog goods name and activity key
         * on this object across several responses.
         */
        SecKillRequest getRequest();

        /**
         * May be null; the presenter checks it before reading the goods name and cover images.
         */
        SecKillResponse getResponse();

        void showActivity(SecKillResponse response);

        void showMarketingDetail(SalableMarketingDetail detail);

        void showSecKillData(SecKillResponse response);

        void showError(String message);

        void showProgress();

        void showLoadFailed();

        void onProductAdded();
        void showEmptyProducts();
        void showTimeLimit(String endTime, long startTime);
        void showNotice(String notice);
        void showConfigInfo(ConfigInfoResponse configInfo);
        void showSharePic(BBSSharePicEntry model);
        void showCategories(List<GoodsCategoryTreeModel.ResultBean> categories);

        void showEditDetail(SalableMarketingDetail detail);
        void showErrorMessage(String message);
        void showEmptyState();
        void showShopList(ArrayList<ShopInfo> shopList);
        void showShopError(String message);
        void showGoodsDetails(GoodsDetails.ResultBean bean);
        void showMessage(String message);
    }

    interface Presenter {

        /**
         * The implementation stores this argument as the activity id before requesting. Saving
         * later branches on whether it is empty.
         */
        void loadActivity(String goodsId);

        void editSecKill(SecKillEditRequest request);
        void loadSecKillResponse(String activityId);
        void loadMarketingDetail(SalableMarketingListItem item);
        /**
         * Whether the spec endpoint is used depends on whether the request carries specs.
         */
        void saveSecKill(SecKillRequest request);
        void loadEditDetail(String stkId);

        void onCancel(String goodsId);
        void loadGoodsDetail(String key);
        void getShopList();
        void loadCategoryProduct( GoodsCategoryTreeModel.ResultBean resultBean);
        void loadGoodsCategories();
        void searchProductByBarcode();
        void getConfigInfo();
    }
}
