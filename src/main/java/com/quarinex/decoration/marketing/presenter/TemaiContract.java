/*
 * The view supplies the request being filled in and the activity being copied or edited. It
 * receives each load result through its own callback: activity, service detail, goods detail,
 * category tree, config and stores, each with its own failure callback. The presenter covers
 * loading a service or product, going to product search with or without an import product,
 * querying by barcode, and submitting either a new activity or an edit.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.comment.model.BBSSharePicEntry;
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

        void onActivityLoaded(TemaiResponse response);

        void onSalableDetailLoaded(SalableMarketingDetail detail);

        /**
         * The stores of a service, all chosen, for delivery.
         */
        void loadDeliveryShops(SalableMarketingDetail detail);

        void onGoodsDetailLoaded(GoodsDetails.ResultBean goods);

        void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> categories);

        /**
         * Config arrives here on success and at onConfigFailed on failure, separately from the
         * other error callbacks.
         */
        void onConfigLoaded(ConfigInfoResponse configInfo);

        void onConfigFailed(String message);

        void onShopListLoaded(ArrayList<ShopInfo> shops);

        /**
         * Stores could not be had: the form can't go on.
         */
        void onFailure(String message);

        void onError(String message);

        void onLoadActivityFailed(String message);

        void showQueryFailedDialog();

        void onSubmitSuccess(TemaiResponse response);

        void addPicture(BBSSharePicEntry entry);
    }

    interface Presenter {
        void loadSalableMarketingDetail(SalableMarketingListItem item);

        void navigateToSearchProductWithImport();

        void navigateToSearchProduct();

        /**
         * Creating takes a TemaiRequest while editing takes a separate TemaiEditRequest type.
         */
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
