/*
 * Declares the view and presenter roles for creating or editing an advance-sale activity. The
 * presenter loads activity, goods, category, store and configuration data, and reports each
 * outcome through a matching View callback. The View keeps the request being built and the
 * response already loaded. The presenter reads these and writes fields such as the service type,
 * goods name and image, and activity key into the request while its loads complete.
 */
package com.quarinex.decoration.marketing.presenter;

import marketing.presenter.MarketingDetailListener;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.comment.model.BBSSharePicEntry;

import java.util.ArrayList;
import java.util.List;

public interface AdvanceSaleContract {

    interface View extends BSBaseView, MarketingDetailListener {

        void showMarketingDetail(SalableMarketingDetail detail);

        void showMessage(String message);

        void showAdvanceSale(AdvanceSaleResponse response);

        void showShopError(String message);

        void showShopList(ArrayList<ShopInfo> shop);

        void addSharePic(BBSSharePicEntry entry);

        void showActivityInfo(AdvanceSaleResponse response);

        void showGoodsCategories(List<GoodsCategoryTreeModel.ResultBean> result);

        /**
         * Returns the live request object; presenter callbacks mutate it in place rather than
         * replacing it.
         */
        AdvanceSaleRequest getRequest();

        /**
         * May return null when nothing is loaded yet, and the presenter checks for that before
         * reading goods name or cover images.
         */
        AdvanceSaleResponse getResponse();

        void showSearchError();

        void onGoodsAdded();

        void showProductNotFound();

        void showConfigInfo(ConfigInfoResponse response);

        void showConfigError(String message);

        void showGoodsDetail(GoodsDetails.ResultBean result);

        void showLoadError(String message);
    }

    interface Presenter {

        void loadMarketingDetail(SalableMarketingListItem item);

        void loadAdvanceSale(String activitykey);

        void loadGoodsCategoryTree();

        void searchProductByBarcode();

        void getConfigInfo();

        void getShopList();

        /**
         * Turns a chosen category into goods, then chains into loadGoodsDetail for the created
         * item.
         */
        void addCategoryGoods(GoodsCategoryTreeModel.ResultBean bean);

        void editAdvanceSale(AdvanceSaleEditRequest request);

        void createAdvanceSale(AdvanceSaleRequest request);

        void loadGoodsDetail(String suid);

        /**
         * Besides loading, this records the activity id and fills presenter fields that the
         * barcode search and goods import rely on.
         */
        void loadMarketingActivity(String activityid);
    }
}
