package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash sale (特卖) form: create, copy or edit an activity for a product or a service.
 */
public interface TemaiContract {

    interface View extends BSBaseView {
        TemaiRequest getRequest();

        /**
         * The activity being copied or edited; null when creating.
         */
        TemaiResponse getResponse();

        void showTemai(TemaiResponse response);

        void showActivity(TemaiResponse response);

        void showSalableMarketingDetail(SalableMarketingDetail detail);

        void showGoodsCategoryTree(List<GoodsCategoryTreeModel.ResultBean> categories);

        void showGoodsDetails(GoodsDetails.ResultBean goods);

        void showConfigInfo(ConfigInfoResponse configInfo);

        void showConfigInfoError(String message);

        void showShopList(ArrayList<ShopInfo> shops);

        void showShopListError(String message);

        void showLoadError(String message);

        void onProductAdded();

        void onProductNotFound();

        void onQueryProductFailed();
    }

    interface Presenter {
        void loadSalableMarketingDetail(SalableMarketingListItem item);

        void navigateToSearchProductWithImport();

        void navigateToSearchProduct();

        void submitTemai(TemaiRequest request);

        void loadTemai(String stkId);

        void editTemai(TemaiEditRequest request);

        void loadGoodsCategoryTree();

        void queryProductByBarcode();

        void getConfigInfo();

        void getShopList();

        void addProductFromCategory(GoodsCategoryTreeModel.ResultBean result);

        void loadGoodsDetails(String skuId);

        void loadActivity(String activityId);
    }
}
